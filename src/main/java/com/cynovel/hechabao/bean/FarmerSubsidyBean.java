/*
 * Holds one farmer's identity, contact, bank and verification data for a single project, with a
 * getter and setter per field and no logic of its own. Every numeric field is a boxed Integer, so
 * an unset id, type or status reads as null rather than 0.
 */
package com.cynovel.hechabao.bean;

import java.io.Serializable;

/**
 * Serializable bank-card record of a farmer for one project; bankCardNumber is the Base64
 * text of the RSA ciphertext.
 */
public class FarmerSubsidyBean implements Serializable {
    //农户ID
    private Integer tableFarmerId;
    //所属项目
    private String projectId;
    //姓名
    private String name;
    //身份证号
    private String idcard;
    //电话
    private String telephone;
    //银行卡号（RSA加密后Base64）
    private String bankCardNumber;
    //开户行
    private String bankName;
    //农户类型
    private Integer farmerType;
    //核验状态（2 待确认，3 已确认）
    private Integer farmercheckstatus;
    //新密码（MD5）
    private String password;

    public Integer getTableFarmerId() {
        return tableFarmerId;
    }

    public void setTableFarmerId(Integer tableFarmerId) {
        this.tableFarmerId = tableFarmerId;
    }

    /**
     * projectId is a String while tableFarmerId is an Integer, so the two keys are compared in
     * different ways.
     */
    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * The getter returns the stored ciphertext text unchanged; nothing in this class encrypts or
     * decrypts it.
     */
    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public Integer getFarmerType() {
        return farmerType;
    }

    public void setFarmerType(Integer farmerType) {
        this.farmerType = farmerType;
    }

    /**
     * Status is a nullable Integer; compare it with equals or after a null check, because unboxing
     * null throws.
     */
    public Integer getFarmercheckstatus() {
        return farmercheckstatus;
    }

    public void setFarmercheckstatus(Integer farmercheckstatus) {
        this.farmercheckstatus = farmercheckstatus;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
