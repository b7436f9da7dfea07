/*
 * Wraps a HostContext and forwards each HostContext call to it, so presenters and views reach
 * their page through the one object they extend. It also declares empty lifecycle hooks that
 * DelegateGroup calls on every element, and subclasses override only the ones they need.
 */
package app.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.mvp.presenter.MvpDelegate;
import app.mvp.view.ActivityProvider;
import app.mvp.view.HostContext;

public class DelegateWrapper implements HostContext {
    /**
     * The host that all forwarding goes to; set once by the constructor and not reassigned in this
     * class.
     */
    @NonNull
    private HostContext delegate;

    public DelegateWrapper(@NonNull HostContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public MvpDelegate getMvpDelegate() {
        return delegate.getMvpDelegate();
    }

    @Override
    public ActivityProvider getActivityProvider() {
        return delegate.getActivityProvider();
    }

    public HostContext getDelegate() {
        return delegate;
    }

    @Override
    public void finishPage() {
        delegate.finishPage();
    }

    @Override
    public boolean isFinishing() {
        return delegate.isFinishing();
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    /**
     * The page's context under the name the views and presenters read it by.
     */
    public Context getActivityContext() {
        // Same value as getContext, since it goes through the same forwarding.
        return getContext();
    }

    /**
     * The wrapped host, handed on to the presenters a view creates.
     */
    public HostContext getHostControl() {
        return delegate;
    }

    /**
     * The hooks below do nothing by default, so an element that overrides none ignores every
     * dispatched event.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onViewCreated(Bundle savedInstanceState, View view) {
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
