/*
 * Shows a scrolling list of cash-withdrawal records passed in as JSON text, and lets the user
 * delete one by long-pressing its row. start() puts the text under the "datas" extra. initData()
 * sets up the system bars and builds the adapter over the list kept in `list`, then parses the
 * extra into that list. A long press opens a popup menu. Choosing the remove item drops the entry
 * from `list`, refreshes the adapter and passes the record's time and position to
 * Plugin.removeHis.
 */
package org.cocos2dx.javascript.cash

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.android.base.application.PkgModifyManager
import com.android.base.helper.Log
import com.android.base.view.RadiusImageView
import com.android.base.view.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.page.base.BaseActivity

import org.cocos2dx.javascript.bridge.Plugin

class CashResultActivity : BaseActivity() {

    companion object {
        /**
         * Opens the screen with the raw JSON text stored under the "datas" key, which initData()
         * reads back under the same key.
         */
        fun start(context: Context, datas: String?) {
            val starter = Intent(context, CashResultActivity::class.java)
            starter.putExtra("datas", datas)
            context.startActivity(starter)
        }
    }

    private var recycler: RecyclerView? = null
    /**
     * One list shared by the adapter and the remove handler; it is assigned in the also-block when
     * the adapter is built, so it is only non-null after that line of initData() has run.
     */
    private var list: MutableList<MCash>? = null

    override fun setLayoutResourceID(): Int {
        return R.layout.activity_cash_result
    }

    override fun initData() {

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.statusBarColor)
                .navigationBarColor(R.color.naviBarColor)
                .init()

        recycler = findView(R.id.recycler_cash)
        val ivBack: View = findView(R.id.iv_back)
        ivBack.setOnClickListener { finish() }

        // The ArrayList given to the adapter is the same object stored in `list`, so add and
        // removeAt on `list` change what the adapter shows once notifyDataSetChanged() is called.
        recycler!!.beLinearV().setAdapter(RecyclerView.Adapter<MCash>(ArrayList<MCash>().also { list = it }) { parent, viewType ->
            CashHolder(parent, R.layout.layout_cash_holder).setListener(object :OnItemLongClick{
                override fun onLongClick(view:View, position:Int) {
                    val popupMenu = PopupMenu(this@CashResultActivity, view)
                    popupMenu.menuInflater.inflate(R.menu.menu_item, popupMenu.getMenu())
                    popupMenu.setOnMenuItemClickListener({ item ->
                        if(item.itemId == R.id.remove_item){
                            // The record is read before removal because removeAt shifts later
                            // entries down, so afterwards this position would hold the next row's
                            // time.
                            val mCash = list!![position]
                            list!!.removeAt(position)
                            recycler!!.adapter!!.notifyDataSetChanged()
                            Plugin.removeHis(mCash.time, position)
                        }
                        false
                    })
                    popupMenu.show()
                }
            })
        })


        // Any exception while reading or parsing the extra is caught and printed; records added
        // before the failure stay in the list.
        try {
            val datas = intent.getStringExtra("datas")
            Log.meltezo("数据=", datas)
            val objects = JSON.parseArray(datas)
            for (i in 0 until objects.size){
                val jsonObject = objects.getJSONObject(i)
                // Each array element must be an object with "time" and "money"; both are kept as
                // strings, and money becomes a number only when a row is bound.
                val time = jsonObject.getString("time")
                val money = jsonObject.getString("money")
                list!!.add(MCash(time, money))
            }
            recycler!!.adapter!!.notifyDataSetChanged()
            // Jumps to the last parsed record, e.g. with 5 records itemCount is 5 and position 4
            // is shown.
            recycler!!.scrollToPosition(recycler!!.adapter!!.itemCount - 1)
        } catch (e:Exception) {
            e.printStackTrace()
        }

    }

    private fun test(){
        for (i in 0..0){
            list!!.add(MCash(System.currentTimeMillis().toString() + "", "0.40"))
        }
        recycler!!.adapter!!.notifyDataSetChanged()
    }

    /**
     * Row holder: onCreate looks up its views once, and onBind fills them for the record at the
     * given index.
     */
    private inner class CashHolder(v: ViewGroup, layoutId:Int) : RecyclerView.ViewHolder(v, layoutId){

        private var listener:OnItemLongClick? = null

        private var tvTime: TextView? = null
        private var tvMoney: TextView? = null
        private var tv22: TextView? = null
        private var iv_head: RadiusImageView? = null
        private var tv_tt: TextView? = null
        private var tv_tt_bei: TextView? = null


        fun setListener(listener: OnItemLongClick?):CashHolder {
            this.listener = listener
            return this
        }

        override fun onCreate() {
            tvMoney = findView(R.id.tv_money)
            tv22 = findView(R.id.tv_22)
            tvTime = findView(R.id.tv_time)
            iv_head = findView(R.id.iv_head)
            tv_tt = findView(R.id.tv_tt)
            tv_tt_bei = findView(R.id.tv_tt_bei)
            // The money font is loaded from the "cash.ttf" asset each time a holder is created.
            tvMoney?.typeface = Typeface.createFromAsset(assets, "cash.ttf")
        }

        override fun onBind(index: Int) {
            val cash:MCash = model(index)
            tvTime!!.text = cash.time
            // money is parsed as a double and shown with two decimals, so "0.4" appears as "0.40";
            // text that is not a number throws here.
            tvMoney!!.text = String.format("%.2f", cash.money.toDouble())
            tv22!!.text = PkgModifyManager.strategy().appChiName() + "游戏提现"
            // The listener keeps the index this row was bound with and passes the whole row view
            // as the popup anchor.
            itemView.setOnLongClickListener{
                listener?.onLongClick(itemView, index)
                true
            }
            // With the icon setting off, the head image and tv_tt are hidden, tv_tt_bei is shown,
            // and the label drops the app name.
            if(!LocalSPData.isShowIcon){
                iv_head?.visibility = View.INVISIBLE
                tv22?.text = "游戏提现"
                tv_tt_bei?.visibility = View.VISIBLE
                tv_tt?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Callback from a row to the activity carrying the row view and its bound index.
     */
    interface OnItemLongClick {
        fun onLongClick(view: View, position: Int)
    }

}
