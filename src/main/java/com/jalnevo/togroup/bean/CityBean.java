package com.jalnevo.togroup.bean;

import net.sourceforge.pinyin4j.PinyinHelper;

public class CityBean extends BaseBean implements Comparable {
    public int code = 0;
    public String name = "";
    public String lon = "";
    public String lat = "";

    /**
     * Builds uppercase initials. Each Chinese character becomes the first letter of its first
     * pinyin reading, and other characters are kept as is, so "深圳" gives "SZ".
     */
    private static String getPinYinHeadChar(String str) {
        String convert = "";
        for (int j = 0; j < str.length(); j++) {
            char word = str.charAt(j);
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
            if (pinyinArray != null) {
                convert += pinyinArray[0].charAt(0);
            } else {
                convert += word;
            }
        }
        return convert.toUpperCase();
    }

    @Override
    public int compareTo(Object another) {
        char s1 = getPinYinHeadChar(this.name).charAt(0);
        char s2 = getPinYinHeadChar(((CityBean) another).name).charAt(0);
        return s1 < s2 ? -1 : s1 > s2 ? 1 : 0;
    }

    public static CityBean initCityBean() {
        CityBean bean = new CityBean();
        bean.name = "深圳";
        bean.code = 200;
        return bean;
    }
}
