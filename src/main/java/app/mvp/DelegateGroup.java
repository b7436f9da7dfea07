/*
 * Fans page lifecycle callbacks out to a list of delegates whose element type a subclass chooses.
 * Each dispatch method walks items in insertion order and calls the matching DelegateWrapper hook
 * on every element. onHiddenChanged and onNewIntent reach only elements that also implement the
 * matching listener interface. add skips an element already present by equals, so one delegate
 * gets one call per event. MvpDelegate and PresenterList build on this, and MvpDelegate wraps its
 * dispatches in synchronized methods.
 */
package app.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.mvp.listener.HiddenChangeListener;
import app.mvp.listener.NewIntentListener;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class DelegateGroup<T extends DelegateWrapper>
        implements NewIntentListener, HiddenChangeListener {

    /**
     * Registered delegates in insertion order, which is also the order every dispatch calls them;
     * protected so subclasses can search it.
     */
    protected ArrayList<T> items = new ArrayList<>();

    @Override
    public void onHiddenChanged(boolean hidden) {
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            // Elements need not implement the listener; any that do not are skipped rather than
            // cast.
            if (item instanceof HiddenChangeListener) {
                ((HiddenChangeListener) item).onHiddenChanged(hidden);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (item instanceof NewIntentListener) {
                ((NewIntentListener) item).onNewIntent(intent);
            }
        }
    }

    public void add(T pDelegate) {
        // Membership uses equals, so adding the same delegate twice leaves one entry and one call
        // per event.
        if (!items.contains(pDelegate)) {
            items.add(pDelegate);
        }
    }

    public void clear() {
        items.clear();
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            // Callbacks must not add to or clear this group while it is being walked, since
            // ArrayList's iterator then throws ConcurrentModificationException.
            item.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchViewCreated(Bundle savedInstanceState, View view) {
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            item.onViewCreated(savedInstanceState, view);
        }
    }

    public void dispatchDestroy() {
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            // Elements stay registered after destroy; emptying the list is left to callers such as
            // MvpDelegate.
            item.onDestroy();
        }
    }

    public void dispatchPause() {
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            item.onPause();
        }
    }

    public void dispatchRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            item.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void dispatchResume() {
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            item.onResume();
        }
    }

    public void dispatchSaveInstanceState(Bundle outState) {
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            item.onSaveInstanceState(outState);
        }
    }

    public void dispatchStart() {
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            item.onStart();
        }
    }

    public void dispatchStop() {
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            item.onStop();
        }
    }
}
