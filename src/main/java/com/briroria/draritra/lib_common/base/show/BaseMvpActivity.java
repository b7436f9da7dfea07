/*
 * Bridges the activity lifecycle to an MvpDelegate. The activity serves as its own HostContext and
 * ActivityProvider. Each lifecycle callback calls super and then posts the matching delegate
 * dispatch to a Handler, so presenters run only after the current framework callback has returned,
 * in the order the posts were made. Subclasses must implement initDelegate, which onCreate calls
 * before posting view creation. The menu key is consumed and the back key finishes the page.
 */
package com.briroria.draritra.lib_common.base.show;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import app.mvp.presenter.MvpDelegate;
import app.mvp.view.ActivityProvider;
import app.mvp.view.HostContext;

public abstract class BaseMvpActivity extends BaseDebugActivity implements HostContext, ActivityProvider {
    /**
     * One delegate per activity; getPresenter and every dispatch go through it.
     */
    private MvpDelegate mvpDelegate = new MvpDelegate();
    /**
     * Created while the activity is constructed, so it posts to that thread's looper, the main
     * thread for activities, and runs the dispatches there in the order they were posted.
     */
    private Handler handler = new Handler();

    @Override
    public ActivityProvider getActivityProvider() {
        return this;
    }

    @Override
    public BaseMvpActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public MvpDelegate getMvpDelegate() {
        return mvpDelegate;
    }

    @Override
    public void finishPage() {
        finish();
    }

    public Object getPresenter(Class clz) {
        return mvpDelegate.getPresenter(clz);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Deferred, so presenters see the result after this callback and any callbacks the
        // framework runs straight after it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mvpDelegate.dispatchActivityResult(requestCode, resultCode, data);
            }
        });
    }

    /**
     * 子类在分发生命周期之前初始化 delegate
     */
    public abstract void initDelegate();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called synchronously, before the post, so the delegate is ready before any dispatch
        // queued after it runs.
        initDelegate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Deferred, so content that a subclass sets later in its own onCreate is already
                // under the decor view when presenters receive it.
                mvpDelegate.dispatchViewCreated(savedInstanceState, getWindow().getDecorView());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the framework's destroy has finished, so presenters are told of destruction
        // last.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                mvpDelegate.dispatchDestroy();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截菜单键
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Returning true consumes the menu key, so it goes no further.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the page here, and super.onKeyDown is never called for any key.
            this.finish();
        }
        // Other keys return false and get no default handling from this method.
        return false;
    }

    @Override
    protected void onNewIntent(final Intent data) {
        super.onNewIntent(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                mvpDelegate.onNewIntent(data);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // By the time this runs, BaseDebugActivity has already unregistered the shake listener in
        // super.onPause.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                mvpDelegate.dispatchPause();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handler.post(new Runnable() {
            @Override
            public void run() {
                mvpDelegate.dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(new Runnable() {
            @Override
            public void run() {
                mvpDelegate.dispatchResume();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The same Bundle reaches the delegate only after onSaveInstanceState has
                // returned.
                mvpDelegate.dispatchSaveInstanceState(outState);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                mvpDelegate.dispatchStart();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.post(new Runnable() {
            @Override
            public void run() {
                mvpDelegate.dispatchStop();
            }
        });
    }

}
