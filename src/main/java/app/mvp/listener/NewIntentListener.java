/*
 * Callback that DelegateGroup uses to pass a page's new Intent to delegates implementing it.
 */
package app.mvp.listener;

import android.content.Intent;

/**
 * ActivityOnNewIntent
 *
 */
public interface NewIntentListener {

    void onNewIntent(Intent intent);

}
