/*
 * Listens to the accelerometer and the magnetometer from construction until destroy, keeping the
 * latest reading of each. Every accelerometer event updates screenOrientation. Once both readings
 * exist, every event also recomputes compass and roll and redraws the compass image and label. Low
 * magnetometer accuracy, or a tap on the correction label, opens a single correction dialog that
 * can start CompassCorrectionActivity. Callers read the public fields directly and must call
 * destroy when the page goes away, or the listeners stay registered.
 */
package com.cynovel.hechabao.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovel.hechabao.CompassCorrectionActivity;
import com.cynovel.hechabao.R;

/**
 * 相机页面的传感器：由加速度计和磁力计算出方位角（compass）、横滚角（roll）、屏幕方向
 * （screenOrientation，-1 表示手机平放）和磁力计精度（compassAccuracy）。
 * 点击"重新校正"或磁力计精度变低时弹出校正提示。
 */
public class SensorHelper implements SensorEventListener {
    // 屏幕方向 0-359，-1 未知
    public int screenOrientation = -1;
    // 横滚角（度）
    public int roll;
    // 磁力计精度（SensorManager.SENSOR_STATUS_*）
    public float compassAccuracy;
    // 方位角 0-360（度）
    public float compass;

    private Activity activity;
    private ImageView iv_compass; // 指南针
    private TextView txt_compass; // 方位角
    private TextView txt_sensor; // 重新校正
    private ImageView img_take_photo; // 拍摄按钮

    private SensorManager sensorManager;
    private Sensor accelerometerSensor;
    private Sensor magneticSensor;
    /**
     * Both stay null until the first reading of their sensor, and nothing is computed before both
     * exist.
     */
    private float[] gravity = null;
    private float[] geomagnetic = null;
    /**
     * These arrays are reused for every event, so no arrays are allocated per reading.
     */
    private float[] rotationMatrix = new float[9];
    private float[] remapMatrix = new float[9];
    private float[] orientationValues = new float[3];

    private AlertDialog dialog = null;

    public SensorHelper(Activity activity, ImageView iv_compass, TextView txt_compass, TextView txt_sensor, ImageView img_take_photo) {
        this.activity = activity;
        this.iv_compass = iv_compass;
        this.txt_compass = txt_compass;
        this.txt_sensor = txt_sensor;
        this.img_take_photo = img_take_photo;

        // 点击重新校正
        txt_sensor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCorrectionDialog();
            }
        });

        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // A device without one of the sensors gets no readings from it, so compass and roll never
        // update.
        if (accelerometerSensor != null) {
            // With no Handler given, events arrive on the main thread, which lets onSensorChanged
            // update views directly.
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        if (magneticSensor != null) {
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The values are cloned because the framework may reuse the event's array.
            gravity = event.values.clone();
            screenOrientation = orientationOf(gravity);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
            compassAccuracy = event.accuracy;
        }
        if (gravity == null || geomagnetic == null) {
            return;
        }
        // getRotationMatrix returns false when the readings give no usable matrix, for example
        // near free fall; compass and roll then keep their last values.
        if (SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
            // 手机竖直拿着拍照：以后置摄像头的朝向为方位
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remapMatrix);
            SensorManager.getOrientation(remapMatrix, orientationValues);
            float azimuth = (float) Math.toDegrees(orientationValues[0]);
            // getOrientation gives an azimuth of -180..180 degrees; adding 360 and taking the
            // remainder maps it to 0..360. Example: -90 becomes 270.
            compass = (azimuth + 360) % 360;
            roll = (int) Math.round(Math.toDegrees(orientationValues[2]));
            // Turning the image by minus the heading makes it turn against the phone, so it stays
            // fixed relative to north.
            iv_compass.setRotation(-compass);
            txt_compass.setText(directionOf(compass) + " " + Math.round(compass) + "°");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            compassAccuracy = accuracy;
            // 精度低时提示校正
            if (accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE || accuracy == SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
                showCorrectionDialog();
            }
        }
    }

    // 由重力方向算屏幕方向（与 OrientationEventListener 相同），手机平放时为 -1
    private int orientationOf(float[] values) {
        float X = -values[0];
        float Y = -values[1];
        float Z = -values[2];
        float magnitude = X * X + Y * Y;
        // The phone must tilt so that horizontal gravity is at least half the vertical part, about
        // 26.6 degrees from flat; flatter poses return -1. Example: upright portrait reads (0,
        // 9.8, 0), so X = 0, Y = -9.8, atan2(9.8, 0) = 90 and the result is 0, while a reading of
        // (9.8, 0, 0) gives 90 - 180 = -90, wrapped to 270.
        if (magnitude * 4 >= Z * Z) {
            float angle = (float) Math.toDegrees(Math.atan2(-Y, X));
            int orientation = 90 - Math.round(angle);
            while (orientation >= 360) {
                orientation -= 360;
            }
            while (orientation < 0) {
                orientation += 360;
            }
            return orientation;
        }
        return -1;
    }

    // 方位角所在的方向
    private String directionOf(float degree) {
        // Eight 45-degree sectors are centred on the compass points; north wraps around 0, so it
        // is tested first. Example: 100 falls in the east sector, below 112.5.
        if (degree >= 337.5 || degree < 22.5) {
            return "北";
        } else if (degree < 67.5) {
            return "东北";
        } else if (degree < 112.5) {
            return "东";
        } else if (degree < 157.5) {
            return "东南";
        } else if (degree < 202.5) {
            return "南";
        } else if (degree < 247.5) {
            return "西南";
        } else if (degree < 292.5) {
            return "西";
        }
        return "西北";
    }

    // 指南针校正提示
    private void showCorrectionDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_compass_correction, null);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_submit = view.findViewById(R.id.btn_submit);
        dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .show();
        // A transparent window background leaves the inflated layout to supply everything visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 去校正
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, CompassCorrectionActivity.class));
            }
        });
    }

    // 注销传感器
    public void destroy() {
        // Unregisters from both sensors in one call and closes any open dialog so it does not
        // outlive the page.
        sensorManager.unregisterListener(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
