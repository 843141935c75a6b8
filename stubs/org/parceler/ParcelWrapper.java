// Stand-in for the Parceler library fork (org.parceler): the wrapper a Parcelable value carries.
package org.parceler;

public interface ParcelWrapper<T> {

    T getParcel();
}
