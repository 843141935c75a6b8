/*
 * Category tree for a supplier's store, read from JSON by Gson through the @SerializedName
 * bindings, where childCategorys nests further SupplierCategory objects so one parsed root can
 * carry a whole tree. Each getter and setter only reads or writes its public field, unless
 * InstantFixClassMap returns an IncrementalChange for that method, in which case the call is
 * handed to it and the field is left alone.
 */
package me.ele.youcai.restaurant.model.store;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupplierCategory {
    @SerializedName("id")
    public int id;

    @SerializedName("level")
    public int level;

    @SerializedName("name")
    public String name;

    /**
     * When the key is absent from the JSON, Gson leaves this list null rather than empty, so it
     * needs a null check before iterating; the same holds for childCategorys.
     */
    @SerializedName("actIds")
    public List<String> actIds;

    /**
     * Children are full SupplierCategory objects, and their level values come straight from the
     * JSON; nothing here derives level from nesting depth or checks that a child's level follows
     * its parent's.
     */
    @SerializedName("childCategorys")
    public List<SupplierCategory> childCategorys;

    /**
     * Gson can build instances through this no-argument constructor before filling the fields; the
     * result of the InstantFixClassMap lookup is not used here.
     */
    public SupplierCategory() {
        InstantFixClassMap.get(646, 4752);
    }

    public int getId() {
        IncrementalChange change = InstantFixClassMap.get(646, 4753);
        if (change != null) {
            // The dispatched call returns a boxed Object, so it is cast to Number and unboxed to
            // keep the int return type.
            return ((Number) change._access$dispatch(4753, this)).intValue();
        }
        return this.id;
    }

    public void setId(int id) {
        IncrementalChange change = InstantFixClassMap.get(646, 4754);
        if (change != null) {
            // The int is boxed because the dispatch method takes Object arguments.
            change._access$dispatch(4754, this, new Integer(id));
            return;
        }
        this.id = id;
    }

    public int getLevel() {
        IncrementalChange change = InstantFixClassMap.get(646, 4755);
        if (change != null) {
            return ((Number) change._access$dispatch(4755, this)).intValue();
        }
        return this.level;
    }

    public void setLevel(int level) {
        IncrementalChange change = InstantFixClassMap.get(646, 4756);
        if (change != null) {
            change._access$dispatch(4756, this, new Integer(level));
            return;
        }
        this.level = level;
    }

    public String getName() {
        IncrementalChange change = InstantFixClassMap.get(646, 4757);
        if (change != null) {
            return (String) change._access$dispatch(4757, this);
        }
        return this.name;
    }

    public void setName(String name) {
        IncrementalChange change = InstantFixClassMap.get(646, 4758);
        if (change != null) {
            change._access$dispatch(4758, this, name);
            return;
        }
        this.name = name;
    }

    public List<String> getActIds() {
        IncrementalChange change = InstantFixClassMap.get(646, 4759);
        if (change != null) {
            return (List) change._access$dispatch(4759, this);
        }
        return this.actIds;
    }

    public void setActIds(List<String> actIds) {
        IncrementalChange change = InstantFixClassMap.get(646, 4760);
        if (change != null) {
            change._access$dispatch(4760, this, actIds);
            return;
        }
        this.actIds = actIds;
    }

    public List<SupplierCategory> getChildCategorys() {
        IncrementalChange change = InstantFixClassMap.get(646, 4761);
        if (change != null) {
            return (List) change._access$dispatch(4761, this);
        }
        return this.childCategorys;
    }

    public void setChildCategorys(List<SupplierCategory> childCategorys) {
        IncrementalChange change = InstantFixClassMap.get(646, 4762);
        if (change != null) {
            change._access$dispatch(4762, this, childCategorys);
            return;
        }
        this.childCategorys = childCategorys;
    }
}
