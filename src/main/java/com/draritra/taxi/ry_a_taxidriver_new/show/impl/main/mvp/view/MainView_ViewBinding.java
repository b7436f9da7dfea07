/*
 * Fills the widget fields of a MainView from a root View when the binding is constructed on the UI
 * thread. Seventeen fields are assigned in turn, each from a call that takes the source view, a
 * resource id, a label naming the field and the class the field is declared as.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.b.a;

import com.briroria.ruyuetripdriver.R;

public class MainView_ViewBinding implements Unbinder {
  @UiThread
  public MainView_ViewBinding(MainView target, View source) {
    // Each result is written directly into a field of target, so target must be non-null before
    // the first assignment.
    target.mRyIvAvatar = a.c(source, R.id.is, "field 'mRyIvAvatar'", ImageView.class);
    target.mRyTvName = a.c(source, R.id.n3, "field 'mRyTvName'", TextView.class);
    target.mRyTvStatus = a.c(source, R.id.oj, "field 'mRyTvStatus'", TextView.class);
    target.mRyTvMoney = a.c(source, R.id.n1, "field 'mRyTvMoney'", TextView.class);
    target.mRyTvOnlineTime = a.c(source, R.id.nb, "field 'mRyTvOnlineTime'", TextView.class);
    target.mRyTvTodayOrder = a.c(source, R.id.oo, "field 'mRyTvTodayOrder'", TextView.class);
    target.mRyTvServiceLevel = a.c(source, R.id.ob, "field 'mRyTvServiceLevel'", TextView.class);
    target.mRyRlCarBind = a.c(source, R.id.kj, "field 'mRyRlCarBind'", RelativeLayout.class);
    target.mRyTvBind = a.c(source, R.id.lo, "field 'mRyTvBind'", TextView.class);
    target.mRyIvCar = a.c(source, R.id.iv, "field 'mRyIvCar'", ImageView.class);
    target.mRyTvPlateNo = a.c(source, R.id.nv, "field 'mRyTvPlateNo'", TextView.class);
    target.mRyTvBrand = a.c(source, R.id.lp, "field 'mRyTvBrand'", TextView.class);
    target.mRyRgOrder = a.c(source, R.id.kh, "field 'mRyRgOrder'", RadioGroup.class);
    // The pager is bound like the plain widgets, with no adapter or listener set here.
    target.mRyViewPager = a.c(source, R.id.ox, "field 'mRyViewPager'", ViewPager.class);
    target.mRyTvSafeCenter = a.c(source, R.id.o9, "field 'mRyTvSafeCenter'", TextView.class);
    target.mRyTvSetting = a.c(source, R.id.od, "field 'mRyTvSetting'", TextView.class);
    target.mRyBtnStartWork = a.c(source, R.id.hn, "field 'mRyBtnStartWork'", Button.class);
  }

  /**
   * The body is empty, so calling it leaves every field of the target as the constructor assigned
   * it.
   */
  @Override
  public void unbind() {
  }
}
