/*
 * Carries the price list that Gson reads from the price-list response. Each PriceInfo entry can
 * build the parameter map used to add a new price. The list starts empty and can be swapped
 * through setList. Each entry mixes string fields (week, timeMin) with numeric ones (priceId,
 * price, created), and that mix decides how toMapAdd turns them into text.
 */
package com.jalnevo.togroup.ui.reservation.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Price {

    List<PriceInfo> list = new ArrayList<>();

    public List<PriceInfo> getList() {
        return list;
    }

    public void setList(List<PriceInfo> list) {
        this.list = list;
    }

    public static class PriceInfo {

        private int priceId;
        private String week;
        private String timeMin;
        private long price;
        private long created;


        /**
         * 添加
         */
        public Map<String, String> toMapAdd() {
            // Sends only week, timeMin and price; priceId and created stay behind. week and
            // timeMin go in as stored, so a null one becomes a null map value. price is turned
            // into text, so 2500 becomes "2500".
            Map<String, String> map = new HashMap<>();
            map.put("week", week);
            map.put("timeMin", timeMin);
            map.put("price", price + "");
            return map;
        }

        public int getPriceId() {
            return priceId;
        }

        public void setPriceId(int priceId) {
            this.priceId = priceId;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getTimeMin() {
            return timeMin;
        }

        public void setTimeMin(String timeMin) {
            this.timeMin = timeMin;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }
    }
}
