/*
 * Holds per-project settings: decimal places for areas, start, end and feedback deadline times,
 * and switches for satellite coverage, planting type and time, management rights and four
 * drop-down lists. Every switch is an Integer rather than a boolean, so its encoding is decided by
 * the code that reads and writes it, and null is possible. Times are kept as strings with no
 * parsing or ordering check, so nothing here ensures startTime precedes overTime or deadline. The
 * class computes nothing; it only stores and returns values.
 */
package com.cynovel.hechabao.bean;

import java.io.Serializable;

public class ProjectConfigBean implements Serializable {

    //ID
    private Integer tableProjectConfigId;
    //项目表
    private Integer tableProjectId;
    //保留面积小数点后几位:
    private Integer decimal;
    //开始时间
    private String startTime;
    //完成时间
    private String overTime;
    //卫星影像能否显示覆盖
    private Integer showCoverage;
    //是否显示种植类型
    private Integer isPlantingType;
    //是否显示种植时间
    private Integer isPlantingTime;
    //是否显示经营权
    private Integer isShowFc;
    //种植类型描述
    private String plantingTypeDescribe;
    //下拉框一
    private Integer isOption1;
    //下拉框二
    private Integer isOption2;
    //下拉框三
    private Integer isOption3;
    //下拉框四
    private Integer isOption4;
    //反馈截止时间
    private String deadline;

    public Integer getTableProjectConfigId() {
        return tableProjectConfigId;
    }

    public void setTableProjectConfigId(Integer tableProjectConfigId) {
        this.tableProjectConfigId = tableProjectConfigId;
    }

    public Integer getTableProjectId() {
        return tableProjectId;
    }

    public void setTableProjectId(Integer tableProjectId) {
        this.tableProjectId = tableProjectId;
    }

    public Integer getDecimal() {
        return decimal;
    }

    /**
     * Not range-checked; a negative or null value is stored as is, so whoever formats areas with
     * it must handle those cases.
     */
    public void setDecimal(Integer decimal) {
        this.decimal = decimal;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public Integer getShowCoverage() {
        return showCoverage;
    }

    public void setShowCoverage(Integer showCoverage) {
        this.showCoverage = showCoverage;
    }

    public Integer getIsPlantingType() {
        return isPlantingType;
    }

    public void setIsPlantingType(Integer isPlantingType) {
        this.isPlantingType = isPlantingType;
    }

    public Integer getIsPlantingTime() {
        return isPlantingTime;
    }

    public void setIsPlantingTime(Integer isPlantingTime) {
        this.isPlantingTime = isPlantingTime;
    }

    public Integer getIsShowFc() {
        return isShowFc;
    }

    public void setIsShowFc(Integer isShowFc) {
        this.isShowFc = isShowFc;
    }

    public String getPlantingTypeDescribe() {
        return plantingTypeDescribe;
    }

    /**
     * Free text with no length or null check.
     */
    public void setPlantingTypeDescribe(String plantingTypeDescribe) {
        this.plantingTypeDescribe = plantingTypeDescribe;
    }

    public Integer getIsOption1() {
        return isOption1;
    }

    /**
     * The four option switches are separate fields, not a list, so adding a fifth drop-down needs
     * a new field with its own getter and setter.
     */
    public void setIsOption1(Integer isOption1) {
        this.isOption1 = isOption1;
    }

    public Integer getIsOption2() {
        return isOption2;
    }

    public void setIsOption2(Integer isOption2) {
        this.isOption2 = isOption2;
    }

    public Integer getIsOption3() {
        return isOption3;
    }

    public void setIsOption3(Integer isOption3) {
        this.isOption3 = isOption3;
    }

    public Integer getIsOption4() {
        return isOption4;
    }

    public void setIsOption4(Integer isOption4) {
        this.isOption4 = isOption4;
    }

    public String getDeadline() {
        return deadline;
    }

    /**
     * Same string form as the other times; comparing it with the current time is left to callers.
     */
    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }


}
