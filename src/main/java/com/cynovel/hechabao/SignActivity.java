/*
 * Shows a signature pad with a black, width-20 pen on a white background and lets the user clear
 * it, cancel, or save the drawing. Save passes the drawing back to the calling screen as a byte
 * array under the key "bytes", with result code 301. If the pad reports no touch, or the saved
 * bytes are empty, a toast asks the user to sign first.
 */
package com.cynovel.hechabao;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cynovel.hechabao.components.LinePathView;
import com.cynovel.hechabao.utils.ButtonUtils;

public class SignActivity extends AppCompatActivity {

    private LinePathView lpv_sign;
    //重置，保存，取消
    private Button btn_clear,btn_save,btn_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);

        lpv_sign = (LinePathView) findViewById(R.id.lpv_sign);
        btn_clear = (Button) findViewById(R.id.btn_clear);
        btn_save = (Button) findViewById(R.id.btn_submit);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        // The same pen and background setup is repeated in the clear handler below, so any change
        // here must be made there too.
        lpv_sign.setBackColor(Color.WHITE);
        lpv_sign.setPaintWidth(20);
        lpv_sign.setPenColor(Color.BLACK);
        lpv_sign.clear();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller the default RESULT_CANCELED, with
                // no data.
                finish();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtils.isFastDoubleClick reports as too quick are dropped before
                // any save work.
                if(ButtonUtils.isFastDoubleClick()){
                    return;
                }
                if(lpv_sign.getTouched()){
                    byte[] bitmap = lpv_sign.saveBytes(true,10);
                    System.out.println("签字的大小："+bitmap.length);
                    if(bitmap!=null&&bitmap.length>0){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putByteArray("bytes", bitmap);
                        intent.putExtras(bundle);
                        // The caller must match code 301 and read the byte array from the "bytes"
                        // extra.
                        setResult(301, intent);
                        finish();
                    }else{
                        Toast.makeText(SignActivity.this,"您还没有签字，请先签字",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(SignActivity.this,"您还没有签字，请先签字",Toast.LENGTH_SHORT).show();
                }
            }

        });

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ButtonUtils.isFastDoubleClick()){
                    return;
                }
                // Pen settings are set again right after clear, as in onCreate, so new strokes
                // look the same.
                lpv_sign.clear();
                //设置画笔
                lpv_sign.setBackColor(Color.WHITE);
                lpv_sign.setPaintWidth(20);
                lpv_sign.setPenColor(Color.BLACK);
            }
        });

    }
}
