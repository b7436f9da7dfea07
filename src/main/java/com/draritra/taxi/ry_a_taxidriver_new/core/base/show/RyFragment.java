package com.draritra.taxi.ry_a_taxidriver_new.core.base.show;

import com.briroria.draritra.lib_common.base.show.BaseMvpFragment;

/**
 * The app's MVP fragment base, a BaseMvpFragment.
 */
public abstract class RyFragment extends BaseMvpFragment {
}
