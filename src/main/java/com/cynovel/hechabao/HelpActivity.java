/*
 * Plays a help video from a remote source in a VideoView stretched to fill its parent layout, with
 * a back button that closes the screen.
 */
package com.cynovel.hechabao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynovel.hechabao.utils.MyApplicaiton;

public class HelpActivity extends AppCompatActivity {
    private ImageButton btn_back=null;
    private VideoView vv_help=null;

    private MyApplicaiton myApplicaiton=null;

    /**
     * Remote video source passed to setVideoPath, so playback needs network access.
     */
    private String videoPath="https://video.example/help/video001.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initView();

        myApplicaiton=(MyApplicaiton)getApplication();
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        // 加载视频
        vv_help.setVideoPath(videoPath);

        // These params replace the ones from the layout file, so margins or rules set there are
        // dropped; the four align rules then pin every edge to the parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, // 宽度填满父布局
                RelativeLayout.LayoutParams.MATCH_PARENT  // 高度填满父布局
        );
        // 设置VideoView将其填满包含它的RelativeLayout
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // RelativeLayout params only take effect if the video view's parent is a RelativeLayout.
        vv_help.setLayoutParams(layoutParams);

        // 开始播放
        vv_help.start();

    }
    private void initView() {
        btn_back=(ImageButton) findViewById(R.id.btn_back);
        vv_help=(VideoView) findViewById(R.id.vv_help);
    }
}
