/*
 * Shows a paged list of inspection records for the selected project, switchable between unsigned
 * (status 2) and signed (status 3), with a farmer-name search box and summary counters on top.
 * onCreate reads the user, project and farmer from the application object and wires all listeners.
 * It then calls listReport and statistics, which POST JSON with OkHttp and hand their view updates
 * to the main thread through a Handler. Paging state (pageNum, pages, total), status, farmerName
 * and the row list are shared by every handler. Each filter change resets pageNum to 1, clears the
 * list and calls listReport again. Signing opens PdfActivity with request code 201, and a result
 * carrying data reloads both the list and the counters.
 */
package com.cynovel.hechabao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.adapter.SignAdapter;
import com.cynovel.hechabao.bean.FarmerBean;
import com.cynovel.hechabao.bean.FbBean;
import com.cynovel.hechabao.bean.ProjectBean;
import com.cynovel.hechabao.bean.UserBean;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SignListActivity extends AppCompatActivity {
    private SmartRefreshLayout refreshLayout = null;
    private ClassicsHeader refreshLayoutHeader = null;
    private ClassicsFooter refreshLayoutFooter = null;
    /**
     * Page count from the last list response, compared against pageNum on load-more; starting at 0
     * means a load-more before the first response sends no request.
     */
    private Integer pages = 0;
    private RadioButton rbtn_photograph= null;
    private RadioButton rbtn_my = null;
    private ListView listView = null;
    /**
     * Backing list handed to SignAdapter; it is only mutated in place, so the adapter sees changes
     * through notifyDataSetChanged and the field must not be reassigned.
     */
    private List<FbBean> list = new ArrayList<FbBean>();

    /**
     * Row last tapped, stored in the application object before a PDF screen is opened.
     */
    private FbBean selectFb = null;

    /**
     * Created lazily by listReport on the first non-empty result, so it stays null until then and
     * every use checks for that.
     */
    private SignAdapter signAdapter = null;
    private MyApplicaiton myApplicaiton = null;

    /**
     * Farmer attached to the selected project; when present the screen shows the project name
     * instead of the signed/unsigned filter bar.
     */
    private FarmerBean farmerBean = null;

    /**
     * When non-null, requests are scoped by user and region; when null, they fall back to the
     * farmer id.
     */
    private UserBean userBean = null;

    private ProjectBean selectProject = null;

    private TextView txt_tip = null;

    private List<ProjectBean> projectList = new ArrayList();

    /**
     * One-based page to request; listReport overwrites it with the server's pageNum on success and
     * steps it back by one on failure when it is above 1.
     */
    private int pageNum = 1;

    /**
     * Sent with every list request and replaced by the value the server echoes back.
     */
    private int pageSize = 10;

    /**
     * Server record count; at the last page a total of 0 ends the load-more normally instead of
     * switching the footer to no-more-data.
     */
    private int total = 0;

    private int nextPage = 2;

    /**
     * Sent as recordStateId; only the two filter tabs change it.
     */
    private Integer status = 2;//2-未签字，3-已签字

    private LinearLayout ll_signed;

    private LinearLayout ll_unsign;

    private TextView txt_signed;

    private TextView txt_unsign;

    private ImageView iv_signed;

    private ImageView iv_unsign;

    /**
     * Latest counts from statistics, kept in fields so the tip text can be chosen from both values
     * together.
     */
    private int unsignCount = 0;

    private int signedCount = 0;

    private TextView txt_total_declare_area;

    private TextView txt_total_declare_farmer;

    private ImageButton btn_back = null;

    private TextView txt_project_name = null;

    private LinearLayout ll_filter;

    /**
     * Digits after the decimal point for area values; the default 2 matches df's initial pattern,
     * so df is rebuilt only for other values.
     */
    private Integer decimal = 2;

    //保留两位小数点
    private DecimalFormat df = new DecimalFormat("0.00");

    private EditText txt_search = null;

    private ImageView iv_clear = null;

    /**
     * Search term sent as "name" in user-scoped list requests, and mirrored into the application
     * object each time it changes.
     */
    private String farmerName = "";

    /**
     * Builds the screen, loads the first page and the counters, and attaches every listener. The
     * TextWatcher is attached only after the search box has been prefilled, so the prefill does
     * not trigger a second reload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_list);
        // Must run first: every later step reads view fields that stay null until initView assigns
        // them.
        initView();

        // New header and footer instances built in code replace the ones found by id in initView.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Keeps the footer placed right after the last row once no more data is flagged.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        myApplicaiton = (MyApplicaiton) getApplication();

        if(myApplicaiton != null){
            userBean = myApplicaiton.getUser_2();

            selectProject = myApplicaiton.getProject();

            if(selectProject != null){
                farmerBean = this.selectProject.getFarmer();

                if(farmerBean != null){
                    // A farmer name carried on the project becomes the initial search term and
                    // shows the clear icon, so the first listReport is already filtered by it.
                    if(farmerBean.getName() != null && farmerBean.getName() != ""){
                        farmerName = farmerBean.getName();
                        txt_search.setText(farmerName);
                        iv_clear.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Rebuilds df only when the project config asks for other than two digits, e.g. 3
            // gives the pattern "0.000".
            if(this.selectProject != null && this.selectProject.getProjectConfigBean().getDecimal() != 2){
                decimal = this.selectProject.getProjectConfigBean().getDecimal();
                formatDecimal(decimal);
            }
        }


        // A farmer-bound project shows its name and hides the filter tabs; a user view keeps the
        // tabs.
        if(selectProject != null){
            if(farmerBean != null){
                String projectName = selectProject.getProjectName();
                txt_project_name.setText(projectName);
                txt_project_name.setVisibility(View.VISIBLE);
                ll_filter.setVisibility(View.GONE);
            }else{
                txt_project_name.setVisibility(View.GONE);
                ll_filter.setVisibility(View.VISIBLE);
            }
        }

        // Leaving for ReportActivity closes any open header or footer and clears the no-more-data
        // flag first, then finishes this screen.
        rbtn_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.closeHeaderOrFooter();
                refreshLayout.setNoMoreData(false);
                Intent intent = new Intent();
                intent.setClass(SignListActivity.this,ReportActivity.class);
                startActivity(intent);
                finish();
            }
        });

        rbtn_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SignListActivity.this,MyActivity.class);
                startActivity(intent);
                finish();
            }
        });



        // Both loads return at once when no project is selected, so the screen then stays empty.
        listReport(status);

        statistics();

        // Pull-to-refresh resets pageNum without clearing the list; listReport replaces the rows
        // once the server answers with page 1. finishRefresh(500) closes the header after a delay,
        // whether or not the response has arrived.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                listReport(status);
                refreshLayout.finishRefresh(500);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests another page only while pageNum is below pages, e.g. with pages 3 and
                // pageNum 3 no request is sent and, with total above 0, the footer shows no more
                // data.
                if(pageNum < pages){
                    pageNum += 1;
                    listReport(status);
                    refreshLayout.finishLoadMore(500);
                }else{
                    if(total != 0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        refreshLayout.finishLoadMore(500);
                    }
                }

            }
        });

        // Switching to the signed tab clears the list and notifies the adapter at once, so rows
        // from the other tab disappear before the response. setNoMoreData(false) re-enables
        // load-more in case the previous tab reached its end.
        ll_signed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.closeHeaderOrFooter();
                refreshLayout.setNoMoreData(false);
                iv_signed.setImageResource(R.mipmap.sign_check);
                iv_unsign.setImageResource(R.mipmap.unsign);

                pageNum = 1;
                list.clear();
                if(signAdapter != null) signAdapter.notifyDataSetChanged();
                status = 3;

                listReport(status);

                listView.setSelection(0);
            }
        });

        // Mirror of the signed tab for status 2, swapping the two tab icons the other way.
        ll_unsign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.closeHeaderOrFooter();
                refreshLayout.setNoMoreData(false);
                iv_signed.setImageResource(R.mipmap.signed);
                iv_unsign.setImageResource(R.mipmap.unsign_check);
                pageNum = 1;
                list.clear();
                if(signAdapter != null) signAdapter.notifyDataSetChanged();
                status = 2;

                listReport(status);

                listView.setSelection(0);
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the keyboard's search action runs a query; returning true consumes it, and any
        // other action falls through to the default handling.
        txt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_SEARCH ){
                    //1.得到编辑框输入的值
                    farmerName = txt_search.getText().toString().trim();
                    myApplicaiton.setFarmerName(farmerName);
                    //2.关闭键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(SignListActivity.this.getCurrentFocus().getWindowToken(), 0);

                    //3.访问网络，查询数据
                    pageNum = 1;
                    list.clear();
                    if(signAdapter != null) signAdapter.notifyDataSetChanged();
                    listReport(status);
                    listView.setSelection(0);
                    return true;
                }
                return false;
            }
        });

        txt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for every edit, including one that empties the box, so the clear handler
                // has to hide the icon after calling setText.
                iv_clear.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty or blank box reloads here, so typing alone never queries; a
                // non-empty term is sent only by the search action.
                if(TextUtils.isEmpty(s.toString().trim())){
                    farmerName = s.toString().trim();
                    myApplicaiton.setFarmerName(farmerName);
                    //2.关闭键盘
                    if(txt_search.getText().toString().trim().isEmpty() && getCurrentFocus() != null){
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(SignListActivity.this.getCurrentFocus().getWindowToken(), 0);
                    }

                    //3.访问网络，查询数据
                    pageNum = 1;
                    list.clear();
                    if(signAdapter != null) signAdapter.notifyDataSetChanged();
                    listReport(status);
                    listView.setSelection(0);
                }

            }
        });

        // setText("") triggers afterTextChanged, which does the reload. The icon is hidden
        // afterwards because onTextChanged has just made it visible.
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_search.setText("");
                farmerName = "";
                myApplicaiton.setFarmerName(farmerName);
                iv_clear.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Builds a pattern of "0" followed by "." and one zero per digit, e.g. 0 gives "0" and 2 gives
     * "0.00"; a negative count is treated like 0.
     */
    public void formatDecimal(int decimal){
        StringBuilder dformatStr = new StringBuilder();
        dformatStr.append("0");
        if(decimal > 0){
            dformatStr.append(".");
            for(int i=0;i<decimal;i++){
                dformatStr.append("0");
            }
        }
        df = new DecimalFormat(dformatStr.toString());
    }

    /**
     * 初始化各控件
     */
    private void initView(){
        txt_tip = findViewById(R.id.txt_tip);
        rbtn_my = findViewById(R.id.rbtn_my);
        rbtn_photograph = findViewById(R.id.rbtn_photograph);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayoutHeader = findViewById(R.id.refreshLayoutHeader);
        refreshLayoutFooter = findViewById(R.id.refreshLayoutFooter);
        listView = findViewById(R.id.list_view);
        ll_signed = findViewById(R.id.ll_signed);
        ll_unsign = findViewById(R.id.ll_unsign);
        txt_signed = findViewById(R.id.txt_signed);
        txt_unsign = findViewById(R.id.txt_unsign);
        txt_total_declare_area = findViewById(R.id.txt_total_declare_area);
        txt_total_declare_farmer = findViewById(R.id.txt_total_declare_farmer);
        iv_signed = findViewById(R.id.iv_signed);
        iv_unsign = findViewById(R.id.iv_unsign);

        // The initial icons mark the unsigned tab as selected, matching the default status 2.
        iv_signed.setImageResource(R.mipmap.signed);
        iv_unsign.setImageResource(R.mipmap.unsign_check);
        btn_back = findViewById(R.id.btn_back);
        txt_project_name = findViewById(R.id.txt_project_name);
        ll_filter = findViewById(R.id.ll_filter);
        txt_search = findViewById(R.id.txt_search);
        iv_clear = findViewById(R.id.iv_clear);
    }

    /**
     * 统计上报面积与已签字数量与未签字数量
     */
    private void statistics(){
        // Without a selected project there is nothing to ask for.
        if(selectProject == null) return;
        // projectId is always sent; the remaining keys depend on whether a user or only a farmer
        // is signed in.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("projectId",selectProject.getProjectId());
        if(userBean != null){
            jsonParam.put("tableUserId",userBean.getTableUserId());
            if(selectProject.getLevelId() != null){
                // The project's levelId chooses which key carries the user's region id: 1 gives
                // countryId, 2 gives townId, 3 gives villageId, and any other level sends none.
                if(selectProject.getLevelId() == 1){
                    jsonParam.put("countryId",selectProject.getUserRegionId());
                }
                else if(selectProject.getLevelId() == 2){
                    jsonParam.put("townId",selectProject.getUserRegionId());
                }
                else if(selectProject.getLevelId() == 3){
                    jsonParam.put("villageId",selectProject.getUserRegionId());
                }
            }
        }else{
            if(selectProject.getFarmer().getTableFarmerId() != null){
                jsonParam.put("tableFarmerId",farmerBean.getTableFarmerId());
                jsonParam.put("name",farmerBean.getName());

            }
        }


        // Runs asynchronously; onFailure only logs, so the counters keep their previous values.
        OkHttpsUtils.post("https://www.app-server.example/ragis_server_hechabao_v4_app/reportRecord/statisticsVillageDataEX",jsonParam.toString()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    // Body reading and JSON parsing stay on OkHttp's worker thread; only the view
                    // updates below are posted to the main thread.
                    String json = response.body().string();
                    final JSONObject jsonObject;
                    try {
                        jsonObject = JSON.parseObject(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    if(jsonObject == null){
                        return;
                    }

                    if(!jsonObject.containsKey("success")){
                        return;
                    }

                    boolean success = jsonObject.getBoolean("success");

                    if(success){
                        if(!jsonObject.containsKey("data")){
                            return;
                        }

                        JSONObject data = jsonObject.getJSONObject("data");

                        if(data == null){
                            return;
                        }

                        // Views may only be changed on the main thread, hence the Handler bound to
                        // the main looper.
                        Handler handler = new Handler(Looper.getMainLooper());

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(data.containsKey("totalReportArea")){
                                    if(data.get("totalReportArea") != null){
                                        // The value is turned into text, parsed as a double and
                                        // formatted with df, e.g. 7 gives "7.00" with two digits;
                                        // a null value shows as "0.00".
                                        String totalReportAreaStr = df.format(Double.parseDouble(data.get("totalReportArea") + ""));
                                        txt_total_declare_area.setText(totalReportAreaStr);
                                    }else{
                                        String totalReportAreaStr = df.format(Double.parseDouble("0"));
                                        txt_total_declare_area.setText(totalReportAreaStr);
                                    }
                                }

                                if(data.containsKey("reportCount")){
                                    txt_total_declare_farmer.setText(data.get("reportCount") + "");
                                }

                                if(data.containsKey("signed")){
                                    txt_signed.setText(data.get("signed") + "");
                                    signedCount = data.getInteger("signed");
                                }

                                if(data.containsKey("unSign")){
                                    txt_unsign.setText(data.get("unSign") + "");
                                    unsignCount = data.getInteger("unSign");
                                }

                                // The tip is chosen from both counts together; when both are
                                // non-zero no branch runs and the previous tip text stays.
                                // listReport controls whether the tip is visible.
                                if(signedCount == 0 && unsignCount != 0){
                                    txt_tip.setText("已查验，请签字");
                                }
                                else if(unsignCount == 0 && signedCount != 0){
                                    txt_tip.setText("未查验，暂无可签字查验单");
                                }
                                else if(unsignCount == 0 && signedCount == 0){
                                    txt_tip.setText("未查验，暂无可签字查验单");
                                }
                            }
                        });
                    }
                }else{
                    // Only the error path closes the response explicitly; on success, reading the
                    // body with string() consumes it.
                    response.close();
                }
            }
        });
    }

    /**
     * Requests one page for the given record state, using the current pageNum, pageSize and
     * farmerName. In user scope it sends the name and region keys; in farmer scope it sends
     * tableFarmerId only, so the search term is not part of that request.
     */
    private void listReport(Integer recordStateId){
        // Without a selected project there is nothing to ask for.
        if(selectProject == null) return;
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("pageSize",pageSize);
        jsonParam.put("pageNum",pageNum);
        jsonParam.put("recordStateId",recordStateId);
        if(userBean != null){
            jsonParam.put("name",farmerName);
            jsonParam.put("tableUserId",userBean.getTableUserId());
            if(selectProject.getLevelId() != null){
                if(selectProject.getLevelId() == 1){
                    jsonParam.put("countryId",selectProject.getUserRegionId());
                }
                else if(selectProject.getLevelId() == 2){
                    jsonParam.put("townId",selectProject.getUserRegionId());
                }
                else if(selectProject.getLevelId() == 3){
                    jsonParam.put("villageId",selectProject.getUserRegionId());
                }
            }
        }else{
            if(farmerBean != null){
                jsonParam.put("tableFarmerId",farmerBean.getTableFarmerId());
            }
        }

        jsonParam.put("projectId",selectProject.getProjectId());

        // Asynchronous; both callbacks send their work to the main thread, so the paging fields
        // and the list are changed only there.
        OkHttpsUtils.post("https://www.app-server.example/ragis_server_hechabao_v4_app/fb/listFbAndFc",jsonParam.toString()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Runs on the main thread to show a toast and undo the page step, e.g. a load-more
                // that moved 2 to 3 falls back to 2, so the next pull asks for page 3 again.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load-more leaves its page to be asked for again.
                        if(pageNum > 1) pageNum -= 1;
                        Toast.makeText(SignListActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    String json = response.body().string();
                    // Here parsing is also deferred to the main thread, so the server's paging
                    // fields are written on the same thread that handles the listeners reading
                    // them.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            final JSONObject jsonObject;
                            try {
                                jsonObject = JSON.parseObject(json);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }

                            if(jsonObject == null){
                                return;
                            }

                            if(!jsonObject.containsKey("success")){
                                return;
                            }

                            boolean success = jsonObject.getBoolean("success");
                            if(success){
                                if(!jsonObject.containsKey("data")){
                                    return;
                                }

                                JSONObject data = jsonObject.getJSONObject("data");

                                // The server's paging values replace the local ones; the returned
                                // pageNum then decides between replacing and appending.
                                total = data.getInteger("total");

                                pageNum = data.getInteger("pageNum");
                                pageSize = data.getInteger("pageSize");

                                pages = data.getInteger("pages");

                                nextPage = data.getInteger("nextPage");

                                JSONArray jsonArray = data.getJSONArray("list");
                                String jsonArrayStr = jsonArray.toJSONString();
                                List<FbBean> fbBeanList = JSONObject.parseArray(jsonArrayStr,FbBean.class);

                                // Page 1 replaces the rows; later pages append, e.g. with pageSize
                                // 10 page 2 adds up to ten rows after the first ten.
                                if(pageNum == 1){
                                    list.clear();
                                    for(int i=0;i<fbBeanList.size();i++){
                                        list.add(fbBeanList.get(i));
                                    }
                                }else{
                                    for(int i=0;i<fbBeanList.size();i++){
                                        list.add(fbBeanList.get(i));
                                    }
                                }

                                // A non-empty list hides the tip; the adapter and its two
                                // listeners are set up once, and later results only notify it.
                                if(list.size() > 0){
                                    txt_tip.setVisibility(View.GONE);
                                    if(signAdapter == null){
                                        signAdapter = new SignAdapter(list,SignListActivity.this,myApplicaiton);
                                        listView.setAdapter(signAdapter);

                                        signAdapter.setOnItemSignListener(new SignAdapter.onItemSignListener() {
                                            @Override
                                            public void onSignClick(int position) {
                                                // The position indexes the same list the adapter
                                                // shows, so it matches the tapped row.
                                                selectFb = list.get(position);
                                                myApplicaiton.setFbBean(selectFb);
                                                Intent intent = new Intent();
                                                intent.setClass(SignListActivity.this,PdfActivity.class);
                                                // Request code 201 is what onActivityResult watches
                                                // for to reload after signing.
                                                startActivityForResult(intent,201);
                                            }
                                        });

                                        signAdapter.setOnItemViewListener(new SignAdapter.onItemViewListener() {
                                            @Override
                                            public void onViewClick(int position) {
                                                selectFb = list.get(position);
                                                myApplicaiton.setFbBean(selectFb);
                                                Intent intent = new Intent();
                                                // Viewing only opens the document and expects no
                                                // result.
                                                intent.setClass(SignListActivity.this,PdfViewActivity.class);
                                                startActivity(intent);
                                            }
                                        });

                                    }else{
                                        signAdapter.notifyDataSetChanged();
                                    }

                                }else{
                                    // An empty result shows the tip and still notifies the
                                    // adapter, so rows cleared earlier also vanish from the view.
                                    txt_tip.setVisibility(View.VISIBLE);
                                    if(signAdapter != null) signAdapter.notifyDataSetChanged();
                                }

                            }
                        }
                    });
                }else{
                    response.close();
                }

            }
        });
    }

    /**
     * Only request 201 returning non-null data reloads page 1 and the counters; a return without
     * data leaves the list unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 201:
                if(data != null){
                    data.getExtras();
                    pageNum = 1;
                    list.clear();
                    if(signAdapter != null) signAdapter.notifyDataSetChanged();
                    listReport(status);
                    statistics();
                    listView.setSelection(0);
                }
                break;
        }
    }

}
