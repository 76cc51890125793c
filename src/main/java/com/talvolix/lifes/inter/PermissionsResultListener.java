package com.talvolix.lifes.inter;

/**
 * Result of a runtime permission request.
 */
public interface PermissionsResultListener {

    /**
     * Every requested permission is granted.
     */
    void onPermissionGranted();

    /**
     * At least one requested permission was refused.
     */
    void onPermissionDenied();
}
