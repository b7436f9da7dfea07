package com.draritra.taxi.ry_a_taxidriver_new.network

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import com.bumptech.glide.load.model.GlideUrl
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Image helpers: Glide URLs cached without their (signed, changing) query, bitmap shrinking and
 * saving, and a grey look for disabled icons.
 */
object ImageHelper {

    /**
     * A GlideUrl whose cache key is the URL without its query, so a re-signed link of the same
     * image hits the cache. An empty url is returned as it is.
     */
    @JvmStatic
    fun toGlideUrl(url: String?): Any? {
        if (url.isNullOrEmpty()) return url
        return object : GlideUrl(url) {
            override fun getCacheKey(): String = url.substringBefore('?')
        }
    }

    /**
     * Scales bitmap down (never up) to fit maxWidth x maxHeight and re-encodes it as JPEG at
     * quality (0-100).
     */
    @JvmStatic
    fun compressBitmap(bitmap: Bitmap, maxWidth: Int, maxHeight: Int, quality: Int): Bitmap {
        val scale = minOf(1f, maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        val scaled = if (scale < 1f) Bitmap.createScaledBitmap(
            bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true
        ) else bitmap
        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out)
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Saves bitmap as a JPEG in the app's cache folder and returns the file's path. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap): String {
        val dir = File(context.cacheDir, "images")
        dir.mkdirs()
        val file = File(dir, "img_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file.absolutePath
    }

    /** Shows the image in grey (e.g. a badge not earned yet). */
    @JvmStatic
    fun grayscale(imageView: ImageView) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        imageView.colorFilter = ColorMatrixColorFilter(matrix)
    }
}
