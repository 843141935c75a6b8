/*
 * Holds one image record as public fields (eleven ints, two longs and two Strings), with a getter
 * and a setter for each field and a toString that prints them all. Every accessor first calls
 * InstantFixClassMap.get with class key 606 and its own method key. If that returns an
 * IncrementalChange, the call goes to its _access$dispatch with the same method key, this and any
 * boxed argument, and the field is not touched. Only when get returns null does the method read or
 * write the field. The fields are public, so code can also use them directly and skip that lookup.
 */
package me.ele.youcai.restaurant.model.brand;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

/**
 * Marked Serializable with no transient fields, so Java serialization writes every field, both
 * Strings included, as it stands.
 */
public class ProductImgItem implements Serializable {

    public int updatedBy;

    /**
     * isDelete is an int, not a boolean, and nothing here limits it to 0 or 1. Any int passed to
     * setIsDelete or assigned to the field is kept as given.
     */
    public int isDelete;

    public String remark;

    public int skuType;

    /**
     * Stored and returned exactly as set; this class makes no null, empty or format check on it.
     */
    public String imgUrl;

    public int activityId;

    /**
     * createdAt and updatedAt are longs, whereas SkuAttributeOptionItem keeps updatedAt as a
     * String, so values beyond the int range fit here; no unit is fixed by this class.
     */
    public long createdAt;

    public int updatedByType;

    public int createdBy;

    public int createdByType;

    public int id;

    public int refId;

    /**
     * Kept as set; this class neither sorts items by seq nor checks for repeated values.
     */
    public int seq;

    public int imgType;

    public long updatedAt;

    /**
     * The lookup result is discarded and never dispatched. A new instance therefore starts with 0
     * in every numeric field and null in remark and imgUrl until a setter or a direct assignment
     * fills them.
     */
    public ProductImgItem() {
        InstantFixClassMap.get(606, 4121);
    }

    /**
     * Every setter here follows this pattern: when a change is present, the int is boxed with new
     * Integer and passed to _access$dispatch together with this. The early return then skips the
     * assignment, so the field keeps its old value unless the dispatched code sets it.
     */
    public void setUpdatedBy(int updatedBy) {
        IncrementalChange change = InstantFixClassMap.get(606, 4122);
        if (change != null) {
            change._access$dispatch(4122, this, new Integer(updatedBy));
            return;
        }
        this.updatedBy = updatedBy;
    }

    /**
     * On the dispatch path the result is unboxed through Number.intValue, so any Number subtype is
     * accepted. A null result would throw NullPointerException during unboxing.
     */
    public int getUpdatedBy() {
        IncrementalChange change = InstantFixClassMap.get(606, 4123);
        if (change != null) {
            return ((Number) change._access$dispatch(4123, this)).intValue();
        }
        return updatedBy;
    }

    public void setIsDelete(int isDelete) {
        IncrementalChange change = InstantFixClassMap.get(606, 4124);
        if (change != null) {
            change._access$dispatch(4124, this, new Integer(isDelete));
            return;
        }
        this.isDelete = isDelete;
    }

    public int getIsDelete() {
        IncrementalChange change = InstantFixClassMap.get(606, 4125);
        if (change != null) {
            return ((Number) change._access$dispatch(4125, this)).intValue();
        }
        return isDelete;
    }

    public void setRemark(String remark) {
        IncrementalChange change = InstantFixClassMap.get(606, 4126);
        if (change != null) {
            change._access$dispatch(4126, this, remark);
            return;
        }
        this.remark = remark;
    }

    /**
     * String getters cast the dispatched result straight to String: a null result is returned as
     * null, and a non-String result throws ClassCastException.
     */
    public String getRemark() {
        IncrementalChange change = InstantFixClassMap.get(606, 4127);
        if (change != null) {
            return (String) change._access$dispatch(4127, this);
        }
        return remark;
    }

    public void setSkuType(int skuType) {
        IncrementalChange change = InstantFixClassMap.get(606, 4128);
        if (change != null) {
            change._access$dispatch(4128, this, new Integer(skuType));
            return;
        }
        this.skuType = skuType;
    }

    public int getSkuType() {
        IncrementalChange change = InstantFixClassMap.get(606, 4129);
        if (change != null) {
            return ((Number) change._access$dispatch(4129, this)).intValue();
        }
        return skuType;
    }

    public void setImgUrl(String imgUrl) {
        IncrementalChange change = InstantFixClassMap.get(606, 4130);
        if (change != null) {
            change._access$dispatch(4130, this, imgUrl);
            return;
        }
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        IncrementalChange change = InstantFixClassMap.get(606, 4131);
        if (change != null) {
            return (String) change._access$dispatch(4131, this);
        }
        return imgUrl;
    }

    public void setActivityId(int activityId) {
        IncrementalChange change = InstantFixClassMap.get(606, 4132);
        if (change != null) {
            change._access$dispatch(4132, this, new Integer(activityId));
            return;
        }
        this.activityId = activityId;
    }

    public int getActivityId() {
        IncrementalChange change = InstantFixClassMap.get(606, 4133);
        if (change != null) {
            return ((Number) change._access$dispatch(4133, this)).intValue();
        }
        return activityId;
    }

    /**
     * The long is boxed with new Long, and getCreatedAt unboxes it with longValue. A value such as
     * 3000000000, which is above Integer.MAX_VALUE, therefore comes back intact on both the
     * dispatch path and the direct path.
     */
    public void setCreatedAt(long createdAt) {
        IncrementalChange change = InstantFixClassMap.get(606, 4134);
        if (change != null) {
            change._access$dispatch(4134, this, new Long(createdAt));
            return;
        }
        this.createdAt = createdAt;
    }

