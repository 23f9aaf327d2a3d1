/*
 * Default login strategy. Skip goes straight to the main page. Login either starts WeChat
 * authorization or enters as a guest, depending on the FunctionSingle configuration, and a
 * returned code is passed to apiLogin. Each choice is logged through HHit.
 */
package com.dalmeza.cloud.bus.page.login

import android.content.Intent
import android.util.Log
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.bus.function.strategy.FunctionSingle

/**
- 正常而默认的登陆方式
 */
class NormalLogin : ALogin() {

    override fun startInit() {

    }

    override fun clickSkip() {
        iLoginView.goMain()
        HHit.appClick("登录", "跳过")
    }

    override fun clickLogin() {
        // Debounce: repeated taps are ignored until the lock is released by hideLoad, onResume, or
        // a missing WeChat install.
        if (isClickRequest) {
            return
        }
        isClickRequest = true

        if (FunctionSingle.instance.function.loginWx()) {
            getWxCode()
            HHit.appClick("登录", "微信登录")
        } else {
            iLoginView.goMain()
            HHit.appClick("登录", "游客登录")
        }
    }


    override fun afterWxLogin(code: String?) {
        Log.e("【登陆抽象】=", "afterWxLogin")
        apiLogin(code)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
