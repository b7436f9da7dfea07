/*
 * Hosts an OnlineCarWalletView: onCreate inflates the binding and shows its root, while
 * initDelegate wraps that binding in the view and registers it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityOnlineCarWalletBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.OnlineCarWalletView

//网约车钱包
class OnlineCarWalletActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityOnlineCarWalletBinding


    override fun initDelegate() {
        mvpDelegate.add(OnlineCarWalletView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the lateinit binding is set before anything reaches
        // initDelegate.
        binding = RyUserActivityOnlineCarWalletBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
