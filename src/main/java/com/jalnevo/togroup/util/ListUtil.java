package com.jalnevo.togroup.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {


    /**
     * a simple util for getting the size of a list, 0 if it is null
     *
     * @param list the list
     */
    public static <V> int getSize(List<V> list) {
        return list == null ? 0 : list.size();
    }

    public static <V> boolean isEmpty(List<V> list) {
        return (list == null || list.size() == 0);
    }

    /**
     * @return 集合是否相同
     */
    public static boolean ArrayListEquals(ArrayList arrayList, ArrayList arrayList2) {
        if (arrayList.equals(arrayList2)) {
            if (arrayList.size() > 0) {
                if (arrayList.get(0).equals(arrayList2.get(0)))
                    return true;
                else {
                    return false;
                }
            } else
                return true;
        } else {
            return false;
        }
    }

    /**
     * 取出最后一个元素
     *
     * @param list
     * @param <T>
     */
    public static <T> T getLastElement(final List<T> list) {
        // Throws on an empty list, since the index becomes -1.
        return list.get(list.size() - 1);
    }

    /**
     * 获取集合分页后的数据
     *
     * @param source        数据集合
     * @param currentOffset 偏移量
     * @param limit         当前页需要往后的数据的条数
     */
    public static <T> List<T> getSubListPage(List<T> source, int currentOffset, int limit) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        int endIndex = currentOffset + limit;
        if (currentOffset > endIndex || currentOffset > source.size()) {
            return null;
        }
        return source.subList(currentOffset, endIndex > source.size() ? source.size() : endIndex);
    }
}
