/*
 * Butter Knife binding for EmergencyContactView. After the superclass binds the title views, it
 * resolves the contact RecyclerView and the add button by id. A missing or mistyped view makes the
 * lookup throw.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class EmergencyContactView_ViewBinding extends TitleView_ViewBinding {
    @UiThread
    public EmergencyContactView_ViewBinding(EmergencyContactView target, View source) {
        super(target, source);
        target.mRyRvContact = Utils.findRequiredViewAsType(source, R.id.ry_rv_contact, "field 'mRyRvContact'", RecyclerView.class);
        target.mRyBtnAddContact = Utils.findRequiredViewAsType(source, R.id.ry_btn_add_contact, "field 'mRyBtnAddContact'", Button.class);
    }
}
