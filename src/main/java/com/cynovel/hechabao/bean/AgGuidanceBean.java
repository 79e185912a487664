/*
 * Holds five string fields of one guidance message, with a getter and setter each and no other
 * logic; being Serializable, it can be passed whole as an Intent or Bundle extra.
 */
package com.cynovel.hechabao.bean;

import java.io.Serializable;

/**
 * Serializable agricultural-guidance push message from push/getFarmerPushInfo.
 */
public class AgGuidanceBean implements Serializable {
    //通知标题
    private String notificationTitle;
    //通知内容
    private String notificationContent;
    //消息标题
    private String msgTitle;
    //发送内容
    private String sendContent;
    //指导时间
    private String guidanceTime;

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    /**
     * The guidance list row shows only sendContent and guidanceTime; the adapters here read none
     * of the other fields.
     */
    public String getSendContent() {
        return sendContent;
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    /**
     * The time is kept as a plain string and set on the row text without parsing.
     */
    public String getGuidanceTime() {
        return guidanceTime;
    }

    public void setGuidanceTime(String guidanceTime) {
        this.guidanceTime = guidanceTime;
    }
}
