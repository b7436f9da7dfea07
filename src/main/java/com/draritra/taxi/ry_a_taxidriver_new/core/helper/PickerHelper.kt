/*
 * Builds the app's styled picker dialogs on the picker_view library and a local DatePickerDialog.
 * Each factory applies the same six colours, title background and bold title, then adds its own
 * type and range settings and returns the built picker for the caller to show. Restyling therefore
 * means editing all three builders. The option picker wraps its listener so callers get only the
 * first column's index.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import android.content.Context
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.show.common.picker.DatePickerDialog
import com.briroria.draritra.android.ry_common.picker_view.OptionPicker
import com.briroria.draritra.android.ry_common.picker_view.TimePicker
import com.briroria.ruyuetripdriver.R
import java.util.Calendar

object PickerHelper {

    /**
     * The builder is typed String? and its result is cast to OptionPicker<String>, an unchecked
     * cast that generic erasure keeps from being verified at runtime. setSelectOptions(0) makes
     * index 0 of the first column the starting selection.
     */
    @JvmStatic
    fun createOptionsPicker(
        context: Context,
        titleText: String?,
        callback: OnItemClickListener2,
    ): OptionPicker<String> {
        return OptionPicker.Builder<String?>(
            context,
            object : OptionPicker.OnOptionPickedListener {


                override fun onOptionPicked(
                    option1: Int,
                    option2: Int,
                    option3: Int,
                    clickView: View?
                ) {
                    dispatchItemClick(callback, option1, option2, option3, clickView)
                }
            }).apply {
            setSelectOptions(0)
            setTitleText(titleText)
            setTitleColor(context.resources.getColor(R.color.ry_color_474E65_ff))
            setSubmitColor(context.resources.getColor(R.color.textColor_alert_button_others))
            setCancelColor(context.resources.getColor(R.color.textColor_alert_button_cancel))
            setDividerColor(context.resources.getColor(R.color.ry_color_dbdbdb_ff))
            setTextColorOut(context.resources.getColor(R.color.ry_color_cccccc_ff))
            setTextColorCenter(context.resources.getColor(R.color.ry_color_333333_ff))
            setTitleBackground(R.drawable.ry_picker_view_top_bg)
            setTitleTextBold(true)
        }.build() as OptionPicker<String>
    }

    /**
     * Builds the local DatePickerDialog with the shared styling, the given mode and date range,
     * and wheels that do not wrap around. Unlike createTypedTimePicker, it sets no dialog or
     * outside-cancel option, so those stay at the builder's defaults.
     */
    @JvmStatic
    fun createTimePicker(
        context: Context,
        titleText: String?,
        startDate: Calendar?,
        endDate: Calendar?,
        filterMode: DatePickerDialog.DatePickerMode,
        callback: DatePickerDialog.OnTimeSelectListener?
    ): DatePickerDialog {
        return DatePickerDialog.Builder(context, callback)
            .apply {
                setTitleColor(context.resources.getColor(R.color.ry_color_474E65_ff))
                setSubmitColor(context.resources.getColor(R.color.textColor_alert_button_others))
                setCancelColor(context.resources.getColor(R.color.textColor_alert_button_cancel))
                setDividerColor(context.resources.getColor(R.color.ry_color_dbdbdb_ff))
                setTextColorOut(context.resources.getColor(R.color.ry_color_cccccc_ff))
                setTextColorCenter(context.resources.getColor(R.color.ry_color_333333_ff))
                setType(filterMode)
                // startDate and endDate are passed through as given, nulls included.
                setRangeDate(startDate, endDate)
                setTitleText(titleText)
                isCyclic(false)
                setTitleBackground(R.drawable.ry_picker_view_top_bg)
                setTitleTextBold(true)
            }.build()
    }

    /**
     * Fixes the type to YEAR_MONTH_DAY and otherwise behaves exactly like createTypedTimePicker.
     */
    @JvmStatic
    fun createYearMonthDayPicker(
        context: Context,
        titleText: String?,
        startDate: Calendar?,
        endDate: Calendar?,
        callback: TimePicker.TimeSelectListener?
    ): TimePicker {
        return createTypedTimePicker(
            context,
            titleText,
            startDate,
            endDate,
            TimePicker.Type.YEAR_MONTH_DAY,
            callback
        )
    }

    /**
     * Builds a picker_view TimePicker with the shared styling, the given type and date range, and
     * wheels that do not wrap around.
     */
    @JvmStatic
    fun createTypedTimePicker(
        context: Context,
        titleText: String?,
        startDate: Calendar?,
        endDate: Calendar?,
        filterMode: TimePicker.Type,
        callback: TimePicker.TimeSelectListener?
    ): TimePicker {
        return TimePicker.Builder(context, callback).apply {
            setTitleColor(context.resources.getColor(R.color.ry_color_474E65_ff))
            setSubmitColor(context.resources.getColor(R.color.textColor_alert_button_others))
            setCancelColor(context.resources.getColor(R.color.textColor_alert_button_cancel))
            setDividerColor(context.resources.getColor(R.color.ry_color_dbdbdb_ff))
            setTextColorOut(context.resources.getColor(R.color.ry_color_cccccc_ff))
            setTextColorCenter(context.resources.getColor(R.color.ry_color_333333_ff))
            setType(filterMode)
            setRangeDate(startDate, endDate)
            setTitleText(titleText)
            isCyclic(false)
            setTitleBackground(R.drawable.ry_picker_view_top_bg)
            setTitleTextBold(true)
            // Together with the next line, this makes the picker a dialog that a tap outside does
            // not dismiss, so the user has to confirm or cancel.
            isDialog(true)
            setOutSideCancelable(false)
        }.build()
    }

    /**
     * Receives one index for each pick. The second and third column positions and the clicked view
     * are not passed on.
     */
    interface OnItemClickListener2 {
        fun onItemClick(position: Int)
    }

    /**
     * Forwards option1 unchanged and drops everything else, so a pick at column positions (2, 1,
     * 0) reaches the callback as onItemClick(2).
     */
    private fun dispatchItemClick(
        callback: OnItemClickListener2,
        option1: Int,
        option2: Int,
        option3: Int,
        clickView: View?
    ) {
        callback.onItemClick(option1)
    }
}
