/*
 * Binds UploadIdCardView's sample photo, two instruction texts and two buttons after
 * TitleView_ViewBinding has run. Each lookup throws if its id is absent or the view has another
 * type. updateView writes to these fields without null checks, so a layout missing any of these
 * ids fails here at bind time.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class UploadIdCardView_ViewBinding extends TitleView_ViewBinding {
  @UiThread
  public UploadIdCardView_ViewBinding(UploadIdCardView target, View source) {
    super(target, source);

    target.mRyIvPhoto = Utils.findRequiredViewAsType(source, R.id.ry_iv_photo, "field 'mRyIvPhoto'", ImageView.class);
    target.mRyTvFirstPoint = Utils.findRequiredViewAsType(source, R.id.ry_tv_first_point, "field 'mRyTvFirstPoint'", TextView.class);
    target.mRyTvSecondPoint = Utils.findRequiredViewAsType(source, R.id.ry_tv_second_point, "field 'mRyTvSecondPoint'", TextView.class);
    target.mRyBtnTakePhoto = Utils.findRequiredViewAsType(source, R.id.ry_btn_take_photo, "field 'mRyBtnTakePhoto'", Button.class);
    target.mRyBtnAlbum = Utils.findRequiredViewAsType(source, R.id.ry_btn_album, "field 'mRyBtnAlbum'", Button.class);
  }
}
