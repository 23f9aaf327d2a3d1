package com.dalmeza.cloud.bus.ad.utils

import com.dalmeza.cloud.bus.ad.AdManager

/**
 * Each id is chosen once, when Pos is first loaded, from AdManager.isTest(). Changing
 * isTest afterwards has no effect.
 */
object Pos {
    /**
     *  启动广告
     */
    val SPLASH: Int = if (AdManager.isTest()) 1001335 else 1004795
    /**
     *  静态图片
     */
    val STATIC_IMAGE: Int = if (AdManager.isTest()) 1001336 else 1004796
    /**
     *  领取视频
     */
    val PAGE_ME_IMAGE: Int = if (AdManager.isTest()) 1001337 else 1004797
    /**
     * 视频任务播放视频
     */
    val VIDEO_TASK_VIDEO_OTHER: Int = if (AdManager.isTest()) 1001338 else 1004798
    /**
     * 双屏广告
     */
    val SCREEN_ADS: Int = if (AdManager.isTest()) 1001339 else 1004799
    /**
     * banner广告
     */
    val BANNER_AD: Int = if (AdManager.isTest()) 1001340 else 1004800
    /**
     * 全屏视频
     */
    val FULL_VIDEO_ID: Int = if (AdManager.isTest()) 1001338 else 1004801
}
