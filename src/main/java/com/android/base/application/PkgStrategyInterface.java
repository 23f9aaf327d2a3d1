package com.android.base.application;

/**
 * Per-build app identity, account ids and server settings. PkgData supplies one fixed set of
 * values.
 */
public interface PkgStrategyInterface {

    /**
     * app 中文名
     */
    String appChiName();

    /**
     * app 中文名 简称
     */
    String appChiNameClip();

    /**
     * app 英文名
     */
    String appEngName();

    /**
     * 微信appId
     */
    String wxPlatformAppId();

    /**
     * 针对不同服务器，定制API
     */
    String suffixForApi();

    /**
     * 签到Id值
     */
    int checkInId();

    /**
     * app bugly 上报id
     */
    String buglyAppId();

    /**
     * app 服务主体
     */
    String companyName();

    /**
     * app 服务器url前缀
     */
    String businessServerPrefix();

    /**
     * 是否是应用宝
     */
    boolean  isYYBPushCheck();

    /**
     * appId and pkgId are separate integers and must not be swapped.
     */
    int appId();

    int pkgId();
}
