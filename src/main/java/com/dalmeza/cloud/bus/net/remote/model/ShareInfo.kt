/*
 * Carries a user's sharing details as nullable strings, each of which stays null until assigned.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class ShareInfo : BaseVm() {
    var userId: String? = null //加密userID
    var nickName: String? = null //用户名
    var userHeadImg: String? = null//用户头像
    var shareQrCode: String? = null//分享二维码图片
    var shareH5: String? = null//分享jump地址
    var bgimage: String? = null//背景图
    /**
     * Builds a single line with each field wrapped in single quotes; a null field shows as the
     * text null between the quotes, because string concatenation renders null that way.
     */
    override fun toString(): String {
        return "ShareInfo{" +
                "userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userHeadImg='" + userHeadImg + '\'' +
                ", shareQrCode='" + shareQrCode + '\'' +
                ", shareH5='" + shareH5 + '\'' +
                ", bgimage='" + bgimage + '\'' +
                '}'
    }
}
