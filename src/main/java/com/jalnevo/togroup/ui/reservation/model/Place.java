package com.jalnevo.togroup.ui.reservation.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson target for the booking list of one place. list starts empty so a response without it is
 * not null.
 */
public class Place {

    private List<PlaceInfo> list = new ArrayList<>();

    public List<PlaceInfo> getList() {
        return list;
    }

    /**
     * One booking: its id and its start time in ms.
     */
    public static class PlaceInfo {

        private long bookId;
        private long time;

        public long getBookId() {
            return bookId;
        }

        public long getTime() {
            return time;
        }
    }
}
