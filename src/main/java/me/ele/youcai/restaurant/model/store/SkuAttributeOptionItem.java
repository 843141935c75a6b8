/*
 * Holds one option value of an attribute: its own id, the owning attribute's id, a default flag, a
 * sequence number and an update time. These are public fields with plain setters and getters, plus
 * a toString that prints all of them.
 */
package me.ele.youcai.restaurant.model.store;

public class SkuAttributeOptionItem {

    public int attributeId;
    /**
     * The default flag is an int rather than a boolean, and no method limits it to particular
     * values, so callers decide which numbers mean default.
     */
    public int isDefault;
    public int id;
    public String value;
    /**
     * The sequence number is stored as given; nothing here orders options by it or rejects
     * duplicates.
     */
    public int seq;
    public String updatedAt;

    public void setAttributeId(int attributeId){
        this.attributeId = attributeId;
    }

    public int getAttributeId(){
        return attributeId;
    }

    public void setIsDefault(int isDefault){
        this.isDefault = isDefault;
    }

    public int getIsDefault(){
        return isDefault;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }

    public void setValue(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }

    public void setSeq(int seq){
        this.seq = seq;
    }

    public int getSeq(){
        return seq;
    }

    public void setUpdatedAt(String updatedAt){
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt(){
        return updatedAt;
    }

    @Override
    public String toString(){
        return
                "SkuAttributeOptionDtosItem{" +
                        "attributeId = '" + attributeId + '\'' +
                        ",isDefault = '" + isDefault + '\'' +
                        ",id = '" + id + '\'' +
                        ",value = '" + value + '\'' +
                        ",seq = '" + seq + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        "}";
    }
}
