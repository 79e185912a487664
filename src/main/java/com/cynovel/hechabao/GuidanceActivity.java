/*
 * Chat screen driven by one OkHttp WebSocket. onCreate binds an adapter to msgList, opens the
 * socket and wires the send button. On open it sends a fixed request and adds a local greeting
 * pair. Each user send appends the question, sends it as JSON and appends a placeholder flagged as
 * loading. Listener callbacks arrive on OkHttp's threads, so every list change they make is posted
 * with runOnUiThread. A text frame there clears placeholders once a sessionId has been seen and
 * appends the reply; a failure clears them and shows a toast.
 */
package com.cynovel.hechabao;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.adapter.GuidanceAdapter;
import com.cynovel.hechabao.bean.Msg;
import com.cynovel.hechabao.utils.OkHttpsUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Chat screen that talks to a server over one WebSocket and shows both sides' messages in a list;
 * MSG_SEND entries are the user's, MSG_RECEIVE the replies.
 */
public class GuidanceActivity extends BaseActivity {

    /**
     * Passed to the adapter in onCreate; entries are added and removed here, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<Msg> msgList = new ArrayList<Msg>();
    private EditText input;
    private Button send;
    private ListView listView;
    private ImageButton btn_back;
    private GuidanceAdapter msgAdapter;

    private OkHttpClient client;
    private WebSocket webSocket;

    /**
     * sessionId taken from the last text frame that added a reply; it is null until then, so the
     * first frame skips placeholder removal.
     */
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidance);
        initView();

        listView = (ListView) findViewById(R.id.msg_list_view);
        // The adapter is created before the socket opens because the socket callbacks use
        // msgAdapter.
        msgAdapter = new GuidanceAdapter(GuidanceActivity.this, R.layout.item_guidance, msgList);
        listView.setAdapter(msgAdapter);

        client = OkHttpsUtils.getClient();
        Request request = new Request.Builder()
                .url("ws://192.168.2.235:8200/agrichat")
                .build();
        System.out.println("111");
        // newWebSocket returns at once and connects in the background; the listener methods run
        // off the main thread.
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                System.out.println("222222");

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("telephone", "13800000000");
                jsonObject.put("name", "测试用户");
                jsonObject.put("stubble_id", "cr320500000000_2_2024");
                jsonObject.put("question", "您好");
                jsonObject.put("sessionId", "123");

                // These greeting entries are added on the main thread, which then tells the adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Msg msgl = new Msg("您好", Msg.MSG_SEND);
                        msgList.add(msgl);

                        Msg msgr = new Msg("Hi 您好", Msg.MSG_RECEIVE);
                        msgList.add(msgr);
                        msgAdapter.notifyDataSetChanged();
                    }
                });
                // send only queues the frame and returns; the server's answer arrives later in
                // onMessage.
                webSocket.send(jsonObject.toString());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                System.out.println("333"+text);
                System.out.println("接收到消息："+text);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The frame is read as a JSON object whose "sessionId" and "reply" fields
                        // drive the steps below.
                        JSONObject jsonObject = JSON.parseObject(text);

                        // 删除“查询中，请稍等...”的提示信息
                        if (sessionId != null) {
                            removeLoadingMessage();
                        }

                        // A reply is appended only when this comparison finds the frame's
                        // sessionId different from the stored one, and the stored id is updated at
                        // the same time.
                        if (sessionId != jsonObject.getString("sessionId")) {
                            sessionId = jsonObject.getString("sessionId");
                            Msg msgr = new Msg(jsonObject.getString("reply"), Msg.MSG_RECEIVE);
                            msgList.add(msgr);
                        }

                        // Notifies even when nothing was added, so a removed placeholder
                        // disappears from the list.
                        msgAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                System.out.println("444");
                // Answers the server's close with normal-closure code 1000 to finish the close
                // handshake.
                webSocket.close(1000, "关闭连接");
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                // Covers failures both while connecting and after open; the placeholder is cleared
                // so it does not stay on screen.
                t.printStackTrace();
                Log.e("WebSocket", "Error: " + t.getMessage());
                System.out.println("555");
                // Posted to the main thread because the list, the adapter and Toast must not be
                // touched from the socket thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingMessage();
                        Toast.makeText(GuidanceActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        input = (EditText) findViewById(R.id.input_text);
        send = (Button) findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = input.getText().toString();
                // Empty input only shows a toast; the field is cleared in either case.
                if (!"".equals(content)) {
                    Msg msg = new Msg(content, Msg.MSG_SEND);
                    msgList.add(msg);
                    msgAdapter.notifyDataSetChanged();
                    // Scrolls the list toward the entry just added at the end.
                    listView.setSelection(msgList.size());
                    // 将消息发送到服务器

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("telephone", "13800000000");
                    jsonObject.put("name", "测试用户");
                    jsonObject.put("question", content);
                    jsonObject.put("sessionId", "234");
                    webSocket.send(jsonObject.toString());

                    // The third argument flags the entry as loading, which is what
                    // removeLoadingMessage searches for.
                    Msg msgTodo = new Msg("查询中，请稍等...", Msg.MSG_RECEIVE, true);
                    msgList.add(msgTodo);
                    msgAdapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(GuidanceActivity.this, "input can't be empty", Toast.LENGTH_SHORT).show();
                }
                input.setText("");
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes with normal code 1000 when the screen goes away; the socket is not reused after
        // that.
        webSocket.close(1000, "关闭连接");
    }

    /**
     * Removes every entry flagged as loading, so several pending placeholders all go at once. It
     * uses the iterator's own remove, which lets the list shrink during the walk without a
     * ConcurrentModificationException.
     */
    private void removeLoadingMessage() {
        Iterator<Msg> iterator = msgList.iterator();
        while (iterator.hasNext()) {
            Msg msg = iterator.next();

            if (msg.isLoadingMessage()) {
                iterator.remove();
            }
        }

        msgAdapter.notifyDataSetChanged();
    }

    private void initView(){
        btn_back=(ImageButton) findViewById(R.id.btn_back);

    }

    /**
     * Adds one received and one sent sample entry to msgList without notifying the adapter.
     */
    private void initMsg() {
        Msg msgLeft = new Msg("Hi boy", Msg.MSG_RECEIVE);
        msgList.add(msgLeft);
        Msg msgRight = new Msg("Hi girl", Msg.MSG_SEND);
        msgList.add(msgRight);
    }
}
