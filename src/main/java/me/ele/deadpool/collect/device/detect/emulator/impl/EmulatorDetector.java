/*
 * Detector whose result map is built in native code, alongside three Java checks. One looks for a
 * named public field on FileDescriptor or Cipher. One tests whether a named class loads. One asks
 * PackageChecker whether a named package is installed. A native method that returns a char also
 * takes the Context.
 */
package me.ele.deadpool.collect.device.detect.emulator.impl;

import android.content.Context;

import cn.securitystack.stee.STEE;

import java.io.FileDescriptor;
import java.util.Map;

import javax.crypto.Cipher;

import me.ele.deadpool.StringDecoder;
import me.ele.deadpool.collect.device.detect.app.PackageChecker;
import me.ele.deadpool.collect.device.detect.emulator.Detector;

public class EmulatorDetector implements Detector {

    static {
        System.loadLibrary("deadpool_alijtca_plus");
    }

    private @STEE native char o_0_o___(Context context);

    private boolean hasHiddenFields() {

        // Becomes true if either lookup succeeds. Both lookups run even when the first one finds
        // its field.
        boolean flag = false;

        try {
            // getField finds only public fields, including inherited ones.
            FileDescriptor.class.getField(StringDecoder.decode(""));
            flag = true;
        } catch (NoSuchFieldException e) {
        }
        try {
            Cipher.class.getField(StringDecoder.decode(""));
            flag = true;
        } catch (NoSuchFieldException e) {
        }

        return flag;
    }

    private boolean hasEmulatorClass() {

        try {
            // Only ClassNotFoundException is caught, so errors raised while loading or
            // initializing the class still propagate.
            Class.forName(StringDecoder.decode(""));
            return true;
        } catch (ClassNotFoundException e) {

        }
        return false;
    }

    private boolean checkPackage(Context context) {

        return PackageChecker.hasPackage(context, StringDecoder.decode(""));
    }

    @Override public @STEE native Map<String, Object> o__0000(Context context);
}
