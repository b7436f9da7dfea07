/*
 * ButterKnife binding for TitleView: the constructor finds ry_top_title and assigns it to
 * mRyTopTitle, throwing if that view is missing or is not a TopView. unbind() leaves the field as
 * it is.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.show.common.TopView;
import com.briroria.ruyuetripdriver.R;

public class TitleView_ViewBinding implements Unbinder {
  @UiThread
  public TitleView_ViewBinding(TitleView target, View source) {
    target.mRyTopTitle = Utils.findRequiredViewAsType(source, R.id.ry_top_title, "field 'mRyTopTitle'", TopView.class);
  }

  @Override
  public void unbind() {
  }
}
