/*
 * Builds an about screen. initData sets up a back-arrow action bar, a version label and a company
 * notice. It also registers this activity as the click listener for the agreement and privacy
 * labels. onClick opens the matching URL in BrowserManorActvity and logs the click through HHit.
 */
package com.dalmeza.cloud.bus.page

import android.view.View
import android.widget.TextView

import com.android.base.application.PkgModifyManager
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.function.helper.HUrlApp
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.bus.page.base.BaseActivity
import com.dalmeza.cloud.bus.view.ActionBarView

import java.util.Locale

class AboutActivity : BaseActivity(), View.OnClickListener {

    override fun setLayoutResourceID(): Int = R.layout.a_about

    override fun initData() {
        initss()

        // The not-null assertion throws if the layout lacks this id.
        val actionbar = findView<ActionBarView>(R.id.actionbar)!!
        actionbar.setUpIcon(R.mipmap.ic_back)
                .setTitle("关于")
                .onUp { finish() }

        val vVersion = findView<TextView>(R.id.version)!!
        // The version text is the fixed string 1.0.0, not read from package info.
        vVersion.text = String.format(Locale.CHINA, "版本号: %s", "1.0.0")

        val vAgreement = findView<TextView>(R.id.agreement)!!
        vAgreement.setOnClickListener(this)

        val vPrivacy = findView<TextView>(R.id.privacy)!!
        vPrivacy.setOnClickListener(this)

        val vTip = findView<TextView>(R.id.tip)
        // A null BusConfData.company falls back to the company name from the PkgModifyManager
        // strategy.
        val name = BusConfData.company ?: PkgModifyManager.strategy().companyName()
        vTip!!.text = name + "\n@All Rights Reserved."
    }

    private fun initss() {}

    override fun onClick(v: View) {
        // Clicks on any other view id are ignored.
        when (v.id) {
            R.id.agreement -> {
                BrowserManorActvity.start(this@AboutActivity, HUrlApp.agreementUrl())
                HHit.appClick("我的", "用户协议")
            }
            R.id.privacy -> {
                BrowserManorActvity.start(this@AboutActivity, HUrlApp.privacyUrl())
                HHit.appClick("我的", "隐私政策")
            }
        }
    }
}
