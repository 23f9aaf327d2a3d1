/*
 * Shows an account-closure page: an explanation text styled with inline icons and divider images,
 * a checkbox the user must tick, and a button that goes through NDialog before asking the server
 * to close the account. On success it logs out and finishes all activities. Back handling and the
 * action bar's up arrow both go through finishPage, which pops this destination and tells the
 * activity-shared AppViewModel to go home. Two views form a timed double-tap sequence that opens
 * the EasterAgg destination.
 */
package com.dalmeza.cloud.bus.ui.zhuxiao

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.android.base.helper.HSpannable
import com.android.base.helper.Toast
import com.android.base.helper.Ui
import com.android.base.net.exception.ApiException
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.application.App
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.bus.net.remote.base.ResponseObserver
import com.dalmeza.cloud.bus.net.remote.loader.LoaderUser
import com.dalmeza.cloud.bus.pop.NDialog
import com.dalmeza.cloud.bus.ui.base.BasePageFragment
import com.dalmeza.cloud.databinding.ActivityZhuxiaoBinding
import com.dalmeza.cloud.sys.expand.FragmentExp
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.sys.utils.ActivityContainer
import com.dalmeza.cloud.sys.utils.CenteredImageSpan
import com.dalmeza.cloud.views.other.OnDoubleClickListener

import org.cocos2dx.javascript.AppViewModel

class ZhuXiaoFragment :BasePageFragment<ActivityZhuxiaoBinding>(){

    override fun setPageName(): String {
        return "注销页面"
    }


    override fun setPageViewTag(
        inflater: LayoutInflater,
        container: ViewGroup?,
        s: Bundle?
    ): ActivityZhuxiaoBinding {
        return ActivityZhuxiaoBinding.inflate(inflater, container, false)
    }

    /**
     * Scoped to the hosting activity, so goHome acts on the same AppViewModel instance that the
     * activity and its other fragments get.
     */
    private val mainViewModel by activityViewModels<AppViewModel>()

    /**
     * Runs the base back handling first, then leaves the page the same way the up arrow does.
     */
    override fun handleBack() {
        super.handleBack()
        finishPage()
    }

