package com.dalmeza.cloud.bus.function.helper

import android.util.Log
import com.android.base.application.PkgModifyManager
import com.android.base.net.Host
import com.dalmeza.cloud.bus.function.strategy.FunctionSingle

/**
 * 协议链接使用工具类.
 */
object HUrlApp {
    val TAG = "HUrlApp"
    const val MAIN_URL = "https://privacyh5.example/"

    /**
     * Checks run in this order, so the first matching market wins. With appEngName demo on vivo,
     * the result is MAIN_URL + ademo_vivo_agreement.html when useA() is true, and
     * demo_vivo_agreement.html otherwise.
     */
    fun agreementUrl(): String {
        val appName = PkgModifyManager.strategy().appEngName()
        with(HMarket){
            if(isYYBChecking()){
                return getPlaceHodlerAgreement()
            } else if(isOppo()){
                return "${MAIN_URL}$appName${"_oppo_agreement.html"}"
            } else if(isViVo()){
                return if (FunctionSingle.instance.function.useA()){
                    "${MAIN_URL}a$appName${"_vivo_agreement.html"}"
                }else "${MAIN_URL}$appName${"_vivo_agreement.html"}"
            } else if(isXiaoMi()){
                return "${MAIN_URL}$appName${"_xiaomi_agreement.html"}"
            }else if(isHonor()){
                return "${MAIN_URL}$appName${"_honor_agreement.html"}"
            } else {
                return "${MAIN_URL}$appName${"_agreement.html"}"
            }
        }
    }


    fun privacyUrl(): String {
        val appName = PkgModifyManager.strategy().appEngName()
        with(HMarket){
            if(isYYBChecking()){
                return getPlaceHodlerPrivacy()
            } else if(isOppo()){
                return "${MAIN_URL}$appName${"_oppo_privacy.html"}"
            } else if(isViVo()){
                // On vivo the privacy page always carries the a prefix, whereas agreementUrl adds
                // it only when useA() is true.
                Log.e(TAG, "privacy url=${MAIN_URL}a$appName${"_vivo_privacy.html"}")
                return "${MAIN_URL}a$appName${"_vivo_privacy.html"}"
            } else if(isXiaoMi()) {
                return "${MAIN_URL}$appName${"_xiaomi_privacy.html"}"
            } else if(isHonor()) {
                return "${MAIN_URL}$appName${"_honor_privacy.html"}"
            } else {
                return "${MAIN_URL}$appName${"_privacy.html"}"
            }
        }
    }

    /**
     * 应用收入说明.
     */
    fun incomDes(): String {
        val appName = PkgModifyManager.strategy().appEngName()
        return "${MAIN_URL}$appName${"_statement.html"}"
    }


    /**
     * Any url containing _privacy.html or _agreement.html is swapped for the matching bundled
     * placeholder, and other urls pass through. A null url throws.
     */
    fun getLocalUrl(url: String?): String {
        return if (url!!.contains("_privacy.html")) {
            getPlaceHodlerPrivacy()
        }else if (url.contains("_agreement.html")) {
            getPlaceHodlerAgreement()
        }else url
    }

    /**
     * 协议的本地链接.
     */
    fun getPlaceHodlerAgreement(): String{
        return "file:///android_asset/agreement.html"
    }

    /**
     * 隐私的本地链接.
     */
    fun getPlaceHodlerPrivacy(): String{
        return "file:///android_asset/privacy.html"
    }

    /**
     * Unlike the placeholders, these point at per-app files under the dist folder, named after
     * appEngName.
     */
    fun agreementLocalUrl(): String{
        val appName = PkgModifyManager.strategy().appEngName()
        return "file:///android_asset/dist/" + appName + "_agreement.html"
    }

    fun privacyLocalUrl(): String{
        val appName = PkgModifyManager.strategy().appEngName()
        return "file:///android_asset/dist/" + appName + "_privacy.html"
    }

    /**
     * Host.apiFE() is prefixed to the short path, and the result is read from the shared HUrl
     * instance.
     */
    fun withDefaultForShort(urlShort: String?): String? {
        return HUrl.with(Host.apiFE() + urlShort)!!.putDefault().toUrl()
    }

    fun withDefault(url: String?): String? {
        return HUrl.with(url)!!.putDefault().toUrl()
    }

    /**
     * Returns the shared builder itself, so a later HUrl.with call replaces the url it holds.
     */
    fun withDefaultHUrl(url: String?): HUrl {
        return HUrl.with(url)!!.putDefault()
    }
}
