/*
 * Ties a login flow to an Android Lifecycle. Construction registers this object as an observer,
 * creates one CompositeDisposable shared with the ApiClient, and always picks NormalLogin as the
 * strategy. startup must be called before any clicks, because it initializes the strategy. UI
 * events are forwarded to the strategy. ON_RESUME and ON_DESTROY reach its onResume and onDestroy,
 * and destroy also clears pending requests.
 */
package com.dalmeza.cloud.bus.page.login

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.base.helper.Log
import io.reactivex.disposables.CompositeDisposable

class LoginContext(private val lifecycle: Lifecycle?
) : LifecycleObserver {
    companion object {
        const val TAG = "【登陆】="
    }

    private var disposable: CompositeDisposable?
    private val apiClient: ApiClient
    private val aLogin: ALogin //对应的登陆策略

    init {
        // A null lifecycle throws here.
        lifecycle!!.addObserver(this)
        disposable = CompositeDisposable()
        apiClient = ApiClient(disposable)
        aLogin = NormalLogin()

    }

    fun startup(iLoginView: ILoginView) {
        aLogin.loginInit(iLoginView, disposable, apiClient);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destory() {
        if (disposable != null) {
            // clear disposes all pending requests but leaves the container reusable.
            disposable?.clear()
            disposable = null
        }
        aLogin.onDestroy()
        Log.meltezo(TAG, "destory")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        aLogin.onResume()
        Log.meltezo(TAG, "resume")
    }

    fun enable(): Boolean {
        // Returns true in the STARTED or RESUMED state.
        return lifecycle!!.currentState.isAtLeast(Lifecycle.State.STARTED)
    }


    /**
     * 点击了跳过
     */
    fun clickSkip() {
        aLogin.clickSkip()

    }

    /**
     * 点击了微信登陆
     */
    fun clickLogin() {
        aLogin.clickLogin()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        aLogin.onActivityResult(requestCode, resultCode, data)
    }

}
