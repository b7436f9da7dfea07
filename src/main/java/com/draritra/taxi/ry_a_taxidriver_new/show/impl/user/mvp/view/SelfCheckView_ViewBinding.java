/*
 * Binds the self-check list and the submit button after the base binding has bound the inherited
 * fields. Each lookup throws if its id is absent or belongs to a different widget type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class SelfCheckView_ViewBinding extends TitleView_ViewBinding {

    @UiThread
    public SelfCheckView_ViewBinding(SelfCheckView target, View source) {
        super(target, source);
        target.mRyRvSelfCheckList = Utils.findRequiredViewAsType(source, R.id.ry_rv_self_check_list, "field 'mRyRvSelfCheckList'", RecyclerView.class);
        target.mRyBtnSubmitSelfCheck = Utils.findRequiredViewAsType(source, R.id.ry_btn_submit_self_check, "field 'mRyBtnSubmitSelfCheck'", Button.class);
    }

}
