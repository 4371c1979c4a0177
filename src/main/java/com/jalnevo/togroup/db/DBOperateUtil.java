/*
 * Gives static shortcuts for insert, query, delete and update on a DBBean table. Each call fetches
 * a DBOperate instance for the application context and the current user's id turned into a string,
 * so each call depends on UserManager.getUserToken() returning a token with that id.
 */
package com.jalnevo.togroup.db;

import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.zy.sio.database.DBBean;
import com.zy.sio.database.DBOperate;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>类描述：DB工具类</p>
 */
public class DBOperateUtil {

    /**
     * 插入数据
     */
    public static void insertDB(DBBean dbBean){

        DBOperate
                .getInstance(ToGroupApplication.context,
                        ""+UserManager.getUserToken().userId)
                .insert(dbBean);
    }

    /**
     * 根据字段查询数据
     */
    public static ArrayList<HashMap> queryDB(DBBean dbBean,String key,String value){

        // Passes false together with the key and value to select the rows whose field matches.
        return DBOperate
                .getInstance(ToGroupApplication.context,
                        ""+UserManager.getUserToken().userId)
                .query(false, key, value,dbBean);
    }

    /**
     * 查询所有数据
     */
    public static ArrayList<HashMap> queryAllDB(DBBean dbBean){

        // Unlike queryDB, passes true with a null key and value, the same pattern deleteAllDB uses
        // for its whole-table delete.
        return DBOperate
                .getInstance(ToGroupApplication.context,
                        ""+UserManager.getUserToken().userId)
                .query(true, null, null,dbBean);
    }


    /**
     * 删除某个表格全部数据库数据
     */
    public static void deleteAllDB(DBBean dbBean){

        DBOperate
                .getInstance(ToGroupApplication.context,
                        ""+UserManager.getUserToken().userId)
                .delete(true,null, null,dbBean);
    }


    /**
     *更新数据
     */
    public static void updateDB(DBBean dbBean,String key,String values){

        DBOperate.getInstance(ToGroupApplication.context,
                ""+UserManager.getUserToken().userId)
                .update(key, values, dbBean);
    }
}
