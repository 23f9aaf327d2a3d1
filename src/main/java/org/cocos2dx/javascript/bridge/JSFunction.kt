/*
 * Every entry is a static companion function, so script code can reach it by name. Each one goes
 * through ui, which resolves the Plugin's current activity as an AppActivity and runs the work on
 * its UI thread. Navigation entries defer to the activity's view model, ad entries to its
 * BusAdView or to AdVideo, and dialog entries to the pop-up classes. Entries that take a function
 * name pass it back to Plugin's callbacks, so the script can match each answer to its request.
 */
package org.cocos2dx.javascript.bridge

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.dalmeza.cloud.bus.ad.base.AdVideo
import com.dalmeza.cloud.bus.ad.interfaces.IRewardVideo
import com.dalmeza.cloud.bus.ad.utils.Pos
import com.dalmeza.cloud.bus.function.helper.HCalendar
import com.dalmeza.cloud.bus.function.helper.MPermission
import com.dalmeza.cloud.bus.function.kefu.KfContext
import com.dalmeza.cloud.bus.net.remote.base.ResponseObserver
import com.dalmeza.cloud.bus.net.remote.loader.LoaderUser
import com.dalmeza.cloud.bus.net.remote.model.VmVersion
import com.dalmeza.cloud.bus.page.AboutActivity
import com.dalmeza.cloud.bus.pop.IDCardInput
import com.dalmeza.cloud.bus.pop.NDialog
import com.dalmeza.cloud.bus.pop.RealNameHintDialog
import com.dalmeza.cloud.bus.ui.drama.DramaActivity
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.EventCalendar
import org.cocos2dx.javascript.cash.CashResultActivity

/**
 * What the game's scripts call by name: each entry hands on to the app on the UI thread and answers
 * through Plugin's callbacks.
 */
class JSFunction : Plugin() {
    companion object {
        private fun ui(block: (AppActivity) -> Unit) {
            // If there is no current activity, or it is not an AppActivity, the call is dropped
            // silently and the script gets no callback.
            val act = activity as? AppActivity ?: return
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise.
            act.runOnUiThread { block(act) }
        }

        @JvmStatic fun goInvite() = ui { it.viewModel.goInvite() }
        @JvmStatic fun goZhuXiao() = ui { it.viewModel.goZhuXiao() }
        @JvmStatic fun goDrama() = ui { it.viewModel.goDrama() }
        @JvmStatic fun goLoginPage() = ui { it.viewModel.goLoginPage() }
        @JvmStatic fun startPlanA() = ui { it.viewModel.startPlanA() }
        @JvmStatic fun startClipLogin() = ui { it.viewModel.startClipLogin() }
        @JvmStatic fun goClipVideo() = ui { it.viewModel.goClipVideo() }
        @JvmStatic fun openCashResult(datas: String) = ui { CashResultActivity.start(it, datas) }
        @JvmStatic fun openAbout() = ui { it.startActivity(Intent(it, AboutActivity::class.java)) }
        @JvmStatic fun openDramaPage() = ui { DramaActivity.start(it) }
        @JvmStatic fun openKefu() = ui { KfContext().openKefu(it) }

        @JvmStatic fun addCalendar(json: String) = ui {
            // The event is parsed from the script's JSON and added only when permission is
            // granted, but canUseCanlendar reports the result either way.
            MPermission.applyCalendar(it) { ok ->
                if (ok) HCalendar.addEventCheckIn(JSON.parseObject(json, EventCalendar::class.java))
                canUseCanlendar(ok)
            }
        }

        /**
         * The four ints are the image bounds exactly as the script passes them to BusAdView.
         */
        @JvmStatic fun showAdImage(left: Int, top: Int, right: Int, bottom: Int, posName: String) =
            ui { it.busAdView.showImg(left, top, right, bottom, posName) }
        @JvmStatic fun hideAdImage() = ui { it.busAdView.hideAdImage() }
        @JvmStatic fun showBanner(posName: String) = ui { it.busAdView.showBanner(posName) }
        @JvmStatic fun hideBanner() = ui { it.busAdView.hideBanner() }

        @JvmStatic fun showVideoAd(function: String, posName: String) = ui {
            // Both a load error and a time-illegal result answer callError with the same function
            // name, so the script sees a single failure path. A skip answers callSkipVideo, which
            // takes no function name.
            AdVideo.with(it, posName, 0, object : IRewardVideo() {
                // The ecpm reported on completion goes back together with the function name.
                override fun videoComplete(ecpm: Int) = callVideoSuccess(function, ecpm)
                override fun videoSkipped() = callSkipVideo()
            }, Pos.VIDEO_TASK_VIDEO_OTHER).errorCall { callError(function) }
                .setTimeIllegalCall { callError(function) }.load()
        }

        @JvmStatic fun realName(function: String) = ui {
            // Only success answers the script; the dialog registers no other callback here.
            IDCardInput.create(it).show().successCallback { callSucess(function) }
        }
        @JvmStatic fun realNameHint(function: String) = ui { RealNameHintDialog.create(it).show { callSucess(function) } }

        @JvmStatic fun checkVersion() = ui { act ->
            LoaderUser.instance.checkVersion().subscribe(object : ResponseObserver<VmVersion>(null) {
                override fun onSuccess(vm: VmVersion) = vm.renderUpgrade(act)
            })
        }

        @JvmStatic fun logout() = ui { NDialog.logout(it) }
        /**
         * The dialog's action leads to the login page through the same view model call that
         * goLoginPage uses.
         */
        @JvmStatic fun showReLogin() = ui { act -> NDialog.showReLogin(act) { act.viewModel.goLoginPage() } }
        @JvmStatic fun showNetError() = ui { NDialog.showNetError(it, null) }
        @JvmStatic fun showExplain() = ui { NDialog.showExplainPop(it) }
    }
}
