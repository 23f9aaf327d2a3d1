/*
 * Holds the app's build-flavor checks and a single navigation signal. Each go/start method writes
 * one PAGE_GO_* code into goPageFlow, and observers of that flow decide which page to show. Flavor
 * checks compare BuildConfig.FLAVOR against the companion constants.
 */
package org.cocos2dx.javascript

import com.dalmeza.cloud.BuildConfig
import com.dalmeza.cloud.sys.net.BaseMViewModel

import kotlinx.coroutines.flow.MutableStateFlow

class AppViewModel : BaseMViewModel() {

    fun isClip():Boolean{
      return BuildConfig.FLAVOR == FLAVOR_CLIP
    }

    fun isHm():Boolean{
      // Delegates to the companion check, so it is true for both the hm and vivo flavors.
      return isHm2()
    }

    /**
     * Starts at -1, which matches no PAGE_GO_* code. Because it is a StateFlow, collectors see
     * only the latest value, and writing the code already held emits nothing. For example, two
     * goHome(false) calls in a row deliver PAGE_GO_HOME once.
     */
    val goPageFlow by lazy {
        MutableStateFlow<Int>(-1)
    }

    fun goHome(first: Boolean) {
        // The first flag picks between two separate codes (0 or 1), so observers can treat the
        // first arrival at home differently.
        if (first)
            goPageFlow.value = PAGE_GO_HOME_FIRST
        else
            goPageFlow.value = PAGE_GO_HOME
    }

    fun startSplash() {
        goPageFlow.value = PAGE_GO_SPLASH
    }
    fun startClipLogin() {
        goPageFlow.value = PAGE_GO_CLIP_LOGIN
    }

    fun startPlanA() {
        goPageFlow.value = PAGE_GO_PLANA
    }

    fun goLoginPage() {
        goPageFlow.value = PAGE_GO_LOGIN
    }
    fun goInvite() {
        goPageFlow.value = PAGE_GO_INVITE
    }
    fun goZhuXiao() {
        goPageFlow.value = PAGE_GO_ZHUXIAO
    }
    fun goClipVideo() {
        goPageFlow.value = PAGE_GO_CLIP_VIDEO
    }
    fun goDrama() {
        goPageFlow.value = PAGE_GO_DRAMA
    }


    companion object {
        const val FLAVOR_VIVO = "vivo"
        const val FLAVOR_CLIP = "clip"
        const val FLAVOR_HM = "hm"
        const val FLAVOR_OPPO = "oppo"

        /**
         * Lives in the companion so it can be called without a view model instance; isHm forwards
         * to it.
         */
        fun isHm2():Boolean{
            return BuildConfig.FLAVOR == FLAVOR_HM ||( BuildConfig.FLAVOR== FLAVOR_VIVO)
        }

        const val PAGE_GO_HOME_FIRST = 0
        const val PAGE_GO_HOME = 1
        const val PAGE_GO_SPLASH = 2
        const val PAGE_GO_LOGIN = 3
        const val PAGE_GO_INVITE = 4
        const val PAGE_GO_ZHUXIAO = 5
        const val PAGE_GO_PLANA = 6
        const val PAGE_GO_CLIP_LOGIN = 7
        const val PAGE_GO_CLIP_VIDEO = 8
        const val PAGE_GO_DRAMA =  9
    }
}
