/*
 * Inflates a view binding, shows its root as content, and registers a ListenTestingResultView
 * built on that same binding with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityListenTestingResultBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.ListenTestingResultView

//听力测试结果
class ListenTestingResultActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityListenTestingResultBinding

    override fun initDelegate() {
        // The view gets the same binding whose root setContentView shows, so it works on the
        // widgets that are actually visible.
        mvpDelegate.add(ListenTestingResultView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyUserActivityListenTestingResultBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
