package com.jalnevo.togroup.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.jalnevo.togroup.bean.PhoneDtos;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录
 */
public class PhoneUtil {

    private Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    /**
     * 返回通讯录里的姓名和号码（号码去掉空格和横线）。没有 READ_CONTACTS 权限时系统抛出
     * SecurityException；读不到数据时返回空列表。
     */
    public List<PhoneDtos> getPhone() {
        List<PhoneDtos> list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                number = number.replace(" ", "").replace("-", "");
                list.add(new PhoneDtos(name, number));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
