/*
 * Profile text field reused for several cell types. setData reads the type from the
 * MePersonageEditCellBean and fills hint and text from the shared userProfileBean for nickname
 * (3), signature (5) or industry (8). A TextWatcher strips every space as the user types, and
 * getEditTextString returns the trimmed text.
 */
package com.jalnevo.togroup.ui.me.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.bean.adapter.MePersonageEditCellBean;
import com.jalnevo.togroup.listener.OnPersonageEditTouchClickListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;

public class PersonageEditContentAdapterView extends BaseAdapterView {

    private int TYPE;

    /**
     * 编辑
     */
    private EditText editPersonage;

    /**
     * OnTouchClickListener
     */
    private OnPersonageEditTouchClickListener onPersonageEditTouchClickListener;

    private TextWatcher textWatcher;

    public PersonageEditContentAdapterView(View itemView, OnPersonageEditTouchClickListener onPersonageEditTouchClickListener) {
        super(itemView);

        this.onPersonageEditTouchClickListener = onPersonageEditTouchClickListener;

        editPersonage = itemView.findViewById(R.id.editPersonage);
    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);

        TYPE = ((MePersonageEditCellBean) data.getData()).type;
        // Types other than 3, 5 and 8 set nothing, so the field keeps whatever hint and text it
        // had before.
        switch (TYPE) {
            case 3:
                //昵称
                editPersonage.setHint("请输入昵称");
                editPersonage.setText(ToGroupApplication.userProfileBean.nickname);
                break;
            case 5:
                //签名
                editPersonage.setHint("填写你的个人签名，可以让别人更了解你");
                editPersonage.setText(ToGroupApplication.userProfileBean.signature);
                break;
            case 8:
                //所属行业
                editPersonage.setHint("请输入所属行业");
                editPersonage.setText(ToGroupApplication.userProfileBean.industry);
                break;
        }

        editPersonageListener();
    }

    /**
     * 输入监听，去除空格
     */
    public void editPersonageListener() {
        // Removing the old watcher first keeps exactly one watcher on the field when the row is
        // bound again.
        if (textWatcher != null) {
            editPersonage.removeTextChangedListener(textWatcher);
        }
        textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")) {
                    // Splitting on spaces and joining the parts drops all of them, so "a b c"
                    // becomes "abc". Trailing empty parts vanish in split, and empty middle parts
                    // add nothing.
                    String[] str = s.toString().split(" ");
                    String str3 = "";
                    for (int i = 0; i < str.length; i++) {
                        str3 += str[i];
                    }
                    // setText fires onTextChanged again, but the new text has no spaces, so this
                    // branch does not run a second time.
                    editPersonage.setText(str3);
                    // The cursor goes back to where the edit started, capped at the new length.
                    // Typing a space at the end of "ab" gives a start of 2 and leaves the cursor
                    // at 2.
                    editPersonage.setSelection(Math.min(start, str3.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editPersonage.addTextChangedListener(textWatcher);
    }

    public String getEditTextString() {
        return editPersonage.getText().toString().trim();
    }

}
