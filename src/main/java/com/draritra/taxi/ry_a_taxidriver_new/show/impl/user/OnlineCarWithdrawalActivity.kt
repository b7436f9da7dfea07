/*
 * Inflates a generated binding, displays its root, and gives the same binding to an
 * OnlineCarWithdrawalView added to mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityOnlineCarWithdrawalBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.OnlineCarWithdrawalView

//网约车提现
class OnlineCarWithdrawalActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityOnlineCarWithdrawalBinding


    override fun initDelegate() {
        mvpDelegate.add(OnlineCarWithdrawalView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyUserActivityOnlineCarWithdrawalBinding.inflate(layoutInflater)
        // The base onCreate is called only after inflation, which keeps binding assigned for
        // initDelegate; reading the lateinit any earlier throws.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
