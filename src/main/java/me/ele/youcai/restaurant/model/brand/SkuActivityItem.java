/*
 * Holds one activity record and moves it across Android Parcels: start and end text, a list of
 * TimesItem, a list of week strings, a name, discount text, an id and a type code. The only
 * constructor rebuilds an instance from a Parcel, and writeToParcel flattens it in the same field
 * order; CREATOR connects the two for anything that unparcels this type. Each accessor, toString,
 * describeContents and writeToParcel first looks up an IncrementalChange under class key 589 and
 * forwards the call when one exists. The methods of CREATOR use key 591 instead.
 */
package me.ele.youcai.restaurant.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the times and weeks lists and their elements
 * are themselves Serializable; the Parcel path below does not depend on that.
 */
public class SkuActivityItem implements Parcelable, Serializable {
    public String startDatetime;

    /**
     * Read back with TimesItem.CREATOR, so TimesItem must be Parcelable. A null list written by
     * writeTypedList comes back as null, not as an empty list.
     */
    public List<TimesItem> times;

    /**
     * Element order is kept through the Parcel, and a null list also round-trips as null.
     */
    public List<String> weeks;

    public String name;

    public String discountDesc;

    public int id;

    public String endDatetime;

    public int typeCode;

    /**
     * Fields are read in exactly the order writeToParcel writes them: startDatetime, times, weeks,
     * name, discountDesc, id, endDatetime, typeCode. Any added, removed or reordered field must
     * change both methods, or every later read picks up the wrong data. The lookup result is
     * discarded, so reading always happens.
     */
    public SkuActivityItem(Parcel in) {
        InstantFixClassMap.get(589, 3582);
        startDatetime = in.readString();
        times = in.createTypedArrayList(TimesItem.CREATOR);
        weeks = in.createStringArrayList();
        name = in.readString();
        discountDesc = in.readString();
        id = in.readInt();
        endDatetime = in.readString();
        typeCode = in.readInt();
    }

    /**
     * Start and end are kept as raw Strings; this class neither parses them nor checks that the
     * start comes before the end.
     */
    public void setStartDatetime(String startDatetime) {
        IncrementalChange change = InstantFixClassMap.get(589, 3583);
        if (change != null) {
            change._access$dispatch(3583, this, startDatetime);
            return;
        }
        this.startDatetime = startDatetime;
    }

    public String getStartDatetime() {
        IncrementalChange change = InstantFixClassMap.get(589, 3584);
        if (change != null) {
            return (String) change._access$dispatch(3584, this);
        }
        return startDatetime;
    }

    public void setTimes(List<TimesItem> times) {
        IncrementalChange change = InstantFixClassMap.get(589, 3585);
        if (change != null) {
            change._access$dispatch(3585, this, times);
            return;
        }
        this.times = times;
    }

    /**
     * The unchecked cast trusts the dispatched object to be a List of TimesItem; a wrong element
     * type fails only later, when an element is used. The direct path returns the field itself, so
     * changes the caller makes to the list show up in this instance.
     */
    @SuppressWarnings("unchecked")
    public List<TimesItem> getTimes() {
        IncrementalChange change = InstantFixClassMap.get(589, 3586);
        if (change != null) {
            return (List<TimesItem>) change._access$dispatch(3586, this);
        }
        return times;
    }

    public void setWeeks(List<String> weeks) {
        IncrementalChange change = InstantFixClassMap.get(589, 3587);
        if (change != null) {
            change._access$dispatch(3587, this, weeks);
            return;
        }
        this.weeks = weeks;
    }

    @SuppressWarnings("unchecked")
    public List<String> getWeeks() {
        IncrementalChange change = InstantFixClassMap.get(589, 3588);
        if (change != null) {
            return (List<String>) change._access$dispatch(3588, this);
        }
        return weeks;
    }

    public void setName(String name) {
        IncrementalChange change = InstantFixClassMap.get(589, 3589);
        if (change != null) {
            change._access$dispatch(3589, this, name);
            return;
        }
        this.name = name;
    }

    public String getName() {
        IncrementalChange change = InstantFixClassMap.get(589, 3590);
        if (change != null) {
            return (String) change._access$dispatch(3590, this);
        }
        return name;
    }

    public void setDiscountDesc(String discountDesc) {
        IncrementalChange change = InstantFixClassMap.get(589, 3591);
        if (change != null) {
            change._access$dispatch(3591, this, discountDesc);
            return;
        }
        this.discountDesc = discountDesc;
    }

