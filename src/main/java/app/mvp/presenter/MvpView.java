/*
 * Base for views paired with one presenter. The constructor stores the presenter and calls its
 * setView, so the presenter holds this view from construction on, and getPresenter casts it to IV.
 */
package app.mvp.presenter;

import androidx.annotation.NonNull;

import app.mvp.DelegateWrapper;
import app.mvp.view.HostContext;

public abstract class MvpView<V extends Presenter, IV> extends DelegateWrapper {

    private V presenter;

    public MvpView(@NonNull HostContext hostContext, V presenter) {
        super(hostContext);
        this.presenter = presenter;
        bindPresenter();
    }

    private void bindPresenter() {
        presenter.setView(this);
    }

    public IV getPresenter() {
        return (IV) presenter;
    }
}
