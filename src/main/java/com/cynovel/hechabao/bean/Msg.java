/*
 * Holds one chat line: its text, whether it was received or sent, and whether it is a loading
 * placeholder.
 */
package com.cynovel.hechabao.bean;

public class Msg {
    public static final int MSG_RECEIVE = 0;
    public static final int MSG_SEND = 1;
    private String content;
    private int type;
    private boolean isLoadingMessage;

    /**
     * Defaults isLoadingMessage to false; type is not checked against MSG_RECEIVE or MSG_SEND, so
     * any int is kept.
     */
    public Msg(String content, int type) {
        this.content = content;
        this.type = type;
        this.isLoadingMessage = false;
    }

    public Msg(String content, int type, boolean isLoadingMessage) {
        this.content = content;
        this.type = type;
        this.isLoadingMessage = isLoadingMessage;
    }

    public boolean isLoadingMessage() {
        return isLoadingMessage;
    }

    public String getMessage() {
        return content;
    }

    public int getType() {
        return type;
    }
}
