/*
 * Base for presenters that hold their paired view, which MvpView's constructor sets and getView
 * returns cast to IP; provideView supplies the view that MvpDelegate.add registers.
 */
package app.mvp.presenter;

import androidx.annotation.NonNull;

import app.mvp.DelegateWrapper;
import app.mvp.view.HostContext;

public abstract class Presenter<P extends MvpView, IP> extends DelegateWrapper {

    private P view;

    public Presenter(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    public IP getView() {
        return (IP) view;
    }

    public void setView(P view) {
        this.view = view;
    }

    protected abstract P provideView();
}
