/*
 * Carries one parcel photo: its ids, server path, position, direction, altitude, address, capture
 * time and the device and sensor readings taken with it. It has only getters and setters; every
 * number is boxed, so any unset value reads as null. The grid and strip adapters shown here branch
 * on getPath and read the coordinates, compass and time for display.
 */
package com.cynovel.hechabao.bean;

import java.io.Serializable;

/**
 * Serializable photo of a parcel; equals is not overridden, so lists find and remove photos by
 * identity.
 */
public class PhotoBean implements Serializable {
    //照片ID
    private Integer photoId;
    //所属地块
    private Integer tableReportParcelId;
    //所属项目
    private String projectId;
    //照片路径
    private String path;
    //纬度
    private Double lat;
    //经度
    private Double lng;
    //方位角
    private Float compass;
    //海拔
    private Float alt;
    //地址
    private String address;
    //拍摄时间
    private String time;
    //卫星数量
    private Integer statellites;
    //定位精度
    private Float locationAccuracy;
    //屏幕方向
    private Integer screenOrientation;
    //横滚角
    private Integer roll;
    //指南针精度
    private Float compassAccuracy;
    //手机品牌
    private String brand;
    //手机型号
    private String version;

    public Integer getPhotoId() {
        return photoId;
    }

    public void setPhotoId(Integer photoId) {
        this.photoId = photoId;
    }

    public Integer getTableReportParcelId() {
        return tableReportParcelId;
    }

    public void setTableReportParcelId(Integer tableReportParcelId) {
        this.tableReportParcelId = tableReportParcelId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * A null path means the photo has no server copy yet: the grid cell shows a progress bar and
     * no delete icon, and the strip and record list load no thumbnail for it.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The grid formats latitude and longitude with six decimals; both are boxed Doubles.
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    /**
     * Read as degrees by the grid, which unboxes it and maps it to one of eight directions, e.g.
     * 100 gives 东.
     */
    public Float getCompass() {
        return compass;
    }

    public void setCompass(Float compass) {
        this.compass = compass;
    }

    public Float getAlt() {
        return alt;
    }

    public void setAlt(Float alt) {
        this.alt = alt;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The time is a plain string that the grid shows as is; nothing here parses it.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getStatellites() {
        return statellites;
    }

    public void setStatellites(Integer statellites) {
        this.statellites = statellites;
    }

    public Float getLocationAccuracy() {
        return locationAccuracy;
    }

    public void setLocationAccuracy(Float locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    /**
     * screenOrientation and roll are Integers while compass and compassAccuracy are Floats; this
     * class checks none of them against a range.
     */
    public Integer getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(Integer screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public Integer getRoll() {
        return roll;
    }

    public void setRoll(Integer roll) {
        this.roll = roll;
    }

    public Float getCompassAccuracy() {
        return compassAccuracy;
    }

    public void setCompassAccuracy(Float compassAccuracy) {
        this.compassAccuracy = compassAccuracy;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
