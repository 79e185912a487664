/*
 * Holds one farmer's feedback record as a plain serializable bean: ids linking it to a farmer and
 * a project, a numeric feedback status, a Boolean flag and the project name, each exposed through
 * a getter and setter that store values as given with no checks.
 */
package com.cynovel.hechabao.bean;

import java.io.Serializable;

public class FarmerFeedbackBean implements Serializable {
    //主键
    private Integer tableFarmerFeedbackId;
    //农户
    private Integer tableFarmerId;
    //农户反馈状态
    private Integer feedbackStatus;
    /**
     * The accessors are getGet and setGet, so JavaBeans introspection reports this property as
     * "get", not "isGet"; being a Boolean wrapper it can also be null, which differs from false.
     */
    private Boolean isGet;
    //项目
    private String projectId;

    private String projectName;

    public Integer getTableFarmerFeedbackId() {
        return tableFarmerFeedbackId;
    }

    public void setTableFarmerFeedbackId(Integer tableFarmerFeedbackId) {
        this.tableFarmerFeedbackId = tableFarmerFeedbackId;
    }

    public Integer getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(Integer feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public Boolean getGet() {
        return isGet;
    }

    public void setGet(Boolean get) {
        isGet = get;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Integer getTableFarmerId() {
        return tableFarmerId;
    }

    public void setTableFarmerId(Integer tableFarmerId) {
        this.tableFarmerId = tableFarmerId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
