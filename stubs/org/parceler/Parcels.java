// Stand-in for the Parceler library fork (org.parceler): unwraps values wrapped as ParcelWrapper.
package org.parceler;

import android.os.Parcelable;

public final class Parcels {

    private static ClassLoader classLoader = Parcels.class.getClassLoader();

    private Parcels() {
    }

    public static void setClassLoader(ClassLoader loader) {
        classLoader = loader == null ? Parcels.class.getClassLoader() : loader;
    }

    /**
     * Gives the object a ParcelWrapper carries; null stays null. Anything else is not a Parceler
     * wrapper and throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public static <T> T unwrap(Parcelable input) {
        if (input == null) {
            return null;
        }
        return ((ParcelWrapper<T>) input).getParcel();
    }
}
