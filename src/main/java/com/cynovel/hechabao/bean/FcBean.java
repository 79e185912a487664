/*
 * Carries one row under a parcel: its farmer and parcel ids, a management type id and name,
 * reported, checked and mapped areas, people, times and location names, with plain getters and
 * setters. The id fields are stored independently, so tableFbId and tableFarmerId must be set to
 * match the parent FbBean by whoever builds it; nothing here enforces that. proType2Id and
 * proType2Name carry the same names as fields of ProType2Bean, but the name is a separate field
 * that is never looked up from the id. It is Serializable without a declared serialVersionUID, so
 * field changes alter the computed one.
 */
package com.cynovel.hechabao.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FcBean implements Serializable {
    //ID
    private Integer tableFcId;
    //农户
    private Integer tableFarmerId;
    //地块
    private Integer tableFbId;
    //经营权地图编码
    private String regionId;
    //所属经营类型
    private Integer proType2Id;
    //经营类型面积
    private Double typeReportArea;
    //经营类型核实面积
    private Double typeCheckArea;
    //自检人
    private Integer creatorId;
    //检核人
    private Integer reviserId;
    //创建时间
    private String createTime;
    //修改时间
    private String modifyTime;
    //所属项目
    private String projectId;
    //冲突后面积
    private Double mappingArea;
    /**
     * Untyped list of maps with no schema fixed here; it may be null and is stored and returned by
     * reference.
     */
    private List<Map<String, Object>> qualifieds;
    //镇
    private String town;
    //村
    private String village;
    //经营权类型
    private String proType2Name;

    public Integer getTableFcId() {
        return tableFcId;
    }

    public void setTableFcId(Integer tableFcId) {
        this.tableFcId = tableFcId;
    }

    public Integer getTableFbId() {
        return tableFbId;
    }

    public void setTableFbId(Integer tableFbId) {
        this.tableFbId = tableFbId;
    }

    public Integer getTableFarmerId() {
        return tableFarmerId;
    }

    public void setTableFarmerId(Integer tableFarmerId) {
        this.tableFarmerId = tableFarmerId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public Integer getProType2Id() {
        return proType2Id;
    }

    public void setProType2Id(Integer proType2Id) {
        this.proType2Id = proType2Id;
    }

    public Double getTypeReportArea() {
        return typeReportArea;
    }

    /**
     * Stores the value unchanged: no rounding or sign check, and null is accepted, so the decimal
     * places set in ProjectConfigBean are not applied here.
     */
    public void setTypeReportArea(Double typeReportArea) {
        this.typeReportArea = typeReportArea;
    }

    public Double getTypeCheckArea() {
        return typeCheckArea;
    }

    public void setTypeCheckArea(Double typeCheckArea) {
        this.typeCheckArea = typeCheckArea;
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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Kept apart from both the reported and checked areas; this class never computes it from them.
     */
    public Double getMappingArea() {
        return mappingArea;
    }

    public void setMappingArea(Double mappingArea) {
        this.mappingArea = mappingArea;
    }

    public List<Map<String, Object>> getQualifieds() {
        return qualifieds;
    }

    public void setQualifieds(List<Map<String, Object>> qualifieds) {
        this.qualifieds = qualifieds;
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
     * Stored on its own; setting proType2Id does not update this name.
     */
    public String getProType2Name() {
        return proType2Name;
    }

    public void setProType2Name(String proType2Name) {
        this.proType2Name = proType2Name;
    }

}
