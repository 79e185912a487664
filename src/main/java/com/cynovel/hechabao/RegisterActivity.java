/*
 * Drives the screen for one parcel: area in two parts, type, planting type and times, up to four
 * configured options, remarks and a photo grid. It serves both a new parcel and one handed over
 * for editing. onCreate reads the project, the FbBean and any parcel from MyApplicaiton, builds
 * the radio groups (planting types come from a server call) and wires the listeners. Adding a
 * photo first validates the form; the camera result then either registers the parcel with its
 * first photo or adds a photo to the known parcel id, and preview results lead to delete or
 * retake. Network callbacks post grid and form changes to the main looper.
 */
package com.cynovel.hechabao;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.adapter.ImageGridViewAdapter;
import com.cynovel.hechabao.bean.FarmerBean;
import com.cynovel.hechabao.bean.FbBean;
import com.cynovel.hechabao.bean.OptionBean;
import com.cynovel.hechabao.bean.OptionTypeBean;
import com.cynovel.hechabao.bean.PhotoBean;
import com.cynovel.hechabao.bean.PlantBean;
import com.cynovel.hechabao.bean.ProType2Bean;
import com.cynovel.hechabao.bean.ProjectBean;
import com.cynovel.hechabao.bean.ReportParcelBean;
import com.cynovel.hechabao.components.FlowRadioGroup;
import com.cynovel.hechabao.components.ImageGridView;
import com.cynovel.hechabao.utils.ButtonUtils;
import com.cynovel.hechabao.utils.KeyBoardUtils;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 开始登记
 */
public class RegisterActivity extends BaseActivity {
    private ImageView btn_back = null;
    private Button btn_cancel = null;
    private Button btn_submit = null;
    private ImageGridView gv_photo = null; //九宫格控件
    /**
     * The adapter reports add, view and delete taps on the grid through the three listeners set in
     * onCreate. It is constructed with photoBeanList itself, so changes to that list show after
     * notifyDataSetChanged.
     */
    private ImageGridViewAdapter imageGridViewAdapter = null;
    /**
     * Backing list for the photo grid. After onCreate it is not reassigned: photos are added,
     * swapped and removed in place, and the adapter is told with notifyDataSetChanged. In edit
     * mode onCreate replaces it with the parcel's own photo list, before the adapter is created.
     */
    private List<PhotoBean> photoBeanList = new ArrayList<>();
    /**
     * Second-level types copied from the project by listProjectType. Each becomes a radio button
     * whose view id is the type's server id, so the checked button's getId yields the type id
     * directly.
     */
    private List<ProType2Bean> proType2List = new ArrayList<>();
    /**
     * Choice lists for options 1 to 4, taken by listOption from the project's option beans at
     * index 0 to 3. An option switched off in the config keeps its empty initial list, so
     * listOption leaves that group untouched.
     */
    private List<OptionTypeBean> optionList1 = new ArrayList<>();
    private List<OptionTypeBean> optionList2 = new ArrayList<>();
    private List<OptionTypeBean> optionList3 = new ArrayList<>();
    private List<OptionTypeBean> optionList4 = new ArrayList<>();

    /**
     * Shows town and village joined by one space, taken from the parcel in edit mode or from the
     * FbBean for a new parcel.
     */
    private TextView txt_vilage = null;
    /**
     * Combined area formatted with df. The add-photo, view-photo and submit checks parse this text
     * rather than the two input fields, so it must hold a number whenever those checks run.
     */
    private TextView txt_area = null;
    /**
     * The area is typed in two parts: txt_area1 takes the whole number and txt_area2 the digits
     * after the point. Their text watchers recombine the parts into reportParcelArea and txt_area.
     */
    private EditText txt_area1 = null;
    private EditText txt_area2 = null;
    private EditText txt_remarks = null;
    /**
     * Type and planting-type groups are filled in code, and each button's view id is a server id.
     * Validation finds the checked button with the activity's findViewById on that id, so these
     * ids have to be unique among the views of the layout.
     */
    private FlowRadioGroup rg_type = null;
    private FlowRadioGroup rg_plant = null;
    private RadioButton rb_select_type = null;
    /**
     * Error labels under the area, type, planting-type and photo sections. The validators show
     * them, focus and selection changes hide some of them, and onActivityResult hides all four
     * after any returning screen.
     */
    private TextView txt_area_validate = null;
    private TextView txt_type_validate = null;
    private TextView txt_plant_validate = null;
    private TextView txt_photo_validate = null;
    private MyApplicaiton myApplicaiton = null;
    /**
     * Project whose config decides which sections show and which checks run: planting type,
     * planting time, options 1 to 4 and the second-level type list. onCreate reads it from the
     * application object and uses it without a null check, so a project must be set there before
     * this screen opens.
     */
    private ProjectBean selectProject = null;
    private FarmerBean farmer = null;
    /**
     * FbBean that labels a new parcel with its town and village. Its tableFbId is sent with the
     * first upload and stored on the submitted parcel.
     */
    private FbBean selectFb = null;
    private EditText txt_other = null;
    private ProgressDialog progressDialog = null;
    private TextView txt_type_label = null;
    private TextView txt_plant_label = null;
    /**
     * Section containers that onCreate and the list builders switch between VISIBLE and GONE
     * according to the project config.
     */
    private LinearLayout ll_type_container = null;
    private LinearLayout ll_plant_container = null;
    private LinearLayout ll_plantTime_container = null; //种植时间控件
    private LinearLayout ll_option_container1 = null; //选项1父容器
    private LinearLayout ll_option_container2 = null; //选项2父容器
    private LinearLayout ll_option_container3 = null; //选项3父容器
    private LinearLayout ll_option_container4 = null; //选项4父容器
    private TextView txt_option_label1 = null; //选项1的标题
    private TextView txt_option_label2 = null; //选项2的标题
    private TextView txt_option_label3 = null; //选项3的标题
    private TextView txt_option_label4 = null; //选项4的标题
    /**
     * Option radio groups filled by listOption. A change of selection hides the matching error
     * label below.
     */
    private FlowRadioGroup rg_option1 = null;
    private FlowRadioGroup rg_option2 = null;
    private FlowRadioGroup rg_option3 = null;
    private FlowRadioGroup rg_option4 = null;

    /**
     * Error labels for options 1 to 4, shown by the add, view and submit checks and cleared by
     * selection or after any activity result.
     */
    private TextView txt_option_validate1 = null;
    private TextView txt_option_validate2 = null;
    private TextView txt_option_validate3 = null;
    private TextView txt_option_validate4 = null;
    /**
     * Photo being previewed or retaken. It is set when a grid photo is opened and from each new
     * camera result. The retake branch of onActivityResult updates it in place, and uploads and
     * deletes reset it to null.
     */
    private PhotoBean currentPhoto = null;
    /**
     * Parcel being edited. It is non-null from onCreate in edit mode, or built locally by the
     * first camera result. Its tableReportParcelId decides whether the next photo takes the
     * first-upload or the second-upload path, and deleteLastPhotoFeature sets it back to null.
     */
    private ReportParcelBean selectReportParcel = null;
    /**
     * Ids of the chosen type, planting type and options. They preselect buttons when the radio
     * groups are built, and are copied into a new parcel when the first photo returns. onItemAdd
     * and the submit handlers refresh them from the checked buttons.
     */
    private Integer typeId = null;
    private Integer plantId = null; //种植类型id
    private Integer optionTypeId1 = null;
    private Integer optionTypeId2 = null;
    private Integer optionTypeId3 = null;
    private Integer optionTypeId4 = null;
    /**
     * Area split into whole and fractional parts. The watchers keep reportParcelArea equal to
     * their sum rounded to two places; for example 12 and 0.35 give 12.35.
     */
    private double reportParcelArea = 0;
    private double integerArea = 0;
    private double decimalArea = 0;
    /**
     * Snapshot of the remarks and other text, taken when a photo is requested or the form is
     * submitted.
     */
    private String remarks = null;
    private String other = null;
    private ImageButton btn_help = null;

