/*
 * Holds handles for the gyroscope, accelerometer and gravity sensors, plus per-sample bookkeeping,
 * for a SensorEventListener. Its callbacks, setup and result methods are all native methods from
 * the library loaded in the static block. The Java side only builds state. The private constructor
 * resolves the SensorManager, looks up the three default sensors, allocates a three-element array
 * and two history lists, and then hands control to native o______().
 */
package me.ele.deadpool.device.sensor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.securitystack.stee.STEE;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import me.ele.deadpool.StringDecoder;

class SensorCollector implements SensorEventListener {

    static {
        // Runs when the class initializes, so the library is present before the constructor makes
        // its native call.
        System.loadLibrary("deadpool_alijtca_plus");
    }

    private static final int sampleIntervalMs = 500;
    private static final int reportIntervalMs = 5000;
    private static final float shakeThreshold = 0.00009f;

    /**
     * A static field that holds a Context; the lint warning about leaking it is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static SensorCollector instance;

    private Context context = null;
    private SensorManager sensorManager = null;
    private Sensor gyroscope = null;
    private Sensor accelerometer = null;
    private Sensor gravitySensor = null;

    private long lastAccelTime = 0;
    private long lastGyroTime = 0;
    private int sampleCount = 0;
    private float[] lastValues = null;
    private int shakeCount = 0;
    private int motionState = 0;
    private int orientation = 0;
    private boolean shaking = false;
    private float peakAccel = 0f;
    private float peakGyro = 0f;
    private long lastReportTime = 0;
    private float lastGravity = 0f;

    private ArrayList<Float> accelHistory = null;
    private ArrayList<Float> gyroHistory = null;
    private boolean started = false;

    private SensorCollector(Context appContext) {
        context = appContext;
        sensorManager = (SensorManager) context.getSystemService(
                StringDecoder.decode("")
        );
        // getDefaultSensor returns null when the device lacks that sensor type, so any of these
        // three fields may stay null.
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        lastValues = new float[3];
        accelHistory = new ArrayList<>();
        gyroHistory = new ArrayList<>();
        // Called last, after every field above has been assigned, so the native method starts with
        // the sensors and lists already in place.
        o______();
    }

    @STEE
    static native SensorCollector o__0000(Context ctx);

    @STEE
    public native void o__0000();

    @STEE
    private native void o______();

    @STEE
    private native void o_o_00__();

    @STEE
    public native Map<String, Object> o_0_o___();

    @Override
    @STEE
    public native void onSensorChanged(SensorEvent event);

    @Override
    @STEE
    public native void onAccuracyChanged(Sensor sensor, int accuracy);

    @STEE
    private native void o_0_o___(SensorEvent event);

    @STEE
    private native void o__0000(SensorEvent event);

    @STEE
    private native void o_o_00__(SensorEvent event);

    @STEE
    private native JsonObject o_00___0();

    @STEE
    private native JsonObject o__0000(ArrayList<Float> data);
}
