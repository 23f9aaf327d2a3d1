/*
 * Drives the invite page: it shows the user's invite code, income figures and a carousel of reward
 * broadcasts, and handles the master-binding section. On creation it starts the loading indicator,
 * fills the static views and fires two independent requests (carousel and income); the income
 * request is sent again every time the page is shown. The broadcast carousel runs as a loop over
 * the shared vmCarousel queue, driven by handler delays and exit animations, and onDestroyView
 * tears that loop down. Every way out of the page goes through finishPage, which navigates up and
 * asks the activity-scoped AppViewModel to goHome(false).
 */
package com.dalmeza.cloud.bus.ui.invite

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.android.base.helper.HClipboard
import com.android.base.helper.HSpannable
import com.android.base.helper.Log
import com.android.base.helper.Toast
import com.android.base.helper.Ui
import com.android.base.net.exception.ApiException
import com.android.base.utils.Arr
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.function.helper.HImages
import com.dalmeza.cloud.bus.function.helper.ShareUp
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.bus.net.remote.base.ResponseObserver
import com.dalmeza.cloud.bus.net.remote.loader.LoaderGold
import com.dalmeza.cloud.bus.net.remote.loader.LoaderInvite
import com.dalmeza.cloud.bus.net.remote.model.VmCarousel
import com.dalmeza.cloud.bus.net.remote.model.VmIncome
import com.dalmeza.cloud.bus.pop.NDialog
import com.dalmeza.cloud.bus.ui.base.BasePageFragment
import com.dalmeza.cloud.databinding.HomeIncomeBinding
import com.dalmeza.cloud.sys.expand.FragmentExp.findNavControllerSafely
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.sys.utils.AnimateUtil
import org.cocos2dx.javascript.AppViewModel
import org.cocos2dx.javascript.bridge.Plugin

class InviteFragment : BasePageFragment<HomeIncomeBinding>() {

  override fun setPageName() = "邀请页面"

  private val mainViewModel: AppViewModel by activityViewModels()

  override fun setPageViewTag(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): HomeIncomeBinding {
    return HomeIncomeBinding.inflate(inflater, container, false)
  }

  override fun handleBack() {
    super.handleBack()
    finishPage()
  }

  override fun onViewMCreated(view: View, savedInstanceState: Bundle?) {
    // Loading is ended when the income request succeeds or fails.
    loading().begin()
    manageView()
    // The carousel and income requests do not depend on each other, so their responses may arrive
    // in either order.
    requestCarouseData()
    initListener()
    request()
    Log.meltezo(TAG,UserData.isAnonymous().toString())
  }

  private fun manageView() {
    Ui.autoStatuBarUi(mBinding.ibBack)
    mBinding.tvMyInviteCode.text = "我的邀请码：${UserData.userId}"
    mBinding.tvRuler.paint.flags = Paint.UNDERLINE_TEXT_FLAG
  }

  private fun initListener() {
    mBinding.share.clickWithTrigger {
      shareWithWechat()
    }
    mBinding.tvMyInviteCode.clickWithTrigger {
      HClipboard.copy(UserData.userId)
      Toast.show("已复制邀请码")
    }
    mBinding.dtCopy.clickWithTrigger {
      HClipboard.copy(UserData.userId)
      Toast.show("已复制邀请码")
    }
    mBinding.tvRuler.clickWithTrigger {
      NDialog.invitDes(mActivity)
    }
    mBinding.incomeContainer.clickWithTrigger(1000) {
      lifecycleScope.launchWhenStarted {
        val navController = findNavControllerSafely(fragmentId()) ?: return@launchWhenStarted
        // The navigation only runs while this fragment is the current destination, because a
        // generated Directions action fired from another destination makes NavController throw.
        // launchWhenStarted also holds the navigation until the lifecycle is at least STARTED.
        if(navController.currentDestination?.id == R.id.inviteFragment2){
          findNavControllerSafely(fragmentId())?.navigate(InviteFragmentDirections.actionInviteFragment2ToMyIncomeFragment())
        }

      }
    }
    mBinding.apprenticeContainer.clickWithTrigger(1000) {
      lifecycleScope.launchWhenStarted {
        val navController = findNavControllerSafely(fragmentId()) ?: return@launchWhenStarted
        if(navController.currentDestination?.id == R.id.inviteFragment2){
          findNavControllerSafely(fragmentId())?.navigate(InviteFragmentDirections.actionInviteFragment2ToInviteRecordFragment())
        }

      }
    }
    mBinding.ibBack.clickWithTrigger {
      finishPage()
    }
    mBinding.etWithdraw.clickWithTrigger {
      goCocosWithdraw()
    }
  }

