package lanvidor.emitcon.rmiteon.custom.videoview.shortvideo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import lanvidor.emitcon.rmiteon.manager.LanvidorApplication;

/**
 * Watches the accelerometer while the recorder is shown: once the phone has moved and then held
 * still for half a second, it asks the listener to focus again.
 */
public class SensorControler implements SensorEventListener {

    private static final float MOVE_THRESHOLD = 1.4f;
    private static final long STILL_MS = 500;

    private static SensorControler instance;

    private final SensorManager sensorManager;
    private CameraFocusListener cameraFocusListener;
    private boolean started;
    private boolean moved;
    private float lastX, lastY, lastZ;
    private boolean hasLast;
    private long stillSince;

    private SensorControler(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized SensorControler getInstance() {
        if (instance == null) {
            instance = new SensorControler(LanvidorApplication.getContext());
        }
        return instance;
    }

    public void setCameraFocusListener(CameraFocusListener listener) {
        this.cameraFocusListener = listener;
    }

    /**
     * Starts watching (the camera view calls it when its camera opens).
     */
    public void onStart() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (started || sensor == null) {
            return;
        }
        hasLast = false;
        moved = false;
        started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Stops watching (the camera view calls it when its camera closes).
     */
    public void onStop() {
        if (started) {
            sensorManager.unregisterListener(this);
            started = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0], y = event.values[1], z = event.values[2];
        long now = SystemClock.elapsedRealtime();
        if (hasLast) {
            double delta = Math.sqrt((x - lastX) * (x - lastX) + (y - lastY) * (y - lastY) + (z - lastZ) * (z - lastZ));
            if (delta > MOVE_THRESHOLD) {
                moved = true;
                stillSince = now;
            } else if (moved && now - stillSince > STILL_MS) {
                moved = false;
                if (cameraFocusListener != null) {
                    cameraFocusListener.onFocus();
                }
            }
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface CameraFocusListener {
        void onFocus();
    }
}
