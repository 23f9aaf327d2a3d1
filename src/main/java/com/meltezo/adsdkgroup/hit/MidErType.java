package com.meltezo.adsdkgroup.hit;

/**
 * Kinds of authorisation error reported by HItPointService.sendAuthEr.
 */
public enum MidErType {
    AUTH("auth");

    private final String desc;

    MidErType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
