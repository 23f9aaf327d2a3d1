/*
 * Wraps Glide image loading for support fragments, framework fragments, activities and plain
 * contexts, and adds helpers that compose bitmaps from views, text, overlays and QR codes. Most
 * ImageView loaders first check the host's lifecycle. They then build a base request through a
 * two-argument glide overload, which turns on full disk caching via defaultRequest. Options such
 * as dontAnimate, placeholder and error, centerCrop or transformations are layered on before
 * into(). Avatar variants add the default avatar resource as placeholder and error image.
 * createQrCode writes a QR image file under the cache root, and drawQrCode decodes that file and
 * overlays it through drawBitmap.
 */
package com.dalmeza.cloud.bus.function.helper

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.android.base.application.BaseApp
import com.android.base.glide.GlideApp
import com.android.base.glide.GlideRoundTransform
import com.android.base.helper.Ui
import com.android.base.helper.download.DownloadWrapper
import com.android.base.rxutils.GlideBitmapObservable
import com.android.base.utils.Call
import com.android.base.utils.Str
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dtr.zxing.utils.QRCodeUtil
import com.dalmeza.cloud.R

import java.io.File

/**
 * Holds no mutable state; every member is a function or a constant, so calls from any host share
 * nothing but Glide itself.
 */
object HImages {
    /**
     * Name of the folder under DownloadWrapper's root cache path where createQrCode writes its
     * images.
     */
    const val QRCODE_DIR_NAME = "qrImage"
    const val QRCODE_NAME = "qrImage.jpg"

    /**
     * Returns silently when the fragment is null, detached or has no activity, so no load starts
     * for a fragment that is not attached; v must be non-null or the !! below throws.
     */
    fun glide(fragment: Fragment?, url: String?, v: ImageView?, animate: Boolean) {
        if (fragment == null || fragment.isDetached || fragment.activity == null)
            return
        var builder = glide(fragment, url)
        if (!animate)
            builder = builder.apply(RequestOptions().dontAnimate())
        builder.into(v!!)
    }

    /**
     * Starts from glideAvatar, so the default avatar shows while loading and on error, then
     * applies GlideRoundTransform with 20; the exact shape depends on that class.
     */
    fun glideCircle(fragment: Fragment?, url: String?, v: ImageView?, animate: Boolean) {
        if (fragment == null || fragment.isDetached || fragment.activity == null)
            return
        var builder = glideAvatar(fragment, url).apply(
            RequestOptions().transform(
                GlideRoundTransform(
                    20
                )
            )
        )
        if (!animate)
            builder = builder.apply(RequestOptions().dontAnimate())
        builder.into(v!!)
    }

    fun glide(fragment: Fragment?, url: String?, v: ImageView?, placeHolder: Int, error_img: Int , vararg bitmapTransformations: Transformation<Bitmap>) {
        if (fragment == null || fragment.isDetached || fragment.activity == null)
            return
        var builder = glide(fragment, url)
        if (builder != null) {
            // The transformations are applied only when some were passed, otherwise the options
            // keep just placeholder and error.
            builder = builder.apply(RequestOptions().placeholder(placeHolder).let { if (bitmapTransformations.isEmpty()) it else it.transforms(*bitmapTransformations) }.error(error_img))
            builder.into(v!!)
        }
    }

    /**
     * Delegates with animate set to false, so this form never animates.
     */
    fun glide(fragment: Fragment?, url: String?, v: ImageView?, vararg bitmapTransformations: Transformation<Bitmap>) {
        glide(fragment, url, v, false, *bitmapTransformations)
    }

    fun glide(fragment: Fragment?, url: String?, v: ImageView?, animate: Boolean, vararg bitmapTransformations: Transformation<Bitmap>) {
        if (fragment == null || fragment.isDetached || fragment.activity == null)
            return
        var builder = glide(fragment, url)
        if (builder != null) {
            var options = RequestOptions()
            if (!animate)
                options = options.dontAnimate()
            // centerCrop is applied in both branches; extra transformations are added on top of it
            // only when given.
            builder = builder.apply(if (bitmapTransformations.isEmpty()) options.centerCrop() else options.centerCrop().transforms(*bitmapTransformations))
            builder.into(v!!)
        }
    }

    fun glide(fragment: Fragment?, url: String?, v: ImageView?, animate: Boolean, placeHolder: Int, error_img:Int) {
        if (fragment == null || fragment.isDetached || fragment.activity == null)
            return
        var builder = glide(fragment, url)
        if (builder != null) {
            var options = RequestOptions()
            if (!animate)
                options = options.dontAnimate()
            builder = builder.apply(options.placeholder(placeHolder).error(error_img))
            builder.into(v!!)
        }
    }

