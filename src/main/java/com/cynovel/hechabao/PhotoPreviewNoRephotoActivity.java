/*
 * Shows one stored photo's thumbnail with its latitude, longitude, compass direction, time and
 * address, and lets the user zoom and pan the image. onCreate reads the photo record from the
 * application object, loads the thumbnail over the network and fills the text views. Touch events
 * that reach the activity go to a gesture detector (double-tap zoom and drag panning) and a scale
 * detector (pinch zoom). Both detectors change the same ImageView scale and share scaleFactor, so
 * pinch and double-tap continue from each other's result.
 */
package com.cynovel.hechabao;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynovel.hechabao.bean.PhotoBean;
import com.cynovel.hechabao.utils.MyApplicaiton;

import java.text.DecimalFormat;

public class PhotoPreviewNoRephotoActivity extends AppCompatActivity {
    private ImageView btn_back = null;
    private ImageView iv_photo = null;
    private MyApplicaiton myApplicaiton = null;
    private PhotoBean photoFeatureBean = null;
    private TextView txt_latitude = null;
    private TextView txt_longitude = null;
    private TextView txt_compass = null;
    private TextView txt_time = null;
    private TextView txt_address = null;
    /**
     * Current pinch scale, kept between 0.1 and 5.0 by onScale and reset to 1.0 or 2.0 by a double
     * tap.
     */
    private float scaleFactor = 1.0f;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private boolean isDoubleClick = true;
    private float doubleClickScale = 2.0f;
    /**
     * Last touch position, set by onDown and advanced by each onScroll so every drag step moves by
     * only the new distance.
     */
    private float lastTouchX;
    private float lastTouchY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview_no_rephoto);

        myApplicaiton = (MyApplicaiton) getApplication();

        initView();

        // If the application object or its photo is null, the text views keep their layout text,
        // but the back button is still wired below.
        if (myApplicaiton != null) {
            photoFeatureBean = myApplicaiton.getPhoto();
            if (photoFeatureBean!=null) {
                if (photoFeatureBean.getPath()!=null) {
                    // Load the thumbnail version of the photo
                    String path = photoFeatureBean.getPath().replace(".jpg", "_thumb.jpg");
                    String pathPhoto = "https://images.example/ImageServer/photos"+path;
                    // Skips both the memory and disk caches, so each opening fetches the thumbnail
                    // from the server again.
                    RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(PhotoPreviewNoRephotoActivity.this).load(pathPhoto).apply(options).into(iv_photo);
                }

                // Always six decimals, and "#" drops a zero integer part: 30.5 gives "30.500000"
                // and 0.5 gives ".500000".
                DecimalFormat df = new DecimalFormat("#.000000");
                txt_latitude.setText( df.format(photoFeatureBean.getLat()) );
                txt_longitude.setText( df.format(photoFeatureBean.getLng()) );
                StringBuilder sb_compass = new StringBuilder();
                double compass = photoFeatureBean.getCompass();
                // Each of the eight directions covers a 45° sector centred on it: 350 and 10 give
                // 北, 100 gives 东. Values of 360 or more, and negative values, fall in the first
                // branch, while NaN matches none and leaves the text empty.
                if ((compass >= 337.5) || (compass < 22.5)){
                    sb_compass.append("北");
                } else if ((compass >= 22.5) && (compass < 67.5)) {
                    sb_compass.append("东北");
                } else if ((compass >= 67.5) && (compass < 112.5)) {
                    sb_compass.append("东");
                } else if ((compass >= 112.5) && (compass < 157.5)) {
                    sb_compass.append("东南");
                } else if ((compass >= 157.5) && (compass < 202.5)) {
                    sb_compass.append("南");
                } else if ((compass >= 202.5) && (compass < 247.5)) {
                    sb_compass.append("西南");
                } else if ((compass >= 247.5) && (compass < 292.5)) {
                    sb_compass.append("西");
                } else if ((compass >= 292.5) && (compass < 337.5)) {
                    sb_compass.append("西北");
                }
                String sb_compass_value = sb_compass.toString();
                txt_compass.setText(sb_compass_value);
                txt_time.setText( photoFeatureBean.getTime());
                txt_address.setText( photoFeatureBean.getAddress());
            }
        }

        this.btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PhotoPreviewNoRephotoActivity.this.finish();
            }
        });
    }

    private void initView() {
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        btn_back = (ImageView) findViewById(R.id.close_button);
        txt_latitude = (TextView) findViewById(R.id.txt_latitude);
        txt_longitude = (TextView) findViewById(R.id.txt_longitude);
        txt_compass = (TextView) findViewById(R.id.txt_compass);
        txt_time = (TextView) findViewById(R.id.txt_time);
        txt_address = (TextView) findViewById(R.id.txt_address);

        // The detectors only act once onTouchEvent passes them events, so they must exist before
        // any touch arrives.
        gestureDetector = new GestureDetector(this, new MyGestureListener());
        scaleGestureDetector = new ScaleGestureDetector(this, new MyScaleGestureListener());
    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float currentScaleX = iv_photo.getScaleX();
            float currentScaleY = iv_photo.getScaleY();
            // Toggles between 2x and 1x: if either axis is below 2x it zooms to 2x, otherwise it
            // resets to 1x. It reads the view's current scale, not scaleFactor, and sets
            // scaleFactor so a later pinch starts from the new scale.
            float newScaleX = currentScaleX < doubleClickScale || currentScaleY < doubleClickScale ? doubleClickScale : 1.0f;
            float newScaleY = newScaleX;
            scaleFactor = newScaleX;

            ViewPropertyAnimator animator = iv_photo.animate();
            animator.scaleX(newScaleX).scaleY(newScaleY).setDuration(200).start();
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            lastTouchX = e.getX();
            lastTouchY = e.getY();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Takes the finger's movement since the last event and adds it to the view's current
            // translation, which builds up over the whole drag.
            float dx = e2.getX() - lastTouchX;
            float dy = e2.getY() - lastTouchY;
            float newX = iv_photo.getTranslationX() + dx;
            float newY = iv_photo.getTranslationY() + dy;

            iv_photo.setTranslationX(newX);
            iv_photo.setTranslationY(newY);
            lastTouchX = e2.getX();
            lastTouchY = e2.getY();
            return true;
        }

    }

    private class MyScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor *= detector.getScaleFactor();
            // The incoming factor is multiplied into the running scale before clamping: 4.0 × 1.5
            // = 6.0 is cut to 5.0.
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f)); // 限制缩放范围在 0.1~5.0 之间
            iv_photo.setScaleX(scaleFactor);
            iv_photo.setScaleY(scaleFactor);
            return true;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors get every event, so a pinch can also be seen as a scroll and pan the
        // image while it zooms.
        gestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }
}
