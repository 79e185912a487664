/*
 * Shows a paged list of declaration records for the project stored on the MyApplicaiton object,
 * with totals and photographed/unphotographed counts above it. The list can be filtered, searched
 * by name, refreshed and extended, and an item can be opened for photographing or photo viewing.
 * onCreate finds the views and attaches listeners. onResume reads the current project, area
 * precision and saved search name from the application object, then reloads the list and
 * statistics. listReport and statistics each post JSON through OkHttpsUtils asynchronously and
 * hand their results to the main thread through a Handler. The shared fields pageNum, filter and
 * farmerName shape every list request, so callers set them before calling listReport.
 */
package com.cynovel.hechabao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.cynovel.hechabao.adapter.ReportAdapter;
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

/**
 * Each list reload goes through listReport after its caller has adjusted the paging, filter or
 * search state; count updates go through statistics.
 */
public class ReportActivity extends AppCompatActivity {
    //刷新
    private SmartRefreshLayout refreshLayout = null;
    private ClassicsHeader refreshLayoutHeader = null;
    private ClassicsFooter refreshLayoutFooter = null;
    /**
     * Total page count, taken from the last list response; onLoadMore compares pageNum against it.
     * It starts at 0, so a load-more before any response falls through to the no-more branch.
     */
    private Integer pages = 0;

    private RadioButton rbtn_sign = null;
    private RadioButton rbtn_my = null;

    private ListView listView = null;
    /**
     * The adapter is built on this same list object, so rows are changed in place and then
     * announced with notifyDataSetChanged rather than by swapping the list.
     */
    private List<FbBean> list = new ArrayList<>();
    private ReportAdapter reportAdapter = null;

    private MyApplicaiton myApplicaiton = null;
    private SharedPreferences sharedPreferences = null;
    /**
     * A non-null farmerBean marks a farmer login: it decides which identity fields listReport and
     * statistics send, and whether onResume shows the project name or the filter bar.
     */
    private FarmerBean farmerBean = null;
    private UserBean userBean = null;
    /**
     * The row last tapped; it is handed to the next screen through the application object rather
     * than through the Intent.
     */
    private FbBean selectFb = null;
    private ProjectBean selectProject = null;
    // 页码
    private int pageNum = 1;
    // 每页数量
    private int pageSize = 10;
    // 总记录数
    private int total = 0;
    // 下一页的页码数
    private int nextPage = 2;

    private TextView txt_tip = null;
    /**
     * Photo filter sent as countPhotos: null for the all tab, 1 for photographed, 0 for
     * unphotographed, as set by the three tab listeners.
     */
    private Integer filter = null;

    private LinearLayout ll_all_photograph = null;
    private LinearLayout ll_photographed = null;
    private LinearLayout ll_unphotograph = null;
    private LinearLayout ll_filter = null;
    private TextView txt_all_photograph = null;
    private TextView txt_photographed = null;
    private TextView txt_unphotographed = null;
    private ImageView iv_all_photograph = null;
    private ImageView iv_photographed = null;
    private ImageView iv_unphotograph = null;
    private ImageButton btn_back = null;
    private TextView txt_project_name = null;
    private TextView txt_total_declare_area = null;
    private TextView txt_total_declare_farmer = null;

    // 面积小数位及格式
    private Integer decimal = 2;
    /**
     * Holds the two-decimal default, so onResume only rebuilds the pattern through formatDecimal
     * when the project asks for a different precision.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    private EditText txt_search = null;
    private ImageView iv_clear = null;
    /**
     * Current name search, mirrored into the application object so onResume can restore it when
     * the user comes back to this screen.
     */
    private String farmerName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //软键盘弹出时平移布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // initView must run before the listeners below, because every listener is attached to a
        // view it looks up.
        setContentView(R.layout.activity_report);
        initView();

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // 没有更多数据时 Footer 跟随内容
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        // 全局变量
        myApplicaiton = (MyApplicaiton) getApplication();
        // 获取登录记录数据
        if (myApplicaiton.getProject() != null) {
            // The farmer is read from the stored project, so when no project is set the screen
            // behaves as a user login if a user is stored.
            farmerBean = myApplicaiton.getProject().getFarmer();
        }
        if (myApplicaiton != null) {
            userBean = myApplicaiton.getUser_2();
        }

        // Switches to the sign list. The refresh footer is reset first, and finish keeps this
        // screen off the back stack.
        rbtn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.closeHeaderOrFooter();
                refreshLayout.setNoMoreData(false);

