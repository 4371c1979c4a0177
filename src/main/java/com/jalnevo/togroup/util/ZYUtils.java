package com.jalnevo.togroup.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化
 */
public class ZYUtils {

    /**
     * 保留 scale 位小数，多余位直接舍去（不四舍五入），例如 (19.990001f, 2) 得到 "19.99"
     */
    public static String formatPrice(float price, int scale) {
        return new BigDecimal(String.valueOf(price)).setScale(scale, RoundingMode.DOWN).toPlainString();
    }
}
