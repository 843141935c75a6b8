/*
 * Holds registry keys mapped to classes, which putClassName resolves from name strings through
 * this class's own loader.
 */
package me.ele.rc;

import java.util.HashMap;

/**
 * Registry key to class. Values are given as class names; a name whose class is not in the
 * program is left out.
 */
public class ClassMap extends HashMap<Object, Class> {

    public void putClassName(Object key, String className) {
        try {
            // Loaded without running static initializers; that happens on first real use.
            put(key, Class.forName(className, false, ClassMap.class.getClassLoader()));
        } catch (ClassNotFoundException e) {
            // A missing class only prints a trace; the key is not added.
            e.printStackTrace();
        }
    }
}
