/*
 * Loads the current user's messages page by page and opens a detail screen for a tapped message.
 * refresh empties the list and resets to page 1, and loadMore moves to the next page. Both go
 * through requestMessages, whose success callback appends the page to the shared list and shows
 * the whole list again. The view's clearMessages is called once a page signals the end.
 * onItemClick reads the same list, so a tapped position points to the item the view drew there.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.content.Context
import android.content.Intent
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetMessageListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetMessageListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetMessageListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.MessageCenterActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.MessageListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.SelectView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils

class MessageCenterPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<MessageListView>(control, view), SelectView {
    /**
     * Holds every page loaded since the last refresh, and is the source for item clicks.
     */
    private val list = ArrayList<GetMessageListResponse>()
    /**
     * The page number is 1-based and sent with each request. refresh sets it back to 1.
     */
    private var pageNo = 1

    companion object Navigator {
        fun createIntent(context: Context?) = Intent(context, MessageCenterActivity::class.java)
    }

    /**
     * This returns the live list, not a copy, so changes made through it change what later pages
     * are appended to.
     */
    fun getMessageList(): ArrayList<GetMessageListResponse> {
        return list
    }

    override fun refresh() {
        list.clear()
        pageNo = 1
        requestMessages()
    }

    override fun loadMore() {
        // The counter moves before the request is sent. After pages 1 and 2 have loaded, the next
        // loadMore asks for page 3.
        pageNo++
        requestMessages()
    }

    fun requestMessages() {
        val request = GetMessageListRequest()
        // The current user's mobile number tells the server whose messages to return.
        request.phone = userInfos.currentUser.mobile
        request.pageNo = pageNo

        GetMessageListProtocol().request(
            request,
            object : ProtocolCallback<BaseJsonResponse<ArrayList<GetMessageListResponse>?>>() {
                override fun onSuccess(data: BaseJsonResponse<ArrayList<GetMessageListResponse>?>) {
                    // A null result adds nothing, but the view is still shown the list as it
                    // stands.
                    data.result?.let {
                        getMessageList().addAll(it)
                    }
                    // The view gets every page loaded so far, not just the new one.
                    view.showMessages(getMessageList())
                    // a page shorter than 20 items is the last one
                    if (NullPointUtils.isEmpty(data.result) || data.result!!.size < 20) {
                        // A page of 0 to 19 items, or a null page, gets here.
                        // For example, a page of 12 ends paging.
                        view.clearMessages()
                    }
                }
            })
    }

    override fun onItemClick(position: Int) {
        // A detail screen opens only when ListUtils.checkPositionRight accepts the position
        // against list.
        if (ListUtils.checkPositionRight(position, list)) {
            // The selected message object is passed whole through MessageDetailsPresenter's
            // Navigator.
            activityContext.startActivity(
                MessageDetailsPresenter.Navigator.createIntent(
                    activityContext,
                    list[position]
                )
            )
        }
    }
}
