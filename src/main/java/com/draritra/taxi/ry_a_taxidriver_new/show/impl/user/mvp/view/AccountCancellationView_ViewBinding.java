/*
 * Butter Knife binding for AccountCancellationView. After the superclass binds the title views, it
 * looks up the phone text, code input, get-code button and confirm button by id. It then assigns
 * them to the target's package-private fields.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class AccountCancellationView_ViewBinding extends TitleView_ViewBinding {
    @UiThread
    public AccountCancellationView_ViewBinding(AccountCancellationView target, View source) {
        super(target, source);

        // Each lookup is required: a missing id or a view of another class makes
        // findRequiredViewAsType throw. Any later use of these fields therefore sees non-null
        // widgets.
        target.mRyTvPhone = Utils.findRequiredViewAsType(source, R.id.ry_tv_phone, "field 'mRyTvPhone'", TextView.class);
        target.mRyEdtVerCode = Utils.findRequiredViewAsType(source, R.id.ry_edt_ver_code, "field 'mRyEdtVerCode'", EditText.class);
        target.mRyBtnGetVerCode = Utils.findRequiredViewAsType(source, R.id.ry_btn_get_ver_code, "field 'mRyBtnGetVerCode'", Button.class);
        target.mRyBtnConfirmChange = Utils.findRequiredViewAsType(source, R.id.ry_btn_confirm_change, "field 'mRyBtnConfirmChange'", Button.class);
    }
}
