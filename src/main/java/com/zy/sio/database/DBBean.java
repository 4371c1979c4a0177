/*
 * Describes one SQLite table by its name p_table_name and column names p_keys. createMap must run
 * before createTable or updateDBBean reads map, since it fills map with an empty value per key.
 * Both statements then build SQL or ContentValues from those keys, with every column stored as
 * TEXT.
 */
package com.zy.sio.database;

import android.content.ContentValues;
import android.provider.BaseColumns;

import java.util.HashMap;
import java.util.Iterator;

public class DBBean implements BaseColumns {

    public static String INTEGER_PRIMARY_KEY_NAME = "_id";

    public String p_table_name;
    public HashMap map;
    public String[] p_keys;

    public void createMap() {
        HashMap hashMap = new HashMap();
        for (int i = 0; i < p_keys.length; i++) {
            // Each key maps to ""; a repeated key collapses into one map entry, and so into one
            // column.
            hashMap.put(p_keys[i], "");
        }
        this.map = hashMap;
    }

    /**
     * 创建表
     */
    public String createTable() {
        StringBuilder sql = new StringBuilder("");
        //创建表
        sql.append("CREATE TABLE IF NOT EXISTS " + p_table_name + "(_id INTEGER PRIMARY KEY,");
        //添加字段
        Iterator iter = map.keySet().iterator();
        // Columns follow HashMap iteration order, not p_keys order.
        while (iter.hasNext()) {
            String key = (String) iter.next();
            sql.append(key + " TEXT,");
        }
        // Drops the trailing comma: keys a, b in table t give "CREATE TABLE IF NOT EXISTS t(_id
        // INTEGER PRIMARY KEY,a TEXT,b TEXT)". With no keys, it removes the comma after PRIMARY
        // KEY.
        sql.deleteCharAt(sql.length() - 1);
        sql.append(")");
        return sql.toString();
    }

    /**
     * 由字段值生成ContentValues
     */
    public ContentValues updateDBBean() {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < p_keys.length; i++) {
            // Every value is stored as a string; a missing or null map value becomes the text
            // "null".
            cv.put(p_keys[i], "" + map.get(p_keys[i]));
        }
        return cv;
    }

}
