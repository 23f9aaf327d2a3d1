/*
 * Lists each popup as a tappable text row and opens it over this page when tapped. The adapter
 * reads both label and action from the pops table by position, so rows appear in table order.
 */
package com.dalmeza.cloud.bus.page

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.pop.IDCardInput
import com.dalmeza.cloud.bus.pop.NDialog
import com.dalmeza.cloud.bus.pop.RealNameHintDialog
import com.dalmeza.cloud.bus.page.base.BaseActivity

/**
 * Debug page from the easter egg: one row per popup, a tap shows it.
 */
class PopTestActivity : BaseActivity() {

    /**
     * Label to action; each lambda reads listener only when it runs, by which time the listener
     * declared below is already set.
     */
    private val pops: List<Pair<String, (Activity) -> Unit>> = listOf(
        "首次打开提示" to { a -> NDialog.showFirstOpenHint(a, listener) {} },
        "B用户提示" to { a -> NDialog.showBUserHint(a, listener, {}, {}) },
        "定时领钱" to { a -> NDialog.showDownTimeMoney(a) {} },
        "收益说明" to { a -> NDialog.showExplainPop(a) },
        "邀请规则" to { a -> NDialog.invitDes(a) },
        "注销账号" to { a -> NDialog.closeAccount(a, null) },
        "重新登录" to { a -> NDialog.showReLogin(a) {} },
        "退出登录" to { a -> NDialog.logout(a) },
        "填写邀请码" to { a -> NDialog.showInsertInviteCode(a, null) },
        "拜师奖励" to { a -> NDialog.baishi(a, 10000) {} },
        "网络错误" to { a -> NDialog.showNetError(a, null) },
        "同意协议" to { a -> NDialog.loadAgreePop(a) {} },
        "实名认证" to { a -> IDCardInput.create(a).show(false) },
        "实名提示" to { a -> RealNameHintDialog.create(a).show(null) },
    )

    /**
     * Both callbacks do nothing; the first two rows pass it so their dialogs can be built.
     */
    private val listener = object : NDialog.ClickListener {
        override fun user() {}
        override fun privaty() {}
    }

    /**
     * This layout must hold the RecyclerView with id recyclerview that initData looks up.
     */
    override fun setLayoutResourceID() = R.layout.pop_test

    override fun initData() {
        val list = findView<RecyclerView>(R.id.recyclerview)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Rows are plain TextViews built in code with 40 px padding on every side, so no row
            // layout is needed.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(40, 40, 40, 40) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = pops[position].first
                // Passing this activity gives each dialog its host; rebinding after recycling
                // replaces the click listener with the new position's.
                holder.itemView.setOnClickListener { pops[position].second(this@PopTestActivity) }
            }

            override fun getItemCount() = pops.size
        }
    }

    companion object {
        /**
         * Plain explicit intent with no extras.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PopTestActivity::class.java))
        }
    }
}
