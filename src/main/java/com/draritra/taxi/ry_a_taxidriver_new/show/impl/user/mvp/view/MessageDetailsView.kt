/*
 * Displays a single message: its push time, its HTML content in a WebView and, while a reply is
 * still due, a confirm button that calls presenter.showRefresh. Before loading, the content is
 * wrapped in a small HTML page so that it renders at device width.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetMessageListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityMessageDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.MessageView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.RefreshView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.MessageDetailsPresenter

class MessageDetailsView(
    control: HostContext,
    private val binding: RyUserActivityMessageDetailsBinding,
) : TitleView<RefreshView>(control),
    MessageView {

    companion object {
        private const val MIME_TYPE = "text/html"
        private const val ENCODING = "utf-8"
        /**
         * The viewport meta tag sets the page to device width with zoom turned off. The img rule
         * caps images at the page width and scales their height to keep the aspect ratio.
         */
        private const val HEAD_DATA = "<html><head><meta name=\"viewport\" " +
            "content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
            " <style>img{max-width: 100%; width:auto; height:auto!important;}" +
            "</style></head><body>"
    }

    override fun showMessage(data: GetMessageListResponse) {
        binding.ryTvTime.text = data.actualPushTime
        // With a null base URL and a null history URL, the string loads as standalone content.
        // Relative links or image paths in it have no base to resolve against.
        binding.ryWebView.loadDataWithBaseURL(
            null,
            wrapHtml(data.content),
            MIME_TYPE, ENCODING, null
        )
        // Shown only when needReply is 1 and replyStatus is 0. For example, needReply 1 with
        // replyStatus 1 hides it, and needReply 0 hides it whatever the status.
        binding.ryBtnConfirm.visibility = if (data.needReply == 1 &&
            data.replyStatus == 0
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        getTopView().setTitle("消息详情")
        binding.ryBtnConfirm.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.showRefresh()
            }
        })
    }

    override fun provideView(): MessageDetailsPresenter =
        MessageDetailsPresenter(hostControl, this)

    /**
     * Closes the body and html tags that HEAD_DATA opens. The content goes in unchanged, with no
     * escaping.
     */
    private fun wrapHtml(data: String): String =
        HEAD_DATA + data + "</body></html>"
}
