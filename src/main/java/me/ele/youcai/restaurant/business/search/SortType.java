/*
 * Describes one sort option as a numeric type plus a label and a shorter display label, and
 * provides two fixed lists of options built from string resources. Equality and hashing use only
 * the type. Two options with the same number are therefore interchangeable in sets, maps and list
 * lookups, whatever their labels.
 */
package me.ele.youcai.restaurant.business.search;

import android.content.Context;
import android.content.res.Resources;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.R;

public class SortType {
    /**
     * Text from the *_show resources where one exists; the default sort reuses its label string
     * here.
     */
    public String displayLabel;
    public String label;
    /**
     * Numeric code of the option, and the only field that takes part in equals and hashCode.
     */
    public int type;


    public SortType(int type, String label, String displayLabel) {
        InstantFixClassMap.get(2015, 11615);
        this.type = type;
        this.label = label;
        this.displayLabel = displayLabel;
    }

    public int getType() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2015, 11616);
        return localIncrementalChange != null ? ((Number) localIncrementalChange._access$dispatch(11616, this)).intValue() : this.type;
    }

    public String getLabel() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2015, 11617);
        return localIncrementalChange != null ? (String) localIncrementalChange._access$dispatch(11617, this) : this.label;
    }

    public String getDisplayLabel() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2015, 11618);
        return localIncrementalChange != null ? (String) localIncrementalChange._access$dispatch(11618, this) : this.displayLabel;
    }

    /**
     * Returns the type itself, matching equals, so equal options always share a hash.
     */
    @Override
    public int hashCode() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2015, 11619);
        return localIncrementalChange != null ? ((Number) localIncrementalChange._access$dispatch(11619, this)).intValue() : this.type;
    }

    @Override
    public boolean equals(Object other) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2015, 11620);
        if (localIncrementalChange != null) {
            return (Boolean) localIncrementalChange._access$dispatch(11620, this, other);
        } else if (other != null && other instanceof SortType) {
            SortType sortType = (SortType) other;
            return this.type == sortType.type;
        } else {
            return false;
        }
    }

    /**
     * Builds a new list each call with types 1, 3, 4 and 5 in that order; no type 2 option is
     * produced.
     */
    public static List<SortType> getSortTypes(Context context) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2015, 11621);
        if (localIncrementalChange != null) {
            return (List) localIncrementalChange._access$dispatch(11621, context);
        } else {
            Resources resources = context.getResources();
            List<SortType> sortTypes = new ArrayList<>();
            sortTypes.add(new SortType(1, resources.getString(R.string.sort_type_default), resources.getString(R.string.sort_type_default)));
            sortTypes.add(new SortType(3, resources.getString(R.string.sort_type_price_low), resources.getString(R.string.sort_type_price_low_show)));
            sortTypes.add(new SortType(4, resources.getString(R.string.sort_type_price_high), resources.getString(R.string.sort_type_price_high_show)));
            sortTypes.add(new SortType(5, resources.getString(R.string.sort_type_deliver), resources.getString(R.string.sort_type_deliver_show)));
            return sortTypes;
        }
    }

    /**
     * Builds a new list with types 0 and 1. Type 1 here is the time option, yet under equals it
     * matches the default option from getSortTypes, since only the number is compared.
     */
    public static List<SortType> getCountAndTimeSortTypes(Context context) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2015, 11622);
        if (localIncrementalChange != null) {
            return (List) localIncrementalChange._access$dispatch(11622, context);
        } else {
            Resources resources = context.getResources();
            List<SortType> sortTypes = new ArrayList<>();
            sortTypes.add(new SortType(0, resources.getString(R.string.sort_type_count), resources.getString(R.string.sort_type_count_show)));
            sortTypes.add(new SortType(1, resources.getString(R.string.sort_type_time), resources.getString(R.string.sort_type_time_show)));
            return sortTypes;
        }

    }
}
