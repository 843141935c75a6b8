/*
 * Holds one attribute option (attributeId, isDefault, id, value, seq and updatedAt), with a getter
 * and a setter for each field and a toString that prints them. Unlike the Parcelable classes
 * beside it, it implements neither Serializable nor Parcelable. Each accessor checks
 * InstantFixClassMap under class key 585 and forwards to the returned IncrementalChange when there
 * is one; otherwise it reads or writes the field directly.
 */
package me.ele.youcai.restaurant.model.brand;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class SkuAttributeOptionItem {
    public int attributeId;
    /**
     * isDefault is an int; this class gives its values no meaning and does not ensure that only
     * one option per attribute has it set.
     */
    public int isDefault;
    public int id;
    /**
     * Stored as given, with no check for null or empty text.
     */
    public String value;
    public int seq;
    /**
     * A String here, while ProductImgItem keeps updatedAt as a long; the text is never parsed or
     * validated.
     */
    public String updatedAt;

    /**
     * The lookup result is discarded, so every new instance starts with zeros in the ints and null
     * in value and updatedAt.
     */
    public SkuAttributeOptionItem() {
        InstantFixClassMap.get(585, 3538);
    }

    public void setAttributeId(int attributeId) {
        IncrementalChange change = InstantFixClassMap.get(585, 3539);
        if (change != null) {
            change._access$dispatch(3539, this, new Integer(attributeId));
            return;
        }
        this.attributeId = attributeId;
    }

    /**
     * Like every int getter here, it unboxes a dispatched result through Number.intValue and
     * otherwise returns the field.
     */
    public int getAttributeId() {
        IncrementalChange change = InstantFixClassMap.get(585, 3540);
        if (change != null) {
            return ((Number) change._access$dispatch(3540, this)).intValue();
        }
        return attributeId;
    }

    public void setIsDefault(int isDefault) {
        IncrementalChange change = InstantFixClassMap.get(585, 3541);
        if (change != null) {
            change._access$dispatch(3541, this, new Integer(isDefault));
            return;
        }
        this.isDefault = isDefault;
    }

    public int getIsDefault() {
        IncrementalChange change = InstantFixClassMap.get(585, 3542);
        if (change != null) {
            return ((Number) change._access$dispatch(3542, this)).intValue();
        }
        return isDefault;
    }

    public void setId(int id) {
        IncrementalChange change = InstantFixClassMap.get(585, 3543);
        if (change != null) {
            change._access$dispatch(3543, this, new Integer(id));
            return;
        }
        this.id = id;
    }

    public int getId() {
        IncrementalChange change = InstantFixClassMap.get(585, 3544);
        if (change != null) {
            return ((Number) change._access$dispatch(3544, this)).intValue();
        }
        return id;
    }

    /**
     * When a change is present, the String is forwarded unmodified and the assignment is skipped.
     */
    public void setValue(String value) {
        IncrementalChange change = InstantFixClassMap.get(585, 3545);
        if (change != null) {
            change._access$dispatch(3545, this, value);
            return;
        }
        this.value = value;
    }

    public String getValue() {
        IncrementalChange change = InstantFixClassMap.get(585, 3546);
        if (change != null) {
            return (String) change._access$dispatch(3546, this);
        }
        return value;
    }

    /**
     * seq is only stored; this class does not sort options by it or check it for repeats.
     */
    public void setSeq(int seq) {
        IncrementalChange change = InstantFixClassMap.get(585, 3547);
        if (change != null) {
            change._access$dispatch(3547, this, new Integer(seq));
            return;
        }
        this.seq = seq;
    }

    public int getSeq() {
        IncrementalChange change = InstantFixClassMap.get(585, 3548);
        if (change != null) {
            return ((Number) change._access$dispatch(3548, this)).intValue();
        }
        return seq;
    }

    public void setUpdatedAt(String updatedAt) {
        IncrementalChange change = InstantFixClassMap.get(585, 3549);
        if (change != null) {
            change._access$dispatch(3549, this, updatedAt);
            return;
        }
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        IncrementalChange change = InstantFixClassMap.get(585, 3550);
        if (change != null) {
            return (String) change._access$dispatch(3550, this);
        }
        return updatedAt;
    }

    /**
     * Prints the fields in declaration order, each value in single quotes. For example,
     * attributeId 3 with value null gives SkuAttributeOptionItem{attributeId = '3',isDefault =
     * '0',id = '0',value = 'null',seq = '0',updatedAt = 'null'}.
     */
    @Override
    public String toString() {
        IncrementalChange change = InstantFixClassMap.get(585, 3551);
        if (change != null) {
            return (String) change._access$dispatch(3551, this);
        }
        return "SkuAttributeOptionItem{" +
                        "attributeId = '" + attributeId + '\'' +
                        ",isDefault = '" + isDefault + '\'' +
                        ",id = '" + id + '\'' +
                        ",value = '" + value + '\'' +
                        ",seq = '" + seq + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        "}";
    }
}