                Intent intent = new Intent();
                intent.setClass(ReportActivity.this, SignListActivity.class);
                startActivity(intent);
                finish();
            }
        });
        rbtn_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ReportActivity.this, MyActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // All tab: highlights its icon, resets to page 1 and clears the rows at once so old
        // results don't show while the request is pending, then asks for records with no photo
        // filter and scrolls to the top.
        ll_all_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.closeHeaderOrFooter();
                refreshLayout.setNoMoreData(false);

                iv_all_photograph.setImageResource(R.mipmap.all_photograph_check);
                iv_photographed.setImageResource(R.mipmap.photographed);
                iv_unphotograph.setImageResource(R.mipmap.unphotograph);

                pageNum = 1;
                list.clear();
                if (reportAdapter != null) reportAdapter.notifyDataSetChanged();
                filter = null;
                listReport();
                listView.setSelection(0);
            }
        });
        // Photographed tab: same reset as the all tab, but with filter 1.
        ll_photographed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.closeHeaderOrFooter();
                refreshLayout.setNoMoreData(false);

                iv_all_photograph.setImageResource(R.mipmap.all_photograph);
                iv_photographed.setImageResource(R.mipmap.photographed_check);
                iv_unphotograph.setImageResource(R.mipmap.unphotograph);

                pageNum = 1;
                list.clear();
                if (reportAdapter != null) reportAdapter.notifyDataSetChanged();
                filter = 1;
                listReport();
                listView.setSelection(0);
            }
        });
        // Unphotographed tab: same reset as the all tab, but with filter 0.
        ll_unphotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.closeHeaderOrFooter();
                refreshLayout.setNoMoreData(false);

                iv_all_photograph.setImageResource(R.mipmap.all_photograph);
                iv_photographed.setImageResource(R.mipmap.photographed);
                iv_unphotograph.setImageResource(R.mipmap.unphotograph_check);

                pageNum = 1;
                list.clear();
                if (reportAdapter != null) reportAdapter.notifyDataSetChanged();
                filter = 0;
                listReport();
                listView.setSelection(0);
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh sets page 1 without clearing the list; the rows stay visible until the
        // page-1 response replaces them. The header closes after 500 ms whether or not the
        // response has arrived.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                listReport();
                refreshLayout.finishRefresh(500);
            }
        });
        // Loads the next page while one remains. For example, if the server reported pages 3 and
        // pageNum is 3, the footer switches to no more data. When total is 0 (an empty result or
        // no response yet), the footer just closes, so a later pull can still try again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(pageNum < pages)
                {
                    pageNum++;
                    listReport();
                    refreshLayout.finishLoadMore(500);
                } else {
                    if(total != 0)
                    {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        refreshLayout.finishLoadMore(500);
                    }
                }
            }
        });

        // Only the keyboard's search action starts a query. It stores the trimmed name, hides the
        // keyboard and reloads from page 1; returning true consumes the action.
        txt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    farmerName = txt_search.getText().toString().trim();
                    myApplicaiton.setFarmerName(farmerName);
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    pageNum = 1;
                    list.clear();
                    if (reportAdapter != null) reportAdapter.notifyDataSetChanged();
                    listReport();
                    listView.setSelection(0);
                    return true;
                }
                return false;
            }
        });
        // Any edit shows the clear icon. Only an edit that leaves the field empty or whitespace
        // clears the stored name and reloads the unfiltered list, so deleting the text by hand
        // resets the search without pressing search.
        txt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                iv_clear.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim()))  {
                    farmerName = s.toString().trim();
                    myApplicaiton.setFarmerName(farmerName);
                    // The keyboard is only hidden when something holds focus, since the window
                    // token comes from the focused view.
                    if (txt_search.getText().toString().trim().isEmpty() && getCurrentFocus() != null) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    pageNum = 1;
                    list.clear();
                    if (reportAdapter != null) reportAdapter.notifyDataSetChanged();
                    listReport();
                    listView.setSelection(0);
                }
            }
        });
        // setText("") runs the watcher above, which reloads the list and also makes the icon
        // visible again through onTextChanged. That is why the icon is hidden after setText and
        // not before.
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_search.setText("");
                farmerName = "";
                myApplicaiton.setFarmerName(farmerName);
                iv_clear.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reads the application state again on every resume, because a child screen may have
        // changed the stored project or search name.
        myApplicaiton = (MyApplicaiton) getApplication();
        if (myApplicaiton != null) {
            selectProject = myApplicaiton.getProject();
            // Only a precision other than the default rebuilds df; for example, 3 gives the
            // pattern 0.000.
            if (selectProject != null && selectProject.getProjectConfigBean().getDecimal() != 2) {
                decimal = selectProject.getProjectConfigBean().getDecimal();
                formatDecimal(decimal);
            }
            if (selectProject != null) {
                // A farmer sees the project name and no photo filter bar; a user login sees the
                // filter bar instead.
                if (farmerBean != null) {
                    String name = selectProject.getProjectName();
                    txt_project_name.setText(name);
                    txt_project_name.setVisibility(View.VISIBLE);
                    ll_filter.setVisibility(View.GONE);
                } else {
                    txt_project_name.setVisibility(View.GONE);
                    ll_filter.setVisibility(View.VISIBLE);
                }
            }
            if (myApplicaiton.getFarmerName() != null && !myApplicaiton.getFarmerName().isEmpty()) {
                farmerName = myApplicaiton.getFarmerName();
                // Restoring a non-empty name through setText runs the watcher, but only
                // onTextChanged acts on it, so this does not start a second reload.
                txt_search.setText(farmerName);
                iv_clear.setVisibility(View.VISIBLE);
            }
        }
        // Both requests run asynchronously. Their results reach the views through the main-thread
        // handler. Like every other reload, the list starts again from page 1.
        pageNum = 1;
        list.clear();
        if (reportAdapter != null) reportAdapter.notifyDataSetChanged();
        listReport();
        statistics();
    }
    /**
     * 小数位格式
     */
    public void formatDecimal(int decimal) {
        // Builds a DecimalFormat pattern with one 0 per decimal place. For example, 2 gives 0.00,
        // and 0 or a negative count gives 0 with no fraction part.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("0");
        if (decimal > 0) {
            stringBuilder.append(".");
            for (int i = 0; i < decimal; i++) {
                stringBuilder.append("0");
            }
        }
        String formatStyle = stringBuilder.toString();
        df = new DecimalFormat(formatStyle);
    }

    /**
     * 初始化UI界面
     */
    private void initView() {
        // Only looks up views. Listeners are attached afterwards in onCreate.
        txt_search = findViewById(R.id.txt_search);
        iv_clear = findViewById(R.id.iv_clear);
        txt_tip = findViewById(R.id.txt_tip);
        rbtn_sign = findViewById(R.id.rbtn_sign);
        rbtn_my = findViewById(R.id.rbtn_my);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayoutHeader = findViewById(R.id.refreshLayoutHeader);
        refreshLayoutFooter = findViewById(R.id.refreshLayoutFooter);

        listView = findViewById(R.id.list_view);
        txt_all_photograph = findViewById(R.id.txt_all_photograph);
        txt_photographed = findViewById(R.id.txt_photographed);
        txt_unphotographed = findViewById(R.id.txt_unphotograph);
        ll_all_photograph = findViewById(R.id.ll_all_photograph);
        ll_photographed = findViewById(R.id.ll_photographed);
        ll_unphotograph = findViewById(R.id.ll_unphotograph);
        ll_filter = findViewById(R.id.ll_filter);

        txt_total_declare_area = findViewById(R.id.txt_total_declare_area);
        txt_total_declare_farmer = findViewById(R.id.txt_total_declare_farmer);

        iv_all_photograph = findViewById(R.id.iv_all_photograph);
        iv_photographed = findViewById(R.id.iv_photographed);
        iv_unphotograph = findViewById(R.id.iv_unphotograph);

        // The starting icons match the initial filter of null, which is the all tab.
        iv_all_photograph.setImageResource(R.mipmap.all_photograph_check);
        iv_photographed.setImageResource(R.mipmap.photographed);
        iv_unphotograph.setImageResource(R.mipmap.unphotograph);

        btn_back = findViewById(R.id.btn_back);
        txt_project_name = findViewById(R.id.txt_project_name);
    }
    /**
     * 获取申报记录列表
     */
    private void listReport() {
        // Builds the paged list request. pageNum and filter must already be set by the caller.
        // Without a selected project (see onResume) there is nothing to ask for.
        if (selectProject == null) return;
        // fastjson leaves null values out of toString by default, so countPhotos is only sent when
        // a filter tab other than all is chosen.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("countPhotos", filter);
        jsonObject.put("recordStateId", null);
        // A farmer is identified by farmer id and the stored farmer's name and password. A user
        // login sends the search name, user id and password, plus one region key chosen by the
        // project level: 1 sends countryId, 2 townId, 3 villageId, and any other level sends none.
        if (farmerBean != null) {
            jsonObject.put("tableFarmerId", farmerBean.getTableFarmerId());
            jsonObject.put("userName", myApplicaiton.getFarmer().getName());
            jsonObject.put("password", myApplicaiton.getFarmer().getPassword());
        } else if (userBean != null) {
            jsonObject.put("name", farmerName);
            jsonObject.put("tableUserId", userBean.getTableUserId());
            jsonObject.put("password", myApplicaiton.getUser_2().getPassword());
            if (selectProject.getLevelId() != null) {
                if (selectProject.getLevelId() == 1) {
                    jsonObject.put("countryId", selectProject.getUserRegionId());
                } else if (selectProject.getLevelId() == 2) {
                    jsonObject.put("townId", selectProject.getUserRegionId());
                } else if (selectProject.getLevelId() == 3) {
                    jsonObject.put("villageId", selectProject.getUserRegionId());
                }
            }
        }
        jsonObject.put("projectId", selectProject.getProjectId());
        // enqueue runs the callbacks on an OkHttp worker thread, so every view and list change
        // below is posted to the main looper.
        OkHttpsUtils.post("https://www.fieldserver.example/ragis_server_hechabao_v4_app/fb/listFbAndFc", jsonObject.toString()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load-more leaves its page to be asked for again.
                        if (pageNum > 1) pageNum--;
                        Toast.makeText(ReportActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An unsuccessful response is closed. A body that won't parse, or lacks success or
                // data, ends the callback silently and leaves the current rows as they are.
                if (response.isSuccessful()) {
                    String res = response.body().string();
                    JSONObject result = null;
                    try {
                        result = JSON.parseObject(res);
                        if (result == null) return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (!result.containsKey("success")) return;
                    if (!result.getBoolean("success")) return;
                    if (!result.containsKey("data"))  return;
                    JSONObject data = result.getJSONObject("data");
                    // The server's paging values replace the local ones, so the next onLoadMore
                    // check uses the page count and page number that the server reported.
                    total = data.getInteger("total");
                    pageNum = data.getInteger("pageNum");
                    pageSize = data.getInteger("pageSize");
                    pages = data.getInteger("pages");

                    if (data == null) return;
                    if (data.containsKey("total")) total = data.getInteger("total");
                    if (data.containsKey("nextPage")) nextPage = data.getInteger("nextPage");
                    if (!data.containsKey("list")) return;
                    JSONArray jsonArray = data.getJSONArray("list");
                    if (jsonArray == null) return;
                    // Serialises the array back to JSON text and parses it as FbBean objects,
                    // turning the generic JSON entries into typed rows.
                    List<FbBean> beans = JSONObject.parseArray(jsonArray.toJSONString(), FbBean.class);

                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 replaces the list, and this covers pull-to-refresh where the
                            // list was not cleared beforehand. Later pages append. The list changes
                            // here, on the main thread that the adapter reads it on.
                            if (data.getInteger("pageNum") == 1) {
                                list.clear();
                                for (int i = 0; i < beans.size(); i++) {
                                    list.add(beans.get(i));
                                }
                            } else {
                                for (int i = 0; i < beans.size(); i++) {
                                    list.add(beans.get(i));
                                }
                            }
                            // The empty-list tip appears when the filter or search leaves no rows.
                            if (list.size() > 0) {
                                txt_tip.setVisibility(View.GONE);
                            } else {
                                txt_tip.setVisibility(View.VISIBLE);
                            }
                            // The adapter is created on the first successful response and its item
                            // listeners are registered only then; later responses just notify it.
                            // A position from the adapter indexes the shared list.
                            if (reportAdapter == null) {
                                reportAdapter = new ReportAdapter(list, ReportActivity.this, myApplicaiton);
                                listView.setAdapter(reportAdapter);
                                reportAdapter.setOnItemPhotographListener(new ReportAdapter.onItemPhotographListener() {
                                    @Override
                                    public void onPhotographClick(int position) {
                                        selectFb = list.get(position);
                                        myApplicaiton.setFbBean(selectFb);
                                        Intent intent = new Intent();
                                        intent.setClass(ReportActivity.this, RegisterActivity.class);
                                        // Request code 401 marks a return from RegisterActivity;
                                        // onActivityResult reloads both the list and the
                                        // statistics for it.
                                        startActivityForResult(intent, 401);
                                    }
                                });
                                reportAdapter.setmOnItemViewPhotoListener(new ReportAdapter.onItemViewPhotoListener() {
                                    @Override
                                    public void onViewPhotoClick(int position) {
                                        selectFb = list.get(position);
                                        myApplicaiton.setFbBean(selectFb);
                                        Intent intent = new Intent();
                                        intent.setClass(ReportActivity.this, PhotographRecordActivity.class);
                                        // Request code 1001 marks a return from the photo record
                                        // screen; onActivityResult reloads only the list for it.
                                        startActivityForResult(intent, 1001);
                                    }
                                });
                            } else {
                                reportAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * 获取申报面积统计
     */
    private void statistics() {
        // Requests the totals for the current project, using the same login-dependent region
        // fields as the list request. Without a selected project there is nothing to ask for.
        if (selectProject == null) return;
        // Sends no page, filter or search fields, so the counts cover the whole project scope for
        // the login. Farmer fields come from the project's farmer, and user logins use the same
        // level-to-region mapping as listReport.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("projectId", selectProject.getProjectId());
        if (farmerBean != null) {
            jsonObject.put("name", selectProject.getFarmer().getName());
            jsonObject.put("tableFarmerId", selectProject.getFarmer().getTableFarmerId());
        } else if (userBean != null) {
            jsonObject.put("tableUserId", userBean.getTableUserId());
            if (selectProject.getLevelId() != null) {
                if (selectProject.getLevelId() == 1) {
                    jsonObject.put("countryId", selectProject.getUserRegionId());
                } else if (selectProject.getLevelId() == 2) {
                    jsonObject.put("townId", selectProject.getUserRegionId());
                } else if (selectProject.getLevelId() == 3) {
                    jsonObject.put("villageId", selectProject.getUserRegionId());
                }
            }
        }

        OkHttpsUtils.post("https://www.fieldserver.example/ragis_server_hechabao_v4_app/photo/statisticsFarmerPhoto", jsonObject.toString()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only logs; the counters keep whatever they showed before.
                e.printStackTrace();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String res = response.body().string();
                    JSONObject result = null;
                    try {
                        result = JSON.parseObject(res);
                        if (result == null) return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (!result.containsKey("success")) return;
                    // A reply with success false is ignored in the same way as a failure.
                    if (result.getBoolean("success")) {
                        if (!result.containsKey("data")) return;
                        JSONObject data = result.getJSONObject("data");
                        if (data == null) return;

                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The area is formatted with the current df. For example, 3.14159
                                // with two decimals shows 3.14, and a null area shows 0 in the
                                // same pattern, such as 0.00.
                                if (data.containsKey("totalReportArea")) {
                                    if (data.get("totalReportArea") != null) {
                                        String declare_area = df.format(Double.parseDouble("" + data.get("totalReportArea")));
                                        txt_total_declare_area.setText(declare_area);
                                    } else {
                                        String declare_area = df.format(Double.parseDouble("0"));
                                        txt_total_declare_area.setText(declare_area);
                                    }
                                }
                                if (data.containsKey("reportCount")) {
                                    // The record count fills both the total farmer figure and the
                                    // badge on the all filter tab.
                                    txt_total_declare_farmer.setText(data.get("reportCount") + "");
                                    txt_all_photograph.setText(data.get("reportCount") + "");
                                }
                                if (data.containsKey("photographed")) {
                                    txt_photographed.setText(data.get("photographed") + "");
                                }
                                if (data.containsKey("unPhoto")) {
                                    txt_unphotographed.setText(data.get("unPhoto") + "");
                                }
                            }
                        });
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * 查看拍照记录或登记返回后刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Child screens report through a success extra, and nothing reloads unless it is true.
        // Photo viewing (1001) changes only rows, so only the list reloads. Registering (401) also
        // changes the counts, so statistics runs too.
        switch (requestCode) {
            case 1001:
                if (data != null) {
                    boolean success = data.getExtras().getBoolean("success");
                    if (success) {
                        pageNum = 1;
                        list.clear();
                        if (reportAdapter != null) reportAdapter.notifyDataSetChanged();
                        listReport();
                        listView.setSelection(0);
                    }
                }
                break;
            case 401:
                if (data != null) {
                    boolean success = data.getExtras().getBoolean("success");
                    if (success) {
                        pageNum = 1;
                        list.clear();
                        if (reportAdapter != null) reportAdapter.notifyDataSetChanged();
                        listReport();
                        statistics();
                        listView.setSelection(0);
                    }
                }
                break;
        }
    }
}
