/*
 * Runtime-retained method annotation whose value is a permission request code; PermissionHelper
 * finds these methods by reflection after a fully granted result.
 */
package me.ele.photochooser.photo.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a no-argument method that {@link PermissionHelper} calls once every permission asked with
 * this request code is granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnPermissionGranted {
    int value();
}
