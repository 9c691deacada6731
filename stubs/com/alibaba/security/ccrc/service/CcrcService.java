/*
 * Stand-in for the CCRC risk-check SDK, which no package registry serves; written from its callers
 * in this project. See README.md.
 */
package com.alibaba.security.ccrc.service;

import com.alibaba.security.ccrc.enums.InitState;
import com.alibaba.security.ccrc.interfaces.OnCcrcCallback;
import com.alibaba.security.ccrc.model.InitResult;
import com.alibaba.security.wukong.model.CCRCRiskSample;

import java.io.File;

/**
 * One business's risk-check service. It activates only once prepared and when its model is in
 * "<external cache dir>/cro_asr"; while activated, each sample is answered through onDetectResult.
 */
public class CcrcService {

    public final String bizName;
    public boolean riskEncrypt = true;
    public boolean prepared;
    public volatile Config activeConfig;
    public volatile OnCcrcCallback callback;

    public CcrcService(String bizName) {
        this.bizName = bizName;
    }

    public static CcrcService getService(String bizName) {
        return new CcrcService(bizName);
    }

    public void enableRiskEncrypt(boolean enable) {
        riskEncrypt = enable;
    }

    public void prepare() {
        prepared = true;
    }

    public boolean isActivate() {
        return activeConfig != null;
    }

    public void activate(Config config, OnCcrcCallback callback) {
        if (activeConfig != null) {
            callback.onInit(InitState.INITED, new InitResult(config.pid, "already activated"));
            return;
        }
        File model = CcrcContext.context == null ? null : new File(CcrcContext.context.getExternalCacheDir(), "cro_asr");
        String[] modelFiles = model == null ? null : model.list();
        if (!prepared || modelFiles == null || modelFiles.length == 0) {
            callback.onInit(InitState.INIT_FAILED, new InitResult(config.pid, prepared ? "no model" : "not prepared"));
            return;
        }
        this.callback = callback;
        activeConfig = config;
        callback.onInit(InitState.INIT_SUCCESS, new InitResult(config.pid, "activated"));
    }

    public void deActivate() {
        activeConfig = null;
        callback = null;
    }

    public void detect(CCRCRiskSample sample) {
        Config config = activeConfig;
        OnCcrcCallback current = callback;
        if (config == null || current == null) {
            throw new IllegalStateException("not activated");
        }
        current.onDetectResult(new CcrcDetectResult(config.pid, sample));
    }

    /**
     * The settings of one activation.
     */
    public static class Config {

        public final String pid;

        public Config(String pid) {
            this.pid = pid;
        }

        public static class Builder {

            public String pid;

            public Builder setPid(String pid) {
                this.pid = pid;
                return this;
            }

            public Config build() {
                return new Config(pid);
            }
        }
    }
}
