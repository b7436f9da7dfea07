/*
 * Shows the learning tasks screen by inflating its binding and registering a LearningTasksView
 * built on it with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video

import android.os.Bundle
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyVideoActivityMyLearningBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.mvp.view.LearningTasksView

/**
 * 我的学习任务
 */
class LearningTasksActivity : RyBaseActivity() {
    private lateinit var binding: RyVideoActivityMyLearningBinding

    override fun initDelegate() {
        mvpDelegate.add(LearningTasksView(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate because initDelegate passes binding to the view, and if
        // the base class calls it from there, an unassigned lateinit would throw.
        binding = RyVideoActivityMyLearningBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
