/*
 * Holds one parcel row of a declaration record, with its links to the record and project, its
 * area, business and planting data, four option choices, photos and place names. Nothing is
 * computed or checked: getters hand back the stored values and setters replace them. Java
 * serialization copies the photo list along with the bean when that list is not null.
 */
package com.cynovel.hechabao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable registered parcel of a declaration record (Fb) with its photos.
 */
public class ReportParcelBean implements Serializable {
    //地块ID
    private Integer tableReportParcelId;
    //所属经营权
    private Integer tableFbId;
    //所属项目
    private String projectId;
    //地块面积
    private Double reportParcelArea;
    //备注
    private String remarks;
    //经营类型
    private Integer proType2Id;
    //经营类型名
    private String proType2Name;
    //种植类型
    private Integer tablePlantingTypeId;
    //种植开始时间
    private String plantingStartTime;
    //种植结束时间
    private String plantingOverTime;
    //选项1
    private Integer optionId1;
    //选项2
    private Integer optionId2;
    //选项3
    private Integer optionId3;
    //选项4
    private Integer optionId4;
    //照片
    private List<PhotoBean> photos;
    //镇名
    private String town;
    //村名
    private String village;
    //创建时间
    private String createTime;

    public Integer getTableReportParcelId() {
        return tableReportParcelId;
    }

    public void setTableReportParcelId(Integer tableReportParcelId) {
        this.tableReportParcelId = tableReportParcelId;
    }

    /**
     * Links the parcel to its declaration record; boxed, so it is null until set.
     */
    public Integer getTableFbId() {
        return tableFbId;
    }

    public void setTableFbId(Integer tableFbId) {
        this.tableFbId = tableFbId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Boxed Double, so summing areas by unboxing throws NullPointerException on a parcel whose
     * area is null.
     */
    public Double getReportParcelArea() {
        return reportParcelArea;
    }

    public void setReportParcelArea(Double reportParcelArea) {
        this.reportParcelArea = reportParcelArea;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The id and the name below are separate fields and this class does not keep them in step; set
     * both when the business type changes.
     */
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

    public Integer getTablePlantingTypeId() {
        return tablePlantingTypeId;
    }

    public void setTablePlantingTypeId(Integer tablePlantingTypeId) {
        this.tablePlantingTypeId = tablePlantingTypeId;
    }

    /**
     * Start and end times are plain strings; this class checks neither their format nor their
     * order.
     */
    public String getPlantingStartTime() {
        return plantingStartTime;
    }

    public void setPlantingStartTime(String plantingStartTime) {
        this.plantingStartTime = plantingStartTime;
    }

    public String getPlantingOverTime() {
        return plantingOverTime;
    }

    public void setPlantingOverTime(String plantingOverTime) {
        this.plantingOverTime = plantingOverTime;
    }

    /**
     * Each of the four option ids is an independent boxed value and may be null.
     */
    public Integer getOptionId1() {
        return optionId1;
    }

    public void setOptionId1(Integer optionId1) {
        this.optionId1 = optionId1;
    }

    public Integer getOptionId2() {
        return optionId2;
    }

    public void setOptionId2(Integer optionId2) {
        this.optionId2 = optionId2;
    }

    public Integer getOptionId3() {
        return optionId3;
    }

    public void setOptionId3(Integer optionId3) {
        this.optionId3 = optionId3;
    }

    public Integer getOptionId4() {
        return optionId4;
    }

    public void setOptionId4(Integer optionId4) {
        this.optionId4 = optionId4;
    }

    /**
     * Returns the live list, so adding a photo through it changes this bean directly.
     */
    public List<PhotoBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoBean> photos) {
        this.photos = photos;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    /**
     * Kept as text like the planting times, so any sort on it compares strings, not dates.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
