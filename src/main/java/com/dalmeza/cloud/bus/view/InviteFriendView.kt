/*
 * Lays out invite cards in one horizontal row, and setDatas always rebuilds exactly three of them.
 * Each card shows either an invited friend's avatar and earned amount, or an empty slot with a
 * fixed reward tier and an invite button. Card size comes from cardTotalWidth, which onSizeChanged
 * records. onMeasure wraps to the first card's size, and onLayout places the cards left to right
 * with a divSpace gap. Every invite button routes to the single call passed to setDatas, so the
 * host decides what an invite does.
 */
package com.dalmeza.cloud.bus.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.base.glide.GlideApp
import com.android.base.helper.Log
import com.android.base.helper.Toast
import com.android.base.helper.Ui
import com.android.base.utils.Call
import com.android.base.view.RadiusImageView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.net.remote.model.VmApprenticeIndex

class InviteFriendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val divSpace = 9
    /**
     * Height-to-width ratio of a card, about 1.346, so a 315px-wide card gets (315 *
     * 1.346).toInt() = 423px of height.
     */
    private val hWeight = 144 / 107.toFloat()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.meltezo("卡片布局宽度==${w}")
        // Stored so setDatas can split the available width into three cards. It stays 0 until the
        // first size pass, so cards built before then get zero size.
        cardTotalWidth = w
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured first because getMaxWidth and getTotalHeight read the first
        // child's measured size.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var width: Int
        var height: Int

        // 获取宽高的尺寸
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // 获取宽高的模式
        var widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val paddingLeft = paddingLeft

        // wrap_content 时按第一个子 View 的尺寸计算宽高
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            width = getMaxWidth()
            height = getTotalHeight()
            setMeasuredDimension(width, height)
        }else if (widthMode == MeasureSpec.AT_MOST) {
            width = getMaxWidth()
            setMeasuredDimension(width, heightSize)
        }else if (heightMode == MeasureSpec.AT_MOST) {
            height = getTotalHeight()
            setMeasuredDimension(widthSize, height)
        }

    }

    private fun getMaxWidth(): Int {
        if (childCount > 0) {
            // Assumes every card has the first card's width. For example, 315px cards and a
            // dip2px(16) of 48 give 3 * 315 + 48 = 993.
            return getChildAt(0).measuredWidth * 3 + Ui.dip2px(16) * 1
        }
        return 0
    }

    private fun getTotalHeight(): Int {
        if (childCount > 0) {
            return getChildAt(0).measuredHeight
        }
        return 0
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var mL = 0
        var mT = 0
        val count = childCount
        var height = 0
        // Cards sit in one row at top 0. Each next card starts after the previous card's width
        // plus dip2px(divSpace), and only the first card is shifted by marginStart.
        for (i in 0 until count) {
            val childView = getChildAt(i)
            height = childView.measuredHeight
            val width = childView.measuredWidth
            if (i == 0) {
                mL += Ui.dip2px(marginStart)
            }
            childView.layout(mL, mT, mL + width, mT + height)
            mL = mL + width + Ui.dip2px(divSpace)
        }
    }

    // 第一个卡片的起始偏移
    private var marginStart = 0

    private var cardTotalWidth = 0

    /**
     *
     * @param friendList List<VmApprenticeIndex>  好友ID 好友金额
     * @param fixedAmount List<Int> 固定金额 3个档位
     */
    fun setDatas(friendList: List<VmApprenticeIndex>?, fixedAmount: List<Int>?, call: Call?) {
        val showDatas:MutableList<VmApprenticeIndex> = mutableListOf()
        friendList?.let { list-> showDatas.addAll(list)  }

        // Old cards are dropped first, so repeated calls never stack more than three.
        if (childCount > 0) removeAllViews()
        for (i in 0..2) {
            val view = Ui.inflate<View>(R.layout.layout_invite_item, null)
            // The two gaps between three cards are subtracted before dividing. If cardTotalWidth
            // is 1000 and dip2px(divSpace) returns 27, each card is (1000 - 54) / 3 = 315px wide.
            val with = (cardTotalWidth - Ui.dip2px(divSpace) * 2) / 3
            val vl = ViewGroup.LayoutParams(with,  (with * hWeight).toInt() )
            view.layoutParams = vl
            addView(view)

            // 数据处理
            manageData(view, i, showDatas, fixedAmount, call)
        }
        postInvalidate()
    }

    private fun manageData(
        view: View,
        i: Int,
        showDatas: MutableList<VmApprenticeIndex>,
        fixedAmount: List<Int>?,
        call: Call?
    ) {
        val icBg: ImageView = Ui.find(view, R.id.ic_bg)
        val tvTitle: TextView = Ui.find(view, R.id.tv_title)
        val riImage: RadiusImageView = Ui.find(view, R.id.ri_img_1)
        val tvMoney: TextView = Ui.find(view, R.id.tv_money)
        val ivBtn: View = Ui.find(view, R.id.iv_btn)

        tvTitle.text = "第${i + 1}位"
        // Slot i shows the i-th friend when the list is long enough. Friends beyond the third are
        // ignored, and missing ones fall back to an empty slot.
        val friend = if (i < showDatas.size) { showDatas[i] } else {  null }
        var moneyS: String

        // 展示
        if (friend != null) {
            val money = friend.fakerPrenticeMoney
            icBg.setImageResource(R.mipmap.bg_invite_friend_item_true)
            riImage.layoutParams.width = Ui.dip2px(41)
            riImage.layoutParams.height = Ui.dip2px(41)
            riImage.requestLayout()

            // Removes every ".00", so "12.00" shows as "12元" while "12.50" stays unchanged.
            moneyS = "${money.replace(".00", "")}元"
            tvMoney.setTextSize(22f)
            tvMoney.setPadding(0, Ui.dip2px(13), 0, 0)
            tvMoney.text = moneyS
            tvMoney.setTextColor(Color.parseColor("#FF0000"))
            Ui.hide(ivBtn)

            // 头像
            GlideApp.with(this).load(friend.prenticeImg).error(R.mipmap.ic_default_avatar).into(riImage)

            view.setOnClickListener {
                Toast.showOnce("好友累计为您贡献${money}元，好友继续看视频，您躺着收钱~")
            }
        }else {
            moneyS = "最低？元"
            // Empty slot i takes the tier fixedAmount[i]. With a null or shorter list, it keeps
            // the placeholder text.
            if (fixedAmount != null && i < fixedAmount.size )  {
                moneyS = "${fixedAmount[i]}元"
            }
            icBg.setImageResource(R.mipmap.bg_invite_friend_item_false)
            riImage.layoutParams.width = Ui.dip2px(41)
            riImage.layoutParams.height = Ui.dip2px(41)
            riImage.requestLayout()

            tvMoney.setTextSize(16f)
            tvMoney.text = moneyS
            Ui.show(ivBtn)
        }

        // Set in both branches, but the button is hidden for friend slots, so only empty slots can
        // trigger call.
        ivBtn.setOnClickListener {
            call?.back()
        }

    }

}
