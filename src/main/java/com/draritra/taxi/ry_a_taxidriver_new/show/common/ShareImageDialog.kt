/*
 * Shows a remote image full screen and lets the user send it to WeChat or save it to the device
 * gallery. loadShareImage starts an asynchronous Glide load and shows the dialog at once. When the
 * bitmap arrives, it is stored in shareBitmap and displayed. The share handlers and the download
 * handler read shareBitmap and only toast while it is still null. Sharing hands a pixel copy of
 * the bitmap to the share library. Saving first asks for storage permission through XXPermissions
 * when needed, then writes a JPEG through MediaStore.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.draritra.taxi.ry_a_taxidriver_new.network.ImageHelper
import com.briroria.draritra.coach.client.lib3rd_share.ShareUtils
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.ShareRequest
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.wechat.WechatShareImage
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import java.io.IOException
import java.nio.ByteBuffer

class ShareImageDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {

    private lateinit var shareImageView: ImageView
    /**
     * Set only by the Glide callback in loadShareImage. It is null until the first load finishes.
     */
    private var shareBitmap: Bitmap? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_share_img)

        shareImageView = findViewById(R.id.ry_iv_share_img)
        // Tapping the full-screen background layout closes the dialog.
        findViewById<RelativeLayout>(R.id.ry_rl_base).setOnClickListener(::onBaseClick)
        findViewById<TextView>(R.id.ry_tv_to_wechat).setOnClickListener(::onWechatClick)
        findViewById<TextView>(R.id.ry_tv_to_wechat_moments).setOnClickListener(::onMomentsClick)
        findViewById<TextView>(R.id.ry_tv_to_download).setOnClickListener(::onDownloadClick)

        setupWindow()
    }

    private fun onBaseClick(view: View) {
        dismiss()
    }

    private fun onWechatClick(view: View) {
        // 0: 微信好友
        shareToWechat(0)
        // dismiss runs even when shareToWechat returned early because no bitmap had loaded.
        dismiss()
    }

    private fun onMomentsClick(view: View) {
        // 1: 朋友圈
        shareToWechat(1)
        dismiss()
    }

    private fun onDownloadClick(view: View) {
        val bitmap = shareBitmap ?: run {
            ToastUtils.toast("图片加载失败，请稍后再试")
            return
        }
        saveWithPermission(bitmap)
        // The dialog closes right away. When a permission prompt is needed, the save happens later
        // in its callback, not before this dismiss.
        dismiss()
    }

    private fun saveWithPermission(bitmap: Bitmap?) {
        // Permission is requested only when the bitmap is non-null and WRITE_EXTERNAL_STORAGE is
        // not yet granted. In every other case the save starts immediately.
        if (bitmap != null && ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            XXPermissions.with(context)
                .permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // A partial grant ends here without saving and without a toast.
                        if (!allGranted) return
                        // 权限获取成功后保存图片
                        saveBitmapToGallery(bitmap)
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        ToastUtils.toastInCenter("存储权限获取失败，无法保存图片")
                    }
                })
        } else {
            saveBitmapToGallery(bitmap)
        }
    }

    private fun saveBitmapToGallery(bitmap: Bitmap?) {
        val contentResolver = context.contentResolver
        val values = ContentValues().apply {
            // The current time in milliseconds keeps the display names of separate saves apart.
            put(MediaStore.MediaColumns.DISPLAY_NAME, "share_${System.currentTimeMillis()}")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // RELATIVE_PATH exists only from Android Q on, so older versions leave the
                // location to the provider's default.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            }
        }
        // From Android R on, the primary external volume URI is used; earlier versions use
        // EXTERNAL_CONTENT_URI. A null result skips the save with no message.
        val uri: Uri? = contentResolver.insert(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) MediaStore.Images.Media.getContentUri(
            MediaStore.VOLUME_EXTERNAL_PRIMARY) else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri != null) {
            try {
                // The bitmap is written as JPEG at quality 100. use closes the stream afterwards,
                // whether the block finishes or throws.
                contentResolver.openOutputStream(uri).use { outputStream ->
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream!!.flush()
                    // 通知相册刷新
                    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    ToastUtils.toast("图片保存成功")
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // Removes the row inserted above, so a failed write leaves no empty gallery entry.
                contentResolver.delete(uri, null, null)
                ToastUtils.toast("图片保存失败")
            }
        }
    }

    private fun setupWindow() {
        val win = window
        if (!NullPointUtils.isEmpty(win)) {
            val attributes = win!!.attributes
            // The window fills the screen, so the background layout is what receives taps outside
            // the content.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes.alpha = 1f
            attributes.gravity = Gravity.BOTTOM
            win.attributes = attributes
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    private fun shareToWechat(scene: Int) {
        val original = shareBitmap ?: run {
            ToastUtils.toast("图片加载失败，请稍后再试")
            return
        }
        // 拷贝Bitmap
        var copy: Bitmap? = null
        try {
            // Same width, height and config as the original, so its pixel bytes fit exactly.
            copy = Bitmap.createBitmap(original.width, original.height, original.config)
            // A buffer of byteCount bytes holds every pixel of the original.
            val buffer = ByteBuffer.allocate(original.byteCount)
            original.copyPixelsToBuffer(buffer)
            // copyPixelsToBuffer leaves the position at the end of the buffer. Without this
            // rewind, copyPixelsFromBuffer would find no data left to read.
            buffer.position(0)
            copy?.copyPixelsFromBuffer(buffer)
        } catch (e: Exception) {
            // Any failure while copying aborts the share, after a log entry and a toast.
            RyLog.e("图片拷贝异常e=$e")
            ToastUtils.toast("图片加载失败，请稍后再试")
            return
        }

        // The copy serves as both the image and the thumbnail. scene is 0 or 1 as passed by the
        // click handlers, and 30L is handed unchanged to setSizeLimit.
        val wechatImage = WechatShareImage().apply {
            setSizeLimit(30L)
            setBitmap(copy)
            setThumb(copy)
            setScene(scene)
        }

        ShareUtils.INSTANCE.requestShare(ShareRequest(wechatImage), null)

    }

    fun loadShareImage(imgUrl: String) {
        // toGlideUrl may return null, in which case Glide loads the raw URL string.
        val glideUrl = ImageHelper.toGlideUrl(imgUrl)
        Glide.with(context)
            .asBitmap()
            .load(glideUrl ?: imgUrl)
            .into(object : CustomTarget<Bitmap>() {
                // Runs when the load completes. Until then, shareBitmap and the image view keep
                // whatever an earlier call left in them.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    shareImageView.visibility = View.VISIBLE
                    shareBitmap = resource
                    shareImageView.setImageBitmap(shareBitmap)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        // The dialog is shown without waiting for the image, and a visible dialog is dismissed
        // first.
        if (isShowing) {
            dismiss()
        }
        show()
    }
}
