/*
 * Shows an animated calibration image and reports whether the magnetometer's accuracy is high or
 * low. onCreate loads the image with Glide and registers one listener on the magnetic and
 * accelerometer sensors at game rate; onDestroy unregisters it. The listener ignores sample data
 * and only reacts to accuracy changes, storing the status in compassAccuracy and writing 高 or 低
 * into the text view.
 */
package com.cynovel.hechabao;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class CompassCorrectionActivity extends AppCompatActivity {
    private ImageView iv_gif=null;
    private ImageButton btn_back=null;
    private TextView txt_compass_accuracy=null;
    private SensorManager sensorManager=null;
    private MySensorEventListener mySensorEventListener=null;
    private Sensor magneticSensor=null;
    private Sensor accelerometerSensor=null;
    /**
     * Last accuracy status reported for the magnetic sensor, set only in onAccuracyChanged.
     */
    private int compassAccuracy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_correction);
        initView();
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        // The null check skips the Glide load when the layout has no view with that id.
        if (iv_gif!=null){
            Glide.with(this).load(R.mipmap.compass_correction).into(iv_gif);
        }

        sensorManager=(SensorManager)getSystemService(SENSOR_SERVICE);
        magneticSensor =sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometerSensor=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // One listener instance serves both sensors, so onAccuracyChanged also fires for the
        // accelerometer; it shows the magnetometer's status only.
        mySensorEventListener =new MySensorEventListener();
        // getDefaultSensor returns null when the device lacks that sensor, so each registration is
        // guarded; without a magnetometer the accuracy text is never updated.
        if (magneticSensor !=null){
            sensorManager.registerListener(
                    mySensorEventListener,
                    magneticSensor,
                    SensorManager.SENSOR_DELAY_GAME
            );
        }
        if (accelerometerSensor!=null){
            sensorManager.registerListener(
                    mySensorEventListener,
                    accelerometerSensor,
                    SensorManager.SENSOR_DELAY_GAME
            );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener from every sensor it was registered on, so the manager stops
        // delivering callbacks to a finished screen.
        sensorManager.unregisterListener(mySensorEventListener);
    }

    private void initView() {
        iv_gif=(ImageView) findViewById(R.id.iv_gif);
        btn_back=(ImageButton) findViewById(R.id.btn_back);
        txt_compass_accuracy=(TextView)findViewById(R.id.txt_compass_accuracy);
    }

    final class MySensorEventListener implements SensorEventListener {
        /**
         * Left empty because the screen needs only accuracy status, not readings; the registration
         * is still what makes onAccuracyChanged fire.
         */
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {

        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            if (sensor.getType()!=Sensor.TYPE_MAGNETIC_FIELD){
                return;
            }
            compassAccuracy=accuracy;
            // Only SENSOR_STATUS_ACCURACY_HIGH (3) counts as high; MEDIUM (2), LOW (1) and
            // UNRELIABLE (0) all display low, so a status of 2 shows 低.
            if (accuracy>= SensorManager.SENSOR_STATUS_ACCURACY_HIGH){
                txt_compass_accuracy.setText("高");
            }else{
                txt_compass_accuracy.setText("低");
            }
        }
    }
}
