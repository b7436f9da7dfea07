/*
 * Pages through the activity list. listRequest carries the page index: refresh resets it to 1 and
 * empties the accumulated activities, and loadMore advances it. Each response is appended to
 * activities, and the view is given the whole list. When a logged-in user clicks an item, a web
 * page chosen by the item's ActivityType opens, with the user's details in the query.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.net.Uri
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetPageOfActivitySettingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetPageOfActivitySettingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetPageOfActivitySettingProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ActivityPageView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ChargeItemView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils

class ActivityListPresenter(
        control: HostContext,
        view: BaseDialogView<*>
) : PermissionPresenter<ActivityPageView>(control, view), ChargeItemView {

    /**
     * Holds every page received since the last refresh. The view is always shown this whole list,
     * not only the newest page.
     */
    val activities: ArrayList<GetPageOfActivitySettingResponse> = ArrayList()
    private val listRequest = GetPageOfActivitySettingRequest()

    fun requestPage() {
        GetPageOfActivitySettingProtocol().request(listRequest,
            object : ProtocolCallback<BaseJsonResponse<ArrayList<GetPageOfActivitySettingResponse>>>() {
                override fun onError(error: ErrorMsg?) {
                    super.onError(error)
                    // The page index never drops below 1. A failed first page stays at 1, and a
                    // failed loadMore from 1 to 2 returns to 1. The view's list is cleared in both
                    // cases.
                    if (listRequest.pageIndex > 1) {
                        listRequest.pageIndex = listRequest.pageIndex - 1
                    }
                    getView().clearActivities()
                }

                override fun onSuccess(response: BaseJsonResponse<ArrayList<GetPageOfActivitySettingResponse>>) {
                    if (response.result != null) {
                        activities.addAll(response.result)
                    }
                    getView().showActivityPage(activities)

                    // A non-empty page shorter than 20 items marks the end. A page of 15 items
                    // shows no-more, a page of 20 does not, and an empty or null result does not
                    // either.
                    if (!response.result.isNullOrEmpty() && response.result.size < 20) {
                        getView().showNoMore()
                    }
                }
            }
        )
    }

    override fun refresh() {
        // Because the list is cleared before the request, the old items are gone even if the
        // refresh fails.
        activities.clear()
        listRequest.pageIndex = 1
        requestPage()
    }

    override fun loadMore() {
        // pageIndex advances before the request and is rolled back if the request fails.
        listRequest.pageIndex = listRequest.pageIndex + 1
        requestPage()
    }

    override fun onItemClick(position: Int) {
        // Positions outside the list and clicks from logged-out users are ignored.
        if (ListUtils.checkPositionRight(position, activities)) {
            if (getUserInfo().isLogin()) {
                val data = activities[position]
                // Type 1 appends the activity id to marketingActivityDetailUrl. Type 2 appends it
                // to marketingActivitySignInUrl with useScope=2. Any other type does nothing.
                when(data.ActivityType) {
                    1 -> {
                        getContext().startActivity(
                            WebPresenter.createUrlIntent(
                                getContext(),
                                "${WebUrls.marketingActivityDetailUrl}${data.ActivityId}" +
                                    "?name=${Uri.encode(getUserInfo().currentUser.name)}&phone=${getUserInfo().currentUser.mobile}" +
                                    "&token=${getUserInfo().currentUser.authorization}"
                            )
                        )
                    }
                    2 -> {
                        getContext().startActivity(
                            WebPresenter.createUrlIntent(
                                getContext(),
                                "${WebUrls.marketingActivitySignInUrl}${data.ActivityId}" +
                                    "?useScope=2&phone=${getUserInfo().currentUser.mobile}" +
                                    "&token=${getUserInfo().currentUser.authorization}"
                            )
                        )
                    }
                }
            }
        }
    }
}