    /**
     * Planting time fields, and focusing either one opens the date picker. Their text only
     * displays the times kept in MyApplicaiton, and those stored times are what validation and the
     * uploads read.
     */
    private EditText txt_startTime = null;
    private EditText txt_endTime = null;
    /**
     * Time error label, shown by the add, view and submit checks when a time is missing and hidden
     * once both times are set.
     */
    private TextView txt_time_validate = null;
    //精度
    private Integer decimal = 2;
    //精度控制
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Rebuilds df for the given number of decimal places. 3 gives the pattern "0.000", while 0 or
     * a negative value gives "0", so whole numbers print without a point. Only the displayed text
     * follows this setting: the watchers still round the area to two places before formatting.
     */
    public void formatDecimal(int decimal){
        StringBuilder decimalFormat = new StringBuilder("0");
        if (decimal > 0){
            decimalFormat.append(".");
            for(int x = 0; x < decimal; x++){
                decimalFormat.append("0");
            }
        }
        df = new DecimalFormat(decimalFormat.toString());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN keeps the window size and pans the content so that the focused field stays
        // visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_register);
        // initView has to run after setContentView, because findViewById searches the inflated
        // layout. It also has to run before anything below touches the widget fields.
        initView();
        // The application object carries the chosen project, the FbBean, the parcel to edit, the
        // picked planting times and the photo being previewed between screens.
        myApplicaiton = (MyApplicaiton) getApplication();
        if(myApplicaiton !=null){
            selectFb = myApplicaiton.getFbBean();
            selectProject = myApplicaiton.getProject();
            //处理精度
            if(selectProject.getProjectConfigBean().getDecimal() != 2){
                decimal = selectProject.getProjectConfigBean().getDecimal();
                formatDecimal(decimal);
            }
            // Each enabled option reads its caption from the option bean at the matching index.
            // When option N is switched on, the project's option list must therefore hold at least
            // N entries, or get fails on the missing index.
            if(selectProject.getProjectConfigBean().getIsOption1() == 1){
                ll_option_container1.setVisibility(View.VISIBLE);
                txt_option_label1.setText(selectProject.getOptionBeans().get(0).getOptionName());
            }
            if(selectProject.getProjectConfigBean().getIsOption2() == 1){
                ll_option_container2.setVisibility(View.VISIBLE);
                txt_option_label2.setText(selectProject.getOptionBeans().get(1).getOptionName());
            }
            if(selectProject.getProjectConfigBean().getIsOption3() == 1){
                ll_option_container3.setVisibility(View.VISIBLE);
                txt_option_label3.setText(selectProject.getOptionBeans().get(2).getOptionName());
            }
            if(selectProject.getProjectConfigBean().getIsOption4() == 1){
                ll_option_container4.setVisibility(View.VISIBLE);
                txt_option_label4.setText(selectProject.getOptionBeans().get(3).getOptionName());
            }
            // A parcel found here switches the screen into edit mode below; onDestroy clears it
            // from the application object again.
            selectReportParcel = myApplicaiton.getReportParcel();
        }
        if(selectReportParcel != null){ //编辑地块（查看地块信息）
            String vilageName = selectReportParcel.getTown() + " " + selectReportParcel.getVillage();
            txt_vilage.setText(vilageName);
            reportParcelArea = selectReportParcel.getReportParcelArea();
            //拆解面积
            integerArea = Math.floor(reportParcelArea); //取整数部分
            txt_area1.setText(String.valueOf((int)integerArea)); //面积整数部分设置进编辑框
            decimalArea = reportParcelArea - integerArea; //取小数部分
            //剩余小数部分
            if(Math.round(decimalArea*100) == 0){
                txt_area2.setText(String.valueOf((int)decimalArea*100));
            }else{
                //四舍五入取两位小数，保留前导零（12.35 -> "35"，3.05 -> "05"）
                txt_area2.setText(String.format("%02d", Math.round(decimalArea*100)));
            }
            //取地块面积
            String str = df.format(reportParcelArea);
            // With the default two places an area of 12.5 shows as "12.50".
            txt_area.setText(str);
            txt_startTime.setText(selectReportParcel.getPlantingStartTime());
            txt_endTime.setText(selectReportParcel.getPlantingOverTime());
            //取种植时间
            myApplicaiton.setStartTime(selectReportParcel.getPlantingStartTime());
            myApplicaiton.setOverTime(selectReportParcel.getPlantingOverTime());

            // These ids must be set before the list builders below run, because the builders check
            // the button whose id equals them.
            typeId = selectReportParcel.getProType2Id();
            plantId = selectReportParcel.getTablePlantingTypeId();

            optionTypeId1 = selectReportParcel.getOptionId1();
            optionTypeId2 = selectReportParcel.getOptionId2();
            optionTypeId3 = selectReportParcel.getOptionId3();
            optionTypeId4 = selectReportParcel.getOptionId4();

            // A project without second-level types hides the type label and never builds the type
            // group; every validator checks the same list size before looking at the type.
            if(selectProject.getProjectType2().size() > 0){
                listProjectType();
            }else{
                txt_type_label.setVisibility(View.GONE);
            }
            txt_remarks.setText(selectReportParcel.getRemarks());
            // Only a non-empty photo list replaces the field, so an edit-mode parcel without
            // photos keeps the activity's own empty list.
            if(selectReportParcel.getPhotos().size() > 0){
                photoBeanList = selectReportParcel.getPhotos();
            }
            // listPlantingType is asynchronous: the planting group fills when the server replies,
            // after onCreate has returned.
            listPlantingType();
            listOption();
        }else{//说明此地块为新地块
            // A new parcel starts with no planting times, so times left in the application object
            // from an earlier parcel cannot pass validation.
            myApplicaiton.setStartTime(null);
            myApplicaiton.setOverTime(null);
            if(selectFb != null){
                String vilageName = selectFb.getTown() + " " + selectFb.getVillage();
                txt_vilage.setText(vilageName);
            }
            if(selectProject.getProjectType2().size() > 0){
                listProjectType();
            }else{
                txt_type_label.setVisibility(View.GONE);
            }
            listPlantingType();
            listOption();
        }
        // The planting-type section is shown only when its config flag is 1, and the checks for it
        // run under the same flag.
        if(selectProject.getProjectConfigBean().getIsPlantingType() == 1){
            ll_plant_container.setVisibility(View.VISIBLE);
        }else{
            ll_plant_container.setVisibility(View.GONE);
        }

        if(selectProject.getProjectConfigBean().getIsPlantingType() == 1){
            ll_plant_container.setVisibility(View.VISIBLE);
        }else{
            ll_plant_container.setVisibility(View.GONE);
        }
        // Planting time section follows its own config flag in the same way; the time checks use
        // that flag too.
        if(selectProject.getProjectConfigBean().getIsPlantingTime() == 1){
            ll_plantTime_container.setVisibility(View.VISIBLE);
        }else{
            ll_plantTime_container.setVisibility(View.GONE);
        }
        // The planting caption comes from the config. It must contain the full-width required
        // marker （必选）, because the validation messages cut the caption at the last occurrence of
        // that marker.
        txt_plant_label.setText(selectProject.getProjectConfigBean().getPlantingTypeDescribe());
        //面积输入框的提示文字，获得焦点时隐藏
        String hintInteger = txt_area1.getHint().toString();
        String hintDecimal = txt_area2.getHint().toString();
        txt_area1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    txt_area1.setHint(null);
                } else {
                    // 此处为失去焦点时的处理内容
                    txt_area1.setHint(hintInteger);
                }
                // Any focus change on either area field also clears the area error, which then
                // reappears only on the next check.
                txt_area_validate.setVisibility(View.GONE);
                txt_area_validate.setText("");
            }
        });
        // The decimal field mirrors the whole-number field: it hides its hint while focused and
        // clears the area error.
        txt_area2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    txt_area2.setHint(null);
                } else {
                    // 此处为失去焦点时的处理内容
                    txt_area2.setHint(hintDecimal);
                }
                txt_area_validate.setVisibility(View.GONE);
                txt_area_validate.setText("");
            }
        });
        txt_area1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the total from the whole-number text and the stored fractional part,
                // rounds it and shows it with df. For example "12" with decimalArea 0.35 gives
                // 12.35 and the text "12.35". The text must parse as a number, and an empty field
                // counts as 0.
                if(!txt_area1.getText().toString().isEmpty()){
                    String valueStr = txt_area1.getText().toString().trim();
                    integerArea = Double.parseDouble(valueStr);
                    //求和
                    reportParcelArea = integerArea + decimalArea;
                    //四舍五入
                    double d = Math.pow(10, 2);
                    // Math.round(x * 100) / 100 rounds half up at the second decimal, so 12.356
                    // becomes 12.36. The rounding stays at two places whatever precision df was
                    // given.
                    reportParcelArea = Math.round(reportParcelArea * d) / d;
                    String str = df.format(reportParcelArea);
                    txt_area.setText(str);
                }else{
                    integerArea = 0;
                    reportParcelArea = integerArea + decimalArea;
                    double d = Math.pow(10, 2);
                    //四舍五入
                    reportParcelArea = Math.round(reportParcelArea * d) / d;
                    String str = df.format(reportParcelArea);
                    txt_area.setText(str);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Watcher for the fractional digits. It changes only decimalArea and keeps integerArea as
        // the other watcher last set it.
        txt_area2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The fractional text is read as the digits after the point, by dividing by ten to
                // the power of its length. "35" gives 0.35, "5" gives 0.5 and "05" gives 0.05.
                // With txt_area1 empty, "125" gives 0.125, which the rounding below turns into
                // 0.13.
                if(!txt_area2.getText().toString().isEmpty()){
                    String valueStr = txt_area2.getText().toString().trim();
                    int len = String.valueOf(valueStr).length();
                    decimalArea = Double.parseDouble(valueStr) / Math.pow(10, len);
                    //求和
                    reportParcelArea = integerArea + decimalArea;
                    //四舍五入
                    double d = Math.pow(10, 2);
                    reportParcelArea = Math.round(reportParcelArea * d) / d;
                    String str = df.format(reportParcelArea);
                    txt_area.setText(str);
                }else{
                    // Clearing the fractional field drops decimalArea to 0, so the total falls
                    // back to the whole-number part.
                    decimalArea = 0;
                    reportParcelArea = integerArea + decimalArea;
                    double d = Math.pow(10, 2);
                    //四舍五入
                    reportParcelArea = Math.round(reportParcelArea * d) / d;
                    String str = df.format(reportParcelArea);
                    txt_area.setText(str);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //监听类型
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The listener looks the button up by the group's checked id. After clearCheck
                // that id is -1, findViewById returns null, and nothing changes.
                RadioButton rb = findViewById(rg_type.getCheckedRadioButtonId());
                if(rb != null){
                    txt_type_validate.setVisibility(View.GONE);
                    txt_type_validate.setText("");
                    String str = rb.getText().toString().trim();
                    // Choosing the type whose label is exactly "其他" (Other) shows the free-text
                    // field, and any other type hides it again.
                    if(str.equals("其他")){
                        txt_other.setVisibility(View.VISIBLE);
                    }else{
                        txt_other.setVisibility(View.GONE);
                    }
                }
            }
        });
        //监听种植类型
        rg_plant.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Picking a planting type only clears its error message; the chosen id itself is
                // read at validation time.
                RadioButton rb = findViewById(rg_plant.getCheckedRadioButtonId());
                if(rb != null){
                    txt_plant_validate.setVisibility(View.GONE);
                    txt_plant_validate.setText("");
                }
            }
        });
        //监听选项
        rg_option1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each option group clears its own error label on selection; the option ids are
                // read later by the checks.
                RadioButton rb = findViewById(rg_option1.getCheckedRadioButtonId());
                if(rb != null){
                    txt_option_validate1.setVisibility(View.GONE);
                    txt_option_validate1.setText("");
                }
            }
        });
        rg_option2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton rb = findViewById(rg_option2.getCheckedRadioButtonId());
                if(rb != null){
                    txt_option_validate2.setVisibility(View.GONE);
                    txt_option_validate2.setText("");
                }
            }
        });
        rg_option3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton rb = findViewById(rg_option3.getCheckedRadioButtonId());
                if(rb != null){
                    txt_option_validate3.setVisibility(View.GONE);
                    txt_option_validate3.setText("");
                }
            }
        });
        rg_option4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton rb = findViewById(rg_option4.getCheckedRadioButtonId());
                if(rb != null){
                    txt_option_validate4.setVisibility(View.GONE);
                    txt_option_validate4.setText("");
                }
            }
        });
        txt_startTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus opens DatePickerActivity with number 0 for the start time. Both
                // pickers use request code 1, and onActivityResult reacts to result code 1 by
                // clearing focus so that the next tap can open the picker again.
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("number",0); //选择起始时间
                    intent.putExtras(bundle);
                    intent.setClass(RegisterActivity.this, DatePickerActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
        txt_endTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same launch with number 1 for the end time.
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("number",1); //选择终止时间
                    intent.putExtras(bundle);
                    intent.setClass(RegisterActivity.this, DatePickerActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });

        // Back, cancel and the hardware back key all finish with result code 100. success reports
        // whether selectReportParcel is set at that moment, which holds in edit mode and after a
        // photo has created a parcel.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectReportParcel != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("success", true);
                    intent.putExtras(bundle);
                    setResult(100, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("success", false);
                    intent.putExtras(bundle);
                    setResult(100, intent);
                    finish();
                }
            }
        });
        // Cancel gives the same result as the back arrow.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (selectReportParcel != null) {
                    bundle.putBoolean("success", true);
                } else {
                    bundle.putBoolean("success", false);
                }
                intent.putExtras(bundle);
                setResult(100, intent);
                finish();
            }
        });
        // Submit runs submitHandler2 once ButtonUtils lets the click through. submitHandler2
        // collects every error before it sends anything.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View view) { //提交
                // 防止快速点击
                if (!ButtonUtils.isFastDoubleClick()) {
                    // 进行点击按钮后的逻辑操作
                    submitHandler2();
                }
            }
        });

        // The adapter is created after onCreate has settled photoBeanList, so in edit mode it
        // receives the parcel's own list, and later changes go through that same list object.
        imageGridViewAdapter = new ImageGridViewAdapter(RegisterActivity.this, photoBeanList);
        gv_photo.setAdapter(imageGridViewAdapter);

        // Tapping the add cell validates the form and counts errors, so every message shows at
        // once. Only an error-free form opens CameraTestActivity, under request code 101. txt_area
        // must hold a number here, since it is parsed directly.
        imageGridViewAdapter.setOnItemAddListener(new ImageGridViewAdapter.onItemAddListener() {
            @Override
            public void onItemAdd(int position) {
                int error = 0;
                String areaStr = txt_area.getText().toString().trim();
                double area = Double.parseDouble(areaStr);
                if (area > 0) {
                    txt_area_validate.setVisibility(View.GONE);
                    txt_area_validate.setText("");
                } else {
                    txt_area_validate.setVisibility(View.VISIBLE);
                    txt_area_validate.setText("请先填写面积");
                    error++;
                }
                // Time checks read the application object rather than the two text fields. A
                // missing start time is reported first, and the end time is checked only after a
                // start time exists.
                if(selectProject.getProjectConfigBean().getIsPlantingTime() == 1){ //控制种植时间
                    if(myApplicaiton.getStartTime() == null){
                        txt_time_validate.setVisibility(View.VISIBLE);
                        txt_time_validate.setText("请先填写起始时间");
                        error++;
                    }else{//说明起始时间已选择
                        if(myApplicaiton.getOverTime() != null){
                            txt_time_validate.setVisibility(View.GONE);
                            txt_time_validate.setText("");
                        }else{
                            txt_time_validate.setVisibility(View.VISIBLE);
                            txt_time_validate.setText("请先填写终止时间");
                            error++;
                        }
                    }
                }
                // Unlike the view-photo check, this one copies the checked button's id into
                // plantId, because the camera result reads plantId when it builds a new parcel.
                if(selectProject.getProjectConfigBean().getIsPlantingType() == 1){ //控制种植类型
                    RadioButton rb = findViewById(rg_plant.getCheckedRadioButtonId());
                    if(rb != null){
                        //说明已选
                        String str = rb.getText().toString().trim();
                        if(!str.isEmpty()){
                            plantId = rb.getId();
                            txt_plant_validate.setVisibility(View.GONE);
                            txt_plant_validate.setText("");
                        }else{
                            txt_plant_validate.setVisibility(View.VISIBLE);
                            // The message keeps the caption up to its last required marker: a
                            // caption "作物（必选）" gives "请先选择作物". A caption without the marker makes
                            // lastIndexOf return -1, which substring rejects.
                            String text = txt_plant_label.getText().toString().trim();
                            int lastOccur = text.lastIndexOf("（必选）");
                            String newText = text.substring(0, lastOccur);
                            txt_plant_validate.setText("请先选择" + newText);
                            error++;
                        }
                    }else{ //说明没有选择
                        txt_plant_validate.setVisibility(View.VISIBLE);
                        String text = txt_plant_label.getText().toString().trim();
                        int lastOccur = text.lastIndexOf("（必选）");
                        String newText = text.substring(0, lastOccur);
                        txt_plant_validate.setText("请先选择" + newText);
                        error++;
                    }
                }
                // Options repeat the planting-type pattern. Each passing check stores the button
                // id in optionTypeId1 to optionTypeId4 for the camera result.
                if(selectProject.getProjectConfigBean().getIsOption1() == 1){ //控制选项
                    RadioButton rb = findViewById(rg_option1.getCheckedRadioButtonId());
                    if(rb != null){
                        //说明已选
                        String str = rb.getText().toString().trim();
                        if(!str.isEmpty()){
                            optionTypeId1 = rb.getId();
                            txt_option_validate1.setVisibility(View.GONE);
                            txt_option_validate1.setText("");
                        }else{
                            txt_option_validate1.setVisibility(View.VISIBLE);
                            String text = txt_option_label1.getText().toString().trim();
                            int lastOccur = text.lastIndexOf("（必选）");
                            String newText = text.substring(0, lastOccur);
                            txt_option_validate1.setText("请先选择" + newText);
                            error++;
                        }
                    }else{ //说明没有选择
                        // When nothing is checked, the option's label is also set visible before
                        // its message shows.
                        txt_option_label1.setVisibility(View.VISIBLE);
                        String text = txt_option_label1.getText().toString().trim();
                        int lastOccur = text.lastIndexOf("（必选）");
                        String newText = text.substring(0, lastOccur);
                        txt_option_validate1.setText("请先选择" + newText);
                        txt_option_validate1.setVisibility(View.VISIBLE);
                        error++;
                    }
                }
                if(selectProject.getProjectConfigBean().getIsOption2() == 1){ //控制选项
                    RadioButton rb = findViewById(rg_option2.getCheckedRadioButtonId());
                    if(rb != null){
                        //说明已选
                        String str = rb.getText().toString().trim();
                        if(!str.isEmpty()){
                            optionTypeId2 = rb.getId();
                            txt_option_validate2.setVisibility(View.GONE);
                            txt_option_validate2.setText("");
                        }else{
                            txt_option_validate2.setVisibility(View.VISIBLE);
                            String text = txt_option_label2.getText().toString().trim();
                            int lastOccur = text.lastIndexOf("（必选）");
                            String newText = text.substring(0, lastOccur);
                            txt_option_validate2.setText("请先选择" + newText);
                            error++;
                        }
                    }else{ //说明没有选择
                        txt_option_label2.setVisibility(View.VISIBLE);
                        String text = txt_option_label2.getText().toString().trim();
                        int lastOccur = text.lastIndexOf("（必选）");
                        String newText = text.substring(0, lastOccur);
                        txt_option_validate2.setText("请先选择" + newText);
                        txt_option_validate2.setVisibility(View.VISIBLE);
                        error++;
                    }
                }
                if(selectProject.getProjectConfigBean().getIsOption3() == 1){ //控制选项
                    RadioButton rb = findViewById(rg_option3.getCheckedRadioButtonId());
                    if(rb != null){
                        //说明已选
                        String str = rb.getText().toString().trim();
                        if(!str.isEmpty()){
                            optionTypeId3 = rb.getId();
                            txt_option_validate3.setVisibility(View.GONE);
                            txt_option_validate3.setText("");
                        }else{
                            txt_option_validate3.setVisibility(View.VISIBLE);
                            String text = txt_option_label3.getText().toString().trim();
                            int lastOccur = text.lastIndexOf("（必选）");
                            String newText = text.substring(0, lastOccur);
                            txt_option_validate3.setText("请先选择" + newText);
                            error++;
                        }
                    }else{ //说明没有选择
                        txt_option_label3.setVisibility(View.VISIBLE);
                        String text = txt_option_label3.getText().toString().trim();
                        int lastOccur = text.lastIndexOf("（必选）");
                        String newText = text.substring(0, lastOccur);
                        txt_option_validate3.setText("请先选择" + newText);
                        txt_option_validate3.setVisibility(View.VISIBLE);
                        error++;
                    }
                }
                if(selectProject.getProjectConfigBean().getIsOption4() == 1){ //控制选项
                    RadioButton rb = findViewById(rg_option4.getCheckedRadioButtonId());
                    if(rb != null){
                        //说明已选
                        String str = rb.getText().toString().trim();
                        if(!str.isEmpty()){
                            optionTypeId4 = rb.getId();
                            txt_option_validate4.setVisibility(View.GONE);
                            txt_option_validate4.setText("");
                        }else{
                            txt_option_validate4.setVisibility(View.VISIBLE);
                            String text = txt_option_label4.getText().toString().trim();
                            int lastOccur = text.lastIndexOf("（必选）");
                            String newText = text.substring(0, lastOccur);
                            txt_option_validate4.setText("请先选择" + newText);
                            error++;
                        }
                    }else{ //说明没有选择
                        txt_option_label4.setVisibility(View.VISIBLE);
                        String text = txt_option_label4.getText().toString().trim();
                        int lastOccur = text.lastIndexOf("（必选）");
                        String newText = text.substring(0, lastOccur);
                        txt_option_validate4.setText("请先选择" + newText);
                        txt_option_validate4.setVisibility(View.VISIBLE);
                        error++;
                    }
                }
                // The type check comes last. When error is still 0 afterwards, rb cannot be null,
                // because a null rb adds an error, so rb.getId() is reached only with a checked
                // button.
                if (selectProject.getProjectType2().size() > 0) { //判断项目是否存在调查类型
                    RadioButton rb = findViewById(rg_type.getCheckedRadioButtonId());
                    if(rb == null){
                        //空值
                        txt_type_validate.setVisibility(View.VISIBLE);
                        txt_type_validate.setText("请先选择类型");
                        error++;
                    }else{
                        if(!rb.getText().toString().trim().isEmpty()){
                            //字符串正常
                            txt_type_validate.setVisibility(View.GONE);
                            txt_type_validate.setText("");
                        }else{
                            //字符串为空
                            txt_type_validate.setVisibility(View.VISIBLE);
                            txt_type_validate.setText("请先选择类型");
                            error++;
                        }
                    }
                    // Values stored here are what onActivityResult copies into a new parcel when
                    // the photo returns and the parcel is not registered yet. They must therefore
                    // be saved before the camera starts.
                    if (error == 0) {
                            reportParcelArea = area;
                            typeId = rb.getId();
                            other = txt_other.getText().toString().trim();
                            remarks = txt_remarks.getText().toString().trim();
                            Intent intent = new Intent();
                            intent.setClass(RegisterActivity.this, CameraTestActivity.class);
                            startActivityForResult(intent, 101);
                    }
                } else {
                    if (error == 0) {
                            reportParcelArea = area;
                            // A project without types registers the parcel with no type id.
                            typeId = null;
                            other = txt_other.getText().toString().trim();
                            remarks = txt_remarks.getText().toString().trim();
                            Intent intent = new Intent();
                            intent.setClass(RegisterActivity.this, CameraTestActivity.class);
                            startActivityForResult(intent, 101);
                    }
                }
            }
        });
        // Tapping a photo runs the same checks without storing ids. It then hands the tapped photo
        // to PhotoPreviewActivity through the application object and currentPhoto, and the
        // preview's answer arrives under request code 501.
        imageGridViewAdapter.setOnItemViewListener(new ImageGridViewAdapter.onItemViewListener() {
            @Override
            public void onItemView(int position) {
                int error = 0;
                String areaStr = txt_area.getText().toString().trim();
                // Same area parse as the add check, so txt_area must hold a number here as well.
                double area = Double.parseDouble(areaStr);
                if (area > 0) {
                    txt_area_validate.setVisibility(View.GONE);
                    txt_area_validate.setText("");
                } else {
                    txt_area_validate.setVisibility(View.VISIBLE);
                    txt_area_validate.setText("请先填写面积");
                    error++;
                }
                if(selectProject.getProjectConfigBean().getIsPlantingTime() == 1){ //控制种植时间
                    if(myApplicaiton.getStartTime() == null){
                        txt_time_validate.setVisibility(View.VISIBLE);
                        txt_time_validate.setText("请先填写起始时间");
                        error++;
                    }else{//说明起始时间已选择
                        if(myApplicaiton.getOverTime() != null){
                            txt_time_validate.setVisibility(View.GONE);
                            txt_time_validate.setText("");
                        }else{
                            txt_time_validate.setVisibility(View.VISIBLE);
                            txt_time_validate.setText("请先填写终止时间");
                            error++;
                        }
                    }
                }
                // Planting type, options and type are checked exactly as in onItemAdd, but the
                // checked ids are left in their fields unchanged.
                if(selectProject.getProjectConfigBean().getIsPlantingType() == 1){ //控制种植类型
                    RadioButton rb = findViewById(rg_plant.getCheckedRadioButtonId());
                    if(rb != null){
                        //说明已选
                        String str = rb.getText().toString().trim();
                        if(!str.isEmpty()){
                            txt_plant_validate.setVisibility(View.GONE);
                            txt_plant_validate.setText("");
                        }else{
                            txt_plant_validate.setVisibility(View.VISIBLE);
                            String text = txt_plant_label.getText().toString().trim();
                            int lastOccur = text.lastIndexOf("（必选）");
                            String newText = text.substring(0, lastOccur);
                            txt_plant_validate.setText("请先选择" + newText);
                            error++;
                        }
                    }else{ //说明没有选择
                        txt_plant_validate.setVisibility(View.VISIBLE);
                        String text = txt_plant_label.getText().toString().trim();
                        int lastOccur = text.lastIndexOf("（必选）");
                        String newText = text.substring(0, lastOccur);
                        txt_plant_validate.setText("请先选择" + newText);
                        error++;
                    }
                }
                if(selectProject.getProjectConfigBean().getIsOption1() == 1){ //控制选项1
                    RadioButton rb = findViewById(rg_option1.getCheckedRadioButtonId());
                    if(rb != null){
                        //说明已选
                        String str = rb.getText().toString().trim();
                        if(!str.isEmpty()){
                            txt_option_validate1.setVisibility(View.GONE);
                            txt_option_validate1.setText("");
                        }else{
                            txt_option_validate1.setVisibility(View.VISIBLE);
                            String text = txt_option_label1.getText().toString().trim();
                            int lastOccur = text.lastIndexOf("（必选）");
                            String newText = text.substring(0, lastOccur);
                            txt_option_validate1.setText("请先选择" + newText);
                            error++;
                        }
                    }else{ //说明没有选择
                        txt_option_label1.setVisibility(View.VISIBLE);
                        String text = txt_option_label1.getText().toString().trim();
                        int lastOccur = text.lastIndexOf("（必选）");
                        String newText = text.substring(0, lastOccur);
                        txt_option_validate1.setText("请先选择" + newText);
                        txt_option_validate1.setVisibility(View.VISIBLE);
                        error++;
                    }
                }
                if(selectProject.getProjectConfigBean().getIsOption2() == 1){ //控制选项2
                    RadioButton rb = findViewById(rg_option2.getCheckedRadioButtonId());
                    if(rb != null){
                        //说明已选
                        String str = rb.getText().toString().trim();
                        if(!str.isEmpty()){
                            txt_option_validate2.setVisibility(View.GONE);
                            txt_option_validate2.setText("");
                        }else{
                            txt_option_validate2.setVisibility(View.VISIBLE);
                            String text = txt_option_label2.getText().toString().trim();
                            int lastOccur = text.lastIndexOf("（必选）");
                            String newText = text.substring(0, lastOccur);
                            txt_option_validate2.setText("请先选择" + newText);
                            error++;
                        }
                    }else{ //说明没有选择
                        txt_option_label2.setVisibility(View.VISIBLE);
                        String text = txt_option_label2.getText().toString().trim();
                        int lastOccur = text.lastIndexOf("（必选）");
                        String newText = text.substring(0, lastOccur);
                        txt_option_validate2.setText("请先选择" + newText);
                        txt_option_validate2.setVisibility(View.VISIBLE);
                        error++;
                    }
                }
                if(selectProject.getProjectConfigBean().getIsOption3() == 1){ //控制选项3
                    RadioButton rb = findViewById(rg_option3.getCheckedRadioButtonId());
                    if(rb != null){
                        //说明已选
                        String str = rb.getText().toString().trim();
                        if(!str.isEmpty()){
                            txt_option_validate3.setVisibility(View.GONE);
                            txt_option_validate3.setText("");
                        }else{
                            txt_option_validate3.setVisibility(View.VISIBLE);
                            String text = txt_option_label3.getText().toString().trim();
                            int lastOccur = text.lastIndexOf("（必选）");
                            String newText = text.substring(0, lastOccur);
                            txt_option_validate3.setText("请先选择" + newText);
                            error++;
                        }
                    }else{ //说明没有选择
                        txt_option_label3.setVisibility(View.VISIBLE);
                        String text = txt_option_label3.getText().toString().trim();
                        int lastOccur = text.lastIndexOf("（必选）");
                        String newText = text.substring(0, lastOccur);
                        txt_option_validate3.setText("请先选择" + newText);
                        txt_option_validate3.setVisibility(View.VISIBLE);
                        error++;
                    }
                }
                if(selectProject.getProjectConfigBean().getIsOption4() == 1){ //控制选项4
                    RadioButton rb = findViewById(rg_option4.getCheckedRadioButtonId());
                    if(rb != null){
                        //说明已选
                        String str = rb.getText().toString().trim();
                        if(!str.isEmpty()){
                            txt_option_validate4.setVisibility(View.GONE);
                            txt_option_validate4.setText("");
                        }else{
                            txt_option_validate4.setVisibility(View.VISIBLE);
                            String text = txt_option_label4.getText().toString().trim();
                            int lastOccur = text.lastIndexOf("（必选）");
                            String newText = text.substring(0, lastOccur);
                            txt_option_validate4.setText("请先选择" + newText);
                            error++;
                        }
                    }else{ //说明没有选择
                        txt_option_label4.setVisibility(View.VISIBLE);
                        String text = txt_option_label4.getText().toString().trim();
                        int lastOccur = text.lastIndexOf("（必选）");
                        String newText = text.substring(0, lastOccur);
                        txt_option_validate4.setText("请先选择" + newText);
                        txt_option_validate4.setVisibility(View.VISIBLE);
                        error++;
                    }
                }
                // The type check ends the chain; with no errors the photo is opened.
                if (selectProject.getProjectType2().size() > 0) { //判断项目类型2
                    RadioButton rb = findViewById(rg_type.getCheckedRadioButtonId());
                    if(rb == null){
                        //空值
                        txt_type_validate.setVisibility(View.VISIBLE);
                        txt_type_validate.setText("请先选择类型");
                        error++;
                    }else{
                        if(!rb.getText().toString().trim().isEmpty()){
                            //字符串正常
                            txt_type_validate.setVisibility(View.GONE);
                            txt_type_validate.setText("");
                        }else{
                            //字符串为空
                            txt_type_validate.setVisibility(View.VISIBLE);
                            txt_type_validate.setText("请先选择类型");
                            error++;
                        }
                    }
                    if (error == 0) {
                            // The same object goes into the application object and into
                            // currentPhoto. The retake branch of onActivityResult depends on that
                            // identity when it puts the updated photo back in its slot.
                            PhotoBean photo = photoBeanList.get(position);
                            myApplicaiton.setPhoto(photo);
                            currentPhoto = photo;
                            Intent intent = new Intent();
                            intent.setClass(RegisterActivity.this, PhotoPreviewActivity.class);
                            startActivityForResult(intent, 501);
                    }
                } else {
                    if (error == 0) {
                            PhotoBean photo = photoBeanList.get(position);
                            myApplicaiton.setPhoto(photo);
                            currentPhoto = photo;
                            Intent intent = new Intent();
                            intent.setClass(RegisterActivity.this, PhotoPreviewActivity.class);
                            startActivityForResult(intent, 501);
                    }
                }
            }
        });
        // Deleting from the grid asks for confirmation in both cases. The photo is captured before
        // the dialog opens, so the dialog deletes the photo that was tapped even if the list
        // changes in the meantime.
        imageGridViewAdapter.setOnItemDeleteListener(new ImageGridViewAdapter.onItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                PhotoBean photoFeature = photoBeanList.get(position);
                if (photoBeanList.size() > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("是否删除该照片，删除后无法恢复");
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deletePhotoFeature(photoFeature);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    // For the last photo the dialog warns that the parcel goes too, and confirming
                    // calls deleteLastPhotoFeature, which also resets the form.
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("已是最后一张照片，删除后同时删除地块。");
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deleteLastPhotoFeature(photoFeature);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });
        // Help opens HelpActivity without expecting a result.
        btn_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, HelpActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The back key matches on any action, so the first event seen, normally key-down, already sets
     * the result and finishes. Returning true keeps the default back handling from running as
     * well.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (selectReportParcel != null) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("success", true);
                intent.putExtras(bundle);
                setResult(100, intent);
                finish();
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("success", false);
                intent.putExtras(bundle);
                setResult(100, intent);
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Binds the widget fields to views in activity_register. A field whose id is missing from the
     * layout stays null until something uses it.
     */
    private void initView() {
        txt_vilage = findViewById(R.id.txt_village);
        txt_area = findViewById(R.id.txt_area);
        txt_area1 = findViewById(R.id.txt_area1);
        txt_area2 = findViewById(R.id.txt_area2);
        txt_remarks = findViewById(R.id.txt_remarks);
        rg_type = findViewById(R.id.rg_type);
        rg_plant = findViewById(R.id.rg_plant);
        txt_area_validate = findViewById(R.id.txt_area_validate);
        txt_type_validate = findViewById(R.id.txt_type_validate);
        txt_plant_validate = findViewById(R.id.txt_plant_validate);
        txt_photo_validate = findViewById(R.id.txt_photo_validate);
        txt_other = findViewById(R.id.txt_other);
        btn_back = findViewById(R.id.btn_back);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_submit = findViewById(R.id.btn_submit);
        gv_photo = findViewById(R.id.gv_photo);
        txt_type_label = findViewById(R.id.txt_type_label);
        txt_plant_label = findViewById(R.id.txt_plant_label);
        ll_type_container = findViewById(R.id.ll_type_container);
        ll_plant_container = findViewById(R.id.ll_plant_container);
        ll_plantTime_container = findViewById(R.id.ll_plantTime_container);
        btn_help = findViewById(R.id.btn_help);
//        种植时间控件
        txt_startTime = findViewById(R.id.txt_startTime);
        txt_endTime = findViewById(R.id.txt_endTime);
        txt_time_validate = findViewById(R.id.txt_time_validate);
//        选项父容器
        ll_option_container1 = findViewById(R.id.ll_option_container1); //选项1父容器
        ll_option_container2 = findViewById(R.id.ll_option_container2); //选项2父容器
        ll_option_container3 = findViewById(R.id.ll_option_container3); //选项3父容器
        ll_option_container4 = findViewById(R.id.ll_option_container4); //选项4父容器
        //        选择标签
        txt_option_label1 = findViewById(R.id.txt_option_label1); //选项1的标题
        txt_option_label2 = findViewById(R.id.txt_option_label2); //选项2的标题
        txt_option_label3 = findViewById(R.id.txt_option_label3); //选项3的标题
        txt_option_label4 = findViewById(R.id.txt_option_label4); //选项4的标题
        //        选择框
        rg_option1 = findViewById(R.id.rg_option1);
        rg_option2 = findViewById(R.id.rg_option2);
        rg_option3 = findViewById(R.id.rg_option3);
        rg_option4 = findViewById(R.id.rg_option4);
        //        验证
        txt_option_validate1 = findViewById(R.id.txt_option_validate1);
        txt_option_validate2 = findViewById(R.id.txt_option_validate2);
        txt_option_validate3 = findViewById(R.id.txt_option_validate3);
        txt_option_validate4 = findViewById(R.id.txt_option_validate4);
    }

    /**
     * 查询选项
     */
    private void listOption(){
        //控制第一个选项父容器
        if(selectProject.getProjectConfigBean().getIsOption1() == 1){
            // Builds the four option groups. For each option switched on, the choice list comes
            // from the project's option bean at the matching index and the container is shown;
            // options switched off are hidden and keep their previous list.
            optionList1 = selectProject.getOptionBeans().get(0).getOptionTypeBeans();
            ll_option_container1.setVisibility(View.VISIBLE);
        }else{
            ll_option_container1.setVisibility(View.GONE);
        }
        //控制第二个选项父容器
        if(selectProject.getProjectConfigBean().getIsOption2() == 1){
            optionList2 = selectProject.getOptionBeans().get(1).getOptionTypeBeans();
            ll_option_container2.setVisibility(View.VISIBLE);
        }else{
            ll_option_container2.setVisibility(View.GONE);
        }
        //控制第三个选项父容器
        if(selectProject.getProjectConfigBean().getIsOption3() == 1){
            optionList3 = selectProject.getOptionBeans().get(2).getOptionTypeBeans();
            ll_option_container3.setVisibility(View.VISIBLE);
        }else{
            ll_option_container3.setVisibility(View.GONE);
        }
        //控制第四个选项父容器
        if(selectProject.getProjectConfigBean().getIsOption4() == 1){
            optionList4 = selectProject.getOptionBeans().get(3).getOptionTypeBeans();
            ll_option_container4.setVisibility(View.VISIBLE);
        }else{
            ll_option_container4.setVisibility(View.GONE);
        }
        // removeAllViews comes first so that a rebuild does not append a second set of buttons.
        // Each button's view id is the option's server id, which the validators read back with
        // getId.
        if (optionList1 != null && optionList1.size() > 0) {
            rg_option1.removeAllViews();
            if (selectReportParcel != null) {
                for (int i = 0; i < optionList1.size(); i++) {
                    // Integer.equals compares by value, so a null optionTypeId1, as for a parcel
                    // stored without this option, checks no button.
                    if (optionList1.get(i).getTableOptionTypeId().equals(optionTypeId1)) {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setId(optionList1.get(i).getTableOptionTypeId());
                        radioButton.setChecked(true);
                        radioButton.setText(optionList1.get(i).getOptionTypeName());
                        radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        rg_option1.addView(radioButton);
                    } else {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setId(optionList1.get(i).getTableOptionTypeId());
                        radioButton.setText(optionList1.get(i).getOptionTypeName());
                        radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        rg_option1.addView(radioButton);
                    }
                }
            } else {
                for (int i = 0; i < optionList1.size(); i++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setId(optionList1.get(i).getTableOptionTypeId()); //设置自定义的id
                    radioButton.setText(optionList1.get(i).getOptionTypeName());
                    radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                    radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                    rg_option1.addView(radioButton);
                }
            }
            if (optionList1.size() > 0) {
                ll_option_container1.setVisibility(View.VISIBLE);
            } else {
                ll_option_container1.setVisibility(View.GONE);
            }
        }
        // Options 2 to 4 repeat the same steps with their own list, group and preselected id.
        if (optionList2 != null && optionList2.size() > 0) {
            rg_option2.removeAllViews();
            if (selectReportParcel != null) {
                for (int i = 0; i < optionList2.size(); i++) {
                    if (optionList2.get(i).getTableOptionTypeId().equals(optionTypeId2)) {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setId(optionList2.get(i).getTableOptionTypeId());
                        radioButton.setChecked(true);
                        radioButton.setText(optionList2.get(i).getOptionTypeName());
                        radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        rg_option2.addView(radioButton);
                    } else {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setId(optionList2.get(i).getTableOptionTypeId());
                        radioButton.setText(optionList2.get(i).getOptionTypeName());
                        radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        rg_option2.addView(radioButton);
                    }
                }
            } else {
                for (int i = 0; i < optionList2.size(); i++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setId(optionList2.get(i).getTableOptionTypeId());
                    radioButton.setText(optionList2.get(i).getOptionTypeName());
                    radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                    radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                    rg_option2.addView(radioButton);
                }
            }
            if (optionList2.size() > 0) {
                ll_option_container2.setVisibility(View.VISIBLE);
            } else {
                ll_option_container2.setVisibility(View.GONE);
            }
        }
        if (optionList3 != null && optionList3.size() > 0) {
            rg_option3.removeAllViews();
            if (selectReportParcel != null) {
                for (int i = 0; i < optionList3.size(); i++) {
                    if (optionList3.get(i).getTableOptionTypeId().equals(optionTypeId3)) {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setId(optionList3.get(i).getTableOptionTypeId());
                        radioButton.setChecked(true);
                        radioButton.setText(optionList3.get(i).getOptionTypeName());
                        radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        rg_option3.addView(radioButton);
                    } else {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setId(optionList3.get(i).getTableOptionTypeId());
                        radioButton.setText(optionList3.get(i).getOptionTypeName());
                        radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        rg_option3.addView(radioButton);
                    }
                }
            } else {
                for (int i = 0; i < optionList3.size(); i++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setId(optionList3.get(i).getTableOptionTypeId());
                    radioButton.setText(optionList3.get(i).getOptionTypeName());
                    radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                    radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                    rg_option3.addView(radioButton);
                }
            }
            if (optionList3.size() > 0) {
                ll_option_container3.setVisibility(View.VISIBLE);
            } else {
                ll_option_container3.setVisibility(View.GONE);
            }
        }
        if (optionList4 != null && optionList4.size() > 0) {
            rg_option4.removeAllViews();
            if (selectReportParcel != null) {
                for (int i = 0; i < optionList4.size(); i++) {
                    if (optionList4.get(i).getTableOptionTypeId().equals(optionTypeId4)) {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setId(optionList4.get(i).getTableOptionTypeId());
                        radioButton.setChecked(true);
                        radioButton.setText(optionList4.get(i).getOptionTypeName());
                        radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        rg_option4.addView(radioButton);
                    } else {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setId(optionList4.get(i).getTableOptionTypeId());
                        radioButton.setText(optionList4.get(i).getOptionTypeName());
                        radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        rg_option4.addView(radioButton);
                    }
                }
            } else {
                for (int i = 0; i < optionList4.size(); i++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setId(optionList4.get(i).getTableOptionTypeId());
                    radioButton.setText(optionList4.get(i).getOptionTypeName());
                    radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                    radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                    rg_option4.addView(radioButton);
                }
            }
            if (optionList4.size() > 0) {
                ll_option_container4.setVisibility(View.VISIBLE);
            } else {
                ll_option_container4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 查询项目类型
     */
    private void listProjectType() {
        // Builds the type group from the project's second-level types; in edit mode the button
        // whose id equals typeId is checked. Both callers invoke it only when the list is
        // non-empty.
        proType2List = selectProject.getProjectType2();
        if (proType2List != null && proType2List.size() > 0) {
            rg_type.removeAllViews();
            if (selectReportParcel != null) {
                for (int i = 0; i < proType2List.size(); i++) {
                    if (proType2List.get(i).getProType2Id().equals(typeId)) {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setId(proType2List.get(i).getProType2Id());
                        radioButton.setChecked(true);
                        radioButton.setText(proType2List.get(i).getProType2Name());
                        radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        rg_type.addView(radioButton);
                    } else {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setId(proType2List.get(i).getProType2Id());
                        radioButton.setText(proType2List.get(i).getProType2Name());
                        radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                        rg_type.addView(radioButton);
                    }
                }
            } else {
                for (int i = 0; i < proType2List.size(); i++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setId(proType2List.get(i).getProType2Id());
                    radioButton.setText(proType2List.get(i).getProType2Name());
                    radioButton.setButtonTintList(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                    radioButton.setTextColor(this.getResources().getColorStateList(R.drawable.radio_text_selector));
                    rg_type.addView(radioButton);
                }
            }
            if (proType2List.size() > 0) {
                ll_type_container.setVisibility(View.VISIBLE);
            } else {
                ll_type_container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 查询种植类型
     */
    private void listPlantingType() {
        // Asks the server for the project's planting types with a JSON body holding projectId,
        // posted through OkHttpsUtils. The reply is expected to carry a success flag and a data
        // array of PlantBean objects.
        JSONObject obj = new JSONObject();
        obj.put("projectId", selectProject.getProjectId());
        String url = "https://www.parcel-server.example/ragis_server_hechabao_v4_app/planting/listPlantingType";
        Call call = OkHttpsUtils.post(url, obj.toString());
        // enqueue runs the callbacks on an OkHttp worker thread, so each UI change below is posted
        // to the main looper.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(RegisterActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply, unreadable text, a missing success flag or a missing data key
                // ends the callback without a message; only the network failure path shows a
                // toast.
                if (response.isSuccessful()) {
                    String text = response.body().string();
                    JSONObject resultObj;
                    try {
                        resultObj = JSON.parseObject(text);
                        if (resultObj == null) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (!resultObj.containsKey("success")) {
                        return;
                    }
                    boolean success = resultObj.getBoolean("success");
                    if (success) {
                        if (!resultObj.containsKey("data")) {
                            return;
                        }
                        // fastjson re-serialises the data array and parses it into PlantBean
                        // objects before the thread switch, so the UI runnable only builds views.
                        final List<PlantBean> plantList = JSONObject.parseArray(resultObj.getJSONArray("data").toJSONString(), PlantBean.class);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // An empty list leaves the group as it is. In edit mode the stored
                                // plantId is checked, which works because onCreate set plantId
                                // before starting this request.
                                if (plantList != null && plantList.size() > 0) {
                                    rg_plant.removeAllViews();
                                    if (selectReportParcel != null) {
                                        for (int i = 0; i < plantList.size(); i++) {
                                            if (plantList.get(i).getTablePlantingTypeId().equals(plantId)) {
                                                RadioButton radioButton = new RadioButton(RegisterActivity.this);
                                                radioButton.setId(plantList.get(i).getTablePlantingTypeId());
                                                radioButton.setChecked(true);
                                                radioButton.setText(plantList.get(i).getPlantingTypeName());
                                                radioButton.setButtonTintList(RegisterActivity.this.getResources().getColorStateList(R.drawable.radio_text_selector));
                                                radioButton.setTextColor(RegisterActivity.this.getResources().getColorStateList(R.drawable.radio_text_selector));
                                                rg_plant.addView(radioButton);
                                            } else {
                                                RadioButton radioButton = new RadioButton(RegisterActivity.this);
                                                radioButton.setId(plantList.get(i).getTablePlantingTypeId());
                                                radioButton.setText(plantList.get(i).getPlantingTypeName());
                                                radioButton.setButtonTintList(RegisterActivity.this.getResources().getColorStateList(R.drawable.radio_text_selector));
                                                radioButton.setTextColor(RegisterActivity.this.getResources().getColorStateList(R.drawable.radio_text_selector));
                                                rg_plant.addView(radioButton);
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < plantList.size(); i++) {
                                            RadioButton radioButton = new RadioButton(RegisterActivity.this);
                                            radioButton.setId(plantList.get(i).getTablePlantingTypeId());
                                            radioButton.setText(plantList.get(i).getPlantingTypeName());
                                            radioButton.setButtonTintList(RegisterActivity.this.getResources().getColorStateList(R.drawable.radio_text_selector));
                                            radioButton.setTextColor(RegisterActivity.this.getResources().getColorStateList(R.drawable.radio_text_selector));
                                            rg_plant.addView(radioButton);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 提交处理2
     */
    private void submitHandler2() {
        // Validates the whole form, counting errors instead of stopping at the first one so that
        // every message appears together. Each valid value is written straight into
        // selectReportParcel. Only a count of zero adds remarks, the FbBean id and the project id
        // and calls submitReportParcel.
        int error = 0;
        if (photoBeanList.size() == 0) {
            txt_photo_validate.setVisibility(View.VISIBLE);
            txt_photo_validate.setText("请先拍照");
            error++;
            // With no photos there may be no parcel object yet, for example after the last photo
            // was deleted, so a fresh bean is created to take the setters below.
            selectReportParcel = new ReportParcelBean();

        } else {
            txt_photo_validate.setVisibility(View.GONE);
            txt_photo_validate.setText("");
        }
        String areaStr = txt_area.getText().toString().trim();
        // An empty area text skips the area check entirely, while a value of 0, such as "0.00",
        // counts as an error.
        if (!areaStr.isEmpty()) {
            double area = Double.parseDouble(areaStr);
            if (area > 0) {
                selectReportParcel.setReportParcelArea(area);
                txt_area_validate.setVisibility(View.GONE);
                txt_area_validate.setText("");
            } else {
                txt_area_validate.setVisibility(View.VISIBLE);
                txt_area_validate.setText("请先填写面积");
                error++;
            }
        }
        // The type is checked only for projects that have types. A checked button with non-blank
        // text supplies typeId.
        if (selectProject.getProjectType2().size() > 0) { //判断项目是否存在调查类型
            RadioButton rb = findViewById(rg_type.getCheckedRadioButtonId());
            if(rb == null){
                //空值
                txt_type_validate.setVisibility(View.VISIBLE);
                txt_type_validate.setText("请先选择类型");
                error++;
            }else{
                if(!rb.getText().toString().trim().isEmpty()){
                    //字符串正常
                    typeId = rb.getId();
                    selectReportParcel.setProType2Id(typeId);
                    txt_type_validate.setVisibility(View.GONE);
                    txt_type_validate.setText("");
                }else{
                    //字符串为空
                    txt_type_validate.setVisibility(View.VISIBLE);
                    txt_type_validate.setText("请先选择类型");
                    error++;
                }
            }

        }
        // The planting type is required only when its config flag is 1, and its message uses the
        // caption with the required marker cut off.
        if(selectProject.getProjectConfigBean().getIsPlantingType() == 1){ //控制种植类型
            RadioButton rb = findViewById(rg_plant.getCheckedRadioButtonId());
            if(rb == null){
                //空值
                txt_plant_validate.setVisibility(View.VISIBLE);
                String text = txt_plant_label.getText().toString().trim();
                int lastOccur = text.lastIndexOf("（必选）");
                String newText = text.substring(0, lastOccur);
                txt_plant_validate.setText("请先选择" + newText);
                error++;
            }else{
                if(!rb.getText().toString().trim().isEmpty()){
                    //字符串正常
                    plantId = rb.getId();
                    selectReportParcel.setTablePlantingTypeId(plantId);
                    txt_plant_validate.setVisibility(View.GONE);
                    txt_plant_validate.setText("");
                }else{
                    //字符串为空
                    txt_plant_validate.setVisibility(View.VISIBLE);
                    String text = txt_plant_label.getText().toString().trim();
                    int lastOccur = text.lastIndexOf("（必选）");
                    String newText = text.substring(0, lastOccur);
                    txt_plant_validate.setText("请先选择" + newText);
                    error++;
                }
            }
        }
        // Both times must be present in the application object. They are copied into the parcel
        // only once the end time is also set.
        if(selectProject.getProjectConfigBean().getIsPlantingTime() == 1){ //种植时间
            if(myApplicaiton.getStartTime() == null){
                //空值
                txt_time_validate.setVisibility(View.VISIBLE);
                txt_time_validate.setText("请先填写起始时间");
                error++;
            }else{
                if(myApplicaiton.getOverTime() != null){
                    //字符串正常
                    selectReportParcel.setPlantingStartTime(myApplicaiton.getStartTime());
                    selectReportParcel.setPlantingOverTime(myApplicaiton.getOverTime());
                    txt_time_validate.setVisibility(View.GONE);
                    txt_time_validate.setText("");
                }else{
                    //字符串为空
                    txt_time_validate.setVisibility(View.VISIBLE);
                    txt_time_validate.setText("请先填写终止时间");
                    error++;
                }
            }
        }

//        选项提交
        if(selectProject.getProjectConfigBean().getIsOption1() == 1) { //控制选项1
            // Each enabled option needs a checked button with text, and its id is stored both in
            // the field and on the parcel.
            RadioButton rb = findViewById(rg_option1.getCheckedRadioButtonId());
            if (rb == null) {
                //空值
                txt_option_label1.setVisibility(View.VISIBLE);
                String text = txt_option_label1.getText().toString().trim();
                int lastOccur = text.lastIndexOf("（必选）");
                String newText = text.substring(0, lastOccur);
                txt_option_validate1.setVisibility(View.VISIBLE);
                txt_option_validate1.setText("请先选择" + newText);
                error++;
            } else {
                if (!rb.getText().toString().trim().isEmpty()) {
                    //字符串正常
                    optionTypeId1 = rb.getId();
                    selectReportParcel.setOptionId1(optionTypeId1);
                    txt_option_validate1.setVisibility(View.GONE);
                    txt_option_validate1.setText("");
                } else {
                    //字符串为空
                    txt_option_validate1.setVisibility(View.VISIBLE);
                    String text = txt_option_label1.getText().toString().trim();
                    int lastOccur = text.lastIndexOf("（必选）");
                    String newText = text.substring(0, lastOccur);
                    txt_option_validate1.setVisibility(View.VISIBLE);
                    txt_option_validate1.setText("请先选择" + newText);
                    error++;
                }
            }
        }
        if(selectProject.getProjectConfigBean().getIsOption2() == 1) { //控制选项2
            RadioButton rb = findViewById(rg_option2.getCheckedRadioButtonId());
            if (rb == null) {
                //空值
                txt_option_label2.setVisibility(View.VISIBLE);
                String text = txt_option_label2.getText().toString().trim();
                int lastOccur = text.lastIndexOf("（必选）");
                String newText = text.substring(0, lastOccur);
                txt_option_validate2.setVisibility(View.VISIBLE);
                txt_option_validate2.setText("请先选择" + newText);
                error++;
            } else {
                if (!rb.getText().toString().trim().isEmpty()) {
                    //字符串正常
                    optionTypeId2 = rb.getId();
                    selectReportParcel.setOptionId2(optionTypeId2);
                    txt_option_validate2.setVisibility(View.GONE);
                    txt_option_validate2.setText("");
                } else {
                    //字符串为空
                    txt_option_validate2.setVisibility(View.VISIBLE);
                    String text = txt_option_label2.getText().toString().trim();
                    int lastOccur = text.lastIndexOf("（必选）");
                    String newText = text.substring(0, lastOccur);
                    txt_option_validate2.setVisibility(View.VISIBLE);
                    txt_option_validate2.setText("请先选择" + newText);
                    error++;
                }
            }
        }
        if(selectProject.getProjectConfigBean().getIsOption3() == 1) { //控制选项3
            RadioButton rb = findViewById(rg_option3.getCheckedRadioButtonId());
            if (rb == null) {
                //空值
                txt_option_label3.setVisibility(View.VISIBLE);
                String text = txt_option_label3.getText().toString().trim();
                int lastOccur = text.lastIndexOf("（必选）");
                String newText = text.substring(0, lastOccur);
                txt_option_validate3.setVisibility(View.VISIBLE);
                txt_option_validate3.setText("请先选择" + newText);
                error++;
            } else {
                if (!rb.getText().toString().trim().isEmpty()) {
                    //字符串正常
                    optionTypeId3 = rb.getId();
                    selectReportParcel.setOptionId3(optionTypeId3);
                    txt_option_validate3.setVisibility(View.GONE);
                    txt_option_validate3.setText("");
                } else {
                    //字符串为空
                    txt_option_validate3.setVisibility(View.VISIBLE);
                    String text = txt_option_label3.getText().toString().trim();
                    int lastOccur = text.lastIndexOf("（必选）");
                    String newText = text.substring(0, lastOccur);
                    txt_option_validate3.setVisibility(View.VISIBLE);
                    txt_option_validate3.setText("请先选择" + newText);
                    error++;
                }
            }
        }
        if(selectProject.getProjectConfigBean().getIsOption4() == 1) { //控制选项4
            RadioButton rb = findViewById(rg_option4.getCheckedRadioButtonId());
            if (rb == null) {
                //空值
                txt_option_label4.setVisibility(View.VISIBLE);
                String text = txt_option_label4.getText().toString().trim();
                int lastOccur = text.lastIndexOf("（必选）");
                String newText = text.substring(0, lastOccur);
                txt_option_validate4.setVisibility(View.VISIBLE);
                txt_option_validate4.setText("请先选择" + newText);
                error++;
            } else {
                if (!rb.getText().toString().trim().isEmpty()) {
                    //字符串正常
                    optionTypeId4 = rb.getId();
                    selectReportParcel.setOptionId4(optionTypeId4);
                    txt_option_validate4.setVisibility(View.GONE);
                    txt_option_validate4.setText("");
                } else {
                    //字符串为空
                    txt_option_validate4.setVisibility(View.VISIBLE);
                    String text = txt_option_label4.getText().toString().trim();
                    int lastOccur = text.lastIndexOf("（必选）");
                    String newText = text.substring(0, lastOccur);
                    txt_option_validate4.setVisibility(View.VISIBLE);
                    txt_option_validate4.setText("请先选择" + newText);
                    error++;
                }
            }
        }
        // With no errors, remarks are copied from the field, the parcel is tied to the FbBean and
        // the project, and the whole bean is sent in one request.
        if (error == 0) {
            other = txt_other.getText().toString().trim();
            remarks = txt_remarks.getText().toString().trim();
            selectReportParcel.setRemarks(remarks);
            selectReportParcel.setTableFbId(selectFb.getTableFbId());
            selectReportParcel.setProjectId(selectProject.getProjectId());
            submitReportParcel(selectReportParcel);
        }

    }

    /**
     * 提交处理
     */
    private void submitHandler() {
        // Early-return variant of the form check. It stops at the first failing field in the order
        // area, planting type, times, options, type and photos, and shows only that message. The
        // area text must parse as a number.
        String areaStr = txt_area.getText().toString().trim();
        double area = Double.parseDouble(areaStr);
        if (area > 0) {
            txt_area_validate.setVisibility(View.GONE);
            txt_area_validate.setText("");
        } else {
            txt_area_validate.setVisibility(View.VISIBLE);
            txt_area_validate.setText("请先填写面积");
            return;
        }
        // rb1 stays null when the planting type is switched off, and the later copy into the
        // parcel then skips plantId.
        RadioButton rb1 = null;
        if(selectProject.getProjectConfigBean().getIsPlantingType() == 1){
             rb1 = findViewById(rg_plant.getCheckedRadioButtonId());
            if (rb1 == null) {
                txt_plant_validate.setVisibility(View.VISIBLE);
                String text = txt_plant_label.getText().toString().trim();
                int lastOccur = text.lastIndexOf("（必选）");
                String newText = text.substring(0, lastOccur);
                txt_plant_validate.setText("请先选择" + newText);
                return;
            } else {
                plantId = rb1.getId();
            }
            String text = rb1.getText().toString().trim();
            if (text.isEmpty()) {
                txt_plant_validate.setVisibility(View.VISIBLE);
                String text1 = txt_plant_label.getText().toString().trim();
                int lastOccur = text1.lastIndexOf("（必选）");
                String newText = text1.substring(0, lastOccur);
                txt_plant_validate.setText("请先选择" + newText);
                return;
            } else {
                txt_plant_validate.setVisibility(View.GONE);
                txt_plant_validate.setText("");
            }
        }

        // When the time section is on, the start time is checked before the end time, and each
        // missing one returns with its own message.
        if(selectProject.getProjectConfigBean().getIsPlantingTime() == 1){
            //说明种植时间控件显示，则开始时间和终止时间还是必填项
            if(myApplicaiton.getStartTime() == null){
                //起始时间空值验证
                txt_time_validate.setVisibility(View.VISIBLE);
                txt_time_validate.setText("请先填写起始时间");
                return;
            }
            if(myApplicaiton.getOverTime() == null){
                //终止时间空值验证
                txt_time_validate.setVisibility(View.VISIBLE);
                txt_time_validate.setText("请先填写终止时间");
                return;
            }else{
                txt_time_validate.setVisibility(View.GONE);
                txt_time_validate.setText("");
            }
        }
        // The checked buttons of all four option groups are looked up whatever the config says.
        // The copy into the parcel further down uses these lookups to decide which option ids to
        // set.
        RadioButton rb2 = findViewById(rg_option1.getCheckedRadioButtonId());
        if(selectProject.getProjectConfigBean().getIsOption1() == 1){
            if(rb2 == null){
                txt_option_label1.setVisibility(View.VISIBLE);
                String text = txt_option_label1.getText().toString().trim();
                int lastOccur = text.lastIndexOf("（必选）");
                String newText = text.substring(0, lastOccur);
                txt_option_validate1.setText("请先选择" + newText);
                return;
            }else{
                optionTypeId1 = rb2.getId();
            }
            String str2 = rb2.getText().toString().trim();
            if(str2.isEmpty()){
                //选项空值验证
                txt_option_validate1.setVisibility(View.VISIBLE);
                String text = txt_option_label1.getText().toString().trim();
                int lastOccur = text.lastIndexOf("（必选）");
                String newText = text.substring(0, lastOccur);
                txt_option_validate1.setText("请先选择" + newText);
                return;
            }else{
                txt_option_validate1.setVisibility(View.GONE);
                txt_option_validate1.setText("");
            }
        }
        RadioButton rb3 = findViewById(rg_option2.getCheckedRadioButtonId());
        if(selectProject.getProjectConfigBean().getIsOption2() == 1){
            if(rb3 == null){
                txt_option_label2.setVisibility(View.VISIBLE);
                String text = txt_option_label2.getText().toString().trim();
                int lastOccur = text.lastIndexOf("（必选）");
                String newText = text.substring(0, lastOccur);
                txt_option_validate2.setText("请先选择" + newText);
                return;
            }else{
                optionTypeId2 = rb3.getId();
            }
            String str3 = rb3.getText().toString().trim();
            if(str3.isEmpty()){
                //选项空值验证
                txt_option_validate2.setVisibility(View.VISIBLE);
                String text = txt_option_label2.getText().toString().trim();
                int lastOccur = text.lastIndexOf("（必选）");
                String newText = text.substring(0, lastOccur);
                txt_option_validate2.setText("请先选择" + newText);
                return;
            }else{
                txt_option_validate2.setVisibility(View.GONE);
                txt_option_validate2.setText("");
            }
        }
        RadioButton rb4 = findViewById(rg_option3.getCheckedRadioButtonId());
        if(selectProject.getProjectConfigBean().getIsOption3() == 1){
            if(rb4 == null){
                txt_option_label3.setVisibility(View.VISIBLE);
                String text = txt_option_label3.getText().toString().trim();
                int lastOccur = text.lastIndexOf("（必选）");
                String newText = text.substring(0, lastOccur);
                txt_option_validate3.setText("请先选择" + newText);
                return;
            }else{
                optionTypeId3 = rb4.getId();
            }
            String str4 = rb4.getText().toString().trim();
            if(str4.isEmpty()){
                //选项空值验证
                txt_option_validate3.setVisibility(View.VISIBLE);
                String text = txt_option_label3.getText().toString().trim();
                int lastOccur = text.lastIndexOf("（必选）");
                String newText = text.substring(0, lastOccur);
                txt_option_validate3.setText("请先选择" + newText);
                return;
            }else{
                txt_option_validate3.setVisibility(View.GONE);
                txt_option_validate3.setText("");
            }
        }
        RadioButton rb5 = findViewById(rg_option4.getCheckedRadioButtonId());
        if(selectProject.getProjectConfigBean().getIsOption4() == 1){
            if(rb5 == null){
                txt_option_label4.setVisibility(View.VISIBLE);
                String text = txt_option_label4.getText().toString().trim();
                int lastOccur = text.lastIndexOf("（必选）");
                String newText = text.substring(0, lastOccur);
                txt_option_validate4.setText("请先选择" + newText);
                return;
            }else{
                optionTypeId4 = rb5.getId();
            }
            String str5 = rb5.getText().toString().trim();
            if(str5.isEmpty()){
                //选项空值验证
                txt_option_validate4.setVisibility(View.VISIBLE);
                String text = txt_option_label4.getText().toString().trim();
                int lastOccur = text.lastIndexOf("（必选）");
                String newText = text.substring(0, lastOccur);
                txt_option_validate4.setText("请先选择" + newText);
                return;
            }else{
                txt_option_validate4.setVisibility(View.GONE);
                txt_option_validate4.setText("");
            }
        }

        // The type check here only shows or clears the message; the type id is taken in the submit
        // branch below.
        if (selectProject.getProjectType2().size() > 0) { //验证类型可选时，判断是否有选
            RadioButton rb = findViewById(rg_type.getCheckedRadioButtonId());
            if (rb == null) {
                txt_type_validate.setVisibility(View.VISIBLE);
                txt_type_validate.setText("请先选择类型");
                return;
            }
            String str = rb.getText().toString().trim();
            if (str.isEmpty()) {
                txt_type_validate.setVisibility(View.VISIBLE);
                txt_type_validate.setText("请先选择类型");
                return;
            }
            txt_type_validate.setVisibility(View.GONE);
            txt_type_validate.setText("");
        }
        // Photos are checked last, after every field check has passed.
        if (photoBeanList.size() == 0) {
            txt_photo_validate.setVisibility(View.VISIBLE);
            txt_photo_validate.setText("请先拍照");
            return;
        } else {
            txt_photo_validate.setVisibility(View.GONE);
            txt_photo_validate.setText("");
        }
        // The parcel is filled and submitted only inside this branch, that is, for projects that
        // have second-level types.
        if (selectProject.getProjectType2().size() > 0) {
            RadioButton rb = findViewById(rg_type.getCheckedRadioButtonId());
            if (area > 0) {
                if (rb != null) {
                    if (photoBeanList.size() > 0) {
                            reportParcelArea = area;
                            typeId = rb.getId();
                            other = txt_other.getText().toString().trim();
                            remarks = txt_remarks.getText().toString().trim();
                            // Planting type and times are copied only when their config flags are
                            // on and values exist, so a switched-off section leaves the parcel's
                            // stored value as it was.
                            if (selectProject.getProjectConfigBean().getIsPlantingType() == 1) {
                                if(rb1 != null){
                                    selectReportParcel.setTablePlantingTypeId(plantId);
                                }
                            } //种植类型判断
                            if(selectProject.getProjectConfigBean().getIsPlantingTime() == 1){ //判断时间控件是否显示
                                if(myApplicaiton.getStartTime() != null && myApplicaiton.getOverTime() != null){
                                    selectReportParcel.setPlantingStartTime(myApplicaiton.getStartTime());
                                    selectReportParcel.setPlantingOverTime(myApplicaiton.getOverTime());
                                }
                            }

                        if(rb2 != null){
                            selectReportParcel.setOptionId1(optionTypeId1);
                        }
                        if(rb3 != null){
                            selectReportParcel.setOptionId2(optionTypeId2);
                        }
                        if(rb4 != null){
                            selectReportParcel.setOptionId3(optionTypeId3);
                        }
                        if(rb5 != null){
                            selectReportParcel.setOptionId4(optionTypeId4);
                        }
                            selectReportParcel.setReportParcelArea(reportParcelArea);
                            selectReportParcel.setProType2Id(typeId);
                            selectReportParcel.setRemarks(remarks);
                            selectReportParcel.setTableFbId(selectFb.getTableFbId());
                            selectReportParcel.setProjectId(selectProject.getProjectId());
                            submitReportParcel(selectReportParcel);

                    }
                }
            }
        }


    }

    /**
     * Sends the parcel as JSON under the key reportParcelBean, serialised by fastjson. A reply
     * with success true finishes the screen with result code 100 and success true. A network
     * failure is only printed, and a false reply leaves the screen as it is.
     */
    private void submitReportParcel(ReportParcelBean reportParcelBean) {
        JSONObject param = new JSONObject();
        param.put("reportParcelBean", reportParcelBean);
        String url = "https://www.parcel-server.example/ragis_server_hechabao_v4_app/reportParcel/submitReportParcel";
        Call call = OkHttpsUtils.post(url, JSONObject.toJSONString(param));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed only for a 2xx reply; empty or unreadable text ends the
                // callback.
                if (response.isSuccessful()) {
                    String text = response.body().string();
                    JSONObject resultObj;
                    try {
                        resultObj = JSON.parseObject(text);
                        if (resultObj == null) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (!resultObj.containsKey("success")) {
                        return;
                    }
                    boolean success = resultObj.getBoolean("success");
                    if (success) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("success", true);
                        intent.putExtras(bundle);
                        setResult(100, intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Handles three request codes: 101 for a new camera photo, 102 for a retaken photo and 501 for
     * the preview's decision. Separately from the request code, result code 1 refreshes the time
     * fields, and every return clears the validation labels.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int currentItem = 0;
        switch (requestCode) {
            case 101:
                // Without result data no photo is added.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // Location and sensor readings arrive as extras and are copied onto a new
                    // PhotoBean. Latitude and longitude are also kept in the application object.
                    String path = bundle.getString("path");
                    PhotoBean photo = new PhotoBean();
                    photo.setCompass(bundle.getFloat("compass"));
                    photo.setLat(bundle.getDouble("lat"));
                    photo.setLng(bundle.getDouble("lng"));
                    myApplicaiton.setLng(bundle.getDouble("lng"));
                    myApplicaiton.setLat(bundle.getDouble("lat"));
                    photo.setAddress(bundle.getString("address"));
                    photo.setTime(bundle.getString("lastLocationTime"));
                    // The altitude extra is read as a double and narrowed to float for the bean.
                    photo.setAlt((float) bundle.getDouble("alt"));
                    photo.setStatellites(bundle.getInt("usedGpsSatelliteCount"));
                    photo.setLocationAccuracy(bundle.getFloat("locationAccuracy"));
                    photo.setScreenOrientation(bundle.getInt("screenOrientation"));
                    photo.setRoll(bundle.getInt("roll"));
                    photo.setCompassAccuracy(bundle.getFloat("compassAccuracy"));
                    // Build.MANUFACTURER and Build.MODEL record the device that took the photo,
                    // stored as brand and version.
                    String brand = Build.MANUFACTURER;
                    photo.setBrand(brand);
                    String version = Build.MODEL;
                    photo.setVersion(version);
                    currentPhoto = photo;
                    // A parcel without a server id gets a fresh bean, built from the area,
                    // remarks, type and ids that onItemAdd stored just before the camera opened.
                    // The first photo then registers the parcel on the server.
                    if (selectReportParcel == null || selectReportParcel.getTableReportParcelId() == null) {
                        //说明地块还没注册，去注册
                        selectReportParcel = new ReportParcelBean();
                        selectReportParcel.setTableFbId(selectFb.getTableFbId());
                        selectReportParcel.setReportParcelArea(reportParcelArea);
                        selectReportParcel.setRemarks(remarks);
                        selectReportParcel.setProjectId(selectProject.getProjectId());
                        selectReportParcel.setProType2Id(typeId);
                        // Planting type and options are copied only if a button is checked. The
                        // ids themselves come from the fields that onItemAdd set.
                        RadioButton rb = findViewById(rg_plant.getCheckedRadioButtonId());
                        if(selectProject.getProjectConfigBean().getIsPlantingType() == 1){ //控制种植类型
                            if(rb!=null){
                                selectReportParcel.setTablePlantingTypeId(plantId);
                            }
                        }
                        if(selectProject.getProjectConfigBean().getIsPlantingTime() == 1){ //判断时间控件是否显示
                            if(myApplicaiton.getStartTime() != null && myApplicaiton.getOverTime() != null){
                                selectReportParcel.setPlantingStartTime(myApplicaiton.getStartTime());
                                selectReportParcel.setPlantingOverTime(myApplicaiton.getOverTime());
                            }
                        }
                        RadioButton rb2 =  findViewById(rg_option1.getCheckedRadioButtonId());
                        if(rb2!=null){
                            selectReportParcel.setOptionId1(optionTypeId1);
                        }
                        RadioButton rb3 =  findViewById(rg_option2.getCheckedRadioButtonId());
                        if(rb3!=null){
                            selectReportParcel.setOptionId2(optionTypeId2);
                        }
                        RadioButton rb4 =  findViewById(rg_option3.getCheckedRadioButtonId());
                        if(rb4!=null){
                            selectReportParcel.setOptionId3(optionTypeId3);
                        }
                        RadioButton rb5 =  findViewById(rg_option4.getCheckedRadioButtonId());
                        if(rb5!=null){
                            selectReportParcel.setOptionId4(optionTypeId4);
                        }

                        // The photo takes the parcel id, still null at this point, and shows at
                        // once as a placeholder. firstUploadPhoto later swaps it for the server's
                        // copy, or removes it when the server rejects it.
                        photo.setTableReportParcelId(selectReportParcel.getTableReportParcelId());
                        photo.setProjectId(selectProject.getProjectId());
                        photoBeanList.add(photo);
                        imageGridViewAdapter.notifyDataSetChanged();
                        firstUploadPhoto(path, selectReportParcel, photo);
                    } else {
                        // A registered parcel simply receives the photo under its known id, sent
                        // through secondUploadPhoto.
                        photoBeanList.add(photo);
                        imageGridViewAdapter.notifyDataSetChanged();
                        photo.setProjectId(selectProject.getProjectId());
                        photo.setTableReportParcelId(selectReportParcel.getTableReportParcelId());
                        secondUploadPhoto(path, photo);
                    }
                }
                break;
            case 102:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String path = bundle.getString("path");
                    // A retaken photo updates currentPhoto in place. After a preview, currentPhoto
                    // and the shared photo are the same object. With identity equality, inserting
                    // at the shared photo's index and then removing the first match leaves the
                    // order intact: [A, B, C] with B retaken becomes [A, B, B, C], then [A, B, C].
                    // The shared photo must still be in the list, or indexOf gives -1 and add
                    // fails.
                    currentPhoto.setCompass(bundle.getFloat("compass"));
                    currentPhoto.setLat(bundle.getDouble("lat"));
                    currentPhoto.setLng(bundle.getDouble("lng"));
                    myApplicaiton.setLng(bundle.getDouble("lng"));
                    myApplicaiton.setLat(bundle.getDouble("lat"));
                    currentPhoto.setAddress(bundle.getString("address"));
                    currentPhoto.setTime(bundle.getString("lastLocationTime"));
                    currentPhoto.setAlt((float) bundle.getDouble("alt"));
                    currentPhoto.setStatellites(bundle.getInt("usedGpsSatelliteCount"));
                    currentPhoto.setLocationAccuracy(bundle.getFloat("locationAccuracy"));
                    currentPhoto.setScreenOrientation(bundle.getInt("screenOrientation"));
                    currentPhoto.setRoll(bundle.getInt("roll"));
                    currentPhoto.setCompassAccuracy(bundle.getFloat("compassAccuracy"));
                    currentItem = photoBeanList.indexOf(myApplicaiton.getPhoto());
                    photoBeanList.add(currentItem, currentPhoto);
                    photoBeanList.remove(myApplicaiton.getPhoto());
                    imageGridViewAdapter.notifyDataSetChanged();
                    // The shared photo supplies the server photo id that is replaced, and
                    // currentPhoto supplies the new metadata.
                    reUploadPhoto(path, myApplicaiton.getPhoto(), currentPhoto);
                }
                break;
            case 501:
                if (data != null) {
                    PhotoBean photo = myApplicaiton.getPhoto();
                    // PhotoPreviewActivity answers with result code 502 to delete or 503 to
                    // retake; any other code does nothing here.
                    switch (resultCode) {
                        case 502: //删除
                            if (photo != null) {
                                // Coming from the preview, a photo that has others beside it is
                                // deleted with no further dialog. The last photo still asks first,
                                // since deleting it also deletes the parcel.
                                if (photoBeanList.size() > 1) {
                                    deletePhotoFeature(photo);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                                    builder.setTitle("提示");
                                    builder.setMessage("已是最后一张照片，删除后同时删除地块。");
                                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            deleteLastPhotoFeature(photo);
                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.show();
                                }
                            }
                            break;
                        case 503: //重拍
                            if (photo != null) {
                                Intent intent = new Intent();
                                intent.setClass(RegisterActivity.this, CameraTestActivity.class);
                                // The retake opens the camera under request code 102, with
                                // currentPhoto still pointing at the previewed photo for that
                                // branch.
                                startActivityForResult(intent, 102);
                            }
                            break;
                    }
                }
                break;
        }
        // The pickers open on a focus gain, so a field left focused would not open its picker on
        // the next tap; clearing focus prevents that. The texts are then read back from the
        // application object.
        if(resultCode == 1){ //来自选择地块起始时间和终止时间界面回调
            txt_startTime.clearFocus();
            txt_endTime.clearFocus();
            txt_startTime.setText(myApplicaiton.getStartTime());
            txt_endTime.setText(myApplicaiton.getOverTime());
        }
        // Any return, including one without data, clears the area, type, planting, photo and
        // option labels.
        txt_area_validate.setText("");
        txt_area_validate.setVisibility(View.GONE);
        txt_type_validate.setText("");
        txt_type_validate.setVisibility(View.GONE);
        txt_plant_validate.setText("");
        txt_plant_validate.setVisibility(View.GONE);
        txt_photo_validate.setText("");
        txt_photo_validate.setVisibility(View.GONE);
        txt_option_validate1.setText("");
        txt_option_validate1.setVisibility(View.GONE);
        txt_option_validate2.setText("");
        txt_option_validate2.setVisibility(View.GONE);
        txt_option_validate3.setText("");
        txt_option_validate3.setVisibility(View.GONE);
        txt_option_validate4.setText("");
        txt_option_validate4.setVisibility(View.GONE);
    }

    /**
     * 第一次上传照片
     */
    private void firstUploadPhoto(String photoPath, ReportParcelBean reportParcelBean, PhotoBean photo) {
        // Registers the parcel together with its first photo in one multipart form: the image
        // under file, the parcel fields, and the photo's location and sensor data. A null object
        // field is sent as the text "null", since String.valueOf turns a null reference into that
        // word. An exception while building the request is printed and nothing is sent.
        try {
            File file = new File(photoPath);
            String actionUrl = "https://www.parcel-server.example/ragis_server_hechabao_v4_app/reportParcel/firstUploadPhoto";
            // The file is streamed from photoPath when the request body is written, so the file
            // has to exist until the call runs.
            OkHttpClient okHttpClient = OkHttpsUtils.getClient();
            //1.创建multipartBody
            MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                    .addFormDataPart("reportParcelArea", String.valueOf(reportParcelBean.getReportParcelArea()))
                    .addFormDataPart("projectId", String.valueOf(selectProject.getProjectId()))
                    .addFormDataPart("tableFbId", String.valueOf(selectFb.getTableFbId()))
                    .addFormDataPart("remarks", String.valueOf(reportParcelBean.getRemarks()))
                    .addFormDataPart("proType2Id", String.valueOf(reportParcelBean.getProType2Id()))
                    .addFormDataPart("plantingStartTime", String.valueOf(reportParcelBean.getPlantingStartTime()))
                    .addFormDataPart("plantingOverTime", String.valueOf(reportParcelBean.getPlantingOverTime()))
                    .addFormDataPart("tablePlantingTypeId", String.valueOf(reportParcelBean.getTablePlantingTypeId()))
                    .addFormDataPart("optionId1", String.valueOf(reportParcelBean.getOptionId1()))
                    .addFormDataPart("optionId2", String.valueOf(reportParcelBean.getOptionId2()))
                    .addFormDataPart("optionId3", String.valueOf(reportParcelBean.getOptionId3()))
                    .addFormDataPart("optionId4", String.valueOf(reportParcelBean.getOptionId4()))
                    .addFormDataPart("lat", String.valueOf(photo.getLat()))
                    .addFormDataPart("lng", String.valueOf(photo.getLng()))
                    .addFormDataPart("compass", String.valueOf(photo.getCompass()))
                    .addFormDataPart("address", String.valueOf(photo.getAddress()))
                    .addFormDataPart("statellites", String.valueOf(photo.getStatellites()))
                    .addFormDataPart("alt", String.valueOf(photo.getAlt()))
                    .addFormDataPart("locationAccuracy", String.valueOf(photo.getLocationAccuracy()))
                    .addFormDataPart("screenOrientation", String.valueOf(photo.getScreenOrientation()))
                    .addFormDataPart("roll", String.valueOf(photo.getRoll()))
                    .addFormDataPart("compassAccuracy", String.valueOf(photo.getCompassAccuracy()))
                    .addFormDataPart("brand", String.valueOf(photo.getBrand()))
                    .addFormDataPart("version", String.valueOf(photo.getVersion()))
                    .build();

            //2.创建Request
            Request request = new Request.Builder().url(actionUrl).post(requestBody).build();
            Call call = okHttpClient.newCall(request);

            //3.执行call
            call.enqueue(new Callback() {
                // A network failure is reported with a toast posted to the main thread.
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RegisterActivity.this, "上传照片失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String text = response.body().string();
                        System.out.println("上传照片：" + text);
                        JSONObject resultObj;
                        try {
                            resultObj = JSON.parseObject(text);
                            if (resultObj == null) {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (!resultObj.containsKey("success")) {
                            return;
                        }
                        boolean success = resultObj.getBoolean("success");
                        // On success the returned photo carries the new parcel id. Writing that id
                        // into selectReportParcel makes later camera results take the
                        // second-upload path.
                        if (success) {
                            if (!resultObj.containsKey("data")) {
                                return;
                            }
                            JSONObject dataObj = resultObj.getJSONObject("data");
                            if (dataObj == null) {
                                return;
                            }
                            final PhotoBean resultPhotoFeature = JSONObject.parseObject(dataObj.toJSONString(), PhotoBean.class);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    selectReportParcel.setTableReportParcelId(resultPhotoFeature.getTableReportParcelId());
                                    // Swaps the local placeholder photo for the server's copy,
                                    // which carries the ids that delete and re-upload send. The
                                    // placeholder is the uploaded photo, even if a preview has
                                    // since pointed currentPhoto at another one, which stays.
                                    photoBeanList.add(resultPhotoFeature);
                                    photoBeanList.remove(photo);
                                    if (currentPhoto == photo) currentPhoto = null;
                                    imageGridViewAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            // A false success flag shows the server's message and drops the
                            // placeholder. The parcel stays without an id, so the next photo tries
                            // the first upload again.
                            String message = resultObj.getString("message");
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                                    photoBeanList.remove(photo);
                                    if (currentPhoto == photo) currentPhoto = null;
                                    imageGridViewAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第二次上传照片
     */
    private void secondUploadPhoto(String photoPath, PhotoBean photo) {
        // Adds a photo to a parcel that already has a server id. Unlike the first upload, every
        // parcel field, tableReportParcelId included, comes from selectReportParcel, and building
        // the request is not wrapped in a try block.
        File file = new File(photoPath);
        String actionUrl = "https://www.parcel-server.example/ragis_server_hechabao_v4_app/reportParcel/secondUploadPhoto";
        OkHttpClient okHttpClient = OkHttpsUtils.getClient();
        //1.创建multipartBody
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("reportParcelArea", String.valueOf(selectReportParcel.getReportParcelArea()))
                .addFormDataPart("projectId", String.valueOf(selectProject.getProjectId()))
                .addFormDataPart("tableReportParcelId", String.valueOf(selectReportParcel.getTableReportParcelId()))
                .addFormDataPart("tableFbId", String.valueOf(selectReportParcel.getTableFbId()))
                .addFormDataPart("remarks", String.valueOf(selectReportParcel.getRemarks()))
                .addFormDataPart("proType2Id", String.valueOf(selectReportParcel.getProType2Id()))
                .addFormDataPart("plantingStartTime", String.valueOf(selectReportParcel.getPlantingStartTime()))
                .addFormDataPart("plantingOverTime", String.valueOf(selectReportParcel.getPlantingOverTime()))
                .addFormDataPart("tablePlantingTypeId", String.valueOf(selectReportParcel.getTablePlantingTypeId()))
                .addFormDataPart("optionId1", String.valueOf(selectReportParcel.getOptionId1()))
                .addFormDataPart("optionId2", String.valueOf(selectReportParcel.getOptionId2()))
                .addFormDataPart("optionId3", String.valueOf(selectReportParcel.getOptionId3()))
                .addFormDataPart("optionId4", String.valueOf(selectReportParcel.getOptionId4()))
                .addFormDataPart("lat", String.valueOf(photo.getLat()))
                .addFormDataPart("lng", String.valueOf(photo.getLng()))
                .addFormDataPart("compass", String.valueOf(photo.getCompass()))
                .addFormDataPart("address", String.valueOf(photo.getAddress()))
                .addFormDataPart("statellites", String.valueOf(photo.getStatellites()))
                .addFormDataPart("alt", String.valueOf(photo.getAlt()))
                .addFormDataPart("locationAccuracy", String.valueOf(photo.getLocationAccuracy()))
                .addFormDataPart("screenOrientation", String.valueOf(photo.getScreenOrientation()))
                .addFormDataPart("roll", String.valueOf(photo.getRoll()))
                .addFormDataPart("compassAccuracy", String.valueOf(photo.getCompassAccuracy()))
                .addFormDataPart("brand", String.valueOf(photo.getBrand()))
                .addFormDataPart("version", String.valueOf(photo.getVersion()))
                .build();

        //2.创建Request
        Request request = new Request.Builder().url(actionUrl).post(requestBody).build();
        Call call = okHttpClient.newCall(request);

        //3.执行call
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(RegisterActivity.this, "上传照片失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx reply with success true and a data object changes the grid, replacing
                // the local photo with the returned PhotoBean. A false flag leaves the local photo
                // in place.
                if (response.isSuccessful()) {
                    String text = response.body().string();
                    JSONObject resultObj;
                    try {
                        resultObj = JSON.parseObject(text);
                        if (resultObj == null) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (!resultObj.containsKey("success")) {
                        return;
                    }
                    boolean success = resultObj.getBoolean("success");
                    if (success) {
                        if (!resultObj.containsKey("data")) {
                            return;
                        }
                        JSONObject dataObj = resultObj.getJSONObject("data");
                        if (dataObj == null) {
                            return;
                        }
                        final PhotoBean resultPhotoFeature = JSONObject.parseObject(dataObj.toJSONString(), PhotoBean.class);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                photoBeanList.add(resultPhotoFeature);
                                photoBeanList.remove(photo);
                                if (currentPhoto == photo) currentPhoto = null;
                                imageGridViewAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 删除照片地块
     *
     * @param photo
     */
    private void deletePhotoFeature(PhotoBean photo) {
        // Asks the server to delete one photo, identified by photoId within the current parcel and
        // project. The local list changes only after a success reply, so a failed call leaves the
        // photo visible.
        JSONObject param = new JSONObject();
        param.put("projectId", selectProject.getProjectId());
        param.put("photoId", photo.getPhotoId());
        param.put("tableReportParcelId", selectReportParcel.getTableReportParcelId());
        String params = JSON.toJSONString(param);
        System.out.println("参数：" + params);
        String url = "https://www.parcel-server.example/ragis_server_hechabao_v4_app/reportParcel/deletePhotoFeatureEx";
        Call call = OkHttpsUtils.post(url, params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String text = response.body().string();
                    System.out.println("返回的值：" + text);
                    JSONObject resultObj;
                    try {
                        resultObj = JSON.parseObject(text);
                        if (resultObj == null) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (!resultObj.containsKey("success")) {
                        return;
                    }
                    boolean success = resultObj.getBoolean("success");
                    if (success) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                photoBeanList.remove(photo);
                                // currentPhoto is cleared whichever photo it held.
                                currentPhoto = null;
                                imageGridViewAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 删除最后一张照片地块
     *
     * @param photo
     */
    private void deleteLastPhotoFeature(PhotoBean photo) {
        // Deletes the final photo through its own endpoint, with the same three fields as
        // deletePhotoFeature. On success the form is reset to the state of a new parcel.
        JSONObject param = new JSONObject();
        param.put("projectId", selectProject.getProjectId());
        param.put("photoId", photo.getPhotoId());
        param.put("tableReportParcelId", selectReportParcel.getTableReportParcelId());
        String params = JSON.toJSONString(param);
        System.out.println("参数：" + params);
        String url = "https://www.parcel-server.example/ragis_server_hechabao_v4_app/reportParcel/deleteLastPhotoFeatureEx";
        Call call = OkHttpsUtils.post(url, params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String text = response.body().string();
                    System.out.println("返回的值：" + text);
                    JSONObject resultObj;
                    try {
                        resultObj = JSON.parseObject(text);
                        if (resultObj == null) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (!resultObj.containsKey("success")) {
                        return;
                    }
                    boolean success = resultObj.getBoolean("success");
                    if (success) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                photoBeanList.remove(photo); //移除照片
                                currentPhoto = null; //当前照片置空
                                // With selectReportParcel null, the next camera result builds a
                                // new parcel and uses the first upload, and back or cancel report
                                // success false.
                                selectReportParcel = null; //地块置空
                                txt_area.setText(""); //面积置空
                                // Clearing the area parts fires their watchers, which rebuild
                                // txt_area from zeroed parts. txt_area therefore ends as df's
                                // zero, "0.00" with two places, rather than empty.
                                txt_area1.setText(""); //面积整数部分置空
                                txt_area2.setText(""); //面积小数部分置空
                                txt_remarks.setText(""); //备注置空
                                // clearCheck fires the group listeners with no checked button;
                                // they find null and leave their labels alone.
                                rg_type.clearCheck(); //清空类型
                                rg_plant.clearCheck(); //清空种植类型
                                rg_option1.clearCheck(); //清空选项
                                rg_option2.clearCheck(); //清空选项
                                rg_option3.clearCheck(); //清空选项
                                rg_option4.clearCheck(); //清空选项
                                txt_startTime.setText(""); //种植开始时间置空
                                txt_endTime.setText(""); //种植终止时间置空
                                reportParcelArea = 0; //地块面积置空
                                typeId = null; //项目类型置空
                                remarks = null; //备注置空
                                other = null; //其他置空
                                imageGridViewAdapter.notifyDataSetChanged();

                                //一并清空全局变量
                                myApplicaiton.setStartTime(null);
                                myApplicaiton.setOverTime(null);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 重新上传照片
     *
     * @param photoPath
     * @param oldPhoto
     * @param photo
     */
    private void reUploadPhoto(String photoPath, PhotoBean oldPhoto, PhotoBean photo) {
        // Replaces a server photo. The form carries the current parcel fields plus the new image
        // and metadata from photo, and adds oldPhoto's photoId. Unlike the other uploads, the
        // reply body is read without checking the HTTP status, and a network failure is only
        // printed.
        File file = new File(photoPath);
        String actionUrl = "https://www.parcel-server.example/ragis_server_hechabao_v4_app/reportParcel/reUploadPhoto";
        //1.创建OkHttpClient对象
        OkHttpClient okHttpClient = OkHttpsUtils.getClient();
        //2.创建multipartBody
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("reportParcelArea", String.valueOf(selectReportParcel.getReportParcelArea()))
                .addFormDataPart("projectId", String.valueOf(selectProject.getProjectId()))
                .addFormDataPart("tableReportParcelId", String.valueOf(selectReportParcel.getTableReportParcelId()))
                .addFormDataPart("tableFbId", String.valueOf(selectReportParcel.getTableFbId()))
                .addFormDataPart("remarks", String.valueOf(selectReportParcel.getRemarks()))
                .addFormDataPart("proType2Id", String.valueOf(selectReportParcel.getProType2Id()))
                .addFormDataPart("plantingStartTime", String.valueOf(selectReportParcel.getPlantingStartTime()))
                .addFormDataPart("plantingOverTime", String.valueOf(selectReportParcel.getPlantingOverTime()))
                .addFormDataPart("tablePlantingTypeId", String.valueOf(selectReportParcel.getTablePlantingTypeId()))
                .addFormDataPart("optionId1", String.valueOf(selectReportParcel.getOptionId1()))
                .addFormDataPart("optionId2", String.valueOf(selectReportParcel.getOptionId2()))
                .addFormDataPart("optionId3", String.valueOf(selectReportParcel.getOptionId3()))
                .addFormDataPart("optionId4", String.valueOf(selectReportParcel.getOptionId4()))
                .addFormDataPart("lat", String.valueOf(photo.getLat()))
                .addFormDataPart("lng", String.valueOf(photo.getLng()))
                .addFormDataPart("compass", String.valueOf(photo.getCompass()))
                .addFormDataPart("address", String.valueOf(photo.getAddress()))
                .addFormDataPart("statellites", String.valueOf(photo.getStatellites()))
                .addFormDataPart("alt", String.valueOf(photo.getAlt()))
                .addFormDataPart("locationAccuracy", String.valueOf(photo.getLocationAccuracy()))
                .addFormDataPart("screenOrientation", String.valueOf(photo.getScreenOrientation()))
                .addFormDataPart("roll", String.valueOf(photo.getRoll()))
                .addFormDataPart("compassAccuracy", String.valueOf(photo.getCompassAccuracy()))
                .addFormDataPart("brand", String.valueOf(photo.getBrand()))
                .addFormDataPart("version", String.valueOf(photo.getVersion()))
                .addFormDataPart("photoId", String.valueOf(oldPhoto.getPhotoId()))
                .build();

        //3.创建Request
        Request request = new Request.Builder().url(actionUrl).post(requestBody).build();
        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read once as text and printed before parsing.
                String text = response.body().string();
                System.out.println(text);
                JSONObject resultObj;
                try {
                    resultObj = JSON.parseObject(text);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Unreadable text, a null result or a missing success flag ends the callback
                // without touching the grid.
                if (resultObj == null) {
                    return;
                }
                if (!resultObj.containsKey("success")) {
                    return;
                }
                boolean success = resultObj.getBoolean("success");
                if (success) {
                    if (!resultObj.containsKey("data")) {
                        return;
                    }
                    JSONObject dataObj = resultObj.getJSONObject("data");
                    if (dataObj == null) {
                        return;
                    }
                    final PhotoBean resultPhotoFeature = JSONObject.parseObject(dataObj.toJSONString(), PhotoBean.class);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the retaken photo with the server's version in its place
                            // in the grid and releases the shared photo reference.
                            Collections.replaceAll(photoBeanList, photo, resultPhotoFeature);
                            currentPhoto = null;
                            myApplicaiton.setPhoto(null);
                            imageGridViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * Every touch-down passes through here before the touched view sees it. When KeyBoardUtils
     * decides that the keyboard should close and hiding it succeeds, txt_area loses focus and the
     * touch is consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏键盘
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                if (KeyBoardUtils.hideInputMethod(this, v)) {
                    txt_area.clearFocus();
                    return true; //隐藏键盘时，其他控件不响应点击事件。
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Clears the parcel and the preview photo in the application object. The next time this screen
     * opens it then starts as a new parcel, unless a caller sets a parcel again first.
     */
    @Override
    protected void onDestroy() {
        rg_type.removeAllViews();
        myApplicaiton.setReportParcel(null);
        myApplicaiton.setPhoto(null);
        super.onDestroy();
    }
}
