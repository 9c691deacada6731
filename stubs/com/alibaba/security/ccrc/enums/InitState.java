/*
 * Stand-in for the CCRC risk-check SDK, which no package registry serves; written from its callers
 * in this project. See README.md.
 */
package com.alibaba.security.ccrc.enums;

/**
 * How an activation ended.
 */
public enum InitState {
    INIT_SUCCESS,
    INITED,
    INIT_FAILED
}
