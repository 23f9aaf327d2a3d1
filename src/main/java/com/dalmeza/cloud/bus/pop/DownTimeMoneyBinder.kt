/*
 * Wires the timer popup view. The check row toggles a checkmark and writes 0 or 1 into the
 * caller-shared valueFlag. The start button reports the checkmark state through onClickCall, then
 * dismisses the popup.
 */
package com.dalmeza.cloud.bus.pop

import android.util.Log
import android.view.View
import com.android.base.utils.CallInt
import com.dalmeza.cloud.databinding.FragmentTimerMoneyBinding
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

internal class DownTimeMoneyBinder constructor(
    private val onClickCall: CallInt,
    private val valueFlag: Ref.IntRef
) : Function3<Popup, View, CompositeDisposable?, Unit> {
    override fun invoke(popup: Popup, view: View, dis: CompositeDisposable?) {
        val mBinding = FragmentTimerMoneyBinding.bind(view)

        mBinding.buTimerStart.setOnClickListener {
            if (mBinding.ivFlagCheckright.visibility == View.VISIBLE) {//无弹窗
                Log.e(NDialog.TAG, "onClickCall.back(0)")
                onClickCall.back(0)
            } else {//弹窗
                onClickCall.back(1)
            }
            popup.dismiss()
        }

        // When visible, the checkmark becomes INVISIBLE and valueFlag becomes 1; otherwise it
        // becomes VISIBLE and valueFlag becomes 0. The start button reads this same visibility, so
        // a visible checkmark sends back(0).
        mBinding.clNoTip.setOnClickListener {
            if (mBinding.ivFlagCheckright.visibility == View.VISIBLE) {
                mBinding.ivFlagCheckright.visibility = View.INVISIBLE
                this@DownTimeMoneyBinder.valueFlag.element = 1
            } else {
                mBinding.ivFlagCheckright.visibility = View.VISIBLE
                this@DownTimeMoneyBinder.valueFlag.element = 0
            }
        }

    }
}
