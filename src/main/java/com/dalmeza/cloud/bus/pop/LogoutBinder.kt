/*
 * Stateless binder for the logout popup. Confirm and cancel each build a fresh click object around
 * the overlay and invoke it at once, so all the real handling lives in those classes.
 */
package com.dalmeza.cloud.bus.pop

import android.view.View
import com.dalmeza.cloud.databinding.OverlayLogoutBinding
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

internal object LogoutBinder : Function3<Popup, View, CompositeDisposable?, Unit> {
    override fun invoke(overlay: Popup, view: View, dis: CompositeDisposable?) {
        val binding = OverlayLogoutBinding.bind(view)
        binding.btn.clickWithTrigger { LogoutConfirmClick(overlay).invoke(this) }
        binding.cancel.clickWithTrigger { LogoutCancelClick(overlay).invoke(this) }
    }
}
