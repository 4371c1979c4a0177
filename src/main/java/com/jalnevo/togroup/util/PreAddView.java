package com.jalnevo.togroup.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 汉字转拼音（pinyin4j）。结果全部小写、不带声调，非汉字原样保留（转成小写），
 * 例如 "深圳" 得到 "shenzhen"，首字母为 "sz"。
 */
public class PreAddView {

    /**
     * 多音字取地名里的读音：pinyin4j 的第一个读音会把 重庆 读成 zhongqing、长沙 zhangsha、
     * 厦门 shamen、成都 chengdou、蚌埠 bangbu
     */
    private static final Map<Character, String> PLACE_READINGS = new HashMap<>();

    static {
        PLACE_READINGS.put('重', "chong");
        PLACE_READINGS.put('长', "chang");
        PLACE_READINGS.put('厦', "xia");
        PLACE_READINGS.put('都', "du");
        PLACE_READINGS.put('蚌', "beng");
    }

    private static HanyuPinyinOutputFormat format() {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        return format;
    }

    /**
     * 全拼，例如 "深圳" 得到 "shenzhen"
     */
    public static String getPinYin(String src) {
        if (src == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = format();
        StringBuilder sb = new StringBuilder();
        for (char c : src.toCharArray()) {
            String pinyin = toPinyin(c, format);
            sb.append(pinyin != null ? pinyin : String.valueOf(c).toLowerCase(Locale.ROOT));
        }
        return sb.toString();
    }

    /**
     * 拼音首字母，例如 "深圳" 得到 "sz"
     */
    public static String getPinYinHeadChar(String src) {
        if (src == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = format();
        StringBuilder sb = new StringBuilder();
        for (char c : src.toCharArray()) {
            String pinyin = toPinyin(c, format);
            if (pinyin != null && pinyin.length() > 0) {
                sb.append(pinyin.charAt(0));
            } else {
                sb.append(String.valueOf(c).toLowerCase(Locale.ROOT));
            }
        }
        return sb.toString();
    }

    /**
     * 汉字返回地名读音或第一个读音，其他字符返回 null
     */
    private static String toPinyin(char c, HanyuPinyinOutputFormat format) {
        String reading = PLACE_READINGS.get(c);
        if (reading != null) {
            return reading;
        }
        try {
            String[] array = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (array != null && array.length > 0) {
                return array[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return null;
    }
}
