/*
 * Checks ChatClient against the StubBackend rule's server. A message sent before connect is
 * dropped, the socket URL is built from the server's http URL, and one question gets one JSON
 * reply whose "reply" field is compared. A close started by the server then reaches onClosed with
 * code 1000. The anonymous subclass records replies and the close code, and the test polls them
 * with StubBackend.idleUntil.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.bean.Msg;
import com.cynovel.hechabao.service.ChatClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.WebSocket;

/** ChatClient connects to the URL it is given, sends, and answers the server's close with a normal close. */
@RunWith(RobolectricTestRunner.class)
public class ChatClientTest {
    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void sendsToTheGivenUrlAndAnswersTheServersClose() {
        // Synchronized because OkHttp calls onMessage on its own thread while the test thread
        // polls and reads the list.
        List<String> replies = Collections.synchronizedList(new ArrayList<String>());
        // A one-element array lets the anonymous class write the close code; 0 means no close seen
        // yet, as WebSocket close codes are never 0.
        int[] closed = {0};
        ChatClient client = new ChatClient(new ArrayList<Msg>()) {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                replies.add(text);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed[0] = code;
            }
        };
        JSONObject question = new JSONObject();
        question.put("telephone", "13800000000");
        question.put("name", "张三");
        question.put("stubble_id", StandInData.PROJECT);
        question.put("question", "照片拍了几张");

        // before connect there is no socket: the message is dropped
        client.send("没有连接时发的消息");
        // Cutting the leading "http" and prefixing "ws" turns an http URL into ws, and an https
        // one into wss, before "/agrichat" is appended.
        client.connect("ws" + backend.server.url().substring("http".length()) + "/agrichat");
        client.send(question.toJSONString());

        StubBackend.idleUntil(() -> !replies.isEmpty());
        assertEquals("张三，您在「姑苏区 秸秆还田 2024」已登记地块0块，已拍照片0张。尚未拍照：东林村、西塘村。",
                JSON.parseObject(replies.get(0)).getString("reply"));

        backend.server.closeChats();
        StubBackend.idleUntil(() -> closed[0] != 0);
        assertEquals(1000, closed[0]);
        // A single reply shows the message sent before connect never reached the server.
        assertEquals(1, replies.size());
    }
}
