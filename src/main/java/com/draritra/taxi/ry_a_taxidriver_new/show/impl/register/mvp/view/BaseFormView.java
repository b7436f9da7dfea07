package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

/**
 * 具备权限申请的接口
 */

public interface BaseFormView extends PermissionView {
}
