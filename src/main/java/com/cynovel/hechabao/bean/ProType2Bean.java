/*
 * Describes one management type of a project: numeric id, name, line colour and owning project id,
 * with plain getters and setters.
 */
package com.cynovel.hechabao.bean;

import java.io.Serializable;

public class ProType2Bean implements Serializable {
    //经营类型ID
    private Integer proType2Id;
    //经营类型名
    private String proType2Name;
    //线颜色
    private String lineColor;
    //所属项目
    private String projectId;

    public Integer getProType2Id() {
        return proType2Id;
    }

    public void setProType2Id(Integer proType2Id) {
        this.proType2Id = proType2Id;
    }

    public String getProType2Name() {
        return proType2Name;
    }

    public void setProType2Name(String proType2Name) {
        this.proType2Name = proType2Name;
    }

    public String getLineColor() {
        return lineColor;
    }

    /**
     * Stored as text with no format check; turning it into a colour is left to the caller.
     */
    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * projectId is a String here, unlike the Integer tableProjectId in ProjectConfigBean.
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
