/*
 * Shows the user's invited friends as a paged list that swipe-to-refresh reloads from page 1 and
 * load-more extends. request asks LoaderUser for one page, and its observer writes the rows into
 * list, the same object the adapter reads. It then moves pageIndex forward, or sets it to -1 once
 * a page comes back empty, after which only a refresh requests again. renderNone runs after each
 * success to toggle the empty placeholder, and ViewHolder binds each row's name, avatar,
 * contribution, tag and join time.
 */
package com.dalmeza.cloud.bus.ui.invite

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.NavController

import com.android.base.helper.I18nCalendar
import com.android.base.helper.Toast
import com.android.base.net.exception.ApiException
import com.android.base.utils.Arr
import com.android.base.view.RadiusImageView
import com.android.base.view.RecyclerView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.function.helper.HImages
import com.dalmeza.cloud.bus.net.remote.base.ResponseObserver
import com.dalmeza.cloud.bus.net.remote.loader.LoaderUser
import com.dalmeza.cloud.bus.net.remote.model.VmApprenticeIndex
import com.dalmeza.cloud.bus.ui.base.BasePageFragment
import com.dalmeza.cloud.databinding.ActivityInviteRecordBinding
import com.dalmeza.cloud.sys.expand.FragmentExp
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger

class InviteRecordFragment : BasePageFragment<ActivityInviteRecordBinding>() {

  /**
   * Starts at 0, but the first request(true) sets it to 1 before any call, so 0 is never sent.
   */
  var pageIndex: Int = 0
  private var list: MutableList<VmApprenticeIndex> = mutableListOf()

  override fun setPageName(): String {
    return "好友记录"
  }

  override fun setPageViewTag(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): ActivityInviteRecordBinding {

    return ActivityInviteRecordBinding.inflate(inflater, container, false)
  }

  /**
   * Back runs the base handling, then the same navigate-up as the action bar's up button.
   */
  override fun handleBack() {
    super.handleBack()
    finishPage()
  }

  override fun onViewMCreated(v: View, savedInstanceState: Bundle?) {
    mBinding.actionbar.setTitle("我的好友").onUp {
      finishPage()
    }

    // The configured text is parsed as HTML, so its markup is rendered rather than shown as tags.
    mBinding.explain.setText(
      Html.fromHtml(
        BusConfData.realNameAuthentication
      )
    )

    // the adapter gets a fresh list that also becomes the page's list
    mBinding.teamIndexRecycler.beLinearV().beSwipeRefresh {
      request(true)
    }?.setRefreshMore {
      request(false)
    }?.adapter = RecyclerView.Adapter(ArrayList<VmApprenticeIndex>().also { list = it },
      RecyclerView.CreateCall { vParent, viewType ->
        ViewHolder(vParent, R.layout.team_index__item)
      })

    // Loads the first page as soon as the view exists, through the refresh path, so no loading
    // dialog appears.
    request(true)
  }


  /**
   * A refresh forces page 1. A load-more while pageIndex is -1 returns before any network call, so
   * scrolling past the last page does nothing until the next refresh.
   */
  private fun request(refresh: Boolean) {
    if (refresh)
      pageIndex = 1
    if (-1 == pageIndex)
      return
    LoaderUser.Companion.instance
        .apprentice(pageIndex, 15, 1)
        .subscribe(object : ResponseObserver<List<VmApprenticeIndex>?>(disposable) {
          // Only load-more opens the loading dialog; refreshes, including the first load, open
          // none here.
          override fun onBefore() {
            super.onBefore()
            if (refresh) return
            loading().begin()
          }

          override fun onSuccess(items: List<VmApprenticeIndex>?) {
            loading().end()
            mBinding.teamIndexRecycler.setRefreshing(false)
            mBinding.teamIndexRecycler.setRefreshingMore(false)
            // A non-empty page moves pageIndex on: page 1 loaded means the next load-more asks for
            // page 2. An empty or null result marks the end instead.
            // A refresh always clears the rows already shown, even when it returns nothing.
            if (refresh) list.clear()
            if (Arr.any(items)) {
              list.addAll(items!!)
              mBinding.teamIndexRecycler.adapter?.notifyDataSetChanged()
              // page 递增
              pageIndex++
            } else {
              // 最后一次的话，避免再次请求
              pageIndex = -1
              if (refresh) mBinding.teamIndexRecycler.adapter?.notifyDataSetChanged()
            }
            renderNone()
          }

          // On failure pageIndex and list stay as they were, so the next load-more retries the
          // same page, and renderNone is not called.
          override fun onFailure(apiException: ApiException?) {
            super.onFailure(apiException)
            loading().end()
            mBinding.teamIndexRecycler.setRefreshing(false)
            mBinding.teamIndexRecycler.setRefreshingMore(false)
          }
        })
  }

