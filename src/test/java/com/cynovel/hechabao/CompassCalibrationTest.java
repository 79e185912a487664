/*
 * Drives the camera screen's compass prompt and the calibration guide under Robolectric, with a
 * fake magnetometer and accelerometer registered before each test. Listeners are looked up by
 * class among those registered on the shadow SensorManager, and accuracy changes are fed to them
 * directly instead of arriving as sensor events. One test follows the prompt's confirm button into
 * CompassCorrectionActivity, checks its accuracy label, and checks that its listener is
 * unregistered once the screen is destroyed. The other test checks that only an unreliable
 * magnetometer raises the prompt, that the prompt is shown once, and that cancelling it opens
 * nothing.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.cynovel.hechabao.components.SensorHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

/** The compass calibration prompt of the camera screen (SensorHelper) and the calibration guide (CompassCorrectionActivity). */
@RunWith(RobolectricTestRunner.class)
public class CompassCalibrationTest {
    private SensorManager sensorManager;
    private Sensor magnetometer;
    private Sensor accelerometer;

    @Before
    public void deviceHasBothSensors() {
        // This is the application's SensorManager, which the screens use, so the sensors added to
        // its shadow are the ones they find when they register.
        sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(magnetometer);
        shadowOf(sensorManager).addSensor(accelerometer);
    }

    /**
     * Returns the first registered listener of that class. It throws AssertionError if there is
     * none, so a screen that failed to register fails here rather than with a null.
     */
    private <T extends SensorEventListener> T listener(Class<T> type) {
        for (SensorEventListener listener : shadowOf(sensorManager).getListeners()) {
            if (type.isInstance(listener)) {
                return type.cast(listener);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " registered");
    }

    /** The screens started since the last call, by class name; permission prompts left out. */
    private static List<String> started(Activity activity) {
        List<String> result = new ArrayList<>();
        Intent intent;
        // getNextStartedActivity consumes each intent, so a later call sees only screens started
        // afterwards; the loop stops at null once the queue is empty.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // Robolectric records permission requests as started intents too, and these are
            // skipped so they don't count as opened screens.
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                result.add(intent.getComponent().getClassName());
            }
        }
        return result;
    }

    @Test
    public void recalibrateOpensTheGuideWhichShowsTheMagnetometerAccuracy() {
        CameraTestActivity camera = Robolectric.buildActivity(CameraTestActivity.class).setup().get();

        // Tapping txt_sensor shows the recalibrate prompt, and the latest dialog is taken to be
        // that prompt.
        camera.findViewById(R.id.txt_sensor).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_submit).performClick();
        assertFalse(dialog.isShowing());
        List<String> opened = started(camera);
        assertEquals(1, opened.size());
        assertEquals(CompassCorrectionActivity.class.getName(), opened.get(0));

        // Robolectric only records the started intent, so the guide screen has to be built
        // separately here.
        ActivityController<CompassCorrectionActivity> guideScreen = Robolectric.buildActivity(CompassCorrectionActivity.class).setup();
        CompassCorrectionActivity guide = guideScreen.get();
        SensorEventListener accuracy = listener(CompassCorrectionActivity.MySensorEventListener.class);
        assertTrue(shadowOf(sensorManager).hasListener(accuracy, magnetometer));
        assertTrue(shadowOf(sensorManager).hasListener(accuracy, accelerometer));
        TextView shown = guide.findViewById(R.id.txt_compass_accuracy);
        // HIGH and MEDIUM give different labels, and MEDIUM falls on the low side.
        accuracy.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertEquals("高", shown.getText().toString());
        accuracy.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM);
        assertEquals("低", shown.getText().toString());
        // The accelerometer's accuracy is not the compass's.
        accuracy.onAccuracyChanged(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertEquals("低", shown.getText().toString());

        guide.findViewById(R.id.btn_back).performClick();
        assertTrue(guide.isFinishing());
        // Running the lifecycle through destroy is what triggers unregistering; isFinishing alone
        // leaves the listener in place.
        guideScreen.pause().stop().destroy();
        assertFalse(shadowOf(sensorManager).hasListener(accuracy, magnetometer));
        assertFalse(shadowOf(sensorManager).hasListener(accuracy, accelerometer));
    }

    @Test
    public void unreliableMagnetometerPromptsOnceAndCancelCloses() {
        CameraTestActivity camera = Robolectric.buildActivity(CameraTestActivity.class).setup().get();
        SensorHelper helper = listener(SensorHelper.class);

        // A MEDIUM magnetometer and an UNRELIABLE accelerometer both leave the prompt hidden.
        helper.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM);
        helper.onAccuracyChanged(accelerometer, SensorManager.SENSOR_STATUS_UNRELIABLE);
        assertNull(ShadowDialog.getLatestDialog());

        helper.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_UNRELIABLE);
        // A LOW report after the UNRELIABLE one must not show a second dialog, so exactly one
        // dialog has been shown.
        helper.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling closes the prompt without opening the guide.
        assertTrue(started(camera).isEmpty());
    }
}
