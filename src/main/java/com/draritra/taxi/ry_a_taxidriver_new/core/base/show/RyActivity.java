package com.draritra.taxi.ry_a_taxidriver_new.core.base.show;

import android.content.Context;

import com.briroria.draritra.lib_common.base.show.BaseMvpActivity;

/**
 * The app's MVP activity base: a BaseMvpActivity whose pages close through finishPage() and hand
 * themselves to presenters as their activity context.
 */
public abstract class RyActivity extends BaseMvpActivity {

    public Context getActivityContext() {
        return this;
    }

    /**
     * Hook run after a page has handed a permission result to its views; nothing by default.
     */
    protected void onPermissionsResultHandled() {
    }
}
