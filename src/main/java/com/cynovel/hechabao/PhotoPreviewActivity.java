/*
 * Previews one photo taken from the shared application object: a thumbnail loaded from the image
 * server, plus its coordinates, compass direction, time and address. Touch events that reach the
 * activity go to a gesture detector and a scale detector. Dragging moves the image, double-tapping
 * toggles between 1x and 2x, and pinching scales it between 0.1x and 5x. All three share
 * scaleFactor, so a pinch continues from the last double-tap scale. Back and cancel just close the
 * screen, while the rephoto button closes it with result code 503.
 */
package com.cynovel.hechabao;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynovel.hechabao.bean.PhotoBean;
import com.cynovel.hechabao.utils.MyApplicaiton;

import java.text.DecimalFormat;

public class PhotoPreviewActivity extends AppCompatActivity {
    private ImageView btn_back = null;
    private ImageView iv_photo = null;
    private MyApplicaiton myApplicaiton = null;
    private PhotoBean photoBean = null;

    private TextView txt_latitude = null;
    private TextView txt_longitude = null;
    private TextView txt_compass = null;

    private TextView txt_time = null;
    private TextView txt_address = null;

    private ScaleGestureDetector scaleGestureDetector;           //缩放
    private GestureDetector gestureDetector;                     //拖动
    /**
     * Current scale of the image, shared by the pinch and double-tap handlers, so each one starts
     * from the value the other left.
     */
    private float scaleFactor = 1f;
    /**
     * Finger position from the last onDown or onScroll, used to turn each scroll event into a
     * small offset.
     */
    private float lastTouchX;
    private float lastTouchY;
    private boolean isDoubleClick = true;                  //是否是双击事件
    /**
     * Target scale for a double tap when the image is below it on either axis.
     */
    private float doubleClickScale = 2f;               //双击比例
    private Button btn_cancel=null;
    private Button btn_rephoto=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        myApplicaiton = (MyApplicaiton) getApplication();
        initView();

        if (myApplicaiton != null) {
            photoBean = myApplicaiton.getPhoto();

            if (photoBean != null) {

                if(photoBean.getPath()!=null)
                {

                    // Loads the thumbnail instead of the full image: a path of /p/a.jpg becomes
                    // the server prefix plus /p/a_thumb.jpg. String.replace changes every ".jpg"
                    // in the path.
                    String imagePath = "https://www.data-service.example/ImageServer/ragis_hechabao_v3"+photoBean.getPath().replace(".jpg", "_thumb.jpg");

                    // Both memory and disk caching are turned off, so Glide fetches the thumbnail
                    // from the server on every visit.
                    RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);

                    Glide.with(this).load(imagePath).apply(options).into(iv_photo);
                }

                // Shows each coordinate with six decimals, for example 30.1234567 as 30.123457.
                DecimalFormat df = new DecimalFormat("#.000000");
                txt_latitude.setText(df.format(photoBean.getLat()));
                txt_longitude.setText(df.format(photoBean.getLng()));

                StringBuilder sb_compass=new StringBuilder();
                // Splits the heading into eight 45-degree sectors centred on the compass points.
                // North wraps across 0 and covers 337.5 up to 22.5, and 100 degrees falls in the
                // 67.5 to 112.5 sector for east. A value outside 0 to 360 matches no branch and
                // leaves the text empty.
                if(photoBean.getCompass()>=337.5|| photoBean.getCompass()<22.5)
                {
                    sb_compass.append("北");
                }
                else if(photoBean.getCompass()>=22.5&& photoBean.getCompass()<67.5)
                {
                    sb_compass.append("东北");
                }
                else if(photoBean.getCompass()>=67.5&& photoBean.getCompass()<112.5)
                {
                    sb_compass.append("东");
                }
                else if(photoBean.getCompass()>=112.5&& photoBean.getCompass()<157.5)
                {
                    sb_compass.append("东南");
                }
                else if(photoBean.getCompass()>=157.5&& photoBean.getCompass()<202.5)
                {
                    sb_compass.append("南");
                }
                else if(photoBean.getCompass()>=202.5&& photoBean.getCompass()<247.5)
                {
                    sb_compass.append("西南");
                }
                else if(photoBean.getCompass()>=247.5&& photoBean.getCompass()<292.5)
                {
                    sb_compass.append("西");
                }
                else if(photoBean.getCompass()>=292.5&& photoBean.getCompass()<337.5)
                {
                    sb_compass.append("西北");
                }

                txt_compass.setText(sb_compass.toString());
                txt_time.setText(photoBean.getTime());
                txt_address.setText(photoBean.getAddress());
            }
        }

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_rephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                intent.putExtras(bundle);
                // The caller receives result code 503 with an intent carrying an empty bundle; the
                // intent holds no other data.
                setResult(503,intent);
                finish();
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
        btn_rephoto=(Button)findViewById(R.id.btn_rephoto);
        btn_cancel=(Button)findViewById(R.id.btn_cancel);

        gestureDetector = new GestureDetector(this, new MyGestureListener());
        scaleGestureDetector = new ScaleGestureDetector(this, new MyScaleGestureListener());

    }

    /**
     * Every event goes to both detectors, so a drag and a pinch can be handled in the same
     * gesture. Returning true marks each event handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }


    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            // Records where the finger went down, so the first scroll step is measured from this
            // point.
            lastTouchX = event.getX();
            lastTouchY = event.getY();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Uses the event positions rather than the detector's distance arguments. For example,
            // if the last x was 100 and e2 is at 130, the image shifts 30 pixels right and 130
            // becomes the new last x.
            float dx = e2.getX() - lastTouchX;
            float dy = e2.getY() - lastTouchY;
            float tx = iv_photo.getTranslationX() + dx;
            float ty = iv_photo.getTranslationY() + dy;
            iv_photo.setTranslationX(tx);
            iv_photo.setTranslationY(ty);
            lastTouchX = e2.getX();
            lastTouchY = e2.getY();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            {
                float scaleX = iv_photo.getScaleX();
                float scaleY = iv_photo.getScaleY();
                float scale;
                // Example: at scale 1.5 the tap zooms to 2, and at 2 or more on both axes it
                // returns to 1. The chosen value is also stored in scaleFactor, so the next pinch
                // starts from it.
                if (scaleX < doubleClickScale || scaleY < doubleClickScale) {
                    scale = doubleClickScale;
                } else {
                    scale = 1f;
                }
                scaleFactor = scale;
                iv_photo.animate()
                        .scaleX(scale)
                        .scaleY(scale)
                        .setDuration(200)
                        .start();

                return false;
            }
        }

    }

    private class MyScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor *= detector.getScaleFactor();
            // Keeps the scale within 0.1 to 5. For example, at 4 a pinch factor of 1.5 gives 6,
            // which is clamped to 5.
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f)); // 限制缩放比例
            iv_photo.setScaleX(scaleFactor);
            iv_photo.setScaleY(scaleFactor);
            return true;
        }
    }


}
