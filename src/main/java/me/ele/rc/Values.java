/*
 * Gson-filled registry description in which type says whether map or set applies; the getters
 * return empty immutable collections when the JSON left that field out.
 */
package me.ele.rc;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * One registry of RegistryCentral: a name-to-class-name map, or a set of class names. Gson fills
 * it from registry_central.json with the same field names.
 */
public class Values {

    public enum Type {
        /** Keys stay strings. */
        STR_MAP,
        /** Keys are class names, loaded into Class keys. */
        CLZ_MAP,
        /** A set of class names. */
        SET
    }

    /**
     * Null if the JSON has no type field.
     */
    public Type type;

    public Map<String, String> map;

    public Set<String> set;

    public Map<String, String> getMap() {
        return map == null ? Collections.<String, String>emptyMap() : map;
    }

    public Set<String> getSet() {
        return set == null ? Collections.<String>emptySet() : set;
    }
}
