/*
 * Keeps the remembered accounts as one JSON array under "accounts" in the private "session"
 * preferences, newest first. Every change loads the whole list through getAccounts, edits it in
 * memory and writes the whole array back with apply. That write reaches disk asynchronously but is
 * visible at once to later reads through the same SharedPreferences. logoutUser clears every key
 * in "session".
 */
package com.cynovel.hechabao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.cynovel.hechabao.bean.FarmerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 记住的账号（SharedPreferences "session"）。不动 "file" 里的隐私同意标记 "AGREE"。
 */
public class SessionManager {
    private static final String PREF_NAME = "session";
    private static final String KEY_ACCOUNTS = "accounts";

    private SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // 记住账号：最新的排在最前，同名的替换
    public void saveAccount(String name, String password) {
        // Removing same-name entries first keeps names unique. For example, the stored list [B, A]
        // becomes [A, B] after saving A again with a new password.
        List<FarmerBean> accounts = accountsWithout(name);
        FarmerBean account = new FarmerBean();
        account.setName(name);
        account.setPassword(password);
        accounts.add(0, account);
        pref.edit().putString(KEY_ACCOUNTS, JSON.toJSONString(accounts)).apply();
    }

    // 删除记住的账号
    public void removeAccount(String name) {
        // Removing a name that is not stored still rewrites the list unchanged, and on a first run
        // it writes an empty array.
        pref.edit().putString(KEY_ACCOUNTS, JSON.toJSONString(accountsWithout(name))).apply();
    }

    // 去掉同名账号后的列表
    private List<FarmerBean> accountsWithout(String name) {
        List<FarmerBean> accounts = getAccounts();
        // Walking from the end means remove(i) only shifts entries that have already been checked,
        // so every entry with the name is dropped.
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (accounts.get(i).getName().equals(name)) {
                accounts.remove(i);
            }
        }
        return accounts;
    }

    // 记住的账号，最新的在前
    public List<FarmerBean> getAccounts() {
        String json = pref.getString(KEY_ACCOUNTS, null);
        // Before any account has been saved, the key is missing and callers get an empty,
        // modifiable list.
        if (json == null) {
            return new ArrayList<>();
        }
        // Copying into an ArrayList gives callers a list they can add to and remove from, whatever
        // list type fastjson returns.
        return new ArrayList<>(JSON.parseArray(json, FarmerBean.class));
    }

    // 退出登录：清除 "session" 里保存的账号
    public void logoutUser() {
        pref.edit().clear().apply();
    }
}