  override fun pageShow() {
    super.pageShow()
    request()
  }

  /**
   * Both callbacks end the loading started in onViewMCreated; on failure the base ResponseObserver
   * handling still runs afterwards.
   */
  private fun request() {
    LoaderGold.instance.income()
      .subscribe(object : ResponseObserver<VmIncome>(disposable) {
        override fun onSuccess(vmIncome: VmIncome) {
          loading().end()
          render(vmIncome)
        }

        override fun onFailure(apiException: ApiException?) {
          loading().end()
          super.onFailure(apiException)
        }
      })
  }

  /**
   * A null response changes nothing. Otherwise the master section takes one of three states: bound
   * master, invite-code entry (only when BusConfData.isShow), or hidden.
   */
  private fun render(vmIncome: VmIncome?) {
    vmIncome?.let {
      mBinding.tvMyFriends.text = "我的好友：${it.countFriend}"
      mBinding.inviteView.setDatas(it.friendList, it.fixedAmount) { //邀请好友按钮点击事件
        shareWithWechat()
      }
      mBinding.tvCurrentMoney.text = "${it.friendGold}元"
      mBinding.todayIncome.text = "${it.friendGold}元"
      mBinding.totalIncome.text = "${it.countDay?.fakerPrenticeCount}元"

      if (it.master != null) {//当前账号已绑定师傅
        Ui.show(mBinding.masterContainer, mBinding.masterAvatar, mBinding.masterInfo,mBinding.dtName)

        Ui.hide(mBinding.inputInviteCode)
        mBinding.dtName.text = it.master!!.nickName
        HImages.glide(this,it.master!!.photoUrl,mBinding.masterAvatar,false)
        val master:VmIncome.CountDay = it.masterCount!!
        val totals = master.fakerPrenticeCount!!

        val money = it.myContribute!!

        // The two red spans find the substituted values by searching the formatted text: the total
        // from the first match, the contribution from the last match. For example, if totals is
        // "12" and its first occurrence starts at index 20, the span covers 20 to 22.
        val masterInfo = String.format(getString(R.string.str_invite_master_info), "1", totals, money)
        mBinding.masterInfo.text = HSpannable.with(masterInfo)
          .color(
            Color.parseColor("#FF0000"),
            masterInfo.indexOf(totals),
            masterInfo.indexOf(totals) + totals.length
          )
          .color(
            Color.parseColor("#FF0000"),
            masterInfo.lastIndexOf(money),
            masterInfo.lastIndexOf(money) + money.length
          )
          .toSpannable()
      }else if (BusConfData.isShow) {//未绑定
        mBinding.inputInviteCode.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        Ui.show(mBinding.masterContainer, mBinding.inputInviteCode)
        Ui.hide(mBinding.masterAvatar,mBinding.masterInfo,mBinding.dtName)
        // The click listener is set again on each render. After a code is entered, the dialog
        // callback re-requests income, so the next render can take the bound-master branch.
        mBinding.inputInviteCode.clickWithTrigger {
          HHit.appClick("邀请", "填写邀请码")
          NDialog.showInsertInviteCode(mActivity) {
            request()
          }
        }
      } else {
        Ui.hide(mBinding.masterContainer)
      }

      // Runs after every successful render, whichever master branch was taken.
      tryShowBaiShiRedbag()
    }
  }

