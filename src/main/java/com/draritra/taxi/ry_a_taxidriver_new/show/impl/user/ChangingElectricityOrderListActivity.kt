/*
 * Shows two tabbed pages of changing-electricity records for one phone and idCard pair passed in
 * through the launching intent. newIntent writes both values as extras, and onCreate reads them
 * back. onCreate then sets up the title bar, builds a history fragment and an order fragment from
 * those values, and puts both in a ViewPager linked to a tab strip. No MVP view is registered, so
 * initDelegate is empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityChangingElectricityOrderListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.TopView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.ChangingElectricityOrderListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.ChangingElectricityHistoryFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.ChangingElectricityOrderFragment
import com.briroria.ruyuetripdriver.R

import framework.mobile.app.core.listener.OnSingleClickListener

class ChangingElectricityOrderListActivity : RyBaseActivity() {

    private lateinit var binding: RyUserActivityChangingElectricityOrderListBinding

    private lateinit var adapter: ChangingElectricityOrderListAdapter

    companion object IntentFactory {
        private const val KEY_PHONE = "KEY_PHONE"
        private const val KEY_ID_CARD = "KEY_ID_CARD"

        /**
         * Callers should start this activity with this intent, since onCreate reads the extras
         * only under these private keys.
         */
        fun newIntent(context: Context?, phone: String, idCard: String): Intent {
            return Intent(context, ChangingElectricityOrderListActivity::class.java).apply {
                putExtra(KEY_PHONE, phone)
                putExtra(KEY_ID_CARD, idCard)
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {

        binding = RyUserActivityChangingElectricityOrderListBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val intent = (activityContext as Activity).intent
        // getStringExtra returns null when an extra is missing, so phone and idCard may be null
        // when passed to the fragments.
        val phone = intent.getStringExtra(KEY_PHONE)
        val idCard = intent.getStringExtra(KEY_ID_CARD)

        // The !! throws if the layout has no view with this id.
        val topView = findViewById<TopView>(R.id.ry_top_title)!!
        topView.setTitle(getString(R.string.ry_user_title_ao_dong_changing_electricity_hint))
        topView.setleftIvResource(R.drawable.ry_ic_back)
        topView.setLeftIvListener(object: OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                finishPage()
            }
        })

        // The history fragment is added first and the order fragment second, and this list order
        // is what the adapter receives.
        val listFragment = ArrayList<Fragment>()
        listFragment.add(ChangingElectricityHistoryFragment.newInstance(phone, idCard))
        listFragment.add(ChangingElectricityOrderFragment.newInstance(phone, idCard))

        adapter = ChangingElectricityOrderListAdapter(activityContext, (activityContext as FragmentActivity).supportFragmentManager, listFragment)
        // The pager gets its adapter before the tab strip is linked to it.
        binding.viewPager.adapter = adapter
        binding.tabStrip.apply {
            setViewPager(binding.viewPager)
        }
    }

    override fun initDelegate() {
    }
}
