/*
 * Shows a real-name verification popup that collects a name and an ID number, checks them on the
 * device and either accepts them directly or submits them to the server. Callers use create to
 * attach an activity, optionally successCallback, then show. The show callback finds the views,
 * attaches the text watchers and wires the submit button. The instance holds the popup, the two
 * clear icons and one countdown timer, all shared by these methods. When the server rejects a
 * submission, the button is locked for a short countdown before it can be pressed again.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.android.base.helper.I18nCalendar
import com.android.base.helper.Log
import com.android.base.helper.RxUtil
import com.android.base.helper.Toast
import com.android.base.helper.Ui
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.net.remote.base.ResponseObserver
import com.dalmeza.cloud.bus.net.remote.loader.LoaderUser
import com.dalmeza.cloud.bus.net.remote.model.VmPushCardResult
import com.dalmeza.cloud.sys.utils.idcard.IDCardInfoExtractor
import com.dalmeza.cloud.sys.utils.idcard.IDCardValidator
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.dialogfragment.model.PopConfig
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/*
 * 自定义弹窗（实名认证）
 */
class IDCardInput {

    /**
     * Assigned by show; isShowing reads it, and both success paths dismiss it.
     */
    private var popup: Popup? = null

    /**
     * Set only by create; show dereferences it, so create must run before show.
     */
    private var activity: Activity? = null
    /**
     * Holds at most one running countdown, because downTimeBt cancels the previous timer before it
     * starts a new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Runs after a successful local check or a successful server reply; if it is null, success
     * only dismisses or toasts.
     */
    private var successCall: (() -> Unit)? = null

    /**
     * Assigned inside the show callback just before manageListener, which dereferences both icons,
     * so that order must stay.
     */
    private var ivNameClear: ImageView? = null
    private var ivIDClear: ImageView? = null

    /**
     * Reads false until show has created the popup.
     */
    val isShowing: Boolean get() = popup?.isShowing() ?: false

    fun successCallback(call: () -> Unit) {
        successCall = call
    }

    /**
     * With push true a valid adult ID is sent to the server; with push false it is accepted
     * locally without a request. Returns this for chaining.
     */
    fun show(push: Boolean = true): IDCardInput {
        popup = Popup.on(R.layout.pop_real_account)
            .setPopConfig(PopConfig.Builder().setTitle("实名认证").setShowClose(false).build())
            .setPopStyle(1)
            .setShowCall { popup, view, disposable ->
                val tvHint = findView<TextView>(view, R.id.tv_hint)
                val tvErrorName = findView<TextView>(view, R.id.tv_error_name)
                val tvErrorId = findView<TextView>(view, R.id.tv_error_id)
                val etName = findView<EditText>(view, R.id.et_input_name)
                val etId = findView<EditText>(view, R.id.et_input_id)
                val tvBtPush = findView<TextView>(view, R.id.tv_bt_push)
                ivNameClear = findView(view, R.id.iv_name_clear)
                ivIDClear = findView(view, R.id.iv_id_clear)
                etId.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                val hint = "根据国家要求，游戏用户应进行实名认证，我们承诺严格保护您的个人信息安全"
                tvHint.text = hint
                //监听
                manageListener(etName, etId, tvBtPush, tvErrorName, tvErrorId)
                // Checks run in this order: empty name, empty ID, ID validity, age, then the push
                // or local branch; each failure toasts and leaves the popup open.
                tvBtPush.setOnClickListener { view ->
                    if (TextUtils.isEmpty(etName.text.toString().trim { it <= ' ' })) {
                        tvErrorName.visibility = View.VISIBLE
                        Toast.show("请填写姓名")
                        return@setOnClickListener
                    }
                    if (TextUtils.isEmpty(etId.text.toString().trim { it <= ' ' })) {
                        tvErrorId.visibility = View.VISIBLE
                        Toast.show("请填写身份证号码")
                        return@setOnClickListener
                    }
                    val idCard = etId.text.toString().trim { it <= ' ' }
                    val uName = etName.text.toString().trim { it <= ' ' }
                    // Only the last four characters of the ID reach the log.
                    Log.meltezo("身份证号==****${idCard.takeLast(4)}")
                    val validator = IDCardValidator()
                    // When the validator rejects the number, a toast is shown and nothing is
                    // submitted.
                    if (validator.isValidate18IdCard(idCard)) {
                        // 客户端判断是否是未成年
                        val idCardInfo = IDCardInfoExtractor(idCard)
                        // Users under 18 are stopped before any network call; an extracted age of
                        // 17 only shows a toast.
                        if (idCardInfo.age < 18) {
                            //未成年
                            Toast.show("未成年用户限制使用～")
                        } else {
                            if (push) {
                                // The disposable from the show callback is passed on, so the
                                // request subscription is added to the popup's container.
                                finalPush(tvBtPush, disposable, idCard, uName)
                            } else {
                                Toast.show("实名认证成功")
                                successCall?.invoke()
                                Popup.dismiss(popup!!)
                            }
                        }
                    } else {
                        Toast.show("证件号码有误，未完成实名认证")
                    }
                }
            }.show(activity!!)
        return this
    }

