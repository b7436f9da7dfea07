/*
 * Inflates a view binding for its layout and registers an OnlineCarBillDetailsView on that binding
 * with mvpDelegate, which carries the screen's behaviour.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityOnlineCarBillDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.OnlineCarBillDetailsView

//网约车账单详情
class OnlineCarBillDetailsActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityOnlineCarBillDetailsBinding

    override fun initDelegate() {
        mvpDelegate.add(OnlineCarBillDetailsView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Done before super.onCreate because initDelegate reads this lateinit, and reading it
        // while unassigned throws.
        binding = RyUserActivityOnlineCarBillDetailsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
