/*
 * Carries a start time and an end time as two Strings that can travel through an Android Parcel or
 * through Java serialization. The Parcel constructor and writeToParcel must handle the fields in
 * the same order, and CREATOR uses that constructor to rebuild instances. Each accessor and each
 * Parcelable method first checks InstantFixClassMap for a replacement before running its own body.
 */
package me.ele.youcai.restaurant.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

public class TimesItem implements Parcelable, Serializable {
    /**
     * Reads startTime and then endTime, matching the write order in writeToParcel; swapping either
     * side would put each value into the other field. This is the only constructor, so even
     * instances built in code need a Parcel.
     */
    public TimesItem(Parcel in) {
        InstantFixClassMap.get(581, 3499);
        startTime = in.readString();
        endTime = in.readString();
    }

    /**
     * No format is checked, so nothing ensures that the start comes before the end.
     */
    public String startTime;

    public String endTime;


    public void setStartTime(String startTime) {
        IncrementalChange change = InstantFixClassMap.get(581, 3500);
        if (change != null) {
            change._access$dispatch(3500, this, startTime);
            return;
        }
        this.startTime = startTime;
    }

    public String getStartTime() {
        IncrementalChange change = InstantFixClassMap.get(581, 3501);
        if (change != null) {
            return (String) change._access$dispatch(3501, this);
        }
        return startTime;
    }

    public void setEndTime(String endTime) {
        IncrementalChange change = InstantFixClassMap.get(581, 3502);
        if (change != null) {
            change._access$dispatch(3502, this, endTime);
            return;
        }
        this.endTime = endTime;
    }

    public String getEndTime() {
        IncrementalChange change = InstantFixClassMap.get(581, 3503);
        if (change != null) {
            return (String) change._access$dispatch(3503, this);
        }
        return endTime;
    }

    @Override
    public String toString() {
        IncrementalChange change = InstantFixClassMap.get(581, 3504);
        if (change != null) {
            return (String) change._access$dispatch(3504, this);
        }
        return
                "TimesItem{" +
                        "startTime = '" + startTime + '\'' +
                        ",endTime = '" + endTime + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        IncrementalChange change = InstantFixClassMap.get(581, 3505);
        if (change != null) {
            return ((Number) change._access$dispatch(3505, this)).intValue();
        }
        // Returning 0 reports that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IncrementalChange change = InstantFixClassMap.get(581, 3506);
        if (change != null) {
            change._access$dispatch(3506, this, dest, new Integer(flags));
            return;
        }
        // Null Strings are allowed: writeString records them and readString gives null back.
        dest.writeString(startTime);
        dest.writeString(endTime);
    }

    /**
     * Android looks up this static field by name to recreate TimesItem objects. Its own dispatch
     * uses class id 608, not 581.
     */
    public static final Creator<TimesItem> CREATOR = new Creator<TimesItem>() {
        {
            InstantFixClassMap.get(608, 4158);
        }

        @Override
        public TimesItem createFromParcel(Parcel in) {
            IncrementalChange change = InstantFixClassMap.get(608, 4159);
            if (change != null) {
                return (TimesItem) change._access$dispatch(4159, this, in);
            }
            return new TimesItem(in);
        }

        @Override
        public TimesItem[] newArray(int size) {
            IncrementalChange change = InstantFixClassMap.get(608, 4160);
            if (change != null) {
                return (TimesItem[]) change._access$dispatch(4160, this, new Integer(size));
            }
            // Returns an array of nulls of the requested size for the caller to fill.
            return new TimesItem[size];
        }
    };
}
