/*
 * Holds string parameters keyed by category id, price and time. Callers either wrap an existing
 * map or fill a new one through Builder.put and then build. getCategoryId, getPrice and getTime
 * each read their key through getValue and fall back to the caller's default when the stored value
 * is empty. getParams returns the live map, so changes made to it are seen by the getters.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.support.v4.util.ArrayMap;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.Map;

import me.ele.wp.common.commonutils.StringUtils2;

public final class SupplierParams {

    public static final String CATEGORY_ID_KEY = "_category_id";
    public static final String PRICE_KEY = "_price";
    public static final String TIME_KEY = "_time";
    public Map<String, String> params;

    public SupplierParams(Map<String, String> map) {
        InstantFixClassMap.get(1542, 9375);
        this.params = map;
    }

    public Map<String, String> getParams() {
        IncrementalChange change = InstantFixClassMap.get(1542, 9376);
        if (change != null) {
            return (Map) change._access$dispatch(9376, this);
        }
        // A null map yields a new empty ArrayMap on each call, so writes to that result are not
        // kept; a non-null map is returned itself, not a copy.
        return this.params == null ? new ArrayMap() : this.params;
    }

    public String getCategoryId(String defaultValue) {
        IncrementalChange change = InstantFixClassMap.get(1542, 9377);
        if (change != null) {
            return (String) change._access$dispatch(9377, this, defaultValue);
        }
        return getValue(CATEGORY_ID_KEY, defaultValue);
    }

    public String getPrice(String defaultValue) {
        IncrementalChange change = InstantFixClassMap.get(1542, 9378);
        if (change != null) {
            return (String) change._access$dispatch(9378, this, defaultValue);
        }
        return getValue(PRICE_KEY, defaultValue);
    }

    public String getTime(String defaultValue) {
        IncrementalChange change = InstantFixClassMap.get(1542, 9379);
        if (change != null) {
            return (String) change._access$dispatch(9379, this, defaultValue);
        }
        return getValue(TIME_KEY, defaultValue);
    }

    private String getValue(String key, String defaultValue) {
        IncrementalChange change = InstantFixClassMap.get(1542, 9380);
        if (change != null) {
            return (String) change._access$dispatch(9380, this, key, defaultValue);
        }
        // Requires a non-null map: unlike getParams, there is no fallback here for a null field.
        String value = this.params.get(key);
        // For example, with "_time" mapped to "30", getTime("0") returns "30"; only a value that
        // StringUtils2.isEmpty rejects is replaced by defaultValue.
        return !StringUtils2.isEmpty(value) ? value : defaultValue;
    }

    public static class Builder {

        public SupplierParams params;

        public Builder() {
            InstantFixClassMap.get(1480, 9138);
            // Each Builder owns one SupplierParams over a new ArrayMap, and put writes straight
            // into it.
            params = new SupplierParams(new ArrayMap<>());
        }

        public Builder put(String key, String value) {
            IncrementalChange change = InstantFixClassMap.get(1480, 9139);
            if (change != null) {
                return (Builder) change._access$dispatch(9139, this, key, value);
            }
            this.params.params.put(key, value);
            return this;
        }

        public SupplierParams build() {
            IncrementalChange change = InstantFixClassMap.get(1480, 9140);
            if (change != null) {
                return (SupplierParams) change._access$dispatch(9140, this);
            }
            // The same instance is returned each time, so a put after build still changes the
            // object already handed out.
            return this.params;
        }
    }
}
