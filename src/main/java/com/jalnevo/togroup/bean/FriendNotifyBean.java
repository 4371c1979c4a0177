/*
 * Stores per-action friend notification counts in a local table through DBOperateUtil, using the
 * key layout inherited from FriendNotifyDBBean. getList turns each NotifyBean into a map of action
 * and label strings, and mapToBeanChat turns a stored map back into a NotifyBean. saveDB first
 * queries the row for the action and inserts only when none is found, otherwise it updates that
 * row; getLabelNum reads the label back the same way.
 */
package com.jalnevo.togroup.bean;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.db.DBOperateUtil;
import com.jalnevo.togroup.util.ConvertUtil;
import com.zy.sio.database.bean.FriendNotifyDBBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description：数据库中的好友通知数
 */

public class FriendNotifyBean extends FriendNotifyDBBean {
    public FriendNotifyBean() {
    }

    public FriendNotifyBean(HashMap map) {
        super(map);
    }

    /**
     * Uses only the first element; an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public FriendNotifyBean(List<NotifyBean> notifyBeans) {
        super(getList(notifyBeans.get(0)));
    }

    public FriendNotifyBean(NotifyBean notifyBean) {
        super(getList(notifyBean));
    }

    /**
     * The lookup and the update both match on the action as a string, so action 3 is searched and
     * written as "3". The log call afterwards reads back the whole table on each save.
     */
    public static void saveDB(NotifyBean notifyBean){
        List<NotifyBean> notifyBeen = getBean(DBOperateUtil.queryDB(new FriendNotifyBean(), "action",notifyBean.getAction() + ""));
        if (notifyBeen.size() == 0){
            FriendNotifyBean.saveBean(notifyBean);
        }else {
            FriendNotifyBean.updateDB(notifyBean,"action",notifyBean.getAction() + "");
        }
        LogUtils.e("已经存储了" +DBOperateUtil.queryAllDB(new FriendNotifyBean()));
    }
    /**
     * Returns 0 when no row matches the action; if several rows match, the label of the first one
     * returned is used.
     */
    public static int getLabelNum(int action){
        List<NotifyBean> bean = getBean(DBOperateUtil.queryDB(new FriendNotifyBean(), "action",action + ""));
        if (bean.size() == 0){
            return 0;
        }
        return  bean.get(0).getLabel();
    }
    public static void saveBean(NotifyBean notifyBeen){
        DBOperateUtil.insertDB(new FriendNotifyBean(notifyBeen));
    }
    /**
     * Inserts each bean without checking for an existing row for its action, unlike saveDB.
     */
    public static void saveBean(List<NotifyBean> notifyBeen){
        for (NotifyBean bean : notifyBeen){
            DBOperateUtil.insertDB(new FriendNotifyBean(bean));
        }
    }
    public static void updateDB(NotifyBean notifyBean,String keys ,String values){
        DBOperateUtil.updateDB(new FriendNotifyBean(notifyBean),keys,values);
    }
    public static ArrayList<NotifyBean> getBean(ArrayList<HashMap> uMessage){
        ArrayList<NotifyBean> notifyBeen = new ArrayList<>();
        for (HashMap list : uMessage){
            notifyBeen.add(mapToBeanChat(list));
        }
        return notifyBeen;
    }
    public static void clearnBean(){
        DBOperateUtil.deleteAllDB(new FriendNotifyBean());
    }
    /**
     * Writes action at KEYS[0] and label at KEYS[1] as strings, while mapToBeanChat reads them by
     * the TAG_ACTION and TAG_LABEL ordinals, so both orders must agree. Example: action 3, label 5
     * gives {KEYS[0]: "3", KEYS[1]: "5"}.
     */
    public static HashMap getList(NotifyBean bean){
        HashMap map = new HashMap();
        map.put(KEYS[0], bean.getAction() + "");
        map.put(KEYS[1], bean.getLabel() + "");
        return map;
    }
    /**
     * A missing key becomes the string "null" before conversion, so the result then depends on how
     * ConvertUtil.stringToInt handles that text.
     */
    public static NotifyBean mapToBeanChat(HashMap hashMap){
        NotifyBean notifyBean = new NotifyBean();
        notifyBean.setAction(ConvertUtil.stringToInt(hashMap.get(KEYS[KEYS_NAME.TAG_ACTION.ordinal()])+""));
        notifyBean.setLabel(ConvertUtil.stringToInt(hashMap.get(KEYS[KEYS_NAME.TAG_LABEL.ordinal()])+""));
        return notifyBean;
    }
}
