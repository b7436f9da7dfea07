/*
 * Butter Knife binding that fills the package-private view fields of AccountCancellationResultView
 * from the inflated layout. The superclass binding runs first for the title views. Then each of
 * the three widgets is looked up by id and cast to its declared type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class AccountCancellationResultView_ViewBinding extends TitleView_ViewBinding {
    @UiThread
    public AccountCancellationResultView_ViewBinding(AccountCancellationResultView target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must contain all three.
        target.mRyTvPhone = Utils.findRequiredViewAsType(source, R.id.ry_tv_phone, "field 'mRyTvPhone'", TextView.class);
        target.mRyTvTimeLeft = Utils.findRequiredViewAsType(source, R.id.ry_tv_time_left, "field 'mRyTvTimeLeft'", TextView.class);
        target.mRyBtnCancelApply = Utils.findRequiredViewAsType(source, R.id.ry_btn_cancel_apply, "field 'mRyBtnCancelApply'", Button.class);
    }
}
