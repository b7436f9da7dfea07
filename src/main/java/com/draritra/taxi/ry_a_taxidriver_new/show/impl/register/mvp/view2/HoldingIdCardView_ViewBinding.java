/*
 * ButterKnife binding for HoldingIdCardView. It binds the title bar through the parent, then the
 * photo, the change-photo link and the next button.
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

public class HoldingIdCardView_ViewBinding extends TitleView_ViewBinding {
  @UiThread
  public HoldingIdCardView_ViewBinding(HoldingIdCardView target, View source) {
    // The parent binding runs first, so the title-bar views are set before these fields.
    super(target, source);

    // Each lookup throws if the id is missing or the view has another class; the quoted name is
    // used in the error message.
    target.mRyIvPhoto = Utils.findRequiredViewAsType(source, R.id.ry_iv_photo, "field 'mRyIvPhoto'", ImageView.class);
    target.mRyTvChangePhoto = Utils.findRequiredViewAsType(source, R.id.ry_tv_change_photo, "field 'mRyTvChangePhoto'", TextView.class);
    target.mRyBtnNextStep = Utils.findRequiredViewAsType(source, R.id.ry_btn_next_step, "field 'mRyBtnNextStep'", Button.class);
  }
}
