/*
 * Sensor listener over the default gyroscope, accelerometer and gravity sensors. Instances come
 * from the static native factory a(Context), since the constructor is private. The constructor
 * resolves the SensorManager and the three sensors, allocates a three-float buffer and two float
 * sample lists, and then, as its last step, calls the native d(). Event handling, the per-event
 * helpers and the summaries returned as a Map or JsonObject are all native, and they work on this
 * shared mutable field state.
 */
package me.ele.paganini.sensor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

class SensorCollector implements SensorEventListener {
    /**
     * The suppression covers a static reference that keeps the collector alive, and with it the
     * Context the collector stores, until the field is cleared.
     */
    @SuppressLint("StaticFieldLeak")
    private static SensorCollector instance;
    private static final int sampleIntervalMs = 5000;
    private static final int shortIntervalMs = 500;
    private static final float shakeThreshold = 0.00009f;
    private boolean running = false;
    private Context context = null;
    private ArrayList<Float> accelSamples = null;
    private ArrayList<Float> gyroSamples = null;
    private SensorManager sensorManager = null;
    private Sensor gyroscope = null;
    private Sensor accelerometer = null;
    private Sensor gravitySensor = null;
    private long lastSampleTime = 0;
    private long lastEventTime = 0;
    private int sampleCount = 0;
    private float[] valueBuffer = null;
    private int eventCount = 0;
    private int shakeCount = 0;
    private int pendingCount = 0;
    private boolean registered = false;
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private float lastZ = 0.0f;
    private long lastUpdateTime = 0;

    /**
     * With the constructor private, Java code outside this class gets an instance only through
     * this factory.
     */
    static native SensorCollector a(Context context);

    public native void a();

    private native void c();

    private native void d();

    public native Map<String, Object> b();

    private native JsonObject e();

    private native JsonObject a(ArrayList<Float> samples);

    @Override
    public native void onSensorChanged(SensorEvent sensorEvent);

    @Override
    public native void onAccuracyChanged(Sensor sensor, int accuracy);

    private native void a(SensorEvent sensorEvent);

    private native void b(SensorEvent sensorEvent);

    private native void c(SensorEvent sensorEvent);

    private SensorCollector(Context context) {
        this.context = context;
        // getSystemService returns null for an unsupported service name; if it returns null here,
        // the next line throws NullPointerException and construction fails.
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device lacks that sensor type, so any of these
        // three fields may stay null, and code that uses them must allow for that.
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        // Three floats, matching the x, y and z values these three sensor types report in
        // SensorEvent.values.
        this.valueBuffer = new float[3];
        this.accelSamples = new ArrayList<>();
        this.gyroSamples = new ArrayList<>();
        // Called last so that d() finds the manager, sensors, buffer and lists already assigned;
        // moving the call earlier would expose null fields to it.
        d();
    }

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
