/*
 * Stand-in for the CCRC risk-check SDK, which no package registry serves; written from its callers
 * in this project. See README.md.
 */
package com.alibaba.security.ccrc.service;

import com.alibaba.security.wukong.model.CCRCRiskSample;

/**
 * The result of checking one sample during one activation.
 */
public class CcrcDetectResult {

    public final String pid;
    public final CCRCRiskSample sample;

    public CcrcDetectResult(String pid, CCRCRiskSample sample) {
        this.pid = pid;
        this.sample = sample;
    }

    @Override
    public String toString() {
        return "CcrcDetectResult{pid=" + pid + ", sample=" + sample + "}";
    }
}
