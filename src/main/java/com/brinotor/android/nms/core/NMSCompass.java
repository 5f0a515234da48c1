/*
 * Turns accelerometer and magnetometer readings into a compass heading and reports changes to one
 * listener. Each sensor callback copies its event and queues the work on a single worker thread
 * shared by all instances, so the filter state and angles are updated there one event at a time.
 * The worker low-pass filters each reading, derives the azimuth from a rotation matrix, corrects
 * it for display rotation, folds it into a signed range and reports it only after it has moved at
 * least five degrees from the last reported angle. registListener() starts the sensors and
 * unregisterListener() stops them and clears the state.
 */
package com.brinotor.android.nms.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NMSCompass implements SensorEventListener {
    private static final ThreadFactory fact = new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread t = new Thread(r);
            t.setName(NMSCompass.class.getSimpleName());
            return t;
        }
    };
    /**
     * A single thread handles the events of every instance in arrival order.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(fact);
    /**
     * Smoothing weight: each sample moves the filtered value 15% toward the new reading, e.g.
     * filtered 10 and input 20 give 11.5.
     */
    final static float ALPHA = 0.15f;
    /**
     * Minimum change in degrees before a new heading is reported.
     */
    private final static int MOVE_TRESHOLD = 5;
    private final SensorManager mSensorManager;

    private final Sensor sensorMag;
    private final Sensor sensorGrav;
    /**
     * Nine-element buffers filled by SensorManager.getRotationMatrix; orientation receives
     * getOrientation's three angles in radians.
     */
    private final float[] R;
    private final float[] I;
    private final float[] orientation;
    /**
     * Filtered readings, null until the first sample of each sensor type arrives.
     */
    private float[] grav;
    private float[] mag;
    private double currentAngle = 0;
    private double oldAngle = 0;
    double sum = 0;
    private CompassInterface listener;

    public NMSCompass(SensorManager sm) {
        mSensorManager = sm;
        sensorMag = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorGrav = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        R = new float[9];
        I = new float[9];
        orientation = new float[3];
    }

    /**
     * Resets the reference angle to 0, so the first heading more than five degrees from 0 is
     * reported.
     */
    public void registListener(CompassInterface listener) {
        this.listener = listener;
        setOldAngle(0);
        mSensorManager.registerListener(this,
                sensorMag,
                SensorManager.SENSOR_DELAY_UI);
        mSensorManager.registerListener(this,
                sensorGrav,
                SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Clearing grav and mag makes the next registration start again from raw samples.
     */
    public void unregisterListener() {
        mSensorManager.unregisterListener(this);

        this.listener = null;
        grav = null;
        mag = null;
        for (int i = 0; i < 3; i++) {
            orientation[i] = 0;
        }
        for (int i = 0; i < 9; i++) {
            R[i] = I[i] = 0;
        }
    }

    // Sets the reference angle used to detect azimuth changes
    public void setOldAngle(double angle) {
        oldAngle = angle;
    }

    public double getOldAngle() {
        return oldAngle;
    }

    /*
     * time smoothed with low pass filter
     */
    protected float[] lowPass(float[] input, float[] output) {
        // With no previous state, the first sample itself becomes the filter state; for this class
        // that is the cloned event array.
        if (output == null) {
            return input;
        }
        for (int i = 0; i < input.length; i++) {
            output[i] = output[i] + ALPHA * (input[i] - output[i]);
        }
        return output;
    }

    @Override
    public void onSensorChanged(SensorEvent evt) {
        // The platform reuses the event object, so its type and values are copied before the
        // worker runs.
        final int type = evt.sensor.getType();
        final float[] values = evt.values.clone();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    currentAngle = oldAngle;// default value when we won't be able to compute an angle estimation
                    if (type == Sensor.TYPE_ACCELEROMETER) {
                        grav = lowPass(values, grav);
                    } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                        mag = lowPass(values, mag);
                    }
                    // An angle needs both an accelerometer and a magnetometer reading.
                    if (grav == null || mag == null) {
                        return;
                    }
                    SensorManager.getRotationMatrix(R, I, grav, mag);
                    SensorManager.getOrientation(R, orientation);

                    // getOrientation gives azimuth in radians in the range -pi to pi, so this is
                    // -180 to 180 degrees.
                    currentAngle = Math.toDegrees(orientation[0]);

                    int displayRotation = Surface.ROTATION_0;
                    // When no resumed activity is found, the null result throws here and the catch
                    // below drops this sample without reporting.
                    Display display = JNIHelper.getActivity().getWindowManager().getDefaultDisplay();
                    if (display != null) {
                        displayRotation = display.getRotation();
                    }

                    // Only the two landscape rotations shift the angle; ROTATION_0 and
                    // ROTATION_180 leave it unchanged.
                    switch (displayRotation) {
                        case Surface.ROTATION_90:
                            currentAngle += 90;
                            break;
                        case Surface.ROTATION_270:
                            currentAngle -= 90;
                            break;
                    }

                    // Brings negative angles into 0 to 360, e.g. -30 becomes 330; positive values
                    // are unchanged.
                    if (currentAngle < 0) currentAngle += 360;
                    else currentAngle = Math.abs(currentAngle);

                    // Folds into a signed range with the sign reversed: 30 becomes -30 and 330
                    // becomes 30.
                    if (currentAngle <= 180) {
                        currentAngle = -currentAngle;
                    } else {
                        currentAngle = 360 - currentAngle;
                    }

                    // The second test catches small moves across the ±180 wrap, e.g. old 178 and
                    // current -179 differ by 357, more than 355, and 178 minus 179 is under 5, so
                    // the sample is ignored.
                    if (Math.abs(oldAngle - currentAngle) < MOVE_TRESHOLD ||
                            Math.abs(oldAngle - currentAngle) > (360 - MOVE_TRESHOLD) && Math.abs(oldAngle) - Math.abs(currentAngle) < MOVE_TRESHOLD) {
                        // ignore small changes in compass angle
                        return;
                    }

                    if (listener != null) {
                        // The listener receives the negated angle (stored -30 is reported as 30);
                        // oldAngle keeps the stored sign and changes only when a listener is set.
                        listener.onAzimuthChanged((float) oldAngle, (float) (currentAngle) * -1);
                        oldAngle = currentAngle;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        };
        EXECUTOR.execute(r);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface CompassInterface {
        void onAzimuthChanged(float oldAngle, float newAngle);
    }
}
