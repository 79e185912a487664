/*
 * Runs once per process: it starts push messaging only after the saved privacy consent, routes
 * Glide image loading through OkHttpsUtils' shared client, and sets up the permission helper.
 * Everything else is plain fields with getters and setters that screens use to hand each other the
 * logged-in user, chosen project, declaration record, parcel, photo and search filters. Nothing is
 * saved, so every field goes back to null, 0 or false when the process restarts, and readers must
 * handle that.
 */
package com.cynovel.hechabao.utils;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.cynovel.hechabao.bean.FarmerBean;
import com.cynovel.hechabao.bean.FarmerFeedbackBean;
import com.cynovel.hechabao.bean.FarmerSubsidyBean;
import com.cynovel.hechabao.bean.FbBean;
import com.cynovel.hechabao.bean.PhotoBean;
import com.cynovel.hechabao.bean.ProjectBean;
import com.cynovel.hechabao.bean.ReportParcelBean;
import com.cynovel.hechabao.bean.UserBean;
import com.zyq.easypermission.EasyPermissionHelper;

import java.io.InputStream;

import cn.jpush.android.api.JPushInterface;

/**
 * 全局配置：登录用户、所选项目、经营权、地块、照片等在各页面之间传递的状态（仅内存，不持久化）。
 */
public class MyApplicaiton extends Application {
    // 登录名
    private String name;
    // 登录密码（明文，发送前由调用方做MD5）
    private String password;
    // 工作人员；setUser 与 getUser_2 读写同一个字段（getUser() 是 ContextWrapper 的隐藏方法，返回 UserHandle，不能同名）
    private UserBean user;
    // 农户
    private FarmerBean farmer;
    // 农户银行卡信息
    private FarmerSubsidyBean farmerSubsidy;
    // 农户补贴到账反馈
    private FarmerFeedbackBean farmerFeedback;
    // 当前项目
    private ProjectBean project;
    // 当前经营权
    private FbBean fbBean;
    // 搜索的农户名
    private String farmerName;
    // 种植开始时间
    private String startTime;
    // 种植结束时间
    private String overTime;
    // 当前照片
    private PhotoBean photo;
    // 当前地块
    private ReportParcelBean reportParcel;
    // 上一张照片的经纬度
    private double lat;
    private double lng;
    // GPS是否可用
    private boolean GPSEnable;
    // 使用卫星数量
    private int usedGpsSatelliteCount;
    // 获取卫星数量
    private int getGpsSatelliteCount;

    @Override
    public void onCreate() {
        super.onCreate();
        // 用户已同意隐私政策时才初始化极光推送
        if (getSharedPreferences("file", Context.MODE_PRIVATE).getBoolean("AGREE", false)) {
            JPushInterface.init(this);
        }
        // Glide 通过同一个 OkHttpClient 加载图片
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpsUtils.getClient()));
        // 权限申请
        EasyPermissionHelper.getInstance().init(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns null until setUser has been called.
     */
    public UserBean getUser_2() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public FarmerBean getFarmer() {
        return farmer;
    }

    public void setFarmer(FarmerBean farmer) {
        this.farmer = farmer;
    }

    public FarmerSubsidyBean getFarmerSubsidy() {
        return farmerSubsidy;
    }

    public void setFarmerSubsidy(FarmerSubsidyBean farmerSubsidy) {
        this.farmerSubsidy = farmerSubsidy;
    }

    public FarmerFeedbackBean getFarmerFeedback() {
        return farmerFeedback;
    }

    public void setFarmerFeedback(FarmerFeedbackBean farmerFeedback) {
        this.farmerFeedback = farmerFeedback;
    }

    /**
     * Returns the same ProjectBean instance that was stored, so changes made by one screen are
     * seen by all others.
     */
    public ProjectBean getProject() {
        return project;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    public FbBean getFbBean() {
        return fbBean;
    }

    public void setFbBean(FbBean fbBean) {
        this.fbBean = fbBean;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    /**
     * Start and over times are kept as strings, and this class does not check them against each
     * other.
     */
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

    public PhotoBean getPhoto() {
        return photo;
    }

    public void setPhoto(PhotoBean photo) {
        this.photo = photo;
    }

    public ReportParcelBean getReportParcel() {
        return reportParcel;
    }

    public void setReportParcel(ReportParcelBean reportParcel) {
        this.reportParcel = reportParcel;
    }

    /**
     * Both coordinates read 0.0 until set, which a caller cannot tell apart from a real position
     * at 0, 0.
     */
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setGPSEnable(boolean GPSEnable) {
        this.GPSEnable = GPSEnable;
    }

    public void setUsedGpsSatelliteCount(int usedGpsSatelliteCount) {
        this.usedGpsSatelliteCount = usedGpsSatelliteCount;
    }

    public void setGetGpsSatelliteCount(int getGpsSatelliteCount) {
        this.getGpsSatelliteCount = getGpsSatelliteCount;
    }
}
