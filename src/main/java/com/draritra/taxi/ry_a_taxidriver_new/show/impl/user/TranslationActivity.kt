/*
 * Builds a screen from a generated binding and passes that binding, with the activity, to a
 * TranslationView added to mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityTranslationBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.TranslationView

class TranslationActivity : RyBaseActivity() {

    private lateinit var binding: RyUserActivityTranslationBinding

    override fun initDelegate() {
        mvpDelegate.add(TranslationView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because reading binding in initDelegate while it is
        // unassigned throws UninitializedPropertyAccessException.
        binding = RyUserActivityTranslationBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
