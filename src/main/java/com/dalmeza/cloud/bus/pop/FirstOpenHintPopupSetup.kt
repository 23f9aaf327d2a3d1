/*
 * Sets up a first-open consent popup whose view switches between two states. The first state shows
 * agree and disagree buttons over clickable content built by NDialog.initContentClick. The second
 * state shows exit and retry buttons over the plain text content2. Agreeing dismisses the popup
 * and then fires onClickCall. Disagreeing switches to the second state, exit finishes the
 * activity, and retry restores the first state with the same spannable built at setup.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ScrollView
import com.android.base.utils.Call
import com.dalmeza.cloud.databinding.FragmentFirstOpenBinding
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

internal class FirstOpenHintPopupSetup(
    private val content1: String,
    private val fragment: Activity,
    private val content3: String,
    private val listener: NDialog.ClickListener,
    private val onClickCall: Call,
    private val content2: String,
) : (Popup, View, CompositeDisposable?) -> Unit {
    override fun invoke(popup: Popup, view: View, disposable: CompositeDisposable?) {

        val binding = FragmentFirstOpenBinding.bind(view)
        val tvContent = binding.tvContent
        val tvOk = binding.tvOk
        val tvOutApp = binding.tvOutApp
        val tvAgain = binding.tvAgain
        val tvNoAgree = binding.tvNoAgree
        val scrollView = binding.scrollView
        val tvContentHint = binding.tvContentHint

        tvContentHint.text = content1
        tvOk.visibility = View.VISIBLE
        tvNoAgree.visibility = View.VISIBLE
        tvOutApp.visibility = View.GONE
        tvAgain.visibility = View.GONE
        tvContent.isClickable = true;
        // LinkMovementMethod lets clickable spans in the built content receive taps; without it
        // the links would show but not respond.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        // Built once per setup and kept in ssb, so the retry button can put back exactly this
        // content without rebuilding it.
        val ssb = NDialog.initContentClick(popup, fragment, content3,listener)
        tvContent.text = ssb



        //点击同意按钮
        tvOk.clickWithTrigger {
            Popup.dismiss(popup)
            onClickCall.back()
        }
        //点击不同意按钮
        tvNoAgree.clickWithTrigger() {
            tvOk.visibility = View.GONE
            tvNoAgree.visibility = View.GONE
            tvOutApp.visibility = View.VISIBLE
            tvAgain.visibility = View.VISIBLE
            tvContent.text = content2
            // Posted so the scroll runs after the swapped text has been laid out, which returns
            // the reader to the top of the new content.
            scrollView.post { scrollView.fullScroll(ScrollView.FOCUS_UP) }
        }
        //点击确定按钮
        tvOutApp.clickWithTrigger() {

            fragment.finish()

        }

        tvAgain.clickWithTrigger() {
            tvOk.visibility = View.VISIBLE
            tvNoAgree.visibility = View.VISIBLE
            tvOutApp.visibility = View.GONE
            tvAgain.visibility = View.GONE
            tvContent.text = ssb
            scrollView.post { scrollView.fullScroll(ScrollView.FOCUS_UP) }
        }
    }

}
