/*
 * Empty abstract base that gives the app's fragments a common RyFragment parent.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.show.RyFragment;

public abstract class RyBaseFragment extends RyFragment {

}
