/*
 * Results always come as page 1 with a page size of 20, the query's category and city limit are
 * never sent, and onPoiItemSearched is never called. AMap's search, by contrast, filters by type
 * codes and keeps to the city when the limit is set.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for AMap's place search (the served jar's one asks AMap's web service, not to be had
 * here): it asks the API stand-in named by the ry.api.base property for /amap/place/text by
 * keyword, city and bound, and answers through the listener on the main thread. Without
 * ry.api.base, or when the request fails, the listener gets an empty result and an error code.
 */
public class PoiSearch {
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        new Thread(() -> {
            ArrayList<PoiItem> pois = new ArrayList<>();
            int code = search(q.getQueryString(), q.getCity(), b == null ? null : b.getCenter(), b == null ? 0 : b.getRange(), pois);
            PoiResult result = PoiResult.createPagedResult(q, b, Collections.emptyList(), Collections.emptyList(), 20, 1, pois);
            new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, code));
        }).start();
    }

    /** Fills pois from the stand-in's answer; AMap's result code. */
    static int search(String keyword, String city, LatLonPoint center, int radius, ArrayList<PoiItem> pois) {
        String base = System.getProperty("ry.api.base");
        if (base == null || base.isEmpty()) return AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
        try {
            String url = base.replaceAll("/+$", "") + "/amap/place/text?keywords=" + URLEncoder.encode(keyword == null ? "" : keyword, "UTF-8")
                    + "&city=" + URLEncoder.encode(city == null ? "" : city, "UTF-8")
                    + (center == null ? "" : "&location=" + center.getLongitude() + "," + center.getLatitude() + "&radius=" + radius);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            }
            JSONArray places = new JSONObject(bytes.toString("UTF-8")).getJSONArray("result");
            for (int i = 0; i < places.length(); i++) {
                JSONObject p = places.getJSONObject(i);
                PoiItem item = new PoiItem(p.getString("id"), new LatLonPoint(p.getDouble("lat"), p.getDouble("lng")),
                        p.getString("name"), p.getString("address"));
                item.setCityName(p.getString("city"));
                item.setCityCode(p.getString("cityCode"));
                item.setDistance(p.optInt("distance", -1));
                pois.add(item);
            }
            return AMapException.CODE_AMAP_SUCCESS;
        } catch (Exception e) {
            return AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to look for: keywords, type codes (not used by the stand-in) and city. */
    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private boolean cityLimit;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }
    }

    /** A circle of range metres around center. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }
}
