/*
 * Runs the listen-testing checks through OrderTestingChecker and animates the results row by row
 * before handing off to ListenTestingPresenter2. onViewCreated creates the Handler, shows the
 * checker's testResultList, starts testing and posts a ListenTestingCancelEvent. The checker then
 * reports back through TestingCallback. Every delayed step is posted on handler, and onDestroy
 * removes them all so none runs after the screen is gone. When registered with EventBus, the
 * presenter also stops ListenTestingErrorEvent from reaching lower-priority subscribers.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.ListenTestingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OrderTestingChecker
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ListenTestingCancelEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.ListenTestingErrorEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.ListenTestingActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ListenTestView
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListenTestingPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<ListenTestView>(control, view),
    DialogView {
    /**
     * Created in onViewCreated with the no-argument constructor, so it posts to the Looper of the
     * thread running onViewCreated. onDestroy assumes it is already set.
     */
    private lateinit var handler: Handler
    /**
     * Replaced by checker.testResultList in onViewCreated; the delayed steps then change its rows
     * in place.
     */
    private var testingList: ArrayList<ListenTestingResponse> =
        ArrayList()

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)
        handler = Handler()
        val checker = OrderTestingChecker(activityContext,
            object : OrderTestingChecker.TestingCallback {
                override fun onListenTestingStateChanged(listenTestingList: ArrayList<ListenTestingResponse>) {
                    this@ListenTestingPresenter.view.showListenTests(listenTestingList)
                }

                override fun onTestingResultList(
                    testingResultList: ArrayList<ListenTestingResponse>,
                    isreturn: Boolean,
                ) {
                    // On a return, the full result list goes to ListenTestingPresenter2 unchanged
                    // after 800 ms, and no row animation runs.
                    if (isreturn) {
                        handler.postDelayed({
                            activityContext.startActivity(
                                ListenTestingPresenter2.createIntent(
                                    activityContext,
                                    testingResultList
                                )
                            )
                            finish()
                        }, 800)
                    } else {
                        // 逐条延时刷新检测结果
                        for (j in testingResultList.indices) {
                            handler.postDelayed({
                                // Rows beyond the end of testingList are skipped, so a longer
                                // result list cannot index out of range.
                                if (ListUtils.checkPositionRight(j, testingList)) {
                                    testingList[j].testingName = testingResultList[j].testingName
                                    testingList[j].status = testingResultList[j].status
                                    // statusInt is reset to 0 on each updated row, whatever the
                                    // incoming value.
                                    testingList[j].statusInt = 0
                                    testingList[j].title = testingResultList[j].title
                                    testingList[j].remark = testingResultList[j].remark
                                    testingList[j].appLatitude = testingResultList[j].appLatitude
                                    testingList[j].appLongitude = testingResultList[j].appLongitude
                                    testingList[j].deviceLatitude = testingResultList[j].deviceLatitude
                                    testingList[j].deviceLongitude =
                                        testingResultList[j].deviceLongitude
                                    testingList[j].distance = testingResultList[j].distance
                                    testingList[j].appLocTime = testingResultList[j].appLocTime
                                    testingList[j].deviceLocTime = testingResultList[j].deviceLocTime
                                    // The view is told which row changed so it can redraw that
                                    // one.
                                    this@ListenTestingPresenter.view.showListenTestIndex(j)
                                }
                            }, 800 * (j + 1).toLong())
                        }
                        handler.postDelayed({
                            val failedList: ArrayList<ListenTestingResponse> =
                                ArrayList()
                            // Every row of testingList whose status is false is collected,
                            // including any row the results did not reach.
                            for (testingResponse in testingList) {
                                if(!testingResponse.status) {
                                    failedList.add(testingResponse)
                                }
                            }
                            activityContext.startActivity(
                                ListenTestingPresenter2.createIntent(
                                    activityContext,
                                    failedList
                                )
                            )
                            finish()
                        }, 800 * (testingResultList.size+1).toLong())
                    }
                }
            })
        // The callback reads testingList only when its delayed steps run, so it sees this list
        // rather than the empty one from the field initializer.
        testingList = checker.testResultList
        this.view.showListenTests(testingList)
        checker.startTesting()
        // The cancel event is posted after testing has started.
        EventBus.getDefault().post(ListenTestingCancelEvent())
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback, so row updates and navigation still waiting
        // are dropped.
        handler.removeCallbacksAndMessages(null)
    }

    companion object Navigator {
        fun createListenTestingIntent(context: Context?): Intent {
            return Intent(context, ListenTestingActivity::class.java)
        }
    }

    /**
     * cancelEventDelivery is only allowed from a POSTING subscriber. Priority 100 lets this one
     * run before lower-priority subscribers, which then never receive the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    fun onMessage(messageEvent: ListenTestingErrorEvent?) {
        EventBus.getDefault().cancelEventDelivery(messageEvent)
    }
}