    /**
     * Base request for support fragments; fragment must be non-null or !! throws, which is why the
     * ImageView loaders check it first.
     */
    fun glide(fragment: Fragment?, url: String?): RequestBuilder<Drawable> {
        return defaultRequest(GlideApp.with(fragment!!).load(url))
    }

    /**
     * Same flow as the support-fragment overload, but for the framework Fragment type.
     */
    fun glide(fragment: android.app.Fragment?, url: String?, v: ImageView?, animate: Boolean, placeHolder: Int, error_img:Int) {
        if (fragment == null || fragment.isDetached || fragment.activity == null)
            return
        var builder = glide(fragment, url)
        if (builder != null) {
            var options = RequestOptions()
            if (!animate)
                options = options.dontAnimate()
            builder = builder.apply(options.placeholder(placeHolder).error(error_img))
            builder.into(v!!)
        }
    }

    fun glide(fragment: android.app.Fragment?, url: String?) : RequestBuilder<Drawable> {
        return defaultRequest(GlideApp.with(fragment!!).load(url))
    }

    @JvmOverloads
    fun glide(activity: Activity?, url: String?, v: ImageView?, animate:Boolean = false) {
        var builder = glide(activity, url)
        if (builder != null) {
            if (!animate)
                builder = builder.apply(RequestOptions().dontAnimate())
            builder.into(v!!)
        }
    }

    fun glide(activity: Activity?, url: String?, v: ImageView?, animate: Boolean, placeHolder: Int, error_img:Int) {
        // Checks isDestroyed before building the request, although glide(activity, url) repeats a
        // version-aware check.
        if (activity == null || activity.isDestroyed)
            return
        var builder = glide(activity, url)
        if (builder != null) {
            var options = RequestOptions()
            if (!animate)
                options = options.dontAnimate()
            builder = builder.apply(options.placeholder(placeHolder).error(error_img))
            builder.into(v!!)
        }
    }

    /**
     * Returns null instead of a request when the activity is null, destroyed (SDK above 16) or
     * finishing (SDK 16 and below); isDestroyed only exists from API 17, and Glide rejects loads
     * for a destroyed activity.
     */
    fun glide(activity: Activity?, url: String?): RequestBuilder<Drawable>? {
        if (activity == null)
            return null
        if (Build.VERSION.SDK_INT > 16) {
            if (activity.isDestroyed) return null
        } else {
            if (activity.isFinishing) return null
        }
        return defaultRequest(GlideApp.with(activity).load(url))
    }

    /**
     * No checks at all: a null context throws at the !!.
     */
    fun glide(context: Context?, url: String?): RequestBuilder<Drawable> {
        return defaultRequest(GlideApp.with(context!!).load(url))
    }

    /**
     * Loads into v from a context with no lifecycle check; v must be non-null.
     */
    fun glide(context: Context?, url: String?, v: ImageView?, animate:Boolean) {
        var builder = glide(context, url)
        if (!animate)
            builder = builder.apply(RequestOptions().dontAnimate())
        builder.into(v!!)
    }

    fun glideAvatar(fragment: Fragment?, url:String?):RequestBuilder<Drawable> {
        return defaultAvatarRequest(glide(fragment, url))
    }

    /**
     * glide(activity, url) may return null, and defaultAvatarRequest then throws at its !!, so
     * callers must pass a live activity.
     */
    fun glideAvatar(activity: Activity?, url: String?):RequestBuilder<Drawable> {
        return defaultAvatarRequest(glide(activity, url))
    }

    /**
     * DiskCacheStrategy.ALL keeps both the fetched source data and the transformed result on disk.
     */
    private fun defaultRequest(request: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        return request.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
    }

    fun glideAvatar(context: Context?, url: String?):RequestBuilder<Drawable> {
        return defaultAvatarRequest(glide(context, url))
    }

