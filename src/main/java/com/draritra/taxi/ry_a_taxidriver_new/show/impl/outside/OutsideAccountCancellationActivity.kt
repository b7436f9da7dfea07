/*
 * Hosts the account cancellation prompt: onCreate inflates the binding, and initDelegate hands it
 * with this activity to a CancellationPromptView registered on mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityAccountCancellationPromptBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view.CancellationPromptView

/**
 * 外勤账号注销提示界面
 *
 */
class OutsideAccountCancellationActivity : RyBaseActivity() {
    private lateinit var binding: RyOutsideActivityAccountCancellationPromptBinding

    override fun initDelegate() {
        mvpDelegate.add(CancellationPromptView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, because initDelegate reads binding and reading a
        // lateinit before assignment throws UninitializedPropertyAccessException.
        binding = RyOutsideActivityAccountCancellationPromptBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
