/*
 * Stand-in for the CCRC risk-check SDK, which no package registry serves; written from its callers
 * in this project. See README.md.
 */
package com.alibaba.security.ccrc.service;

import android.content.Context;

import com.alibaba.security.ccrc.interfaces.OnCcrcConfigCallback;

/**
 * Holds the app's Context for the services. Whether CRO is enabled for the device is the system
 * property "ccrc.croEnable", on unless set to false.
 */
public final class CcrcContext {

    public static volatile Context context;
    public static volatile boolean logEnabled;

    public static void init(Context context, OnCcrcConfigCallback callback) {
        CcrcContext.context = context;
        callback.onConfigResponse(Boolean.parseBoolean(System.getProperty("ccrc.croEnable", "true")));
    }

    public static void setLogEnable(boolean enable) {
        logEnabled = enable;
    }
}
