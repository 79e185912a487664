/*
 * Records one report made for a parcel: a path, a state, a number, who created and changed it, and
 * the creation, change, send and sign times, with plain getters and setters. It links to a parcel
 * by tableFbId and to a farmer by tableFarmerId only through ids, so consistency with FbBean is
 * kept outside this class. It is Serializable without a declared serialVersionUID, so its computed
 * identity changes with the field set.
 */
package com.cynovel.hechabao.bean;

import java.io.Serializable;

public class ReportRecordBean implements Serializable {

    //ID
    private Integer tableReportRecordId;
    //地块
    private Integer tableFbId;
    //路径
    private String path;
    //记录状态
    private Integer recordStateId;
    //编号
    private String number;
    //创建时间
    private String createTime;
    //修改时间
    private String modifyTime;
    //发送时间
    private String sendTime;
    //签名时间
    private String signTime;
    //农户
    private Integer tableFarmerId;
    //创建人
    private Integer creatorId;
    //修改人
    private Integer reviserId;
    //所属项目
    private String projectId;

    public Integer getTableReportRecordId() {
        return tableReportRecordId;
    }

    public void setTableReportRecordId(Integer tableReportRecordId) {
        this.tableReportRecordId = tableReportRecordId;
    }

    public Integer getTableFbId() {
        return tableFbId;
    }

    public void setTableFbId(Integer tableFbId) {
        this.tableFbId = tableFbId;
    }

    public String getPath() {
        return path;
    }

    /**
     * Any string is accepted; whether it names an existing file is not checked.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public Integer getRecordStateId() {
        return recordStateId;
    }

    /**
     * Same kind of numeric state as FbBean.recordStateId; no values are defined or checked in this
     * class.
     */
    public void setRecordStateId(Integer recordStateId) {
        this.recordStateId = recordStateId;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Stored as a String, so leading zeros or letters survive; uniqueness is not checked here.
     */
    public void setNumber(String number) {
        this.number = number;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    /**
     * sendTime and signTime start as null and stay so until set; this class does not order them
     * against createTime.
     */
    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public Integer getTableFarmerId() {
        return tableFarmerId;
    }

    public void setTableFarmerId(Integer tableFarmerId) {
        this.tableFarmerId = tableFarmerId;
    }

    public Integer getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Integer creatorId) {
        this.creatorId = creatorId;
    }

    public Integer getReviserId() {
        return reviserId;
    }

    public void setReviserId(Integer reviserId) {
        this.reviserId = reviserId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