    private fun defaultAvatarRequest(builder: RequestBuilder<Drawable>?):RequestBuilder<Drawable> {
        return builder!!.apply(RequestOptions().placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar))
    }

    /**
     * Only fetches the file into Glide's disk cache at screen size; onDownloadedCall runs only on
     * success and may be null, in which case nothing is notified.
     */
    fun glideDownload(appContext: Context?, url: String?, onDownloadedCall: Call?) {
        val width = Ui.getScreenWidth(appContext)
        val height = Ui.getScreenHeight(appContext)
        GlideApp.with(appContext!!).load(url).downloadOnly(object : SimpleTarget<File>(width, height) {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                onDownloadedCall?.back()
            }
        })
    }
    /**
     * Wraps an unstarted asBitmap request; when and how it loads is up to GlideBitmapObservable.
     */
    fun downloadBitmapObservable(appContext: Context?, url: String?): GlideBitmapObservable<Bitmap> {
        return GlideBitmapObservable<Bitmap>(GlideApp.with(appContext!!).asBitmap().load(url))
    }
    fun downloadBitmapObservable(fragment: Fragment?, url: String?): GlideBitmapObservable<Bitmap> {
        return GlideBitmapObservable<Bitmap>(GlideApp.with(fragment!!).asBitmap().load(url))
    }
    fun downloadAvatarBitmapObservable(appContext: Context?, url: String?): GlideBitmapObservable<Bitmap> {
        // The avatar variant adds the default avatar as placeholder and error image and applies
        // GlideRoundTransform with 360.
        return GlideBitmapObservable<Bitmap>(GlideApp.with(appContext!!).asBitmap().load(url)
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .apply(RequestOptions().transform(GlideRoundTransform(360))))
    }
    fun glideDownloadBitmap(appContext: Context?, url: String?, target: SimpleTarget<Bitmap>) {
        GlideApp.with(appContext!!).asBitmap().load(url).into(target)
    }

    /**
     * Here url is a local file path, such as one returned by createQrCode; both caches are skipped
     * so the file is decoded from disk every time.
     */
    fun glideQrDownload(appContext: Context?, url: String?, target: SimpleTarget<Bitmap>) {
        if (Str.empty(url))
            return
        GlideApp.with(appContext!!).asBitmap().load(File(url)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(target)
    }

    /**
     * Despite its name, appContext is a Fragment; the load is skipped when it is null or has no
     * activity.
     */
    fun glideDownloadBitmap(appContext: Fragment?, url: String?, target: SimpleTarget<Bitmap>) {
        if (appContext == null || appContext.activity == null) return
        GlideApp.with(appContext).asBitmap().load(url).into(target)
    }

    fun asBitmap(fragment: Fragment, url: String?, target: SimpleTarget<Bitmap>) {
        if (fragment.isDetached || fragment.activity == null)
            return
        GlideApp.with(fragment).asBitmap().load(url).into(target)
    }

    /**
     * Same version split as glide(activity, url): isDestroyed from API 17, isFinishing below.
     */
    fun asBitmap(activity: Activity, url: String?, target: SimpleTarget<Bitmap?>) {
        if (Build.VERSION.SDK_INT > 16) {
            if (activity.isDestroyed) return
        } else {
            if (activity.isFinishing) return
        }
        GlideApp.with(activity).asBitmap().load(url).into(target)
    }

    fun asBitmap(context: Context?, url: String?, target: SimpleTarget<Bitmap?>) {
        if (context == null) return
        GlideApp.with(context).asBitmap().load(url).into(target)
    }

    /**
     * Returns null for a null view or one not yet laid out, e.g. width 0 before the first layout
     * pass.
     */
    fun loadBitmapFromView(v: View?): Bitmap? {
        if (null == v || v.width <= 0 || v.height <= 0)
            return null
        val screenshot: Bitmap
        // ARGB_4444 uses two bytes per pixel, so the snapshot has reduced colour depth.
        screenshot = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_4444)
        val c = Canvas(screenshot)
        val oldLeft = v.left
        val oldTop = v.top
        // The view is moved to the origin for the draw and then put back at its old left and top
        // with its size unchanged.
        v.layout(0, 0, v.width, v.height)
        v.draw(c)
        v.layout(oldLeft, oldTop, oldLeft + v.width, oldTop + v.height)
        return screenshot
    }


    /**
     * 绘制指定的Bitmap到另一个Bitmap上
     */
    fun drawBitmap(srcBitmap: Bitmap?, sbmp: Bitmap?, left: Float, top: Float): Bitmap? {
        // The result has the size of srcBitmap, and sbmp is clipped at its edges: with a 500-wide
        // source and a 200-wide sbmp at left 400, only 100 columns of sbmp appear. Either input
        // null gives null.
        if (srcBitmap == null || sbmp == null) return null
        val paint = Paint()
        paint.isAntiAlias = true
        val bmp = Bitmap.createBitmap(srcBitmap.width, srcBitmap.height,
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawBitmap(srcBitmap, 0f, 0f, paint)
        canvas.drawBitmap(sbmp, left, top, paint)
        // save immediately followed by restore leaves the canvas state unchanged.
        canvas.save()
        canvas.restore()
        return bmp
    }

    /**
     * 将指定的String绘制到另一个Bitmap上
     */
    fun drawText(src: Bitmap, text: String?, left: Float, top: Float,
                 paint: Paint): Bitmap {
        // Replaces all flags on the caller's Paint with ANTI_ALIAS_FLAG, so the passed paint is
        // changed for later use too.
        paint.flags = Paint.ANTI_ALIAS_FLAG
        val bitmap = Bitmap.createBitmap(src.width, src.height,
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(src, 0f, 0f, paint)
        // top is the text baseline, not the top of the glyphs; a null text throws here.
        canvas.drawText(text!!, left, top, paint)
        canvas.save()
        canvas.restore()
        return bitmap
    }


    /**
     * 图片缩放
     */
    fun resizeImage(bm: Bitmap, w: Int, h: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        // Scales each axis on its own, so aspect ratio is not kept: 400x200 to 100x100 gives
        // factors 0.25 and 0.5.
        val scaleWidth = w / width.toFloat()
        val scaleHeight = h / height.toFloat()
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // The last argument true turns on filtering while scaling.
        val newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
        return newbm
    }

    /**
     * 创建二维码
     */
    fun createQrCode(url: String?, qrWidth: Int, qrHeight: Int): String? {
        var qrWidth = qrWidth
        var qrHeight = qrHeight
        // A zero size falls back to 220 pixels per side; other values are passed through as given.
        if (qrWidth == 0)
            qrWidth = 220
        if (qrHeight == 0)
            qrHeight = 220
        val qrPath: String
        val path = DownloadWrapper.getRootCachePath().toString() + File.separator + QRCODE_DIR_NAME
        val file = File(path)
        if (!file.exists())
        //创建二维码存放文件夹
            file.mkdir()
        //创建二维码图片
        qrPath = path + File.separator + "qrImage_" + System.currentTimeMillis() + ".jpg"
        val isCreateSuccess = QRCodeUtil.createQRImage(
            url, qrWidth, qrHeight, qrPath
        )
        // Returns the file path on success and null when QRCodeUtil reports failure.
        return if(isCreateSuccess) qrPath else null
    }

    /**
     * 绘制二维码到`Bitmap`
     */
    fun drawQrCode(src: Bitmap?, url: String?, qrSize: Int, left: Int, top: Int): Bitmap? {
        // Builds a square QR code of qrSize, decodes it from disk and overlays it on src at left
        // and top; when src or the decoded QR bitmap is null, drawBitmap returns null.
        val m = createQrCode(url, qrSize, qrSize)
        var mBitmap: Bitmap?
        mBitmap = BitmapFactory.decodeFile(m)
        return drawBitmap(src, mBitmap, left.toFloat(), top.toFloat())
    }

    /**
     * Loads through the application instance, so the request is not tied to any screen's
     * lifecycle; the round transform runs before resizing, so it works on the downloaded size.
     */
    fun downloadAvatar(avatarUrl:String?,width:Int,height:Int,listener: OnAvatarDownloadedListener) {
        if(Str.notEmpty(avatarUrl)){
            GlideApp.with(BaseApp.instance() as Context).asBitmap().load(avatarUrl).apply(RequestOptions().transform(GlideRoundTransform(30))).into(object :
                SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The listener gets a bitmap scaled to exactly width by height.
                    listener.onAvatarDownloaded(resizeImage(resource, width, height))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // On failure the default avatar is decoded and scaled the same way, so the
                    // listener is still called.
                    var resource = BitmapFactory.decodeResource(BaseApp.instance().resources, R.mipmap.default_avatar)
                    listener.onAvatarDownloaded(resizeImage(resource, width, height))
                }
            })
        }else{
            // An empty url skips Glide and calls the listener synchronously with the default
            // avatar.
            val resource = BitmapFactory.decodeResource(BaseApp.instance().resources, R.mipmap.default_avatar)
            listener.onAvatarDownloaded(resizeImage(resource, width, height))
        }
    }
    /**
     * Callback that receives the finished avatar bitmap from downloadAvatar, from the success,
     * failure or empty-url path.
     */
    interface OnAvatarDownloadedListener {
        fun onAvatarDownloaded(avatarBitmap:Bitmap);
    }
}
