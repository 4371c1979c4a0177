/*
 * Stand-in for the AMap search SDK (com.amap.api.services, not served by Maven). There is no
 * place search service here: searchPOIAsyn answers on the main thread with result code 1000 and
 * a PoiResult for the query that holds no suggested cities and only the places the Java system
 * property togroup.places lists ("title,address,latitude,longitude" entries, ';'-separated) whose
 * title or address holds the query's keyword; without that setting it finds no places.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;

public class PoiSearch {

    private static final int CODE_SUCCESS = 1000;
    private static final String PROPERTY_PLACES = "togroup.places";

    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to search for; the stand-in search matches the keyword only. */
    public static class Query {
        private final String keyWord;

        public Query(String keyWord, String category, String city) {
            this.keyWord = keyWord == null ? "" : keyWord;
        }

        public void setPageSize(int pageSize) {
        }

        public void setPageNum(int pageNum) {
        }
    }

    /** Where to search; not used by the stand-in search. */
    public static class SearchBound {
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(query, places(), new ArrayList<SuggestionCity>()), CODE_SUCCESS);
                }
            }
        });
    }

    private ArrayList<PoiItem> places() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (String place : System.getProperty(PROPERTY_PLACES, "").split(";")) {
            String[] f = place.split(",");
            if (f.length == 4 && (f[0] + f[1]).contains(query.keyWord)) {
                found.add(new PoiItem(place, new LatLonPoint(Double.parseDouble(f[2]), Double.parseDouble(f[3])), f[0], f[1]));
            }
        }
        return found;
    }
}