    public long getCreatedAt() {
        IncrementalChange change = InstantFixClassMap.get(606, 4135);
        if (change != null) {
            return ((Number) change._access$dispatch(4135, this)).longValue();
        }
        return createdAt;
    }

    public void setUpdatedByType(int updatedByType) {
        IncrementalChange change = InstantFixClassMap.get(606, 4136);
        if (change != null) {
            change._access$dispatch(4136, this, new Integer(updatedByType));
            return;
        }
        this.updatedByType = updatedByType;
    }

    public int getUpdatedByType() {
        IncrementalChange change = InstantFixClassMap.get(606, 4137);
        if (change != null) {
            return ((Number) change._access$dispatch(4137, this)).intValue();
        }
        return updatedByType;
    }

    public void setCreatedBy(int createdBy) {
        IncrementalChange change = InstantFixClassMap.get(606, 4138);
        if (change != null) {
            change._access$dispatch(4138, this, new Integer(createdBy));
            return;
        }
        this.createdBy = createdBy;
    }

    public int getCreatedBy() {
        IncrementalChange change = InstantFixClassMap.get(606, 4139);
        if (change != null) {
            return ((Number) change._access$dispatch(4139, this)).intValue();
        }
        return createdBy;
    }

    public void setCreatedByType(int createdByType) {
        IncrementalChange change = InstantFixClassMap.get(606, 4140);
        if (change != null) {
            change._access$dispatch(4140, this, new Integer(createdByType));
            return;
        }
        this.createdByType = createdByType;
    }

    public int getCreatedByType() {
        IncrementalChange change = InstantFixClassMap.get(606, 4141);
        if (change != null) {
            return ((Number) change._access$dispatch(4141, this)).intValue();
        }
        return createdByType;
    }

    /**
     * id is a plain int with no range or uniqueness check, so two items can carry the same id.
     */
    public void setId(int id) {
        IncrementalChange change = InstantFixClassMap.get(606, 4142);
        if (change != null) {
            change._access$dispatch(4142, this, new Integer(id));
            return;
        }
        this.id = id;
    }

    public int getId() {
        IncrementalChange change = InstantFixClassMap.get(606, 4143);
        if (change != null) {
            return ((Number) change._access$dispatch(4143, this)).intValue();
        }
        return id;
    }

    public void setRefId(int refId) {
        IncrementalChange change = InstantFixClassMap.get(606, 4144);
        if (change != null) {
            change._access$dispatch(4144, this, new Integer(refId));
            return;
        }
        this.refId = refId;
    }

    public int getRefId() {
        IncrementalChange change = InstantFixClassMap.get(606, 4145);
        if (change != null) {
            return ((Number) change._access$dispatch(4145, this)).intValue();
        }
        return refId;
    }

    public void setSeq(int seq) {
        IncrementalChange change = InstantFixClassMap.get(606, 4146);
        if (change != null) {
            change._access$dispatch(4146, this, new Integer(seq));
            return;
        }
        this.seq = seq;
    }

    public int getSeq() {
        IncrementalChange change = InstantFixClassMap.get(606, 4147);
        if (change != null) {
            return ((Number) change._access$dispatch(4147, this)).intValue();
        }
        return seq;
    }

    public void setImgType(int imgType) {
        IncrementalChange change = InstantFixClassMap.get(606, 4148);
        if (change != null) {
            change._access$dispatch(4148, this, new Integer(imgType));
            return;
        }
        this.imgType = imgType;
    }

    public int getImgType() {
        IncrementalChange change = InstantFixClassMap.get(606, 4149);
        if (change != null) {
            return ((Number) change._access$dispatch(4149, this)).intValue();
        }
        return imgType;
    }

    public void setUpdatedAt(long updatedAt) {
        IncrementalChange change = InstantFixClassMap.get(606, 4150);
        if (change != null) {
            change._access$dispatch(4150, this, new Long(updatedAt));
            return;
        }
        this.updatedAt = updatedAt;
    }

    public long getUpdatedAt() {
        IncrementalChange change = InstantFixClassMap.get(606, 4151);
        if (change != null) {
            return ((Number) change._access$dispatch(4151, this)).longValue();
        }
        return updatedAt;
    }

    /**
     * Prints every field in declaration order as name = 'value', wrapping each value in single
     * quotes and printing nulls as null. With imgUrl null and id 5, for example, the text contains
     * ,imgUrl = 'null' and later ,id = '5'.
     */
    @Override
    public String toString() {
        IncrementalChange change = InstantFixClassMap.get(606, 4152);
        if (change != null) {
            return (String) change._access$dispatch(4152, this);
        }
        return "ProductImgItem{" +
                        "updatedBy = '" + updatedBy + '\'' +
                        ",isDelete = '" + isDelete + '\'' +
                        ",remark = '" + remark + '\'' +
                        ",skuType = '" + skuType + '\'' +
                        ",imgUrl = '" + imgUrl + '\'' +
                        ",activityId = '" + activityId + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",updatedByType = '" + updatedByType + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",createdByType = '" + createdByType + '\'' +
                        ",id = '" + id + '\'' +
                        ",refId = '" + refId + '\'' +
                        ",seq = '" + seq + '\'' +
                        ",imgType = '" + imgType + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        "}";
    }
}
