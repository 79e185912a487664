// Stand-in for com.zyq.easypermission.bean.PermissionAlertInfo (the EasyPermission library, not
// served by any registry here): the title and text that explain why permissions are asked.
package com.zyq.easypermission.bean;

public class PermissionAlertInfo {
    private String title;
    private String content;

    public PermissionAlertInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
