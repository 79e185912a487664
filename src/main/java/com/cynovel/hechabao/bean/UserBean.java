/*
 * Holds one staff account's id, name, phone and password as plain fields, and no setter checks
 * what it is given.
 */
package com.cynovel.hechabao.bean;

import java.io.Serializable;

/**
 * Serializable staff account; password holds the MD5 hex that the server stores.
 */
public class UserBean implements Serializable {
    //用户ID
    private Integer tableUserId;
    //用户名
    private String userName;
    //电话
    private String phone;
    //密码（MD5）
    private String password;

    public Integer getTableUserId() {
        return tableUserId;
    }

    public void setTableUserId(Integer tableUserId) {
        this.tableUserId = tableUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the digest form, not what the user typed; MD5Utils.md5hex turns typed text into that
     * 32-character lowercase hex form.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
