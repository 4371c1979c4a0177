/*
 * Gender row of the registration form, with two image choices keyed "Man" and "WoMan". The screen
 * map records which choice is selected, and screenGenderRL maps the same keys to their images. A
 * tap calls selectGender to update both maps, then reports code 4 with getGender's result to the
 * listener. The state lives in this holder, so it survives rebinds of the same instance.
 */
package com.jalnevo.togroup.ui.login.view;

import android.view.View;
import android.widget.ImageView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.chatmodule.ui.emotion.utils.LogUtils;
import com.jalnevo.togroup.listener.OnPersonageEditTouchClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

import java.util.HashMap;
import java.util.Map;

public class UserRegisterGenderAdapterView extends BaseAdapterView {
    private OnPersonageEditTouchClickListener onPersonageEditTouchClickListener;
    private ImageView imLoginUserRegisterMan;
    private ImageView imLoginUserRegisterWoMan;
    /**
     * Selection state per key; both start false, so nothing is highlighted before the first tap.
     */
    private Map<String,Boolean> screen = new HashMap<String,Boolean>(2){{
        put("Man",false);
        put("WoMan",false);
    }};
    private Map<String,ImageView> screenGenderRL;
    public UserRegisterGenderAdapterView(View view, OnPersonageEditTouchClickListener onPersonageEditTouchClickListener) {
        super(view);
        this.onPersonageEditTouchClickListener = onPersonageEditTouchClickListener;
        imLoginUserRegisterMan = view.findViewById(R.id.imLoginUserRegisterMan);
        imLoginUserRegisterWoMan = view.findViewById(R.id.imLoginUserRegisterWoMan);
        // Keys must match those in screen, since selectGender writes state under the same
        // strings.
        screenGenderRL = new HashMap<String, ImageView>(2) {{
            put("Man", imLoginUserRegisterMan);
            put("WoMan", imLoginUserRegisterWoMan);
        }};
    }

    @Override
    public void setData(AdapterViewBean bean) {
        super.setData(bean);
        imLoginUserRegisterMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before getGender is read, so the reported value
                // reflects this tap.
                selectGender("Man", screenGenderRL);
                onPersonageEditTouchClickListener.
                        onItemClick(4,getGender());
            }
        });
        imLoginUserRegisterWoMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGender("WoMan", screenGenderRL);
                onPersonageEditTouchClickListener.
                        onItemClick(4,getGender());
            }
        });
    }

    private void selectGender(String c, Map<String, ImageView> map) {
        // Every entry is visited, so the map's iteration order does not matter. The tapped key
        // gets the selected icon and true, the other key gets the normal icon and false, leaving
        // exactly one selection.
        for (Map.Entry<String, ImageView> entry : map.entrySet()) {
            // Holds the tapped key's state from before this pass; it is used only in the log line.
            Boolean b = screen.get(c);
            if (entry.getKey().equals(c)) {
                entry.getValue().setImageResource(R.mipmap.img_login_userregister_xingbie_sel);
                screen.put(entry.getKey(), true);
            } else {
                entry.getValue().setImageResource(R.mipmap.img_login_userregister_xingbie_nor);
                screen.put(entry.getKey(), false);
            }
            LogUtils.e("entry.getKey()：" + entry.getKey() + "\nkey：" + c + "\nbollean：" + b);
        }
    }
    public String getGender() {
        String gender;
        // Returns "1" only when Man is selected. WoMan gives "2", and so does no choice at all.
        // Both keys are always present, so the unboxed get never sees null.
        if (screen.get("Man")) {
            gender = "1";
        } else {
            gender = "2";
        }
        return gender;
    }
}
