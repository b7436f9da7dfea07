/*
 * Drives one requirement list page. setListType takes a tab number from 0 to 6, sets up the filter
 * controls and asks the view to start refreshing. refresh empties the held list, and loadData
 * picks the request: PublishListProtocol for tabs 0 to 3, AvailableListProtocol for tab 4 and
 * RespondListProtocol for tabs 5 and 6. A success replaces the held list, posts a
 * SubstituteUpdateCornerNumberEvent with its size and the tab, then shows it, while a failure
 * clears the view. publishRequest is shared state: the status and month bounds stored on it go
 * with every later publish or respond request.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.presenter

import android.os.Bundle
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request.AvailableListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request.PublishListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.response.RequirementListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute.AvailableListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute.PublishListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute.RespondListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.event.SubstituteUpdateCornerNumberEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.RequirementListFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.contract.RequirementPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.contract.RequirementView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter.PublishRequirementPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter.RequirementDetailPresenter
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils
import app.mvp.view.HostContext
import org.greenrobot.eventbus.EventBus
import java.util.Date

class RequirementListPresenter(control: HostContext, view: BaseDialogView<*>):
    BasePresenter<RequirementView>(control, view), RequirementPresenter {

    // 当前页签
    private var currentTab: Int = 0

    // 数据
    private var requirements: ArrayList<RequirementListResponse> = arrayListOf()

    // 当前请求参数
    private var publishRequest: PublishListRequest = PublishListRequest()

    /**
     * Builds the fragment for one tab, storing the type under "KEY_TYPE" for
     * RequirementListFragment to read back and pass to setListType.
     */
    companion object FragmentFactory {
        fun create(type: Int): RequirementListFragment {
            val fragment = RequirementListFragment()
            val bundle = Bundle()
            bundle.putInt("KEY_TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Only tab 6 shows the month filter and only tab 0 shows the publish control.
     */
    override fun setListType(listType: Int) {
        view.setTimeFilterVisible(listType == 6)
        view.setPublishVisible(listType == 0)
        // For tab 6 the relief period starts as the current month: the start and end become its
        // first and last day, and the label becomes its yyyy-MM form.
        if (listType == 6) {
            // 初始化救助期间
            val startDate = DateUtils.formatMonthStart(Date(System.currentTimeMillis()))
            publishRequest.reliefStartDate = startDate
            val endDate = DateUtils.formatMonthEnd(Date(System.currentTimeMillis()))
            publishRequest.reliefEndDate = endDate
            val hasShowMonth = DateUtils.formatDate(Date(System.currentTimeMillis()), "yyyy-MM")
            view.setMonth(hasShowMonth)
        }
        // currentTab is set before startRefresh so that any load that follows uses the new tab.
        currentTab = listType
        view.startRefresh()
    }

    /**
     * requirements may be the very list last given to showList, so clear() empties that object
     * too.
     */
    override fun refresh() {
        this.requirements.clear()
        loadData()
    }

    override fun onViewCreated(savedInstanceState: Bundle?, contentView: View) {
        super.onViewCreated(savedInstanceState, contentView)
    }

    /**
     * Values outside 0 to 6 match no branch and send no request.
     */
    fun loadData() {
        when (currentTab) {
            0, 1, 2, 3 -> {
                // Tab 0 sends status 1, tab 1 sends 2, tab 2 sends 3 and tab 3 sends -1.
                if (currentTab == 3) {
                    publishRequest.status = -1
                } else {
                    publishRequest.status = currentTab + 1
                }
                PublishListProtocol()
                    .request(publishRequest, object : ProtocolCallback<BaseJsonResponse<ArrayList<RequirementListResponse>>>() {
                        // Only the view is cleared; requirements keeps what it held, which is
                        // empty after refresh.
                        override fun onFailure(msg: ErrorMsg) {
                            super.onFailure(msg)
                            view.clearList()
                        }

                        // A null result leaves requirements as it was and posts no event, but
                        // showList still runs.
                        override fun onSuccess(data: BaseJsonResponse<ArrayList<RequirementListResponse>>) {
                            data.result?.let {
                                requirements = it
                                EventBus.getDefault().post(SubstituteUpdateCornerNumberEvent(it.size, currentTab))
                            }
                            view.showList(requirements)
                        }
                    })
            }
            // Tab 4 sends a new AvailableListRequest, so nothing stored on publishRequest is used.
            4 -> {
                // 可响应
                AvailableListProtocol()
                    .request(AvailableListRequest(), object : ProtocolCallback<BaseJsonResponse<ArrayList<RequirementListResponse>>>() {
                        override fun onFailure(msg: ErrorMsg) {
                            super.onFailure(msg)
                            view.clearList()
                        }

                        override fun onSuccess(data: BaseJsonResponse<ArrayList<RequirementListResponse>>) {
                            data.result?.let {
                                requirements = it
                                // 通知修改未处理数量
                                EventBus.getDefault().post(SubstituteUpdateCornerNumberEvent(it.size, currentTab))
                            }
                            view.showList(requirements)
                        }
                    })
            }
            // Tab 5 sends status 1 and tab 6 status 2 on the shared publishRequest, so tab 6 also
            // carries the relief dates.
            5, 6 -> {
                // 获取响应列表
                if (currentTab == 5) {
                    publishRequest.status = 1
                } else {
                    publishRequest.status = 2
                }
                RespondListProtocol()
                    .request(publishRequest, object : ProtocolCallback<BaseJsonResponse<ArrayList<RequirementListResponse>>>() {
                        override fun onFailure(msg: ErrorMsg) {
                            super.onFailure(msg)
                            view.clearList()
                        }

                        override fun onSuccess(data: BaseJsonResponse<ArrayList<RequirementListResponse>>) {
                            data.result?.let {
                                requirements = it
                                // 通知修改未处理数量
                                EventBus.getDefault().post(SubstituteUpdateCornerNumberEvent(it.size, currentTab))
                            }
                            view.showList(requirements)
                        }
                    })
            }
        }
    }

    override fun openManagement() {
        activityContext.startActivity(PublishRequirementPresenter.createIntent(activityContext))
    }

    /**
     * Each resume asks the view to refresh again.
     */
    override fun onResume() {
        super.onResume()
        view.startRefresh()
    }

    private var datePicker: DatePickerDialog? = null

    /**
     * Built once and reused; it covers nine years either side of now and picks only a year and
     * month.
     */
    override fun showDatePicker() {
        // 时间选择器
        if (datePicker == null) {
            val min = DateUtils.subtractYears(DateUtils.now(), 9)
            val max = DateUtils.addYears(DateUtils.now(), 9)
            datePicker = PickerHelper.createTimePicker(
                activityContext, "选择日期", min, max, DatePickerDialog.DatePickerMode.YEAR_MONTH,
                { date, _ ->
                    val startDate = DateUtils.formatMonthStart(date)
                    // A picked month replaces the relief bounds with its first and last day,
                    // updates the label and starts a refresh.
                    publishRequest.reliefStartDate = startDate
                    val endDate = DateUtils.formatMonthEnd(date)
                    publishRequest.reliefEndDate = endDate
                    val hasShowMonth = DateUtils.formatDate(date, "yyyy-MM")
                    view.setMonth(hasShowMonth)
                    view.startRefresh()
                }
            )
            // The current date is preselected only when the dialog is first built.
            datePicker?.setSelectedDate(DateUtils.now())
        }
        datePicker?.show()
    }

    override fun onItemClick(position: Int) {
        // Nothing opens unless ListUtils.checkPositionRight accepts the position for requirements.
        if (ListUtils.checkPositionRight(position, requirements)) {
            // Tabs 0 to 3 come from PublishListProtocol, so their details open with isPublish
            // true; tabs 4 to 6 pass false.
            val isPublish = currentTab == 0 ||currentTab == 1 ||currentTab == 2 ||currentTab ==3
            activityContext.startActivity(RequirementDetailPresenter.createIntent(activityContext, requirements[position].id, isPublish))
        }
    }
}
