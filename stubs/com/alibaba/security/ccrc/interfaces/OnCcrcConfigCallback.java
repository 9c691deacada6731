/*
 * Stand-in for the CCRC risk-check SDK, which no package registry serves; written from its callers
 * in this project. See README.md.
 */
package com.alibaba.security.ccrc.interfaces;

/**
 * Handed to CcrcContext.init: told whether CRO is enabled for this device.
 */
public interface OnCcrcConfigCallback {
    void onConfigResponse(boolean croEnable);
}
