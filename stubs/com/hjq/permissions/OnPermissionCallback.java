package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for the XXPermissions library: the outcome of a request. {@code all} is true when
 * every requested permission was granted; {@code never} is true when the system will not ask
 * again for at least one denied permission, so only the settings page can grant it.
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
