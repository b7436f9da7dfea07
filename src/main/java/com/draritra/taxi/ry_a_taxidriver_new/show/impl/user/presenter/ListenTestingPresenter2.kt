/*
 * Shows a list of listen-test results passed in by intent, and sends a tap on a list item to a
 * screen that can act on that result, chosen by the item's testingName. The Navigator puts the
 * list under "KEY_LIST", and onViewCreated reads it back into testingList, which openTestingItem
 * then indexes. The screen posts ListenTestingCancelEvent() when its view is created and
 * ListenTestingCancelEvent(true) when it is destroyed, so other subscribers can tell when it opens
 * and closes. Its priority-100 onMessage stops any ListenTestingErrorEvent it receives from
 * reaching lower-priority subscribers.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.ListenTestingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.NotificationHelper
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ListenTestingCancelEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ListenTestingErrorEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.ListenTestingResultActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ListenTestListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.RetryView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListenTestingPresenter2(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<ListenTestListView>(control, view), RetryView {
    /**
     * Replaced in onViewCreated by the intent's list, which may be null; while it is null,
     * openTestingItem does nothing.
     */
    private var testingList: ArrayList<ListenTestingResponse>? = ArrayList()

    companion object Navigator {
        // The list is stored under "KEY_LIST", the same key onViewCreated reads, so the two keys
        // must change together.
        fun createIntent(context: Context?, list: ArrayList<ListenTestingResponse>) =
            Intent(context, ListenTestingResultActivity::class.java).apply {
                putParcelableArrayListExtra("KEY_LIST", list)
            }
    }

    /**
     * position is used directly as an index into testingList and is not checked here, so it must
     * lie within the list the view was given.
     */
    override fun openTestingItem(position: Int) {
        testingList?.let {
            // Matching is on the exact testingName text, and an item whose name fits none of the
            // four branches does nothing.
            when (it[position].testingName) {
                "人车位置" -> {
                    // The whole selected item is handed to PeopleAndCarLocationPresenter's intent.
                    activityContext.startActivity(
                        PeopleAndCarLocationPresenter.NAVIGATOR.createIntent(activityContext, it[position])
                    )
                }
                "出车状态" -> {
                    activityContext.startActivity(DriverHomePresenter.createIntent(activityContext))
                    // This screen is closed after the home screen starts, the same steps goHome
                    // takes.
                    finish()
                }
                "定位权限" -> {
                    // If the device's location service is off, the user is sent to the system
                    // location settings. Otherwise the service is on, and the app's own settings
                    // page is opened instead.
                    if (!LocationHelper.isLocationServiceEnabled(activityContext)) {
                        DensityUtils.openLocationSettings(activityContext)
                    } else {
                        DensityUtils.openAppSettings(activityContext)
                    }
                }
                "通知权限" -> NotificationHelper.openNotificationSettings(activityContext)
            }
        }
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        // activityContext must be an Activity, or the cast throws. A missing extra leaves
        // testingList null, so later taps do nothing.
        testingList =
            (activityContext as Activity).intent.getParcelableArrayListExtra("KEY_LIST")
        // this.view is needed because the parameter named view shadows the presenter's view. The
        // list passed here may be null.
        this.view.showListenTestList(testingList)
        EventBus.getDefault().post(ListenTestingCancelEvent());
    }

    override fun onDestroy() {
        super.onDestroy()
        // The true argument marks teardown, unlike the argument-free event posted in
        // onViewCreated.
        EventBus.getDefault().post(ListenTestingCancelEvent(true));
    }

    /**
     * EventBus allows cancelEventDelivery only from a ThreadMode.POSTING subscriber. Priority 100
     * places this subscriber ahead of lower-priority ones.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    fun onMessage(event: ListenTestingErrorEvent?) {
        //取消事件的传递，若存在多个订阅者，优先级最高的订阅者会接收到该事件并取消事件传递给后面的订阅者。
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * This does the same as the "出车状态" branch of openTestingItem.
     */
    override fun goHome() {
        activityContext.startActivity(DriverHomePresenter.createIntent(activityContext))
        finish()
    }
}
