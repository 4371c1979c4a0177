/*
 * Runs table operations against a per-user SQLite file through one shared instance. getInstance
 * must be called first: it records the user id and builds a DBHelper for "<uid>_ggl.db" when none
 * exists or the open one belongs to another id. Each public method passes a type code to the
 * synchronized operate, which calls the matching private worker; workers read the table name,
 * columns and values from the DBBean. Results come back through DBRes, and exceptions are logged
 * or shown in a toast, never thrown to the caller.
 */
package com.zy.sio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.zy.sio.LLog;
import com.zy.sio.conn.ZApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class DBOperate {

    /**
     * Type codes for operate; only insert and query yield a DBRes.
     */
    public static final int DB_INSERT = 2;
    public static final int DB_QUERY = 3;
    public static final int DB_DELETE = 4;
    public static final int DB_UPDATE = 5;
    public static final int DB_CUSTOM = 6;
    private static DBOperate mDBOperate;
    private DBHelper dbHelper;
    //数据库名称  用户id_ggl
    private String uid = "";

    /**
     * The helper is rebuilt only when its file name differs, so switching id "7" to "8" replaces
     * "7_ggl.db" with "8_ggl.db", while repeating "7" reuses the open helper.
     */
    public static DBOperate getInstance(Context context, String u_id) {

        if (mDBOperate == null) {
            mDBOperate = new DBOperate();
        }
        mDBOperate.uid = u_id;
        if (mDBOperate.dbHelper != null) {
            if (!mDBOperate.dbHelper.dbName.equals(u_id + "_ggl.db")) {
                mDBOperate.createDBHelper(mDBOperate, context, u_id, "ggl.db");
            }
        } else {
            mDBOperate.createDBHelper(mDBOperate, context, u_id, "ggl.db");
        }
        return mDBOperate;
    }

    /**
     * Builds a DBHelper for u_id + "_" + dbName at version 1 and passes its writable database to
     * reCreate; any dbName other than "ggl.db" leaves dbHelper null. reCreate reads this
     * instance's field, which matches operate because the only caller passes the singleton.
     */
    private void createDBHelper(DBOperate operate, Context context, String u_id, String dbName) {
        mDBOperate.dbHelper = null;
        String dbName2 = u_id + "_" + dbName;
        if (dbName.equals("ggl.db")) {
            operate.dbHelper = new DBHelper(context, dbName2, null, 1);
            dbHelper.reCreate(dbHelper.getWritableDatabase());
        }
    }

    /**
     * Each map entry becomes a column; a non-String key or value fails the cast and yields -1, the
     * same value insert returns on its own failure.
     */
    private long insertDB(DBBean bean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            for (String key : (Set<String>) bean.map.keySet()) {
                cv.put(key, (String) bean.map.get(key));
            }
            return db.insert(bean.p_table_name, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
            LLog.e("数据库 添加数据出错 " + e.getMessage());
            db.close();
            return -1;
        }
    }

    /**
     * Rows become HashMaps holding the primary key and every p_keys column as strings, e.g. a
     * CityDBBean row gives the key plus "id" and "name". An exception stops reading but keeps rows
     * already collected.
     */
    private ArrayList<HashMap> queryDB(boolean isAll, String key, String value, DBBean bean) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<HashMap> maps = new ArrayList<HashMap>();
        Cursor c = null;
        try {
            if (isAll) {
                c = db.rawQuery("SELECT * FROM " + bean.p_table_name, null);
            } else {
                // Only value is bound; key goes into the SQL text, and a null value binds as the
                // text "null" via String.valueOf.
                c = db.rawQuery("SELECT * FROM " + bean.p_table_name + " WHERE " + key + " = ?",
                        new String[]{String.valueOf(value)});
            }
            while (c.moveToNext()) {
                HashMap map = new HashMap();
                map.put(DBBean.INTEGER_PRIMARY_KEY_NAME, c.getString(c.getColumnIndex(DBBean.INTEGER_PRIMARY_KEY_NAME)));
                for (int i = 0; i < bean.p_keys.length; i++) {
                    map.put(bean.p_keys[i], c.getString(c.getColumnIndex(bean.p_keys[i])));
                }
                maps.add(map);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
            LLog.e("数据库 查询数据出错 " + e.getMessage());
            if (c != null) {
                c.close();
            }
        }
        db.close();
        return maps;
    }

    /**
     * Uses the same isAll and key = value choice as queryDB; failures are logged and the database
     * is closed either way.
     */
    private void deleteDB(boolean isAll, String key, String value, DBBean bean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if (isAll) {
                db.execSQL("DELETE FROM " + bean.p_table_name);
            } else {
                db.execSQL("DELETE FROM " + bean.p_table_name + " WHERE " + key + "=?",
                        new Object[]{String.valueOf(value)});
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.e("数据库 删除数据出错 " + e.getMessage());
        }
        db.close();
    }

    /**
     * Rows where key equals value receive the values from bean.updateDBBean(); the changed-row
     * count is dropped.
     */
    private void updateDB(String key, String value, DBBean bean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            String whereClause = key + "=?";
            String[] whereArgs = {value};
            db.update(bean.p_table_name, bean.updateDBBean(), whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            LLog.e("数据库 更新数据出错 " + e.getMessage());
        }
        db.close();
    }

    private void customSQLDB(String sql) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
            LLog.e("数据库 执行语句出错 " + e.getMessage());
        }
        db.close();
    }

    /**
     * Synchronized, so operations from different threads run one at a time. Workers catch their
     * own errors, so these catches mainly see failures outside them, such as opening the database
     * or a null dbHelper, and show a toast. Delete, update, custom SQL and unknown codes return
     * null.
     */
    private synchronized DBRes operate(int type, boolean isAll, String key, String value, DBBean bean, String sql) {
        DBRes res = null;
        switch (type) {
            case DB_INSERT:
                try {
                    res = new DBRes();
                    res.id = insertDB(bean);
                } catch (Exception e) {
                    res = null;
                    e.printStackTrace();
                    Toast.makeText(ZApplication.app, "数据库出错:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case DB_QUERY:
                try {
                    res = new DBRes();
                    res.maps = queryDB(isAll, key, value, bean);
                } catch (Exception e) {
                    res = null;
                    e.printStackTrace();
                    Toast.makeText(ZApplication.app, "数据库出错:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case DB_DELETE:
                try {
                    deleteDB(isAll, key, value, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ZApplication.app, "数据库出错:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case DB_UPDATE:
                try {
                    updateDB(key, value, bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ZApplication.app, "数据库出错:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case DB_CUSTOM:
                try {
                    customSQLDB(sql);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ZApplication.app, "数据库出错:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return res;
    }

    //向数据库插入数据
    public long insert(DBBean bean) {
        // Returns the new row id, or -1 when an error was caught.
        DBRes res = operate(DB_INSERT, false, "", "", bean, "");
        return res == null ? -1 : res.id;
    }

    //查询数据库数据
    public ArrayList<HashMap> query(boolean isAll, String key, String value, DBBean bean) {
        DBRes res = operate(DB_QUERY, isAll, key, value, bean, "");
        // A failed query gives an empty list, so callers never get null.
        return res == null ? new ArrayList<HashMap>() : res.maps;
    }

    //删除数据库数据
    public void delete(boolean isAll, String key, String value, DBBean bean) {
        operate(DB_DELETE, isAll, key, value, bean, "");
    }

    //更新数据库数据
    public void update(String key, String value, DBBean bean) {
        operate(DB_UPDATE, false, key, value, bean, "");
    }

    public void customSQL(String sql) {
        operate(DB_CUSTOM, false, "", "", null, sql);
    }

}
