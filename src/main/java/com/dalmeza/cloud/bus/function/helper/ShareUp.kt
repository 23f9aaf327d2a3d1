/*
 * Builds a share poster for the current user and hands it to a chat app chosen by channel. share()
 * keeps the activity through a weak reference, inflates and fills the poster layout, then asks the
 * server for a share link. When the link arrives, it gets query parameters appended and is encoded
 * as a QR code into the layout. The layout is then drawn off-screen into a bitmap and written to a
 * cache file. That file is sent through an explicit ACTION_SEND intent. createView must run before
 * pullData, because the network callback writes into the inflated binding.
 */
package com.dalmeza.cloud.bus.function.helper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.FileProvider
import com.android.base.application.BaseApp
import com.android.base.application.PkgModifyManager
import com.android.base.glide.GlideApp
import com.android.base.helper.Log
import com.android.base.helper.Toast
import com.android.base.helper.Ui
import com.android.base.helper.download.DownloadWrapper
import com.android.base.net.exception.ApiException
import com.android.base.utils.Obj
import com.dtr.zxing.utils.QRCodeUtil
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ad.BytedannceManager
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.net.remote.base.ResponseObserver
import com.dalmeza.cloud.bus.net.remote.loader.LoaderShare
import com.dalmeza.cloud.bus.net.remote.model.VmShareUrl
import com.dalmeza.cloud.databinding.LayoutShareBinding
import com.dalmeza.cloud.sys.utils.AppFileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.lang.ref.WeakReference

/**
 * 一个活动的分享
 */
class ShareUp private constructor() {

    /**
     * Held weakly so that this helper, which outlives the network request, does not keep a
     * finished activity in memory.
     */
    private var mActivityRef: WeakReference<Activity>? = null
    private var mActivity: Activity?
        get() = mActivityRef?.get()
        set(value) {
            // Assigning null clears the reference itself rather than wrapping null.
            mActivityRef = if (value == null) null else WeakReference(value)
        }
    private var channel: String? = null
    private lateinit var bind: LayoutShareBinding


    /**
     * A null or destroyed activity returns this without doing anything, so no request is made and
     * nothing is shared.
     */
    fun share(activity: Activity?, channel: String?): ShareUp {
        if (activity == null || activity.isDestroyed) {
            return this
        }
        mActivity = activity
        this.channel = channel
        // Must come before pullData: onSuccess writes to the lateinit binding, which would throw
        // if it were not yet inflated.
        createView()
        pullData()
        return this
    }

    private fun createView() {
        // The non-null assertion holds because share() assigned a live activity just before this
        // call.
        val layoutInflater = LayoutInflater.from(mActivity!!)
        bind = LayoutShareBinding.inflate(layoutInflater, null, false)
        bind.tvInviteCode.text = "我的邀请码：" + UserData.userId
        GlideApp.with(mActivity!!).load(UserData.photoUrl)
            .override(Ui.dip2px(50), Ui.dip2px(50))
            .placeholder(R.mipmap.ic_launcher)
            .into(bind.icAvatar)
        // The app's display name and the shortened nickname are interpolated into a three-line
        // greeting; trimIndent strips the shared leading indentation.
        val appName = PkgModifyManager.strategy()
            .appChiName()
        var name = UserData.getNickNameT()
        // Names of more than five characters keep their first five and gain "..", so "abcdef"
        // becomes "abcde..", and a name of exactly five, "abcde", stays as it is.
        if (name.length > 5) {
            name = name.substring(0, 5) + ".."
        }
        val content = """
             Hi，我是$name
             一起来体验$appName，
             享受轻松挣钱的快乐吧～
             """.trimIndent()
        bind.tvContent.text = content
    }

