package com.baidu.navisdk.adapter;

import android.content.Context;

/** Stand-in for the Baidu navigation SDK (not served): the engine's start-up; it starts at once here. */
public final class IBaiduNaviManager {
    /** Told how start-up went. */
    public interface INaviInitListener {
        void initSuccess();

        void initFailed(int errCode);
    }

    private boolean inited;

    IBaiduNaviManager() {
    }

    public boolean isInited() {
        return inited;
    }

    public void init(Context context, String rootPath, String appFolderName, INaviInitListener listener) {
        inited = context != null;
        if (listener != null) {
            if (inited) {
                listener.initSuccess();
            } else {
                listener.initFailed(-1);
            }
        }
    }
}
