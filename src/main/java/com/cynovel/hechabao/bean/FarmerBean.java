/*
 * Plain account record with getters and setters for id, name, phone and password, and no
 * validation or logic.
 */
package com.cynovel.hechabao.bean;

import java.io.Serializable;

/**
 * Serializable farmer account; password holds the MD5 hex that the server stores.
 */
public class FarmerBean implements Serializable {
    //农户ID
    private Integer tableFarmerId;
    //农户名
    private String name;
    //电话
    private String telephone;
    //密码（MD5）
    private String password;

    /**
     * The id is an Integer, so a record with no id returns null rather than 0, and callers that
     * unbox it must check first.
     */
    public Integer getTableFarmerId() {
        return tableFarmerId;
    }

    public void setTableFarmerId(Integer tableFarmerId) {
        this.tableFarmerId = tableFarmerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
