package com.baidu.navisdk.adapter.struct;

import android.graphics.drawable.Drawable;

/** Stand-in for the Baidu navigation SDK (not served): the guidance panel's turn icon. */
public class GuidePanelMessage {
    private final Drawable icon;

    public GuidePanelMessage(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }
}