    private fun finalPush(tvBtPush: TextView, disposable: CompositeDisposable, idCard: String, uName: String) {
        Toast.showOnce("实名认证中请稍等~")

        // The server reply is held back by one second before onSuccess runs.
        LoaderUser.instance.idCardPush(idCard, uName)
            .delay(1, TimeUnit.SECONDS)
            .compose(RxUtil.schedulerHelper())
            .subscribe(object : ResponseObserver<VmPushCardResult>(disposable) {
                override fun onSuccess(result: VmPushCardResult) {
                    Log.meltezo("当前结果===$result==${Thread.currentThread().name}")
                    // The server message is shown on success and on failure alike, whenever it is
                    // not empty.
                    if (!TextUtils.isEmpty(result.message)) {
                        Toast.showOnceLong(result.message)
                    }
                    if (result.success) {
                        successCall?.invoke()
                        Popup.dismiss(popup!!)
                    } else {
                        // A rejected submission disables and deselects the button until the
                        // countdown's onFinish restores it.
                        tvBtPush.isEnabled = false
                        tvBtPush.isSelected = false
                        downTimeBt(tvBtPush)
                    }
                }
            })
    }

    private fun downTimeBt(tvBtPush: TextView) {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // Runs 16000 ms with 1000 ms ticks, so the label counts down from about 16 seconds in
        // one-second steps, each formatted by I18nCalendar.timeMS.
        countDownTimer = object : CountDownTimer(16000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val s = I18nCalendar.timeMS(millisUntilFinished)
                tvBtPush?.text = s
            }

            override fun onFinish() {
                tvBtPush?.let {
                    // Resets the label and selected and enabled states together so the button
                    // works again.
                    it.text = "提交"
                    it.isSelected = true
                    it.isEnabled = true
                }
            }
        }
        countDownTimer?.start()
    }

    private fun manageListener(
        etName: EditText,
        etId: EditText,
        tvBtPush: TextView,
        tvErrorName: TextView,
        tvErrorId: TextView
    ) {
        // Setting empty text fires the field's watcher, which then hides the clear icon.
        ivNameClear!!.setOnClickListener { etName.setText("") }
        ivIDClear!!.setOnClickListener { etId.setText("") }
        etName.addTextChangedListener(object : TextWatcher {
            private var temp: CharSequence? = null
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                temp = s
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any input hides the name error label and shows the clear icon; an empty field
                // hides the icon.
                if (s.isNotEmpty()) {
                    tvErrorName.visibility = View.INVISIBLE
                    Ui.show(ivNameClear)
                } else {
                    Ui.hide(ivNameClear)
                }
                val name = etName.text.toString().trim { it <= ' ' }
                val ID = etId.text.toString().trim { it <= ' ' }
                // The button is selected only when both trimmed fields are non-empty; the ID
                // watcher repeats this rule, so an edit in either field updates it.
                tvBtPush.isSelected = name.isNotEmpty() && ID.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {
                // 限制中文
                var res = s.toString().trim { it <= ' ' }
                var isChange = false
                var word = res
                word = clearLimitStr(DEFAULT_REGEX_LIMIT_CHINESE, word)
                val regex = CHINESE_RADICAL_DIGISTS

                word = clearLimitStr(regex, word)
                if (!TextUtils.equals(res, word)) {
                    isChange = true
                    res = word
                }

                if (isChange) {
                    // The watcher is detached while the text is replaced, so this edit does not
                    // call afterTextChanged again on itself.
                    etName.removeTextChangedListener(this)
                    s.replace(0, s.length, res.trim { it <= ' ' })
                    etName.addTextChangedListener(this)
                }
            }
        })
        // Unlike the name field, the ID field is not filtered; it only toggles the error label,
        // the clear icon and the button state.
        etId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    tvErrorId.visibility = View.INVISIBLE
                    Ui.show(ivIDClear)
                } else {
                    Ui.hide(ivIDClear)
                }
                val name = etName.text.toString().trim { it <= ' ' }
                val ID = etId.text.toString().trim { it <= ' ' }
                tvBtPush.isSelected = name.isNotEmpty() && ID.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }


    /**
     * Compiles the pattern on each call and removes every match.
     */
    fun clearLimitStr(regex: String, str: String): String {
        return str.replace(regex.toRegex(), "")
    }

    /**
     * The cast is unchecked, so a view of the wrong type only fails with ClassCastException where
     * the result is used.
     */
    private fun <V : View> findView(view: View, r: Int): V {
        return view.findViewById<View>(r) as V
    }

    companion object {
        //汉字偏旁部首
        const val CHINESE_RADICAL_DIGISTS = "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]"

        //默认只保留中文
        var DEFAULT_REGEX_LIMIT_CHINESE = "[^\u4e00-\u9fa5]"

        /**
         * Builds a popup helper bound to the given activity; show needs this activity to display
         * the popup.
         */
        fun create(mActivity: Activity): IDCardInput {
            val dialog = IDCardInput()
            dialog.activity = WeakReference(mActivity).get()
            return dialog
        }


    }
}
