package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import android.view.KeyEvent

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityFacialDetectionAgreementBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.FacialDetectionAgreementView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.FacialAgreementPresenter

class FacialDetectionAgreementActivity : RyBaseActivity() {

    private lateinit var binding: RyUserActivityFacialDetectionAgreementBinding

    private lateinit var view: FacialDetectionAgreementView

    override fun initDelegate() {
        mvpDelegate.add(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyUserActivityFacialDetectionAgreementBinding.inflate(layoutInflater)
        view = FacialDetectionAgreementView(this, binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Back is handed to the presenter's goBack, and returning true stops the
     * default handling. The cast throws if the view holds another presenter type; other keys keep
     * default behaviour.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            (view.presenter as FacialAgreementPresenter).goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
