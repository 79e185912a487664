/*
 * Carries one parcel record with its areas, people, times, project and location, plus nested data:
 * a list of FcBean rows, a FarmerBean and signature bytes. Every field is a wrapper or reference
 * type, so null stands for not set, and the setters store values as given with no validation and
 * no derived values. Nothing here links the fields: each FcBean carries its own tableFbId and
 * tableFarmerId, and keeping them equal to this bean's ids is up to whoever fills it. It
 * implements Serializable without a declared serialVersionUID, so the runtime derives one from the
 * class structure and any field change breaks reading older serialized forms.
 */
package com.cynovel.hechabao.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FbBean implements Serializable {
    //ID
    private Integer tableFbId;
    //农户
    private Integer tableFarmerId;
    //经营权地图编码
    private String regionId;
    //上报面积
    private Double reportArea;
    //合同面积
    private Double contractArea;
    //核实面积
    private Double checkArea;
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
     * Child rows for this parcel; this class neither fills nor checks the list, and it may be
     * null.
     */
    private List<FcBean> fcBeans;
    //镇名
    private String town;
    //村名
    private String village;
    //镇表ID
    private String townId;
    //村表ID
    private String villageId;
    //签名;
    private byte[] signfile;
    /**
     * Loosely typed list of key-value maps; the keys and value types are set by the code that
     * fills it, not here.
     */
    private List<Map<String, Object>> qualifieds;
    //农户完整信息
    private FarmerBean farmerBean;
    //农户名
    private String name;

    /**
     * Integer wrapper, so null is possible and is distinct from a count of zero.
     */
    private Integer countPhotos;

    /**
     * Only a number; what each value means is not defined in this class.
     */
    private Integer recordStateId;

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

    public Double getReportArea() {
        return reportArea;
    }

    public void setReportArea(Double reportArea) {
        this.reportArea = reportArea;
    }

    public Double getContractArea() {
        return contractArea;
    }

    public void setContractArea(Double contractArea) {
        this.contractArea = contractArea;
    }

    public Double getCheckArea() {
        return checkArea;
    }

    public void setCheckArea(Double checkArea) {
        this.checkArea = checkArea;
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

    public Double getMappingArea() {
        return mappingArea;
    }

    public void setMappingArea(Double mappingArea) {
        this.mappingArea = mappingArea;
    }

    public List<FcBean> getFcBeans() {
        return fcBeans;
    }

    public void setFcBeans(List<FcBean> fcBeans) {
        this.fcBeans = fcBeans;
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

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its contents show up in this
     * bean.
     */
    public byte[] getSignfile() {
        return signfile;
    }

    /**
     * Keeps the caller's array reference rather than a copy.
     */
    public void setSignfile(byte[] signfile) {
        this.signfile = signfile;
    }

    public List<Map<String, Object>> getQualifieds() {
        return qualifieds;
    }

    public void setQualifieds(List<Map<String, Object>> qualifieds) {
        this.qualifieds = qualifieds;
    }

    public FarmerBean getFarmerBean() {
        return farmerBean;
    }

    public void setFarmerBean(FarmerBean farmerBean) {
        this.farmerBean = farmerBean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
       this.name = name;
    }

    public Integer getCountPhotos() {
        return countPhotos;
    }

    public void setCountPhotos(Integer countPhotos) {
        this.countPhotos = countPhotos;
    }

    public Integer getRecordStateId() {
        return recordStateId;
    }

    public void setRecordStateId(Integer recordStateId) {
        this.recordStateId = recordStateId;
    }
}