    override fun onViewMCreated(view: View, b: Bundle?) {
        val eggView1 = mBinding.eggView1
        val eggView2 = mBinding.eggView2
        setEasterAgg(mActivity, eggView1, eggView2)
        mBinding.actionBar.setTitle("注销账号").onUp { finishPage() }

        // The ASCII tokens heihei, haha, wawa and line1 to line3 are markers whose character
        // ranges are later covered by image spans. Each marker must stay unique in the text,
        // because indexOf only finds the first occurrence.
        val content = "您提交的注销申请生效之前，我们团队将进行一下验证保证您的账号，财产安全：\n\nheihei 账号处于安全状态\nline1\n在最近一个月内，您的设备没有进行频繁切换账号等敏感操作，您的账号没有被盗，被封的风险。\n\nhaha 账号停用line2\n在您申请注销账户后，我们团队将于15天内处理您的注销需求，注销完成后您的账户将永久停用，账户对应设备将无法再次注册使用app。\n\nwawa 数据清空line3\n在注销完成后，您账号内所有相关数据将永久删除清空，无法再找回恢复，请您审慎操作。"
        val index1 = content.indexOf("账号处于安全状态")
        val end1 = index1 + "账号处于安全状态".length
        val index2 = content.indexOf("账号停用")
        val end2 = index2 + "账号停用".length
        val index3 = content.indexOf("数据清空")
        val end3 = index3 + "数据清空".length
        val color = Color.parseColor("#575757")
        // Only the second and third headings get size 16. Their ranges come from the lookups
        // above; for example, end2 = index2 + 4 because that heading is four characters long.
        val spannable = HSpannable.with(content).size(16, index2, end2).size(16, index3, end3).toSpannable()
        val line1 = content.indexOf("line1")
        val line2 = content.indexOf("line2")
        val line3 = content.indexOf("line3")
        // Each line marker is five characters long, so start + 5 covers exactly the marker.
        val end4 = line1 + 5
        val end5 = line2 + 5
        val end6 = line3 + 5

        // The divider is sized 319 by 1 dp, and one drawable backs all three divider spans. The !!
        // throws if the resource cannot be loaded.
        val drawableline = ContextCompat.getDrawable(mActivity, R.mipmap.ic_zhuxiao_line)!!
        drawableline.setBounds(0, 0, Ui.dip2px(319), Ui.dip2px(1))
        val spanLine1 = CenteredImageSpan(drawableline)
        val spanLine2 = CenteredImageSpan(drawableline)
        val spanLine3 = CenteredImageSpan(drawableline)
        spannable.setSpan(spanLine1, line1, end4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(spanLine2, line2, end5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(spanLine3, line3, end6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ic_zx_icon)!!
        // These bounds are raw pixels, not converted through Ui.dip2px like the divider's. One
        // drawable backs all three icon spans.
        drawable.setBounds(0, 0, 24, 24)
        val centeredImageSpan = CenteredImageSpan(drawable)
        val centeredImageSpan1 = CenteredImageSpan(drawable)
        val centeredImageSpan2 = CenteredImageSpan(drawable)
        // The lengths 6, 4 and 4 match the markers heihei, haha and wawa, so each icon span covers
        // exactly its marker.
        spannable.setSpan(centeredImageSpan, content.indexOf("heihei"), content.indexOf("heihei") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(centeredImageSpan1, content.indexOf("haha"), content.indexOf("haha") + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(centeredImageSpan2, content.indexOf("wawa"), content.indexOf("wawa") + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        mBinding.tvContent.text = spannable

        // The closure flow only starts when the checkbox is ticked; otherwise a toast asks the
        // user to tick it.
        mBinding.tvBt.clickWithTrigger {
            if (mBinding.checkBox.isChecked) {
                NDialog.closeAccount(mActivity) {
                    // The request is sent from inside the lambda handed to NDialog.closeAccount,
                    // not directly on the button click.
                    LoaderUser.instance.closeAccount()
                        .subscribe(object :
                            ResponseObserver<Any>(disposable) {
                            override fun onSuccess(baseResponse: Any) {
                                // Only a successful response clears the session and finishes every
                                // activity; a failure is left to the base observer's handling.
                                App.logout()
                                ActivityContainer.finishAllActivity()
                            }

                            override fun onFailure(apiException: ApiException?) {
                                super.onFailure(apiException)
                            }
                        })
                    // This event is recorded as soon as the request is subscribed, before any
                    // response arrives. The 注销账户 event below is recorded on every click with a
                    // ticked box.
                    HHit.appClick("我的", "注销")
                }
                HHit.appClick("我的", "注销账户")
            } else {
                Toast.show("请勾选下面选项")
            }
        }
        // Tapping the explanation row toggles the checkbox, which in turn fires the change
        // listener below.
        mBinding.llShuoming.clickWithTrigger {
            mBinding.checkBox.isChecked = !mBinding.checkBox.isChecked
        }

        // The button's selected state mirrors the checkbox. Clicks are still gated by isChecked in
        // the handler above.
        mBinding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            mBinding.tvBt.isSelected = isChecked
        }
    }

    private fun initListener() {
    }

    /**
     * A double tap on v1 stores the time, and a double tap on v2 within 3000 ms navigates. For
     * example, v1 at t=10000 and v2 at t=12500 gives 2500 < 3000 and navigates, while a v2 double
     * tap with no recent v1 tap does nothing. The Activity parameter is only used for a null
     * check.
     */
    fun setEasterAgg(fragment: Activity?, v1: View, v2: View,) {
        v1.setOnTouchListener(OnDoubleClickListener(object : OnDoubleClickListener.DoubleClickCallback {
            override fun onDoubleClick() {
                easterAggTime = System.currentTimeMillis()
            }
        }))
        v2.setOnTouchListener(OnDoubleClickListener(object : OnDoubleClickListener.DoubleClickCallback {
            override fun onDoubleClick() {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - easterAggTime < 3000 && fragment != null) {
                    val actionMyFragmentToEasterAggFragment =
                        ZhuXiaoFragmentDirections.actionZhuXiaoFragmentToEasterAggFragment()

                    // A null NavController for this destination skips the navigation silently.
                    FragmentExp.findNavControllerSafely(this@ZhuXiaoFragment, fragmentId())
                        ?.navigate(actionMyFragmentToEasterAggFragment)
                }
            }
        }))
    }

    /**
     * Holds 0 until v1 is first double-tapped, so a lone v2 double tap yields a huge difference
     * and never navigates.
     */
    var easterAggTime: Long = 0//彩蛋按钮时间

    /**
     * Destination id used by both safe NavController lookups in this class.
     */
    override fun fragmentId(): Int = R.id.zhuXiaoFragment

    private fun finishPage(){
        FragmentExp.findNavControllerSafely(this, fragmentId())?.apply {
            // navigateUp runs before goHome, and both run only when a NavController is found for
            // this destination.
            navigateUp()
            mainViewModel.goHome(false)
        }
    }
}