    public String getDiscountDesc() {
        IncrementalChange change = InstantFixClassMap.get(589, 3592);
        if (change != null) {
            return (String) change._access$dispatch(3592, this);
        }
        return discountDesc;
    }

    public void setId(int id) {
        IncrementalChange change = InstantFixClassMap.get(589, 3593);
        if (change != null) {
            change._access$dispatch(3593, this, new Integer(id));
            return;
        }
        this.id = id;
    }

    public int getId() {
        IncrementalChange change = InstantFixClassMap.get(589, 3594);
        if (change != null) {
            return ((Number) change._access$dispatch(3594, this)).intValue();
        }
        return id;
    }

    public void setEndDatetime(String endDatetime) {
        IncrementalChange change = InstantFixClassMap.get(589, 3595);
        if (change != null) {
            change._access$dispatch(3595, this, endDatetime);
            return;
        }
        this.endDatetime = endDatetime;
    }

    public String getEndDatetime() {
        IncrementalChange change = InstantFixClassMap.get(589, 3596);
        if (change != null) {
            return (String) change._access$dispatch(3596, this);
        }
        return endDatetime;
    }

    public void setTypeCode(int typeCode) {
        IncrementalChange change = InstantFixClassMap.get(589, 3597);
        if (change != null) {
            change._access$dispatch(3597, this, new Integer(typeCode));
            return;
        }
        this.typeCode = typeCode;
    }

    public int getTypeCode() {
        IncrementalChange change = InstantFixClassMap.get(589, 3598);
        if (change != null) {
            return ((Number) change._access$dispatch(3598, this)).intValue();
        }
        return typeCode;
    }

    /**
     * Lists print through their own toString. An ArrayList of weeks holding 1 and 3 shows as weeks
     * = '[1, 3]', and times shows whatever TimesItem.toString produces.
     */
    @Override
    public String toString() {
        IncrementalChange change = InstantFixClassMap.get(589, 3599);
        if (change != null) {
            return (String) change._access$dispatch(3599, this);
        }
        return "SkuActivityItem{" +
                "startDatetime = '" + startDatetime + '\'' +
                ",times = '" + times + '\'' +
                ",weeks = '" + weeks + '\'' +
                ",name = '" + name + '\'' +
                ",discountDesc = '" + discountDesc + '\'' +
                ",id = '" + id + '\'' +
                ",endDatetime = '" + endDatetime + '\'' +
                ",typeCode = '" + typeCode + '\'' +
                "}";
    }

    /**
     * Returning 0 declares that the flattened fields hold no file descriptors; this value must
     * change if a field ever writes one.
     */
    @Override
    public int describeContents() {
        IncrementalChange change = InstantFixClassMap.get(589, 3600);
        if (change != null) {
            return ((Number) change._access$dispatch(3600, this)).intValue();
        }
        return 0;
    }

    /**
     * Android finds this public static field by name when unparceling. createFromParcel delegates
     * to the Parcel constructor, newArray allocates a typed array of the requested size, and the
     * instance block only performs the key 591 lookup.
     */
    public static final Creator<SkuActivityItem> CREATOR = new Creator<SkuActivityItem>() {
        {
            InstantFixClassMap.get(591, 3683);
        }

        @Override
        public SkuActivityItem createFromParcel(Parcel in) {
            IncrementalChange change = InstantFixClassMap.get(591, 3684);
            if (change != null) {
                return (SkuActivityItem) change._access$dispatch(3684, this, in);
            }
            return new SkuActivityItem(in);
        }

        @Override
        public SkuActivityItem[] newArray(int size) {
            IncrementalChange change = InstantFixClassMap.get(591, 3685);
            if (change != null) {
                return (SkuActivityItem[]) change._access$dispatch(3685, this, new Integer(size));
            }
            return new SkuActivityItem[size];
        }
    };

    /**
     * Mirrors the constructor's read order field for field. flags reaches only the dispatch path;
     * the direct path does not use it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IncrementalChange change = InstantFixClassMap.get(589, 3601);
        if (change != null) {
            change._access$dispatch(3601, this, dest, new Integer(flags));
            return;
        }
        dest.writeString(startDatetime);
        dest.writeTypedList(times);
        dest.writeStringList(weeks);
        dest.writeString(name);
        dest.writeString(discountDesc);
        dest.writeInt(id);
        dest.writeString(endDatetime);
        dest.writeInt(typeCode);
    }
}
