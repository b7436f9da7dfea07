/*
 * Adds dialog behaviour to the base presenter: each message opens a MessageDialog on the page
 * context, and going back finishes the page. getView again narrows the view to the caller's
 * PermissionView subtype.
 */
package com.draritra.taxi.ry_a_taxidriver_new.presenter;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.MessageDialog;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;

import app.mvp.view.HostContext;

public class PermissionPresenter<IV extends PermissionView> extends BasePresenter<PermissionView> implements DialogView {

    public PermissionPresenter(@NonNull HostContext context, BaseDialogView view) {
        super(context, view);
    }

    @Override
    public void goBack() {
        // Going back closes the page through the host.
        finishPage();
    }

    @Override
    public void showMessage(String message) {
        // A new dialog is built on every call, so repeated messages each open their own dialog.
        new MessageDialog(getContext()).show(message);
    }

    @Override
    public IV getView() {
        return (IV) super.getView();
    }

}
