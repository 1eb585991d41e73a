package com.sz.lib.permission;

import java.util.List;

/**
 * The end of a permission request.
 */
public interface OnPermission {
    /**
     * From SZPermissions, isAll is always true.
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * From SZPermissions, quick is always false.
     */
    void noPermission(List<String> denied, boolean quick);
}
