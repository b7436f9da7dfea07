package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.List;

/** Stand-in for AMap's traffic bar, whose art lives in the engine's resources: keeps the route progress. */
public class TrafficProgressBar extends View {
    private int remaining;

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(int total, int remaining, List<AMapTrafficStatus> statuses) {
        this.remaining = remaining;
    }
}
