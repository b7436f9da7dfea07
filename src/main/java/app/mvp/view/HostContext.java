/*
 * Page operations that DelegateWrapper forwards: the MvpDelegate, activity provider, context,
 * finishing state and finishing the page.
 */
package app.mvp.view;

import android.content.Context;

import app.mvp.presenter.MvpDelegate;

public interface HostContext {
    MvpDelegate getMvpDelegate();

    ActivityProvider getActivityProvider();

    void finishPage();

    boolean isFinishing();

    Context getContext();
}
