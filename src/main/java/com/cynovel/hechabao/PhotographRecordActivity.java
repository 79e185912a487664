/*
 * Shows the photographed parcel records for the project and contract voucher held in the
 * MyApplicaiton object, and lets the user view, edit or delete each record. It makes three kinds
 * of POST request through OkHttpsUtils: a paged record list, per-voucher area statistics and a
 * delete. Each response is parsed on the OkHttp thread and then handed to the main thread, where
 * it fills lists shared with PhotoRecordAdapter and DoubleAdapter. An edit or delete that succeeds
 * sets the success field and reloads page 1 and the statistics. Leaving by the back button or key
 * returns result code 100 with a "success" extra telling the caller whether the data changed.
 */
package com.cynovel.hechabao;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.adapter.DoubleAdapter;
import com.cynovel.hechabao.adapter.PhotoRecordAdapter;
import com.cynovel.hechabao.bean.FbBean;
import com.cynovel.hechabao.bean.ProjectBean;
import com.cynovel.hechabao.bean.ReportParcelBean;
import com.cynovel.hechabao.bean.ReportParcelStatisticsBean;
import com.cynovel.hechabao.utils.ButtonUtils;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.EasyPermissionLog;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PhotographRecordActivity extends BaseActivity {


    /**
     * Rebuilt on every item view click and kept here so onNewIntent can re-run the latest
     * permission request; it stays null until the first such click.
     */
    private EasyPermission easyPermission;

    private SmartRefreshLayout refreshLayout = null;
    private ClassicsHeader refreshLayoutHeader = null;
    private ClassicsFooter refreshLayoutFooter = null;

    /**
     * Total page count from the last list response. Starting at 0 means a load-more gesture before
     * any response has arrived cannot page forward, because pageNum 1 is not below 0.
     */
    private Integer pages = 0;

    private ImageButton btn_back = null;

    private ListView listView = null;


    /**
     * Backing list held by PhotoRecordAdapter. It is cleared and refilled in place so the adapter
     * keeps the same instance, and the item listeners index into it by position.
     */
    private List<ReportParcelBean> list = new ArrayList<>();
    /**
     * Backing list held by DoubleAdapter, refilled in place for the same reason as list.
     */
    private List<ReportParcelStatisticsBean> reportParcelStatisticsBeanList = new ArrayList<>();

    private PhotoRecordAdapter photoRecordAdapter = null;

    /**
     * One-based page to request next. The list response overwrites it with the page the server
     * reports, and that value decides whether the rows replace or extend list.
     */
    private int pageNum = 1;
    /**
     * Sent with each list request and then overwritten by the server's reported page size.
     */
    private int pageSize = 10;
    /**
     * Total record count from the server. Load-more checks it to tell an empty result from a fully
     * loaded one.
     */
    private int total = 0;
    /**
     * Overwritten from the response when it carries "nextPage".
     */
    private int nextPage = 2;

    private MyApplicaiton myApplicaiton = null;

    //选择的项目
    private ProjectBean selectProject = null;
    //选择的承包凭证
    private FbBean selectFb = null;


    private TextView txt_tip = null;

    private GridView gv_list = null;

    private DoubleAdapter doubleAdapter = null;

    private TextView txt_town_village = null;

    //是否标识刷新过数据
    private Boolean success = false;

    //选择的拍照记录
    private ReportParcelBean selectReportParcel = null;


    private int SUCCESS = 1;
    private int ERROR = 2;

    /**
     * Selection is read from the application object before any request, because every request body
     * uses selectProject and selectFb. Initial loading only happens when a voucher is selected. If
     * it is missing, a later refresh still calls loadDeclareParcel, where the NullPointerException
     * is caught by that method's own try and only printed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photograph_record);

        initView();


        //获取到选择的项目与选择的承包证
        myApplicaiton = (MyApplicaiton) getApplication();

        if (myApplicaiton != null) {
            selectProject = myApplicaiton.getProject();
            selectFb = myApplicaiton.getFbBean();
        }


        // The statistics and list requests run in parallel and may finish in either order; each
        // one only touches its own list and adapter.
        if (selectFb != null) {

            System.out.println("选择的申报记录" + selectFb);

            txt_town_village.setText(selectFb.getTown() + "  " + selectFb.getVillage());

            //获取总共申报地块的面积
            statisticsReportParcelArea();

            //获取地块列表
            loadDeclareParcel();

        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Resetting to page 1 makes the posted result replace list instead of appending to
                // it.
                pageNum = 1;

                //初始化数据
                loadDeclareParcel();

                // Ends the header animation after a fixed 500 ms, whether or not the list response
                // has arrived by then.
                refreshlayout.finishRefresh(500);
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {


                // Pages forward only while the last response reported more pages. For example, if
                // the server reports pages 3 and pageNum 3, the else branch runs.
                if (pageNum < pages) {
                    pageNum += 1;

                    //初始化数据
                    loadDeclareParcel();

                    refreshlayout.finishLoadMore(500);

                } else {

                    // A total of 0 means nothing was loaded at all, so the footer is closed
                    // normally rather than being put into its no-more-data state.
                    if (total != 0) {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshlayout.finishLoadMore(500);
                    }

                }


            }

        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-double-click guard keeps a rapid second tap from setting the result and
                // finishing twice.
                if (!ButtonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (success) {
                        bundle.putBoolean("success", true);
                    } else {
                        bundle.putBoolean("success", false);
                    }
                    intent.putExtras(bundle);
                    // Result code 100 and the "success" extra match what dispatchKeyEvent returns,
                    // so the caller sees the same result whichever way the user leaves.
                    setResult(100, intent);
                    finish();
                }
            }
        });


    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // The back key is handled on the first event that reaches here, which is the key-down.
        // Consuming it and finishing at once replaces the default back handling, so the result is
        // always set before the screen closes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            System.out.println("返回按钮");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (success) {
                bundle.putBoolean("success", true);
            } else {
                bundle.putBoolean("success", false);
            }
            intent.putExtras(bundle);
            setResult(100, intent);
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the selection that this screen's item listeners stored in the application object,
        // so that shared state does not outlive the screen.
        myApplicaiton.setPhoto(null);
        myApplicaiton.setReportParcel(null);

    }

    /**
     * Must run after setContentView, because findViewById searches the current layout. onCreate
     * calls it before any listener or request touches these views.
     */
    private void initView() {


        btn_back = findViewById(R.id.btn_back);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayoutHeader = findViewById(R.id.refreshLayoutHeader);
        refreshLayoutFooter = findViewById(R.id.refreshLayoutFooter);

        listView = findViewById(R.id.list_view);

        txt_tip = findViewById(R.id.txt_tip);

        gv_list = findViewById(R.id.gv_list);

        txt_town_village = findViewById(R.id.txt_town_village);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登记页面返回成功后重新加载数据
        if (requestCode == 111) {
            if (data != null) {

                Boolean success = data.getExtras().getBoolean("success");

                if (success) {
                    //返回上一页时通知刷新
                    this.success = true;

                    //重新加载最新数据
                    pageNum = 1;

                    // Both lists are emptied and their adapters notified before the new requests
                    // go out, so old rows disappear right away instead of lingering until the
                    // responses arrive. photoRecordAdapter cannot be null here, because the edit
                    // listener that starts request 111 is only registered after that adapter is
                    // created.
                    list.clear();
                    reportParcelStatisticsBeanList.clear();
                    photoRecordAdapter.notifyDataSetChanged();
                    if (doubleAdapter != null) {
                        doubleAdapter.notifyDataSetChanged();
                    }

                    //获取总共申报地块的面积
                    statisticsReportParcelArea();

                    //获取地块列表
                    loadDeclareParcel();

                }

            }

        }
    }

    /**
     * 删除承包地块
     *
     * @param reportParcelBean 地块申请对象
     **/
    private void deleteReportParcel(ReportParcelBean reportParcelBean) {

        // Sends projectId and tableReportParcelId. Every failure path shows a toast, except a
        // non-2xx status, which only closes the response.
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("projectId", selectProject.getProjectId());

            jsonObject.put("tableReportParcelId", reportParcelBean.getTableReportParcelId());

            OkHttpsUtils.post("https://app.example/ragis_server_hechabao_v4_app/reportParcel/deleteReportParcelEx", JSONObject.toJSONString(jsonObject)).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    // OkHttp calls back on a worker thread, and a Toast must be shown from the UI
                    // thread, so the call is wrapped in runOnUiThread.
                    runOnUiThread(() -> {
                        Toast.makeText(PhotographRecordActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, so only the non-2xx branch
                        // needs its own close().
                        String jsonStr = response.body().string();

                        JSONObject responseObject = null;
                        try {
                            responseObject = JSON.parseObject(jsonStr);
                        } catch (Exception ex) {
                            ex.printStackTrace();

                            runOnUiThread(() -> Toast.makeText(PhotographRecordActivity.this, "删除拍照记录失败", Toast.LENGTH_SHORT).show());

                            return;
                        }

                        if (responseObject == null) {
                            runOnUiThread(() -> Toast.makeText(PhotographRecordActivity.this, "删除拍照记录失败", Toast.LENGTH_SHORT).show());
                            return;
                        }

                        //检查返回结果
                        if (!responseObject.containsKey("success")) {
                            runOnUiThread(() -> Toast.makeText(PhotographRecordActivity.this, "删除拍照记录失败", Toast.LENGTH_SHORT).show());
                            return;
                        }

                        Boolean success = responseObject.getBoolean("success");

                        if (!success) {

                            runOnUiThread(() -> Toast.makeText(PhotographRecordActivity.this, "删除拍照记录失败", Toast.LENGTH_SHORT).show());
                            return;

                        }

                        // The success path runs on the UI thread because it writes fields the main
                        // thread reads and starts the follow-up requests. Setting pageNum to 1
                        // makes the reloaded list replace the old rows.
                        runOnUiThread(() -> {

                            Toast.makeText(PhotographRecordActivity.this, "删除拍照记录成功", Toast.LENGTH_SHORT).show();
                            PhotographRecordActivity.this.success = true;

                            //重新刷新拍照记录列表

                            pageNum = 1;

                            //统计申报面积
                            statisticsReportParcelArea();

                            //获取最新的拍照记录
                            loadDeclareParcel();

                        });

                    } else {
                        response.close();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 统计申报面积
     * */
    private void statisticsReportParcelArea() {

        // Sends projectId and tableFbId and expects a "data" array of statistics. A network
        // failure, a non-2xx status or a malformed body is only logged or ignored, so the
        // previously shown statistics stay on screen.
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("projectId", selectProject.getProjectId());
            jsonObject.put("tableFbId", selectFb.getTableFbId());

            OkHttpsUtils.post("https://app.example/ragis_server_hechabao_v4_app/reportParcel/statisticsReportParcelAreaEx", jsonObject.toString()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    e.printStackTrace();

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (response.isSuccessful()) {
                        String jsonStr = response.body().string();

                        JSONObject responseObject = null;
                        try {
                            responseObject = JSON.parseObject(jsonStr);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }

                        if (responseObject == null) {
                            return;
                        }

                        //检查返回结果
                        if (!responseObject.containsKey("success")) {
                            return;
                        }

                        Boolean success = responseObject.getBoolean("success");

                        if (success) {

                            if (!responseObject.containsKey("data")) {
                                return;
                            }

                            JSONArray jsonArray = responseObject.getJSONArray("data");

                            if (jsonArray == null) {
                                return;
                            }

                            // The JSON array is turned into beans on the worker thread; only the
                            // copy into the shared list happens on the main thread.
                            List<ReportParcelStatisticsBean> reportParcelStatisticsList = JSONObject.parseArray(jsonArray.toJSONString(), ReportParcelStatisticsBean.class);

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    // Clearing and re-adding keeps the instance that DoubleAdapter
                                    // holds, so notifyDataSetChanged shows the new rows. The
                                    // adapter is created and bound to gv_list the first time data
                                    // arrives.
                                    reportParcelStatisticsBeanList.clear();

                                    if (reportParcelStatisticsList.size() > 0) {
                                        for (int i = 0; i < reportParcelStatisticsList.size(); i++) {
                                            reportParcelStatisticsBeanList.add(reportParcelStatisticsList.get(i));
                                        }
                                    }

                                    if (doubleAdapter == null) {
                                        doubleAdapter = new DoubleAdapter(reportParcelStatisticsBeanList, PhotographRecordActivity.this);
                                        gv_list.setAdapter(doubleAdapter);
                                    } else {
                                        doubleAdapter.notifyDataSetChanged();
                                    }

                                }
                            });


                        } else {
                            //TODO : 此处要判断为error还是无数据
                            new Handler(Looper.getMainLooper()).post(() -> {
                                // When the server reports no success, the statistics are emptied
                                // instead of left stale.
                                reportParcelStatisticsBeanList.clear();
                                if (doubleAdapter != null) {
                                    doubleAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        response.close();
                    }

                }

            });


        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * 加载承包记录列表
     **/
    private void loadDeclareParcel() {

        // Requests one page for the selected project and voucher. The farmer, village and town
        // filters are explicitly set to null.
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNum", pageNum);

            jsonObject.put("projectId", selectProject.getProjectId());

            jsonObject.put("tableFarmerId", null);
            jsonObject.put("tableFbId", selectFb.getTableFbId());
            jsonObject.put("villageId", null);
            jsonObject.put("townId", null);

            OkHttpsUtils.post("https://app.example/ragis_server_hechabao_v4_app/reportParcel/listReportParcel", jsonObject.toString()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    e.printStackTrace();

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (response.isSuccessful()) {
                        String jsonStr = response.body().string();

                        JSONObject responseObject = null;
                        try {
                            responseObject = JSON.parseObject(jsonStr);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }

                        if (responseObject == null) {
                            return;
                        }

                        //检查返回结果
                        if (!responseObject.containsKey("success")) {
                            return;
                        }

                        if (!responseObject.containsKey("data")) {
                            return;
                        }

                        JSONObject dataJsonObject = responseObject.getJSONObject("data");

                        if (dataJsonObject == null) {
                            return;
                        }

                        // These fields are written on the OkHttp thread and read later in the
                        // posted runnable and in the load-more listener. The runnable therefore
                        // sees the server's pageNum, not necessarily the one that was requested.
                        total = dataJsonObject.getInteger("total");
                        pageNum = dataJsonObject.getInteger("pageNum");
                        pageSize = dataJsonObject.getInteger("pageSize");
                        pages = dataJsonObject.getInteger("pages");

                        if (dataJsonObject.containsKey("total")) {
                            total = dataJsonObject.getInteger("total");
                        }

                        if (dataJsonObject.containsKey("nextPage")) {
                            nextPage = dataJsonObject.getInteger("nextPage");
                        }


                        // If "list" is missing or null, the paging fields above are already
                        // updated but the view is not.
                        if (!dataJsonObject.containsKey("list")) {
                            return;
                        }

                        JSONArray jsonArray = dataJsonObject.getJSONArray("list");

                        if (jsonArray == null) {
                            return;
                        }

                        List<ReportParcelBean> reportParcelList = JSONObject.parseArray(jsonArray.toJSONString(), ReportParcelBean.class);


                        // Views may only be touched on the main thread, and this callback runs on
                        // an OkHttp thread, so the UI work is posted to the main looper, and so is
                        // the change to the list that the adapter reads.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {

                                // Page 1 replaces the rows; any other page appends them. For
                                // example, with a page size of 10, after pages 1 and 2 have
                                // loaded, list holds 20 rows, and a later page-1 response cuts it
                                // back to 10.
                                if (pageNum == 1) {

                                    list.clear();

                                    for (int i = 0; i < reportParcelList.size(); i++) {
                                        list.add(reportParcelList.get(i));
                                    }

                                } else {

                                    System.out.println("pageNum2" + pageNum + "测试");
                                    for (int i = 0; i < reportParcelList.size(); i++) {
                                        list.add(reportParcelList.get(i));
                                    }

                                }


                                // txt_tip is the empty-state view, shown only when no records
                                // remain after the merge.
                                if (list.size() > 0) {

                                    txt_tip.setVisibility(View.GONE);

                                } else {

                                    txt_tip.setVisibility(View.VISIBLE);

                                }


                                // The adapter and its three listeners are set up once, on the
                                // first successful load. Later loads only notify the adapter, and
                                // each listener reads list by position when it fires.
                                if (photoRecordAdapter == null) {
                                    photoRecordAdapter = new PhotoRecordAdapter(list, PhotographRecordActivity.this);
                                    listView.setAdapter(photoRecordAdapter);

                                    //设置需要请求的权限于响应事件
                                    photoRecordAdapter.setOnItemViewListener(new PhotoRecordAdapter.onItemViewListener() {
                                        @Override
                                        public void onViewClick(int position) {

                                            //设置提示语
                                            PermissionAlertInfo info = new PermissionAlertInfo("禾查宝需要申请读取手机状态权限、访问网络状态权限",
                                                    "1.禾查宝需要申请读取手机状态权限，用于判断当前的网络类型。" +
                                                            "2.禾查宝需要申请访问网络状态权限，当无法联网时，地图功能不能使用。");

                                            // Each click builds a new request for the
                                            // network-state and phone-state permissions with
                                            // request code 1024. Opening the app details screen is
                                            // enabled for when the user has refused to be asked
                                            // again.
                                            easyPermission = EasyPermission.build()
                                                    .mRequestCode(1024)
                                                    .mAlertInfo(info)
                                                    .setAutoOpenAppDetails(true)
                                                    .mPerms(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE)
                                                    .mResult(new EasyPermissionResult() {
                                                        @Override
                                                        public void onPermissionsAccess(int requestCode) {
                                                            super.onPermissionsAccess(requestCode);

                                                            // Runs once the permissions are granted. It stores
                                                            // the tapped record in the application object for
                                                            // the map screen, which only opens if the record has
                                                            // at least one photo.
                                                            ReportParcelBean reportParcelBean = list.get(position);

                                                            myApplicaiton.setReportParcel(reportParcelBean);

                                                            if (reportParcelBean != null) {

                                                                if (reportParcelBean.getPhotos().size() > 0) {

                                                                    Intent intent = new Intent();
                                                                    intent.setClass(PhotographRecordActivity.this, PhotoDistributionMapActivity.class);
                                                                    startActivity(intent);

                                                                } else {
                                                                    Toast.makeText(PhotographRecordActivity.this, "没有照片，无法预览", Toast.LENGTH_SHORT).show();
                                                                }

                                                            }


                                                        }

                                                        // Called when the permissions are refused this time;
                                                        // the user is told the map view of photo locations
                                                        // will not work.
                                                        @Override
                                                        public void onPermissionsDismiss(int requestCode, List<String> perms) {
                                                            super.onPermissionsDismiss(requestCode, perms);
                                                            mToast("读取手机状态和访问网络状态权限被拒绝，将无法通过地图查看拍摄的照片的位置。");
                                                        }

                                                        @Override
                                                        public boolean onDismissAsk(int requestCode, List<String> perms) {
                                                            mToast("读取手机状态和访问网络状态权限被用户禁止了，需要您到系统-设置中打开，否则将会影响您使用地图功能。");
                                                            return super.onDismissAsk(requestCode, perms);
                                                        }

                                                        @Override
                                                        public void openAppDetails() {
                                                            super.openAppDetails();
                                                        }
                                                    })
                                                    .requestPermission();


                                        }
                                    });

                                    //设置编辑点击事件
                                    photoRecordAdapter.setOnItemEditListener(new PhotoRecordAdapter.onItemEditListener() {
                                        @Override
                                        public void onEditClick(int position) {


                                            // The bounds check ignores a position that no longer
                                            // exists, for example after a refresh has shortened
                                            // the list.
                                            if(list.size() > position){
                                                ReportParcelBean reportParcelBean = list.get(position);

                                                // RegisterActivity is expected to find the record to
                                                // edit here. Request code 111 makes onActivityResult
                                                // reload when it returns with success.
                                                myApplicaiton.setReportParcel(reportParcelBean);

                                                //跳转到重新登记与拍摄页面
                                                Intent intent = new Intent();

                                                intent.setClass(PhotographRecordActivity.this, RegisterActivity.class);
                                                startActivityForResult(intent, 111);
                                            }


                                        }
                                    });

                                    //设置删除点击事件
                                    photoRecordAdapter.setOnItemDeleteListener(new PhotoRecordAdapter.onItemDeleteListener() {
                                        @Override
                                        public void onDeleteClick(int position) {

                                            // Deletion needs confirmation because it cannot be
                                            // undone on the server.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(PhotographRecordActivity.this);

                                            builder.setTitle("提示");
                                            builder.setMessage("是否删除当前记录，删除后无法恢复。");


                                            //设置删除按钮被点击后的操作
                                            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    //当选择删除后，该项删除

                                                    ReportParcelBean reportParcelBean = list.get(position);

                                                    deleteReportParcel(reportParcelBean);

                                                }
                                            });

                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The dialog dismisses itself on either button, so
                                                    // cancel only has to do nothing.
                                                    return;
                                                }
                                            });

                                            //显示弹出框
                                            builder.show();

                                        }
                                    });

                                } else {
                                    photoRecordAdapter.notifyDataSetChanged();
                                }


                            }
                        });

                    } else {
                        // A non-2xx response is closed and ignored; the current rows and paging
                        // state are kept.
                        response.close();
                    }

                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 从权限管理页面返回时重新请求权限
     *
     * @param intent 新的意图
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EasyPermissionLog.d(mContext.getLocalClassName() + ": onNewIntent");
        // Marks this activity as the top one for the permission helper before the request is
        // re-run.
        EasyPermissionHelper.getInstance().updateTopActivity(mContext);
        // Re-runs the last permission request built in onViewClick; if no item has been clicked
        // yet, nothing is requested.
        if (easyPermission != null) {
            easyPermission.requestPermission();
        }
    }
}
