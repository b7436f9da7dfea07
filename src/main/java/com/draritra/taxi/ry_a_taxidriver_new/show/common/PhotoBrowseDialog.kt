/*
 * Shows a full-width pager of images given as a list of source strings, one PhotoView per page.
 * The pager adapter builds each page on demand and loads its picture through the image loader
 * service registered in AppRegistry. It removes the view when the pager discards the page.
 * showPhoto selects the starting page before showing, and tapping any picture closes the dialog.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import framework.mobile.app.core.listener.OnSingleClickListener
import com.github.chrisbanes.photoview.PhotoView
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.briroria.draritra.coach.client.lib_img.IImageLoader
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

/**
 * picList is captured by the adapter and read on every getCount and instantiateItem call; null
 * entries are passed to the loader unchanged.
 */
class PhotoBrowseDialog(context: Context, picList: ArrayList<String?>) :
    Dialog(context, R.style.ry_dialog_style) {

    private val viewPager: ViewPager

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_photo_browse)
        viewPager = findViewById(R.id.ry_view_pager)
        viewPager.setAdapter(object : PagerAdapter() {
            override fun getCount(): Int {
                return picList.size
            }

            // instantiateItem returns the PhotoView itself as the page key, so an identity
            // comparison is enough.
            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view === obj
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // A new view is built every time the pager instantiates a page; nothing is cached,
                // so a page scrolled away and back is rebuilt and its image loaded again.
                val photoView = PhotoView(container.getContext())
                photoView.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        dismiss()
                    }
                })
                // Shows the loading drawable while fetching and the failure drawable if the load
                // fails.
                imageLoader
                    .with()
                    .setPlaceHolder(R.drawable.ry_pic_loading)
                    .setErrorHolder(R.drawable.ry_pic_load_fail)
                    .load(picList.get(position))
                    .into(photoView)
                container.addView(photoView)
                return photoView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // The key is the view returned by instantiateItem, so it can be removed from the
                // container directly.
                container.removeView(obj as View)
            }
        })
        setupWindow()
    }

    /**
     * 获取图片加载器
     */
    private val imageLoader: IImageLoader
        /**
         * The getter runs on every access, so each new page looks the service up again. The cast
         * throws if the registered object is not an IImageLoader.
         */
        private get() = AppRegistry.getService("SERVICE_IMAGE_LOADER") as IImageLoader

    private fun setupWindow() {
        val window = this!!.window
        if (!NullPointUtils.isEmpty(window)) {
            val wl = window!!.attributes
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
            wl.alpha = 1.0f
            wl.gravity = Gravity.CENTER
            window.setAttributes(wl)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    fun showPhoto(currentPosition: Int) {
        // Set before show so that the dialog opens on the requested page rather than the previous
        // one.
        viewPager.setCurrentItem(currentPosition)
        if (this.isShowing) {
            dismiss()
        }
        show()
    }
}
