/*
 * Holds app-wide static state: the current Role, which is null until set, and a page size that
 * starts at 50 and is set without any checks.
 */
package com.cydavex.eilandroidapplications.sqms.Objects;

public class AppState {
    private static Role currentRole = null;
    private static int pageSize = 50;

    public static int getPageSize() {
        return pageSize;
    }
    public static void setPageSize(int newSize) {
        pageSize = newSize;
    }

    public static void setCurrentRole (Role newRole) {
        currentRole = newRole;
    }
    public static Role getCurrentRole() {
        return currentRole;
    }
}
