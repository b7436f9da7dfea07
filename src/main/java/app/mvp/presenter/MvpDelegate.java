/*
 * Keeps presenters in its own items and their views in a PresenterList, so one lifecycle call
 * reaches both. Each dispatch locks this object and runs the presenters first, then the views;
 * destroy also empties both lists. add registers a presenter together with the view from its
 * provideView. getPresenter searches the view list by interface.
 */
package app.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.mvp.DelegateGroup;

/**
 * control all the presenter's life cycle
 *
 */
public class MvpDelegate extends DelegateGroup<Presenter> {

    /**
     * Views of the added presenters, filled only through add.
     */
    private PresenterList presenterList = new PresenterList();

    @Override
    public void clear() {
        super.clear();
        presenterList.clear();
    }

    @Override
    public synchronized void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        super.dispatchActivityResult(requestCode, resultCode, data);
        presenterList.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public synchronized void dispatchViewCreated(Bundle savedInstanceState, View view) {
        super.dispatchViewCreated(savedInstanceState, view);
        presenterList.dispatchViewCreated(savedInstanceState, view);
    }

    @Override
    public synchronized void dispatchDestroy() {
        // After this both lists are empty, so later events reach nobody until presenters are added
        // again.
        super.dispatchDestroy();
        presenterList.dispatchDestroy();
        // drop all registered delegates once this event has been dispatched
        clear();
    }

    @Override
    public synchronized void dispatchPause() {
        super.dispatchPause();
        presenterList.dispatchPause();
    }

    @Override
    public synchronized void dispatchRequestPermissionsResult(int requestCode,
                                                              @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
        presenterList.dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public synchronized void dispatchResume() {
        super.dispatchResume();
        presenterList.dispatchResume();
    }

    @Override
    public synchronized void dispatchSaveInstanceState(Bundle outState) {
        super.dispatchSaveInstanceState(outState);
        presenterList.dispatchSaveInstanceState(outState);
    }

    @Override
    public synchronized void dispatchStart() {
        super.dispatchStart();
        presenterList.dispatchStart();
    }

    @Override
    public synchronized void dispatchStop() {
        super.dispatchStop();
        presenterList.dispatchStop();
    }

    @Override
    public void add(Presenter presenter) {
        super.add(presenter);
        // provideView runs on every call, even when super.add skipped a presenter already present;
        // its view is added only if it is not equal to one already held.
        presenterList.add(presenter.provideView());
    }

    /**
     * Returns the first registered view whose class implements presenterClass, or null; passing a
     * non-interface class throws IllegalStateException.
     */
    public Object getPresenter(Class presenterClass) {
        return presenterList.findPresenter(presenterClass);
    }
}
