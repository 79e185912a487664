/*
 * Loads the farmer's push messages page by page into a ListView inside a SmartRefreshLayout.
 * Pull-to-refresh resets pageNum to 1 and load-more increments it, and both call listAgGuidance.
 * The request's callback posts to the main thread, overwrites the paging fields with the server's
 * values, and either replaces (page 1) or extends the shared list. The adapter is created on the
 * first result and only notified afterwards, because it holds the same list instance. Tapping an
 * item opens AgGuidanceActivity with that item's texts as extras.
 */
package com.cynovel.hechabao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.adapter.AgGuidanceAdapter;
import com.cynovel.hechabao.bean.AgGuidanceBean;
import com.cynovel.hechabao.bean.FarmerBean;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 农技指导消息列表，分页显示农户收到的全部推送消息，下拉刷新、上拉加载更多。
 */
public class AgGuidanceListActivity extends AppCompatActivity {
    //刷新
    private SmartRefreshLayout refreshLayout = null;
    private ImageButton btn_back = null;
    private ListView listView = null;
    private TextView txt_tip = null;

    private MyApplicaiton myApplicaiton = null;
    private FarmerBean farmerBean = null;
    /**
     * This is the same instance handed to the adapter. It is cleared and appended to, never
     * reassigned, so the adapter always sees the current rows.
     */
    private List<AgGuidanceBean> list = new ArrayList<>();
    private AgGuidanceAdapter agGuidanceAdapter = null;
    /**
     * The last tapped message, used only to fill the extras for the detail page.
     */
    private AgGuidanceBean selectAgGuidance = null;

    // 页码
    private int pageNum = 1;
    // 每页数量
    private int pageSize = 10;
    // 总页数
    private int pages = 0;
    // 总记录数
    private int total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ag_guidance_list);
        initView();

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // 没有更多数据时 Footer 跟随内容
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        myApplicaiton = (MyApplicaiton) getApplication();
        if (myApplicaiton != null) {
            farmerBean = myApplicaiton.getFarmer();
        }

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the page number is reset here. The list is cleared in the callback when the
                // page-1 result arrives, so old rows stay visible until then.
                pageNum = 1;
                listAgGuidance();
                // finishRefresh(500) closes the header after a fixed delay rather than when the
                // request ends, so the header can close before the data arrives.
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pages and total come from the last response. For example, total 23 with pageSize
                // 10 gives pages 3; once page 3 has loaded, pageNum equals pages and the footer
                // reports no more data. Before any response pages is 0, so no request is made
                // here.
                if (pageNum < pages) {
                    pageNum++;
                    listAgGuidance();
                    refreshLayout.finishLoadMore(500);
                } else {
                    // With total 0 there is nothing to mark as exhausted, so the footer just
                    // closes.
                    if (total != 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore(500);
                    }
                }
            }
        });

        // listAgGuidance reads name and telephone from farmerBean, so the first load is skipped
        // when no farmer is set.
        if (farmerBean != null) {
            listAgGuidance();
        }
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        listView = (ListView) findViewById(R.id.list_view);
        txt_tip = (TextView) findViewById(R.id.txt_tip);
    }

    /**
     * 获取农技指导消息列表
     */
    private void listAgGuidance() {
        JSONObject params = new JSONObject();
        params.put("name", farmerBean.getName());
        params.put("telephone", farmerBean.getTelephone());
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        String url = "https://api.server.example/ragis_server_hechabao_v4_app/push/getFarmerPushInfo";
        OkHttpsUtils.post(url, params.toString()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged, leaving the list and the paging state unchanged.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    JSONObject resultObj = null;
                    try {
                        resultObj = JSON.parseObject(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (resultObj == null) {
                        return;
                    }
                    if (!resultObj.containsKey("success")) {
                        return;
                    }
                    if (!resultObj.getBoolean("success")) {
                        return;
                    }
                    JSONObject dataObj = resultObj.getJSONObject("data");
                    if (dataObj == null) {
                        return;
                    }
                    JSONArray listArray = dataObj.getJSONArray("list");
                    if (listArray == null) {
                        return;
                    }
                    // The list is parsed on the worker thread. The Runnable captures itemList,
                    // which is effectively final.
                    List<AgGuidanceBean> itemList = JSON.parseArray(listArray.toJSONString(), AgGuidanceBean.class);
                    // 分页信息以服务器返回的为准
                    final Integer resultPageNum = dataObj.getInteger("pageNum");
                    final Integer resultPageSize = dataObj.getInteger("pageSize");
                    final Integer resultPages = dataObj.getInteger("pages");
                    final Integer resultTotal = dataObj.getInteger("total");
                    // The paging fields are written only on the main thread, the same thread the
                    // refresh listeners read them on. A null value from the server keeps the local
                    // one.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (resultPageNum != null) pageNum = resultPageNum;
                            if (resultPageSize != null) pageSize = resultPageSize;
                            if (resultPages != null) pages = resultPages;
                            if (resultTotal != null) total = resultTotal;
                            // 第一页替换列表，之后的页追加
                            if (pageNum == 1) {
                                // Clearing happens here, in the callback, because both the first
                                // load and a refresh arrive as page 1.
                                list.clear();
                            }
                            // Later pages append; for example, pages 1 and 2 of size 10 give 20
                            // rows.
                            list.addAll(itemList);
                            // txt_tip shows only when the merged list is empty.
                            if (list.size() > 0) {
                                txt_tip.setVisibility(View.GONE);
                            } else {
                                txt_tip.setVisibility(View.VISIBLE);
                            }
                            // The adapter and its item-enter listener are set up once, on the
                            // first result. Later pages only notify it.
                            if (agGuidanceAdapter == null) {
                                agGuidanceAdapter = new AgGuidanceAdapter(list, AgGuidanceListActivity.this);
                                listView.setAdapter(agGuidanceAdapter);
                                agGuidanceAdapter.setOnItemEnterListener(new AgGuidanceAdapter.onItemEnterListener() {
                                    @Override
                                    public void onEnterClick(int position) {
                                        // position indexes list directly, which works because the
                                        // adapter was built on this same list.
                                        selectAgGuidance = list.get(position);
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("notification_title", selectAgGuidance.getNotificationTitle());
                                        bundle.putString("notification_content", selectAgGuidance.getNotificationContent());
                                        bundle.putString("msg_title", selectAgGuidance.getMsgTitle());
                                        bundle.putString("msg_content", selectAgGuidance.getSendContent());
                                        bundle.putString("guidance_time", selectAgGuidance.getGuidanceTime());
                                        intent.putExtras(bundle);
                                        intent.setClass(AgGuidanceListActivity.this, AgGuidanceActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                agGuidanceAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }
}
