/*
 * Runs a two-way translation screen between the driver and a passenger, in voice or text mode.
 * initView wires several controls: the mode radio group, which toggles both the tab underline
 * through switchMode and the matching input panel; the language picker; two voice buttons that
 * share one listener; and two send buttons that pass the trimmed input text to the driver-side or
 * passenger-side presenter call. The presenter returns results through three callbacks.
 * showTranslations replaces the list and scrolls to the newest entry, showTranslationEmpty clears
 * the input, and showTranslationError writes a language label. The QR-code action in the top bar
 * appears only when the app config value driverPsgTranslation equals 1.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.tranlation.TranslationInfo
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityTranslationBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.TranslationListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.TranslationView as TranslationListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.TranslationPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import java.util.ArrayList

/**
 * The contract interface has the same name as this class, so it is imported under the alias
 * TranslationListView.
 */
class TranslationView : TitleView<DetailView>, TranslationListView {

    val binding: RyUserActivityTranslationBinding
    /**
     * Assigned in initView; showTranslations reads it, so translations must not arrive before
     * initView.
     */
    private lateinit var adapter: TranslationListAdapter
    
    constructor(control: HostContext, binding: RyUserActivityTranslationBinding) : super(control) {
        this.binding = binding
    }

    /**
     * One listener serves both voice buttons and tells them apart by view id. On any other view it
     * does nothing.
     */
    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                binding.ryViewVoiceFirst.id -> presenter.startDriverVoiceInput()
                binding.ryViewVoiceSecond.id -> presenter.startPassengerVoiceInput()
            }
        }
    }

    // Moves the tab underline to the selected mode: 0 = voice, 1 = text
    private fun switchMode(mode: Int) {
        // Any value other than 0 or 1 leaves both underlines as they are.
        when (mode) {
            0 -> {
                binding.ryViewVoiceTranslationLine.visibility = View.VISIBLE
                binding.ryViewTextTranslationLine.visibility = View.GONE
            }

            1 -> {
                binding.ryViewVoiceTranslationLine.visibility = View.GONE
                binding.ryViewTextTranslationLine.visibility = View.VISIBLE
            }

            else -> {}
        }
    }
    
    override fun showTranslationEmpty() {
        // Only the input box is cleared; the translation list keeps its entries.
        binding.ryEtInput.text.clear()
    }

    override fun showTranslations(list: ArrayList<TranslationInfo>) {
        adapter.setList(list)
        // Skipped for an empty list, where the scroll target would be position -1.
        if (list.size > 0) {
            // itemCount is read inside post, after the new list has been applied. For example,
            // with 4 translations the scroll goes to position 3.
            binding.ryRvTranslation.post {
                binding.ryRvTranslation.smoothScrollToPosition(adapter.itemCount - 1)
            }
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_translation))
        // The QR-code icon and its listener are set only when this config value is exactly 1;
        // otherwise the right icon is left untouched.
        if (appConfig.getAppConfig().driverPsgTranslation == 1) {
            topView.setRightIvResource(R.drawable.ry_user_ic_qr_code)
            topView.setRightIvListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    presenter.showChatQrCode()
                }
            })
        }
        // Each branch sets the underline and the panel together so they cannot disagree. A checked
        // id outside the two buttons changes nothing.
        binding.ryRgTranslationMode.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.ry_rb_voice_translation -> {
                    switchMode(0)
                    binding.ryLlVoiceTranslation.visibility = View.VISIBLE
                    binding.ryLlTextTranslation.visibility = View.GONE
                }

                R.id.ry_rb_text_translation -> {
                    switchMode(1)
                    binding.ryLlVoiceTranslation.visibility = View.GONE
                    binding.ryLlTextTranslation.visibility = View.VISIBLE
                }
            }
        }
        binding.ryTvLanguage.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.showLanguagePicker()
            }
        })
        binding.ryViewVoiceFirst.setOnClickListener(clickListener)
        binding.ryViewVoiceSecond.setOnClickListener(clickListener)
        // Both send buttons read the same input box and differ only in which side's translate call
        // gets it. The text may be empty after trimming, and no check is made here.
        binding.ryTvSendFirst.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.translateDriverText(binding.ryEtInput.text.toString().trim())
            }
        })
        binding.ryTvSendSecond.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.translatePassengerText(binding.ryEtInput.text.toString().trim())
            }
        })
        binding.ryRvTranslation.layoutManager = RyLinearLayoutManager(context)
        adapter = TranslationListAdapter(ArrayList())
        // Only taps on ry_tv_to_content do anything. The row position goes to speakTranslation and
        // indexes the list last given to showTranslations.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ry_tv_to_content -> {
                    presenter.speakTranslation(position)
                }

                else -> {
                }
            }
        }
        binding.ryRvTranslation.adapter = adapter
    }

    override fun showTranslationError(language: String) {
        // Shows the given text on the language label and changes nothing else on screen.
        binding.ryTvLanguage.text = language
    }

    override fun provideView(): TranslationPresenter {
        return TranslationPresenter(hostControl, this)
    }
}
