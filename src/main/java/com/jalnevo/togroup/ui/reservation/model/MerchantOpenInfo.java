/*
 * Holds a shop's opening-time rows, which Gson fills from the business-list response. Each row can
 * also build the string parameter map that MerchantOpenInfoPresenter posts when adding or changing
 * a row. A new instance starts with an empty list rather than null, but setList can replace it
 * with anything, including null. The nested MerchantOpen keeps only int fields.
 */
package com.jalnevo.togroup.ui.reservation.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantOpenInfo {

    private List<MerchantOpen> list = new ArrayList<>();

    public List<MerchantOpen> getList() {
        return list;
    }

    public void setList(List<MerchantOpen> list) {
        this.list = list;
    }

    /**
     * One opening-time row. Every field is a primitive int, so a field absent from the JSON reads
     * as 0 rather than null.
     */
    public static class MerchantOpen {

        private int businessId;
        private int week;
        private int beginMin;
        private int endMin;

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getBeginMin() {
            return beginMin;
        }

        public void setBeginMin(int beginMin) {
            this.beginMin = beginMin;
        }

        public int getEndMin() {
            return endMin;
        }

        public void setEndMin(int endMin) {
            this.endMin = endMin;
        }

        /**
         * 添加
         */
        public Map<String, String> toMapAdd() {
            // Leaves out businessId, unlike toMapChange. Each int becomes its decimal text through
            // + "". For example, week 3, beginMin 540 and endMin 1080 give the entries week="3",
            // beginMin="540" and endMin="1080".
            Map<String, String> map = new HashMap<>();
            map.put("week", week + "");
            map.put("beginMin", beginMin + "");
            map.put("endMin", endMin + "");
            return map;
        }

        /**
         * 修改
         */
        public Map<String, String> toMapChange() {
            // Holds the same three fields as toMapAdd plus businessId, which names the row to
            // change. A businessId that was never set is still sent, as "0".
            Map<String, String> map = new HashMap<>();
            map.put("businessId", businessId + "");
            map.put("week", week + "");
            map.put("beginMin", beginMin + "");
            map.put("endMin", endMin + "");
            return map;
        }


    }
}
