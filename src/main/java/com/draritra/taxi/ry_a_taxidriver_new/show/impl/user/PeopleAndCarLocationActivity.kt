/*
 * Shows a binding-backed layout controlled by a PeopleAndCarLocationView that onCreate builds and
 * keeps in a field before the base onCreate runs, so initDelegate registers that same instance.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityPeopleAndCarLocationBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.PeopleAndCarLocationView

//人车位置
class PeopleAndCarLocationActivity : RyBaseActivity() {
    private  lateinit var  binding: RyUserActivityPeopleAndCarLocationBinding
    private lateinit var view: PeopleAndCarLocationView

    override fun initDelegate() {
        // Relies on onCreate having already set view; reading the lateinit before then throws.
        mvpDelegate.add(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RyUserActivityPeopleAndCarLocationBinding.inflate(layoutInflater)
        view= PeopleAndCarLocationView(this,binding)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