  private fun shareWithWechat() {
    ShareUp.create().share(mActivity, "wechat")
    HHit.appClick("邀请", "邀请好友")
  }

  /**
   * Shows the dialog only for a stored amount above zero; the dialog's action leads to the
   * withdraw flow.
   */
  private fun tryShowBaiShiRedbag(){
    val amount = LocalSPData.inviteAmount
    if (amount > 0){
      NDialog.baishi(mActivity, amount) {
        goCocosWithdraw()
      }
    }
  }

  private fun goCocosWithdraw() {
    // The page is popped and home is requested before the cocos cashout page is opened.
    finishPage()
    Plugin.openCoCosPage("openGameCashout")
    HHit.appClick("邀请", "立即提现")
  }

  private fun finishPage(){
    // When no NavController is found, nothing happens here, and goHome is not called either.
    findNavControllerSafely(fragmentId())?.run {
      navigateUp()
      mainViewModel.goHome(false)
    }
  }

  /**
   * Used as a FIFO queue: fetched items are appended and consumed from index 0.
   */
  private var vmCarousel = arrayListOf<VmCarousel>()
  /**
   * Kept so that onDestroyView can cancel an exit animation that is still running.
   */
  private var animator: Animator? = null
  private val handler = Handler()

  /**
   *
   *  *  获取页面广播数据
   *
   *
   */
  private fun requestCarouseData() {
    // Appends the response and immediately shows the first item. If the response is empty or the
    // request fails, nothing is shown and the loop stops, since nothing schedules another request.
    LoaderInvite.instance.carouseData()
      .subscribe(object : ResponseObserver<List<VmCarousel>>(disposable) {
        override fun onSuccess(data: List<VmCarousel>) {
          vmCarousel.addAll(data)
          if (Arr.any(vmCarousel)) {
            renderBroadcast(vmCarousel.removeAt(0))
          }
        }

        override fun onFailure(apiException: ApiException?) {
          //do nothing
        }
      })
  }

  /**
   * 显示一条邀请奖励广播，3秒后切换到下一条，没有剩余数据时重新请求
   */
  fun renderBroadcast(carousel: VmCarousel?) {
    // A null carousel shows nothing and schedules nothing. Example: with 3 queued items, the first
    // is shown at once (2 left); after 3000 ms the text animates out and the second is shown, then
    // the third. Three seconds later the queue is empty, so the text stays and a new request
    // refills the queue.
    carousel?.let {
      val info = "“${carousel.nickName}”邀请了${carousel.friendNum}个好友，获得奖励${carousel.money}元"
      mBinding.inviteRewardBroadcastTxt.text = info
      AnimateUtil.screenRedbagIn(mBinding.inviteRewardBroadcastTxt)
      handler.postDelayed({
        if (Arr.any(vmCarousel)) {

          // If screenRedbagOut returns null, no listener is attached and the carousel stops on the
          // current text.
          animator = AnimateUtil.screenRedbagOut(mBinding.inviteRewardBroadcastTxt)?.apply {
            addListener(object : AnimatorListenerAdapter() {
              override fun onAnimationEnd(animation: Animator) {
                // The queue is checked again because onDestroyView may clear it while the exit
                // animation is running.
                if (Arr.any(vmCarousel)) {
                  renderBroadcast(vmCarousel.removeAt(0))
                }
              }
            })
          }
        } else {
          requestCarouseData()
        }
      }, 3000)
    }

  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the queue makes any pending check fail. Removing the handler callbacks keeps the
    // delayed runnable from touching views after they are destroyed.
    vmCarousel.clear()
    animator?.cancel()
    handler.removeCallbacksAndMessages(null)
  }

  /**
   * The same id is used to look up the NavController and to check the current destination before
   * navigating.
   */
  override fun fragmentId(): Int = R.id.inviteFragment2

}
