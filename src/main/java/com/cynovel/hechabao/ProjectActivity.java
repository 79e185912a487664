/*
 * Shows the projects available to the signed-in account and lets the user open one. On creation it
 * reads the account from the application object. It then posts the account id, name and MD5-hashed
 * password as JSON to the project-list endpoint and parses a successful reply's data array into
 * ProjectBean objects. OkHttp runs callbacks off the main thread, so every UI change is posted to
 * a main-looper Handler. Entering an item stores it in the application object and replaces this
 * screen with the report screen, the help action opens the help screen, and the user icon opens
 * the account screen.
 */
package com.cynovel.hechabao;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.adapter.ProjectAdapter;
import com.cynovel.hechabao.bean.FarmerBean;
import com.cynovel.hechabao.bean.ProjectBean;
import com.cynovel.hechabao.bean.UserBean;
import com.cynovel.hechabao.utils.MD5Utils;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ProjectActivity extends AppCompatActivity {

    private Dialog dialog = null;
    private TextView txt_tip = null;
    private ListView listView = null;
    private MyApplicaiton myApplicaiton = null;
    private UserBean userBean = null;
    private FarmerBean farmerBean = null;
    private List<ProjectBean> projectBeanList = new ArrayList<>();
    /**
     * Set only when an item is entered, just before it is handed to the application object.
     */
    private ProjectBean selectProject = null;
    /**
     * Null until the first successful reply builds it, so null means no list is showing yet.
     */
    private ProjectAdapter projectAdapter = null;
    private ImageButton iv_user = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);

        // Must run before the click listener is attached below, because iv_user is only looked up
        // here.
        initView();

        myApplicaiton = (MyApplicaiton)getApplication();
        // The request is only sent when the application object is available, since listProject
        // reads the name and password from it.
        if(myApplicaiton != null){
            userBean = myApplicaiton.getUser_2();
            farmerBean = myApplicaiton.getFarmer();

            listProject();
        }

        iv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ProjectActivity.this,MyActivity.class);
                Bundle bundle = new Bundle();
                // MyActivity reads both flags under these exact keys, so renaming them here breaks
                // that screen's setup.
                bundle.putBoolean("showBottom",false);
                bundle.putBoolean("showBack",true);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initView(){
        listView = (ListView)findViewById(R.id.list_view);
        txt_tip = (TextView)findViewById(R.id.txt_tip);

        iv_user = (ImageButton)findViewById(R.id.iv_user);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    private void listProject(){
        JSONObject param = new JSONObject();
        // A user account wins over a farmer account: if both are set, only tableUserId gets a
        // value. If neither is set, param stays empty and the request body is just an empty JSON
        // object.
        if(userBean != null){
            param.put("tableUserId",userBean.getTableUserId());
            param.put("tableFarmerId",null);
            param.put("name",myApplicaiton.getName());
            param.put("password", MD5Utils.md5hex(myApplicaiton.getPassword()));
        }else if(farmerBean != null){
            param.put("tableUserId",null);
            param.put("tableFarmerId",farmerBean.getTableFarmerId());
            param.put("name",myApplicaiton.getName());
            param.put("password",MD5Utils.md5hex(myApplicaiton.getPassword()));
        }

        // Log the request without the password hash
        JSONObject logParam = new JSONObject();
        logParam.putAll(param);
        logParam.remove("password");
        System.out.println("参数："+logParam.toJSONString());

        // This only builds the call; enqueue below sends it asynchronously, so listProject returns
        // before any reply arrives.
        Call call = OkHttpsUtils.post("https://www.fieldserver.example/ragis_server_hechabao_v4_app/project/listProjectApp", param.toString());

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ProjectActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // For a non-2xx status the response is closed and the user sees no message.
                if(response.isSuccessful()){
                    String json = response.body().string();
                    JSONObject jsonObject = null;
                    // A body that is not valid JSON leaves jsonObject null, so the reply is
                    // dropped without any feedback.
                    try{
                        jsonObject = JSON.parseObject(json);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if(jsonObject != null){
                        // The list appears only when success is true and a data key is present;
                        // success false or a missing data key leaves the screen unchanged.
                        if(jsonObject.containsKey("success")){
                            if(jsonObject.getBoolean("success")){
                                if(jsonObject.containsKey("data")){
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // This local list hides the field of the same name. The
                                    // adapter and both item listeners use it, so a click position
                                    // indexes into the list from this reply.
                                    List<ProjectBean> projectBeanList = JSON.parseArray(jsonArray.toJSONString(),ProjectBean.class);
                                    System.out.println("项目数量："+projectBeanList.size());

                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The first successful reply creates the adapter and
                                            // wires its listeners. Any later reply only asks the
                                            // existing adapter to redraw.
                                            if(projectAdapter == null){
                                                projectAdapter = new ProjectAdapter(projectBeanList,ProjectActivity.this);
                                                listView.setAdapter(projectAdapter);
                                                projectAdapter.setOnItemEnterListener(new ProjectAdapter.onItemEnterListener() {
                                                    @Override
                                                    public void onEnterClick(int position) {
                                                        selectProject = projectBeanList.get(position);
                                                        myApplicaiton.setProject(selectProject);
                                                        Intent intent = new Intent();
                                                        intent.setClass(ProjectActivity.this,ReportActivity.class);
                                                        startActivity(intent);
                                                        // Finishing here removes this screen from the back
                                                        // stack, so backing out of the report screen does
                                                        // not return to the project list.
                                                        finish();
                                                    }
                                                });
                                                projectAdapter.setOnItemHelpListener(new ProjectAdapter.onItemHelpListener() {
                                                    @Override
                                                    public void onHelpClick(int position) {
                                                        Intent intent = new Intent();
                                                        // Unlike entering a project, opening help keeps this
                                                        // screen alive underneath.
                                                        intent.setClass(ProjectActivity.this,HelpActivity.class);
                                                        startActivity(intent);
                                                    }
                                                });
                                            }else{
                                                projectAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }else{
                    response.close();
                }
            }
        });
    }
}
