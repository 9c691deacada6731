/*
 * Stand-in for the CCRC risk-check SDK, which no package registry serves; written from its callers
 * in this project. See README.md.
 */
package com.alibaba.security.wukong.model;

/**
 * A sample to check for risk.
 */
public class CCRCRiskSample {

    public String content;

    @Override
    public String toString() {
        return "CCRCRiskSample{content=" + content + "}";
    }
}
