/*
 * Dialog-styled screen for picking either the start or the end date of a range held in the shared
 * application object. The caller passes "number" as 0 to edit the start or 1 to edit the end.
 * onCreate preloads the picker from the stored value. Submit checks the new date against the other
 * end of the range before storing it as "yyyy-MM-dd". Both buttons return result code 1 with an
 * empty bundle and close the screen.
 */
package com.cynovel.hechabao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cynovel.hechabao.bean.ReportParcelBean;
import com.cynovel.hechabao.utils.MyApplicaiton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerActivity extends AppCompatActivity {
    private Button btn_cancel=null;
    private Button btn_submit=null;

    private DatePicker datePicker=null;

    private MyApplicaiton myApplicaiton=null;

    private ReportParcelBean selectReportParcel=null;

    /**
     * Which end of the range is edited: 0 for start, 1 for end, or -1 when the extra is absent. It
     * stays null when the intent carries no extras at all.
     */
    private Integer number=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with the transparent
        // style.
        setTheme(R.style.MyCustomTransparentTheme);
        setContentView(R.layout.activity_date_picker);
        initView();

        myApplicaiton=(MyApplicaiton)getApplication();
        Intent intent=getIntent();
        if (intent!=null && intent.getExtras()!=null){
            // Gets the default -1 when other extras exist but "number" does not. No branch below
            // matches -1, so submit then does nothing and cancel only returns the result.
            number=intent.getIntExtra("number",-1);
        }

        //获取数据，设置数据到DatePicker
        setDatePickerToSpecificDate();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (number == 0){
                    // Writes back the current value unchanged, so cancel leaves both stored dates
                    // as they were.
                    myApplicaiton.setStartTime(myApplicaiton.getStartTime());
                }else if (number==1){
                    myApplicaiton.setOverTime(myApplicaiton.getOverTime());
                }
                Intent intent = new Intent();
                intent.putExtras(new Bundle());
                // Cancel and submit both use result code 1, so the caller learns only that the
                // screen closed, not which button was used.
                setResult(1,intent);
                finish();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                int year = datePicker.getYear();
                // DatePicker months are 0-based; formatDate adds one before building the string.
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();
                String selectedDate = formatDate(year, month, day);
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                // A new start is accepted when no end date is stored or the end is not before it,
                // so equal dates pass. A start one day after the stored end shows the toast and
                // keeps the screen open.
                if (number==0){
                    if (myApplicaiton.getOverTime() != null && myApplicaiton.getOverTime() != "") {
                        try {
                            Date chooseStartTime = simpleDateFormat.parse(selectedDate);
                            Date OverTime = simpleDateFormat.parse(myApplicaiton.getOverTime());
                            if (OverTime.before(chooseStartTime)) {
                                Toast.makeText(DatePickerActivity.this, "终止日期不能早于起始日期", Toast.LENGTH_SHORT).show();
                            }else{
                                myApplicaiton.setStartTime(selectedDate);
                                Intent intent = new Intent();
                                intent.putExtras(new Bundle());
                                setResult(1,intent);
                                finish();

                            }
                        }catch (ParseException e){
                            e.printStackTrace();
                        }
                    }else{
                        myApplicaiton.setStartTime(selectedDate);
                        Intent intent = new Intent();
                        intent.putExtras(new Bundle());
                        setResult(1,intent);
                        finish();
                    }
                } else if (number==1) {
                    // Mirror of the start case: the end is rejected only when it is strictly
                    // before the stored start, so a range whose start and end are the same day is
                    // allowed.
                    if(myApplicaiton.getStartTime() != null && myApplicaiton.getStartTime() != "") {
                        try {
                            Date chooseOverTime = simpleDateFormat.parse(selectedDate);
                            Date StartTime = simpleDateFormat.parse(myApplicaiton.getStartTime());
                            if (chooseOverTime.before(StartTime)) {
                                Toast.makeText(DatePickerActivity.this, "终止日期不能早于起始日期", Toast.LENGTH_SHORT).show();
                            }else {
                                myApplicaiton.setOverTime(selectedDate);
                                Intent intent = new Intent();
                                intent.putExtras(new Bundle());
                                setResult(1,intent);
                                finish();
                            }
                        }catch (ParseException e){
                            e.printStackTrace();
                        }
                    }else{
                        myApplicaiton.setOverTime(selectedDate);
                        Intent intent = new Intent();
                        intent.putExtras(new Bundle());
                        setResult(1,intent);
                        finish();
                    }
                }
            }
        });

    }
    private String formatDate(int year, int month, int day){
        // Zero-pads month and day so the string matches the "yyyy-MM-dd" pattern parsed elsewhere;
        // month 0 and day 5 give a string ending in "-01-05".
        return String.format(Locale.getDefault(),"%d-%02d-%02d",year,month+1,day);
    }

    private void initView() {
        btn_cancel=(Button)findViewById(R.id.btn_cancel);
        btn_submit=(Button)findViewById(R.id.btn_submit);
        datePicker=(DatePicker)findViewById(R.id.date_picker);
    }

    /**
     * Positions the picker on the stored date for the side being edited. An unset end date falls
     * back to the start date. If the chosen string is null the picker keeps its current date.
     */
    private void setDatePickerToSpecificDate(){

        String dateString=null;
        if (number==0) {
            // 日期字符串为 "YYYY-MM-DD" 格式
            dateString = myApplicaiton.getStartTime();
        } else if (number==1) {
            if (myApplicaiton.getOverTime()==null) {
                dateString=myApplicaiton.getStartTime();
            }else {
                dateString = myApplicaiton.getOverTime();
            }
        }
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        if (dateString!=null){
            try {
                Date date = dateFormat.parse(dateString);
                //从日期字符串中提取年、月、日
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH); // Calendar中月份是从0开始的
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                //更新DatePicker
                datePicker.updateDate(year,month,day);
            } catch (ParseException e) {
                // A parse failure is only printed, and the picker keeps the date it already shows.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
