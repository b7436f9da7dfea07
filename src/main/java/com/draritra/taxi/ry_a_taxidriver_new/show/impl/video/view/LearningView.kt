/*
 * Declares a dialog-capable view contract that adds nothing to DialogView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface LearningView : DialogView {

}
