package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;

/**
 * Stand-in for AMap's second place search (the served jar's one asks AMap's web service): the
 * same request to the API stand-in as PoiSearch, answered with PoiItemV2 items on the main thread.
 */
public class PoiSearchV2 {
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearchV2(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        new Thread(() -> {
            ArrayList<PoiItem> found = new ArrayList<>();
            int code = PoiSearch.search(q.getQueryString(), q.getCity(), null, 0, found);
            ArrayList<PoiItemV2> pois = new ArrayList<>();
            for (PoiItem p : found) {
                PoiItemV2 item = new PoiItemV2(p.getPoiId(), p.getLatLonPoint(), p.getTitle(), p.getSnippet());
                item.setCityName(p.getCityName());
                item.setCityCode(p.getCityCode());
                pois.add(item);
            }
            PoiResultV2 result = PoiResultV2.createPagedResult(q, null, pois.size(), pois);
            new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, code));
        }).start();
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int rCode);

        void onPoiItemSearched(PoiItemV2 item, int rCode);
    }

    /** What to look for: the same as PoiSearch's query. */
    public static class Query extends PoiSearch.Query {
        public Query(String queryString, String category, String city) {
            super(queryString, category, city);
        }
    }
}
