package com.jalnevo.togroup.ui.reservation.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson target for the place list of the shop. list starts empty so a response without it is not
 * null.
 */
public class Site {

    private List<SiteInfo> list = new ArrayList<>();

    public List<SiteInfo> getList() {
        return list;
    }

    /**
     * One place: its id and name.
     */
    public static class SiteInfo {

        private long placeId;
        private String name;

        public long getPlaceId() {
            return placeId;
        }

        public String getName() {
            return name;
        }
    }
}