    private fun pullData() {
        LoaderShare.instance.getShare().subscribe(object :
            ResponseObserver<VmShareUrl>(null) {
            // The link gets environment, OS, package and user parameters appended before encoding,
            // so the QR points at a user-specific URL.
            override fun onSuccess(t: VmShareUrl) {
                val url = HUrl.with(t.shareUrl)
                val qrUrl = url!!.putEnv().putOs().putPkgId().putUserId().toUrl()
                Log.meltezo("分享链接==$qrUrl")
                val bitmap = QRCodeUtil.strToQR(qrUrl, QR_WIDTH_HEIGHT, QR_WIDTH_HEIGHT)
                // A null bitmap means encoding failed; the user sees a toast and nothing is
                // shared.
                if (bitmap != null) {
                    bind.ivZxing.setImageBitmap(bitmap)
                    // Runs only after the QR image is set, so that the rendered poster already
                    // contains it.
                    shareOut()
                } else {
                    com.android.base.helper.Toast.show("处理失败，请重试！")
                }
            }

            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                com.android.base.helper.Toast.show("获取分享链接失败，请稍后再试！")
            }
        })
    }

    private fun shareOut() {
        // The activity is checked again because the response can arrive after the activity was
        // destroyed or the weak reference was cleared.
        if (!isCheck()) {
            return
        }
        val bitmap = viewToBitmap()
        val result = saveBitmap(bitmap)
        if (result != null) {
            finalShare(result)
        }
    }

    /**
     * The binding root is never attached to a window, so it has to be measured and laid out by
     * hand with EXACTLY specs before it can draw. For example, a 1080x2340 screen gives an
     * ARGB_8888 bitmap of 1080*2340*4 bytes, about 10 MB.
     */
    private fun viewToBitmap(): Bitmap {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(IMG_WIDTH, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(IMG_HEIGHT, View.MeasureSpec.EXACTLY)
        bind.root.measure(widthSpec, heightSpec)
        bind.root.layout(0, 0, bind.root.measuredWidth, bind.root.measuredHeight)
        val bitmapS = Bitmap.createBitmap(
            bind.root.measuredWidth,
            bind.root.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmapS)
        bind.root.draw(canvas)
        return bitmapS
    }

    /**
     * The file exists only if its output stream could be opened, so a failed write gives null and
     * the share is skipped.
     */
    private fun saveBitmap(bitmap: Bitmap): File? {
        val file = getFileByBitmap(bitmap)
        if (file.exists()) {
            Log.meltezo("微信分享图 路径=" + file.absolutePath)
            return file
        }
        return null
    }

    private fun finalShare(file: File) {
        // The report is sent before the channel is checked, so it goes out even when the channel
        // is null or matches no branch.
        BytedannceManager.reportHttp("send_invite", 5)
        if (channel != null) {
            when (channel!!) {
                SHARE_CHANNEL_WX -> {
                    shareWXImage(mActivity, file)
                }
                SHARE_CHANNEL_QQ -> {
                    shareQQImage(mActivity, file)
                }
                // The qzone channel takes the same intent as the qq channel.
                SHARE_CHANNEL_QZONE -> {
                    shareQQImage(mActivity, file)
                }
                SHARE_CHANNEL_MOMENT -> {
                    // An empty caption is passed, so the Kdescription extra is set but carries no
                    // text.
                    shareMomentImage(mActivity, "", file)
                }
            }
        }
    }

    private fun isCheck(): Boolean {
        return mActivity != null && !mActivity!!.isDestroyed
    }

    companion object {
        fun create(): ShareUp {
            return ShareUp()
        }

        //region 分享静态

        const val REQUEST_CODE_SHARE = 0x0065

        //region 分享渠道
        const val SHARE_CHANNEL_QQ = "qq"
        const val SHARE_CHANNEL_QZONE = "qzone"
        const val SHARE_CHANNEL_WX = "wechat"
        const val SHARE_CHANNEL_MOMENT = "moment"

        //endregion
        private val IMG_WIDTH = Ui.getScreenWidth()
        /**
         * Both values are read once, when the companion object is initialised, so later size or
         * rotation changes do not affect them.
         */
        private val IMG_HEIGHT = Ui.getScreenHeight()

        private val QR_WIDTH_HEIGHT = Ui.dip2px(90)
        /**
         * The whole directory is deleted first, so at most one share image stays on disk. The file
         * name is the current time in milliseconds with a suffix. mkdir creates only the last
         * folder, so the cache root must already exist.
         */
        private fun getFileByBitmap(bitmap: Bitmap?): File {
            val path = DownloadWrapper.getRootCachePath().toString() + File.separator + "sharePicsss"
            val dir = File(path)
            deleteDirectory(dir)
            if (!dir.exists()) dir.mkdir()
            val file = File(path + File.separator + System.currentTimeMillis() + "_share.png")
            var outputStream: FileOutputStream? = null
            try {
                outputStream = FileOutputStream(file)
                // The compression quality is 30 on the 0 to 100 scale; a null bitmap leaves the
                // file empty but still present.
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } finally {
                Obj.close(outputStream)
            }
            return file
        }

        private fun deleteDirectory(folder: File) {
            if (folder.exists()) {
                // If the folder cannot be listed, the method returns early and the folder itself
                // is left in place.
                val files = folder.listFiles() ?: return
                for (i in files.indices) {
                    if (files[i].isDirectory) {
                        deleteDirectory(files[i])
                    } else {
                        files[i].delete()
                    }
                }
            }
            // Deletes the now-empty folder; this has no effect when the folder does not exist.
            folder.delete()
        }

        //分享微信
        fun shareWXImage(activity: Activity?, imageFile: File) {
            shareImageTo(activity, imageFile, componentNameWX())
        }

        //分享QQ
        fun shareQQImage(activity: Activity?, imageFile: File) {
            shareImageTo(activity, imageFile, componentNameQQ())
        }

        //分享朋友圈
        fun shareMomentImage(activity: Activity?, content: String, imageFile: File?) {
            // A null activity or file returns without showing any message.
            if (activity == null || imageFile == null) {
                return
            }
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra("Kdescription", content)
                intent.setType("image/*")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // setFlags replaces any flags already on the intent rather than adding to
                    // them.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val imUri = FileProvider.getUriForFile(
                        BaseApp.instance().applicationContext,
                        AppFileProvider::class.java.name,
                        imageFile
                    )
                    intent.putExtra(Intent.EXTRA_STREAM, imUri)
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile))
                }
                intent.component = componentNameWXCircle()
                // The explicit component already fixes the target app, which is then wrapped in a
                // chooser titled with the share label.
                activity.startActivity(Intent.createChooser(intent, "分享"))
            } catch (exception: ActivityNotFoundException) {
                exception.printStackTrace()
                Toast.show("未安装微信")
            }
        }

        /**
         * This is shared by the qq and wechat paths, and it shows the same not-installed toast for
         * both.
         */
        fun shareImageTo(activity: Activity?, imageFile: File, componentName: ComponentName) {
            if (activity == null) {
                return
            }
            try {
                val intent = Intent(Intent.ACTION_SEND)
                val imUri: Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    imUri = FileProvider.getUriForFile(BaseApp.instance().applicationContext,
                        AppFileProvider::class.java.name,
                        imageFile)
                } else {
                    imUri = Uri.fromFile(imageFile)
                }
                intent.setType("image/*")
                intent.putExtra(Intent.EXTRA_STREAM, imUri)
                intent.component = (componentName)
                activity.startActivity(Intent.createChooser(intent, "分享"))
            } catch (exception: ActivityNotFoundException) {
                exception.printStackTrace()
                Toast.show("未安装微信")
            }
        }

        private fun componentNameWX(): ComponentName {
            return ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
        }

        private fun componentNameWXCircle(): ComponentName {
            return ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI")
        }

        private fun componentNameQQ(): ComponentName {
            return ComponentName("com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.JumpActivity")
        }
        //endregion
    }
}
