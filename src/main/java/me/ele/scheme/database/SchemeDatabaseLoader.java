/*
 * Locates the scheme index class by naming convention and instantiates it reflectively: the
 * package and simple name come from SchemeDispatcher's qualified name, so
 * me.ele.scheme.SchemeDispatcher yields me.ele.scheme.SchemeDispatcher$$SchemeDatabase.
 */
package me.ele.scheme.database;

import me.ele.scheme.SchemeDispatcher;

public final class SchemeDatabaseLoader {
    public static final String DATABASE_SUFFIX = "$$SchemeDatabase";

    private static final String dispatcherName = SchemeDispatcher.class.getName();

    public static String getDatabaseSimpleName() {
        return dispatcherName.substring(dispatcherName.lastIndexOf(".") + 1) + DATABASE_SUFFIX;
    }

    public static String getDatabaseClassName() {
        return getDatabasePackage() + "." + getDatabaseSimpleName();
    }

    /**
     * Needs an accessible no-arg constructor; a missing class, or one that does not implement
     * SchemeIndex, reaches the caller as an exception.
     */
    public static SchemeIndex loadDatabase() throws Exception {
        return (SchemeIndex) Class.forName(getDatabaseClassName()).newInstance();
    }

    public static String getDatabasePackage() {
        return dispatcherName.substring(0, dispatcherName.lastIndexOf("."));
    }
}
