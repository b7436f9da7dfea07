/*
 * Sends keyword suggestions from AMap's Inputtips to a single callback, as a list of the app's
 * TipMsg. Each search starts its own Inputtips request with this object as listener. Several
 * searches can therefore be in flight at once, and their answers arrive through onGetInputtips in
 * whatever order AMap sends them, with nothing tying an answer to its keyword. destroy only clears
 * the callback: requests still running finish, and their answers are dropped.
 */
package com.briroria.draritra.coach.client.lib3rd_map.amap3d.tip;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.briroria.draritra.coach.client.lib3rd_map.bean.LatLngMsg;
import com.briroria.draritra.coach.client.lib3rd_map.bean.TipMsg;
import com.briroria.draritra.coach.client.lib3rd_map.tip.IInputTipCallback;
import com.briroria.draritra.coach.client.lib3rd_map.tip.IInputTipTask;

import java.util.ArrayList;
import java.util.List;

/**
 * IInputTipTask on AMap's Inputtips; results go to the callback given at construction.
 */
public class InputTipTask implements IInputTipTask, Inputtips.InputtipsListener {
    private final Context context;
    private IInputTipCallback callback;

    public InputTipTask(Context context, IInputTipCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void search(String keyword, String cityCode) {
        Inputtips inputtips = new Inputtips(context, new InputtipsQuery(keyword, cityCode));
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    @Override
    public void destroy() {
        callback = null;
    }

    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {
        // Read once, so the null check and the calls below use the same reference.
        IInputTipCallback cb = callback;
        if (cb == null) {
            return;
        }
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            cb.onFail(rCode, "input tips fail:" + rCode);
            return;
        }
        if (tips == null || tips.isEmpty()) {
            // A successful request with no tips is reported as a failure with ERROR_CODE_NONE, so
            // onSuccess never receives an empty list.
            cb.onFail(IInputTipCallback.ERROR_CODE_NONE, "no input tips");
            return;
        }
        ArrayList<TipMsg> list = new ArrayList<>();
        for (Tip tip : tips) {
            LatLonPoint p = tip.getPoint();
            list.add(new TipMsg(tip.getName(), tip.getAddress(), tip.getDistrict(),
                    p == null ? null : new LatLngMsg(p.getLatitude(), p.getLongitude())));
        }
        cb.onSuccess(list);
    }
}
