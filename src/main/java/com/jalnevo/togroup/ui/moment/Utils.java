/*
 * Turns a position and a type index into display text; every type from 0 to 8, and any other type,
 * gives the decimal text of the position.
 */
package com.jalnevo.togroup.ui.moment;

public class Utils {

    //通过位置索引和类型索引获取对应的字符串，目前各类型均返回位置本身的字符串形式。
    public static String getNameByPosition(int position, int type) {

        // The initial value covers types outside 0 to 8, so type 12 with position 5 still returns
        // "5".
        String str ="" +position;
            switch (type) {
                case 0:
                    str = "" +position;
                    break;
                case 1:
                    str = "" +position;
                    break;
                case 2:
                    str = ""+position;
                    break;
                case 3:
                    str = "" +position;
                    break;
                case 4:
                    str = "" +position;
                    break;
                case 5:
                    str = "" +position;
                    break;
                case 6:
                    str = "" +position;
                    break;
                case 7:
                    str = "" +position;
                    break;
                case 8:
                    str = "" +position;
                    break;
            }
        return str;
    }
}
