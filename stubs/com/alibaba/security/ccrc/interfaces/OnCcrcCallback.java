/*
 * Stand-in for the CCRC risk-check SDK, which no package registry serves; written from its callers
 * in this project. See README.md.
 */
package com.alibaba.security.ccrc.interfaces;

import com.alibaba.security.ccrc.enums.InitState;
import com.alibaba.security.ccrc.model.InitResult;
import com.alibaba.security.ccrc.service.CcrcDetectResult;

/**
 * Gets the outcome of an activation and the results of detection.
 */
public interface OnCcrcCallback {
    void onDetectResult(CcrcDetectResult ccrcDetectResult);

    void onInit(InitState initState, InitResult initResult);
}
