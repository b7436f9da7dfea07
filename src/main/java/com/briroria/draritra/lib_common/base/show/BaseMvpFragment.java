/*
 * Fragment counterpart of BaseMvpActivity. It forwards each lifecycle callback to its MvpDelegate
 * directly after super, without posting to a Handler. The hosting activity serves as the context
 * and, when it implements ActivityProvider, as the provider, and finishPage and isFinishing act on
 * that activity. Subclasses implement initView, which runs in onActivityCreated before view
 * creation is dispatched.
 */
package com.briroria.draritra.lib_common.base.show;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.presenter.MvpDelegate;
import app.mvp.view.ActivityProvider;
import app.mvp.view.HostContext;

public abstract class BaseMvpFragment extends BaseFragment implements HostContext {
    private MvpDelegate mvpDelegate = new MvpDelegate();

    @Override
    public MvpDelegate getMvpDelegate() {
        return mvpDelegate;
    }

    @Override
    public ActivityProvider getActivityProvider() {
        // Returns null when the host activity is not an ActivityProvider, and also when the
        // fragment is detached and getActivity is null.
        if (getActivity() instanceof ActivityProvider) {
            return (ActivityProvider) getActivity();
        } else {
            return null;
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void finishPage() {
        // getActivity is null once the fragment is detached, so this method and isFinishing need
        // an attached fragment.
        getActivity().finish();
    }

    @Override
    public boolean isFinishing() {
        return getActivity().isFinishing();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the dispatch, so views set up here already exist when presenters receive
        // view creation.
        initView();
        // getView is the view returned from onCreateView, or null if none was created.
        mvpDelegate.dispatchViewCreated(savedInstanceState, getView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mvpDelegate.dispatchActivityResult(requestCode, resultCode, data);
    }

    public abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destruction is dispatched when the view goes, not when the fragment does, so a fragment
        // kept on the back stack reports destroy each time its view is torn down.
        mvpDelegate.dispatchDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards hide and show changes, which happen without any pause or resume callback.
        mvpDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        mvpDelegate.dispatchPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mvpDelegate.dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        mvpDelegate.dispatchResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvpDelegate.dispatchSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mvpDelegate.dispatchStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mvpDelegate.dispatchStop();
    }
}
