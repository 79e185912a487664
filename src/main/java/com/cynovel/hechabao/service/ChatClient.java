/*
 * Wraps an OkHttp WebSocket for a chat screen. The constructor adds a greeting to the caller's
 * message list. connect opens the socket with this object as its listener, and send forwards text
 * only after connect has run. Incoming text frames are printed to standard output and never added
 * to the list. Binary frames are ignored, a close from the server is answered, and failures are
 * logged.
 */
package com.cynovel.hechabao.service;

import android.util.Log;

import com.cynovel.hechabao.bean.Msg;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class ChatClient extends WebSocketListener {
    private OkHttpClient client;
    private WebSocket webSocket;

    private Msg msg;
    private List<Msg> msgList;

    /**
     * The caller's list is mutated: a MSG_RECEIVE greeting is appended at construction, so the
     * list holds one entry before any connection exists.
     */
    public ChatClient(List<Msg> msgList){
        client = new OkHttpClient();
        this.msgList = msgList;
        this.msg = new Msg("Hi Boy", Msg.MSG_RECEIVE);
        this.msgList.add(msg);
    }

    public void connect(String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        // newWebSocket returns at once and connects in the background, so callbacks arrive later
        // on OkHttp's threads rather than the caller's.
        webSocket = client.newWebSocket(request, this);
    }

    public void send(String message) {
        // Text sent before connect is dropped without an error.
        if (webSocket != null) {
            webSocket.send(message);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        System.out.println("222");
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        System.out.println("333");
        // 处理接收到的消息 text
        System.out.println("接收到消息：" + text);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // 二进制消息不做处理
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the peer's close with the normal-closure code 1000, which completes the closing
        // handshake.
        webSocket.close(1000, null);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // 处理连接失败或错误
        Log.e("WebSocket", "Error: " + t.getMessage());
    }
}
