/*
 * Singleton binder for the income explanation popup. Its button dismisses the overlay through
 * Popup.dismiss, and the description is set again on every bind from an HTML string.
 */
package com.dalmeza.cloud.bus.pop

import android.text.Html
import android.view.View
import com.dalmeza.cloud.databinding.OveralyIncomeExplainBinding
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

internal object IncomeExplainBinder : Function3<Popup, View, CompositeDisposable?, Unit> {
    override fun invoke(overlay: Popup, view: View, dis: CompositeDisposable?) {
        val binding = OveralyIncomeExplainBinding.bind(view)
        binding.button.clickWithTrigger {
            Popup.dismiss(overlay)
        }
        // Html.fromHtml turns the strong tags into bold spans, so the key factors stand out.
        binding.desc.text = Html.fromHtml(
            """收入来源于好友活跃收益。好友活跃收益根据直邀好友、扩散好友的<strong>活跃时长、看视频贡献比例、邀请好友数</strong>等因素综合计算，直邀好友、扩散好友越多，每天坐享活跃收益越多"""
        )
    }
}
