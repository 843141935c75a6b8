/*
 * Stores an ordered map from section keys to item lists, which saveSectionListMap replaces as a
 * whole.
 */
package me.ele.youcai.restaurant.model;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * <p/>
 * 管理列表对象的类
 */
public class SectionListManager<T1, T2> {

    public LinkedHashMap<T1, List<T2>> sectionListMap;

    /**
     * Before any save this returns a new empty HashMap that is not stored, so entries put into it
     * are not kept.
     */
    public HashMap<T1, List<T2>> getSectionListMap() {
        if (sectionListMap == null) {
            return new HashMap<>();
        }

        return sectionListMap;
    }

    public void saveSectionListMap(LinkedHashMap<T1, List<T2>> sectionListMap) {
        this.sectionListMap = sectionListMap;
    }
}
