/*
 * Stand-in for the CCRC risk-check SDK, which no package registry serves; written from its callers
 * in this project. See README.md.
 */
package com.alibaba.security.ccrc.model;

/**
 * Why an activation ended as it did.
 */
public class InitResult {

    public final String pid;
    public final String message;

    public InitResult(String pid, String message) {
        this.pid = pid;
        this.message = message;
    }

    @Override
    public String toString() {
        return "InitResult{pid=" + pid + ", message=" + message + "}";
    }
}
