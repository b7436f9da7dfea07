/*
 * Both constructors end in the two-argument one, so every instance, whether inflated or built in
 * code, gets its own new classic header and footer in place of the layout's defaults.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.common.refresh_layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh layout: a SmartRefreshLayout with the classic header and footer.
 */
public class RyRefreshLayout extends SmartRefreshLayout {

    public RyRefreshLayout(Context context) {
        this(context, null);
    }

    public RyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }
}
