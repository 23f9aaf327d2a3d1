/*
 * Shows the user's income records as a paged list with swipe-to-refresh and load-more. request
 * fetches one page from LoaderGold, and its observer writes into list, the same object the adapter
 * draws from. It moves pageIndex forward on each non-empty page and to -1 once a page comes back
 * empty, so load-more stops until a refresh. renderNone toggles the placeholder after each
 * success, and ViewHolder shows each record's date and amount.
 */
package com.dalmeza.cloud.bus.ui.invite

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.NavController

import com.android.base.helper.I18nCalendar
import com.android.base.net.exception.ApiException
import com.android.base.utils.Arr
import com.android.base.view.RecyclerView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.net.remote.base.ResponseObserver
import com.dalmeza.cloud.bus.net.remote.loader.LoaderGold
import com.dalmeza.cloud.bus.net.remote.model.VmIncomeItem
import com.dalmeza.cloud.bus.ui.base.BasePageFragment
import com.dalmeza.cloud.databinding.IncomeIndexBinding
import com.dalmeza.cloud.sys.expand.FragmentExp

class MyIncomeFragment : BasePageFragment<IncomeIndexBinding>() {

  /**
   * Starts at 1, and every refresh resets it to 1, so page 1 is always the first page asked for.
   */
  private var pageIndex = 1
  private var list: MutableList<VmIncomeItem> = mutableListOf()

  override fun setPageName(): String {
    return "我的收入"
  }

  override fun setPageViewTag(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): IncomeIndexBinding {

    return IncomeIndexBinding.inflate(inflater, container, false)
  }

  override fun handleBack() {
    super.handleBack()
    finishPage()
  }

  override fun onViewMCreated(v: View, savedInstanceState: Bundle?) {
    mBinding.actionbar.setTitle("我的收益").onUp {
      finishPage()
    }

    // The configured text is parsed as HTML before it is displayed.
    mBinding.explain.setText(
        Html.fromHtml(
            BusConfData.realNameAuthentication
        )
    )

    // the adapter gets a fresh list that also becomes the page's list
    mBinding.incomeIndexRecycler
      .beLinearV()
      .beSwipeRefresh {
        request(true)
      }.setRefreshMore {
        request(false)
      }.adapter = RecyclerView.Adapter(ArrayList<VmIncomeItem>().also { list = it },
      RecyclerView.CreateCall { vParent, viewType ->
        ViewHolder(vParent, R.layout.income_index__item)
      })

    // The first load goes through the refresh path, so it sets page 1 and shows no loading dialog.
    request(true)
  }

  fun request(refresh: Boolean) {
    if (refresh)
      pageIndex = 1
    // While pageIndex is -1 a load-more returns at once; only request(true) lifts this by setting
    // page 1.
    if (-1 == pageIndex)
      return
    LoaderGold.Companion.instance
        .incomeIndex(pageIndex, 15)
        .subscribe(object : ResponseObserver<List<VmIncomeItem>?>(disposable) {
          override fun onBefore() {
            super.onBefore()
            // Only load-more opens the loading dialog.
            if (refresh) return
            loading().begin()
          }

          override fun onSuccess(vmIncomeItems: List<VmIncomeItem>?) {
            loading().end()
            mBinding.incomeIndexRecycler.setRefreshing(false)
            mBinding.incomeIndexRecycler.setRefreshingMore(false)
            // Each non-empty page adds 1 to pageIndex, so after page 1 the next load-more asks for
            // page 2. A refresh that returns nothing clears the old rows.
            if (Arr.any(vmIncomeItems)) {
              // The clear happens only once new rows have arrived; a refresh with an empty result
              // clears in the else branch instead. Either way, old rows never mix with a fresh
              // page 1.
              if (refresh) list.clear()
              list.addAll(vmIncomeItems!!)
              mBinding.incomeIndexRecycler.adapter?.notifyDataSetChanged()
              // page 递增
              pageIndex++
            } else {
              // 最后一次的话，避免再次请求
              if (refresh) {
                list.clear()
                mBinding.incomeIndexRecycler.adapter?.notifyDataSetChanged()
              }
              pageIndex = -1
            }
            renderNone()
          }

          // Failure leaves pageIndex untouched, so the next load-more repeats the same page, and
          // the placeholder is not re-evaluated.
          override fun onFailure(apiException: ApiException?) {
            super.onFailure(apiException)
            loading().end()
            mBinding.incomeIndexRecycler.setRefreshing(false)
            mBinding.incomeIndexRecycler.setRefreshingMore(false)
          }
        })
  }

  // 当列表数据 为空的时候，需要显示占位的内容
  private fun renderNone() {
    // Only visibility changes here; this class never sets the placeholder's text.
    if (Arr.empty(list)) {
      mBinding.noneTip.visibility = View.VISIBLE
    } else {
      mBinding.noneTip.visibility = View.GONE
    }
  }

  /**
   * Navigates up from this fragment's own destination; a null controller makes this a no-op.
   */
  private fun finishPage() {
    val controller: NavController? = FragmentExp.findNavControllerSafely(this, fragmentId())
    controller?.navigateUp()
  }

  override fun fragmentId(): Int {
    return R.id.myIncomeFragment
  }

  private inner class ViewHolder(vParent: ViewGroup?, layout: Int) :
      RecyclerView.ViewHolder(vParent, layout) {
    var vDate: TextView? = null
    var vApprenticeIncome: TextView? = null

    override fun onCreate() {
      vDate = findView(R.id.date)
      vApprenticeIncome = findView(R.id.apprentice_income)
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(index: Int) {
      val vmIncomeItem: VmIncomeItem = model(index)
      // "MM.dd" shows only month and day, so records on the same day in different years display
      // the same date.
      vDate!!.setText(I18nCalendar.milliseconds2Date(vmIncomeItem.createTime, "MM.dd"))
      // Prints fakerTotal through a string template with a 元 suffix, with no rounding or
      // formatting of decimals.
      vApprenticeIncome!!.setText("${vmIncomeItem.fakerTotal}元")
    }
  }
}
