/*
 * Shows a full-width list of languages anchored to the bottom of the screen, taking 80% of the
 * screen height, and reports the tapped entry's lg code to a listener. The constructor measures
 * the screen, inflates the layout and wires an initially empty adapter. showLanguages then
 * supplies the list, marks the entry matching the current code, and shows the dialog. The dialog
 * keeps its own reference to the list so that click positions map back to Language entries, so
 * that reference and the adapter must always be updated together.
 */
package com.draritra.taxi.ry_a_taxidriver_new.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.Language
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.SelectLanguageAdapter
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R

class LanguageSelectDialog(context: Context) : Dialog(context, R.style.ry_dialog_style) {
    private var callback: OnLanguageSelectedListener? = null
    /**
     * This is the same list given to the adapter, and click positions index into it, so it must
     * match the adapter's contents.
     */
    private var languages: List<Language> = ArrayList()
    private val adapter: SelectLanguageAdapter
    private val screenHeight: Int

    init {
        val metrics = DisplayMetrics()
        if (!NullPointUtils.isEmpty(window)) {
            window!!.windowManager.defaultDisplay.getMetrics(metrics)
        }
        // If the window is null, the metrics are never filled and this stays 0, which makes the
        // dialog height 0 in setupWindow.
        screenHeight = metrics.heightPixels
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ry_dialog_select_language)
        val rvLanguages = findViewById<RecyclerView>(R.id.ry_rv_languages)
        rvLanguages.layoutManager = RyLinearLayoutManager(context)
        adapter = SelectLanguageAdapter(ArrayList())
        // The listener is called only if one has been set; taps made before
        // setOnLanguageSelectedListener are dropped.
        adapter.setOnItemClickListener { _, _, i ->
            callback?.onLanguageSelected(
                languages[i].lg
            )
        }
        rvLanguages.adapter = adapter
        setupWindow()
    }

    private fun setupWindow() {
        val window = window
        if (!NullPointUtils.isEmpty(window)) {
            val lp = window!!.attributes
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT
            // For example, a 2000px-tall screen gives a 1600px-tall dialog.
            lp.height = (screenHeight * 0.8).toInt()
            lp.alpha = 1f
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    fun setOnLanguageSelectedListener(callback: OnLanguageSelectedListener) {
        this.callback = callback
    }

    /**
     * Marks as selected every entry whose lg equals the given code, or none if nothing matches. If
     * the dialog is already showing, it is dismissed and shown again.
     */
    fun showLanguages(languages: List<Language>, lg: String) {
        this.languages = languages
        for (language in languages) {
            language.isSelected = language.lg == lg
        }
        adapter.setList(languages)
        if (isShowing) {
            dismiss()
        }
        show()
    }

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(lg: String?)
    }
}
