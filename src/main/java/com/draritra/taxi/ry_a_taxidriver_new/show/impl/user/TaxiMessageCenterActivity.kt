/*
 * Shows a screen whose layout comes from a generated view binding and whose behaviour is handed to
 * a TaxiMessageCenterView registered with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityTaxiMessageCenterBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.TaxiMessageCenterView

/**
 * Description: 消息中心Activity
 */
class TaxiMessageCenterActivity : RyBaseActivity() {
    private lateinit var binding: RyUserActivityTaxiMessageCenterBinding

    override fun initDelegate() {
        mvpDelegate.add(TaxiMessageCenterView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, so the lateinit binding is already set if the base class
        // calls initDelegate from there.
        binding = RyUserActivityTaxiMessageCenterBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
