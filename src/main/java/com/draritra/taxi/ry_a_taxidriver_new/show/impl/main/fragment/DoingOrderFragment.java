/*
 * Builds the doing-order tab of the home page. newInstance makes a bare fragment, onCreateView
 * inflates the shared order layout, and initView registers a DoingOrderView, given this fragment,
 * with the fragment's MVP delegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseFragment;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.mvp.view.DoingOrderView;
import com.briroria.ruyuetripdriver.R;

/**
 * Home page tab listing the driver's orders in progress; the list itself is DoingOrderView.
 */
public class DoingOrderFragment extends RyBaseFragment {

    public static DoingOrderFragment newInstance() {
        return new DoingOrderFragment();
    }

    @Override
    public void initView() {
        getMvpDelegate().add(new DoingOrderView(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as EnableOrderFragment; the two tabs differ only in the view that initView
        // registers.
        return inflater.inflate(R.layout.ry_main_fragment_order, container, false);
    }
}