  // 当列表数据 为空的时候，需要显示占位的内容
  private fun renderNone() {
    // Runs on the shared list after a success, so a refresh that returned nothing leaves it empty
    // and shows "暂无好友".
    if (Arr.empty(list)) {
      mBinding.noneTip.visibility = View.VISIBLE
      mBinding.noneTip.setText("暂无好友")
    } else {
      mBinding.noneTip.visibility = View.GONE
    }
  }

  /**
   * Goes up one level through the NavController found for this fragment's id; if none is found,
   * nothing happens.
   */
  private fun finishPage() {
    val controller: NavController? = FragmentExp.findNavControllerSafely(this, fragmentId())
    controller?.navigateUp()
  }

  override fun fragmentId(): Int {
    return R.id.inviteRecordFragment
  }

  inner class ViewHolder(vParent: ViewGroup?, layout: Int) :
    RecyclerView.ViewHolder(vParent, layout) {
    var vAvatar: RadiusImageView? = null
    var vName: TextView? = null
    var vTime: TextView? = null
    var tvGongxian: TextView? = null
    var tvState: TextView? = null

    override fun onCreate() {
      vAvatar = findView(R.id.avatar)
      vName = findView(R.id.name)
      vTime = findView(R.id.time)
      tvGongxian = findView(R.id.tv_gongxian)
      tvState = findView(R.id.tv_state)
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(index: Int) {
      val model: VmApprenticeIndex = model(index)
      vName!!.setText(model.prenticeName)
      HImages.glide(mActivity, model.prenticeImg, vAvatar as ImageView, false, R.mipmap.home_income_avatar, R.mipmap.home_income_avatar)
      tvGongxian?.setText("${model.fakerPrenticeMoney}元")
      tvState?.setText(model.tag)
      // The tag text decides the styling: "未激活" gets green, underlined text, and any other tag
      // gets the default text colour.
      if ("未激活" == model.tag) {
        tvState?.setTextColor(Color.parseColor("#14E000"))
        // Only the underline flag is added. The else branch clears it so a recycled
        // row does not keep the underline.
        tvState?.paint?.let { it.flags = it.flags or Paint.UNDERLINE_TEXT_FLAG }
      } else {
        tvState?.setTextColor(mActivity.resources.getColor(R.color.text))
        tvState?.paint?.let { it.flags = it.flags and Paint.UNDERLINE_TEXT_FLAG.inv() }
      }
      // The listener is set again on every bind, so a recycled row's click uses the current model:
      // "未激活" rows show the configured text, and others show a fixed message.
      tvState!!.clickWithTrigger {
        val str = if("未激活" == model.tag) BusConfData.realNameAuthentication else "好友看视频，你躺着收钱~"
        Toast.show(str)
      }
      // The pattern puts a line break between date and time, so createTime shows the date on one
      // line and the time on the next.
      vTime?.setText(I18nCalendar.milliseconds2Date(model.createTime, "yyyy-MM-dd\nHH:mm:ss"))
    }
  }
}
