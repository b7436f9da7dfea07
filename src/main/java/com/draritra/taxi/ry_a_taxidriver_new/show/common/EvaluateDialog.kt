/*
 * Lets the driver rate a charge order with stars, a free-text complaint and up to five complaint
 * tags. On submit it builds a ChargeOrderEvaluateRequest and passes it to the EvaluateCallback.
 * bindEvaluation supplies the order and the tag settings, and it builds the tag list only while no
 * settings are stored yet. When the order's evaluateFlag is 1, the dialog switches to read-only
 * and shows the stored rating, text and tags. The window is centred at 85% of the screen width and
 * 60% of its height. It cannot be cancelled by back or outside touches, so only the close icon or
 * the caller closes it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ChargeOrderEvaluateRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetAllEvaluateSettingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetChargeOrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.common.flow_layout.TagAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.flow_layout.TagFlowLayout
import com.draritra.taxi.ry_a_taxidriver_new.show.common.flow_layout.FlowLayout
import com.willy.ratingbar.ScaleRatingBar
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * <pre>
 *     @desc 评价
 * </pre>
 */
class EvaluateDialog(context: Context, callback: EvaluateCallback) :
    Dialog(context, R.style.ry_dialog_style) {
    private val screenWidth: Int
    private val screenHeight: Int
    private lateinit var titleView: TextView
    private lateinit var ratingBar: ScaleRatingBar
    private lateinit var maxTextView: TextView
    private lateinit var contentEdit: EditText
    private lateinit var remarkLayout: TagFlowLayout
    private lateinit var submitButton: Button

    /**
     * Stays null until bindEvaluation runs. A submit before that sends a null orderNo.
     */
    private var chargeOrderInfo: GetChargeOrderInfoResponse? = null
    /**
     * Defines the tag order. Indexes from remarkLayout.selectedList are mapped back into this list
     * to get setting ids.
     */
    private var evaluateSettings: ArrayList<GetAllEvaluateSettingResponse> = arrayListOf()
    /**
     * A snapshot of the layout's selection, refreshed in toggleTag. It drives the five-tag warning
     * and the submit-enabled check.
     */
    private var selectedIndexes: Set<Int> = HashSet()

    private var tagAdapter: TagAdapter<String?>? = null

    /**
     * Receives the finished request. The dialog does not dismiss itself after calling it.
     */
    interface EvaluateCallback {
        fun onSubmit(request: ChargeOrderEvaluateRequest)
    }

    init {
        //初始化
        val display = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(display)
        }
        screenWidth = display.widthPixels
        screenHeight = display.heightPixels

        //控件初始化
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_charge_evaluation)
        findViewById<View>(R.id.ry_iv_close).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                dismiss()
            }
        })
        titleView = findViewById(R.id.ry_tv_title)
        ratingBar = findViewById(R.id.ry_rating_bar)
        // The rating listener is attached only after this line. Setting 5 here therefore does not
        // call updateSubmitEnabled, which reads submitButton before it is assigned.
        ratingBar.rating =5f
        ratingBar.setOnRatingChangeListener { ratingBar, rating, fromUser -> updateSubmitEnabled() }
        maxTextView = findViewById(R.id.ry_tv_max_text)
        maxTextView.text = context.getString(R.string.ry_tv_max_text_hint, 0)
        contentEdit = findViewById(R.id.ry_edt_content)
        contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each edit re-checks whether submit is enabled and updates the counter with the
                // current length.
                updateSubmitEnabled()
                maxTextView.text = context.getString(
                    R.string.ry_tv_max_text_hint,
                    s.length
                )
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        remarkLayout = findViewById(R.id.ry_fl_remark)
        // Five is also the limit that toggleTag checks before it warns.
        remarkLayout.setMaxSelectCount(5)
        remarkLayout.setOnTagClickListener { view, position, parent ->
            toggleTag(position)
            true
        }
        submitButton = findViewById(R.id.ry_btn_submit)
        submitButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                val evaluateRequest = ChargeOrderEvaluateRequest()
                //订单号
                evaluateRequest.orderNo = chargeOrderInfo?.sysOrderNo
                //评价分数
                evaluateRequest.scoring = ratingBar.rating.toInt()
                // The complaint text and tags are sent only for ratings below 3. For example, 2.5
                // stars includes them, while 3 stars sends only the order number and score.
                if (ratingBar.rating < 3) {
                    //投诉内容
                    evaluateRequest.contentOfComplaint = contentEdit.text.toString()
                    //投诉类型
                    val index = remarkLayout.selectedList
                    for (item in index) {
                        // Each selected position is turned into the id of the setting at that
                        // position in evaluateSettings.
                        evaluateRequest.valOfComplaintArr.add(evaluateSettings[item].id)
                    }
                }
                callback.onSubmit(evaluateRequest)
            }
        })

        setupWindow()
    }

    private fun toggleTag(position: Int) {
        val isEx = selectedIndexes.contains(position)
        // The check compares the tap with the previous snapshot, so it has to run before
        // selectedIndexes is refreshed. Tapping a new tag when five are already selected shows the
        // warning.
        if (selectedIndexes.size == 5 && !isEx) {
            ToastUtils.toastInCenter("最多可选5个评价！")
        }

        selectedIndexes = remarkLayout.selectedList
        updateSubmitEnabled()
    }

    //设置窗口
    private fun setupWindow() {
        if (!NullPointUtils.isEmpty(window)) {
            window!!.attributes.let {
                it.width = (0.85 * screenWidth).toInt()
                it.height = (0.6 * screenHeight).toInt()
                it.alpha = 1f
                it.gravity = Gravity.CENTER
                window!!.attributes = it
            }
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun updateSubmitEnabled() {
        // Submit is enabled if any one of these holds. Because the rating starts at 5, it is
        // enabled on the first check unless the rating has been lowered to 0.
        submitButton.isEnabled = (ratingBar.rating > 0 || selectedIndexes.isNotEmpty()
                || contentEdit.text.isNotEmpty())
    }

    fun bindEvaluation(
        response: GetChargeOrderInfoResponse,
        evaluateSettings: ArrayList<GetAllEvaluateSettingResponse>

    ) {
        this.chargeOrderInfo = response
        // The tags are built only while no settings are stored. Later calls keep the first
        // settings and ignore the list passed in. If that first list is empty, the next call
        // builds the tags again.
        if (this.evaluateSettings.isEmpty()) {
            this.evaluateSettings = evaluateSettings
            val settings = arrayListOf<String?>()
            for (item in this.evaluateSettings) {
                settings.add(item.getSubEvaluateTypeText())
            }
            tagAdapter = object : TagAdapter<String?>(settings){
                override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                    val tv = LayoutInflater.from(context)
                        .inflate(R.layout.ry_flow_layout_evaluation_tv, remarkLayout, false) as TextView
                    t?.let {
                        tv.text = t
                    }
                    return tv
                }
            }
            remarkLayout.setAdapter(tagAdapter)
        }
        chargeOrderInfo?.let {
            // Submit is visible only when evaluateFlag is 0. Flag 1 enters the read-only branch
            // below.
            submitButton.visibility = if (it.evaluateFlag==0) View.VISIBLE else View.GONE
            if (it.evaluateFlag==1) {
                titleView.text = "我的评价"
                remarkLayout.setEnabled(false)
                val selectedSet = arrayListOf<Int>()
                val defaultSelect = it.valOfComplaint
                if (!defaultSelect.isNullOrEmpty()) {
                    // The stored value is a comma-separated list of setting ids. For example,
                    // "2,5" selects the indexes of the settings whose id is 2 or 5. An entry that
                    // is not a number makes toInt throw.
                    val selectedArr = defaultSelect.split(",")
                    for (selectedItem in selectedArr) {
                        this.evaluateSettings.forEachIndexed { index, item  ->
                            if (selectedItem.toInt() == item.id) {
                                selectedSet.add(index)
                            }
                        }
                    }
                }

                // tagAdapter is null only if the settings were never built. In that case no tags
                // are preselected.
                tagAdapter?.setSelectedList(selectedSet.toSet())
                ratingBar.setIsIndicator(true)
                // Together with the cleared focus and empty hint, this keeps the stored complaint
                // text from being edited.
                contentEdit.setFocusableInTouchMode(false)
                contentEdit.clearFocus()
                contentEdit.setHint("")
                maxTextView.visibility = View.GONE
                submitButton.visibility = View.GONE

                ratingBar.rating = it.scoring
                it.contentOfComplaint?.let {
                    contentEdit.setText(it)
                    maxTextView.text = context.getString(
                        R.string.ry_tv_max_text_hint,
                        it.length
                    )
                }
            }
        }


        // If the dialog is already showing, it is closed and reopened so it reflects the newly
        // bound order.
        if (isShowing) {
            dismiss()
        }
        show()
    }
}
