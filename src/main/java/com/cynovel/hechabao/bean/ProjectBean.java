/*
 * Carries one project as the server lists it: its id, name, type and description, the user's level
 * and region within it, and nested data that builds the registration form. It only holds values,
 * since each getter returns the stored field and each setter overwrites it without checks. Being
 * Serializable, it can travel whole between screens, and every non-null nested object and list is
 * serialized with it, so their types must be serializable too.
 */
package com.cynovel.hechabao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable project entry from project/listProjectApp; farmer is set only for a farmer's
 * login, and the config, options and type-2 lists describe RegisterActivity's form.
 */
public class ProjectBean implements Serializable {
    //项目ID
    private String projectId;
    //项目名（县_类型_年份）
    private String projectName;
    //项目类型
    private String projectType1;
    //项目描述
    private String projectDesc;
    //是否关闭（0 开启）
    private Integer isClose;
    //用户级别（1 县，2 镇，3 村）
    private Integer levelId;
    //用户所属区域ID
    private String userRegionId;
    //农户（农户登录时）
    private FarmerBean farmer;
    //项目配置
    private ProjectConfigBean projectConfigBean;
    //选项1-4
    private List<OptionBean> optionBeans;
    //经营类型
    private List<ProType2Bean> projectType2;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectType1() {
        return projectType1;
    }

    public void setProjectType1(String projectType1) {
        this.projectType1 = projectType1;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public void setProjectDesc(String projectDesc) {
        this.projectDesc = projectDesc;
    }

    /**
     * Boxed, so this is null when the field was never set; check for null before comparing with 0
     * or unboxing it to int.
     */
    public Integer getIsClose() {
        return isClose;
    }

    public void setIsClose(Integer isClose) {
        this.isClose = isClose;
    }

    /**
     * Also boxed and possibly null; the three levels named on the field are not enforced here, so
     * any integer is kept.
     */
    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }

    public String getUserRegionId() {
        return userRegionId;
    }

    public void setUserRegionId(String userRegionId) {
        this.userRegionId = userRegionId;
    }

    public FarmerBean getFarmer() {
        return farmer;
    }

    public void setFarmer(FarmerBean farmer) {
        this.farmer = farmer;
    }

    public ProjectConfigBean getProjectConfigBean() {
        return projectConfigBean;
    }

    public void setProjectConfigBean(ProjectConfigBean projectConfigBean) {
        this.projectConfigBean = projectConfigBean;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean for
     * every holder.
     */
    public List<OptionBean> getOptionBeans() {
        return optionBeans;
    }

    public void setOptionBeans(List<OptionBean> optionBeans) {
        this.optionBeans = optionBeans;
    }

    /**
     * Shares the stored list the same way as the option list, and is null until set.
     */
    public List<ProType2Bean> getProjectType2() {
        return projectType2;
    }

    public void setProjectType2(List<ProType2Bean> projectType2) {
        this.projectType2 = projectType2;
    }
}
