/*
 * Holds a permission string and the name shown for it in PermissionManager's request dialog.
 */
package com.ellarex.library.permission;

public class PermissonItem {

    final String permission;
    final String permissionName;

    public PermissonItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
        this.permissionName = permissionName;
    }
}
