/*
 * Lets the user rename a group chat. init reads the group id and current name from the launching
 * intent, and initViews binds the views and closes the screen when no valid id arrived.
 * initToolbar wires the right-hand button to saveData. A text watcher removes spaces while typing
 * and keeps that button enabled only while the field is non-empty. saveData validates the trimmed
 * name, posts groupId and name to the rename endpoint, and on success returns RESULT_OK with the
 * original intent and finishes.
 */
package com.jalnevo.togroup.ui.group;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import com.android.volley.Request;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.HashMap;

public class GroupModifyNameActivity extends BaseActivity {
    private ToolbarView toolbarView;
    private EditText editPersonage;
    private long groupID;
    private String group_title;

    @Override
    protected void initToolbar() {
        // initToolbar touches toolbarView and editPersonage, so it depends on initViews having
        // already assigned them.
        super.initToolbar();
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle(getResources().getString(R.string.friend_group_modify_name));
        // Called here so the button starts gray and disabled, because initViews clears the field
        // to empty.
        changeRight();
        toolbarView.setRightOnClickListener("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    /**
     * Trims the input and rejects an empty name or one equal to the name passed in; only then does
     * it show the loading dialog and send the request. On error the server message is toasted and
     * the screen stays open for another try.
     */
    private void saveData() {
        String groupName = editPersonage.getText().toString().trim();
        if (StringUtil.isEmpty(groupName)) {
            ToastUtil.toast("群名不能为空，请重新输入");
            return;
        }
        if (StringUtil.isEquals(groupName, group_title)) {
            ToastUtil.toast("群名无变化");
            return;
        }

        dialogStartLoad("");
        String url = UrlConstant.URL_GROUPCHAT_RENAME;
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupID + "");
        params.put("name", groupName);
        new VolleyController(getTag(), Request.Method.POST, url, params, new BaseHttpListener() {
            @Override
            public void onSuccess(String tag, String data, String url) {
                super.onSuccess(tag, data, url);
                ToastUtil.toast("修改成功");
                // Returns the same intent the caller sent, so its extras still carry the old name,
                // not the new one.
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(String tag, String msg) {
                super.onError(tag, msg);
                ToastUtil.toast(msg);
            }

            @Override
            public void onEnd(String tag, String msg) {
                super.onEnd(tag, msg);
                // onEnd is where the loading dialog opened before the request is dismissed.
                dialogEndLoad();
            }
        }).execute();
    }

    @Override
    protected void init() {
        super.init();
        // -1 is the fallback when the extra is absent, and initViews treats any value at or below
        // -1 as invalid.
        groupID = getIntent().getLongExtra("groupId", -1);
        group_title = getIntent().getStringExtra("name");
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        editPersonage = findViewById(R.id.editPersonage);
        if (groupID <= -1) {
            ToastUtil.toast("数据异常，请稍后再试");
            finish();
        }
        // The field starts empty instead of holding the current name, so the button stays disabled
        // until the user types.
        editPersonage.setText("");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        editPersonage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // strip all spaces from the group name as it is typed
                if (s.toString().contains(" ")) {
                    // Splitting on a space and concatenating the pieces drops every space, e.g.
                    // "ab c" becomes "abc". setText fires this watcher again, but the new text has
                    // no space, so it goes no further. setSelection(start) puts the cursor where
                    // the edit began, so after typing a space at index 2 the cursor sits before
                    // "c".
                    String[] arr = s.toString().split(" ");
                    String text = "";
                    for (int i = 0; i < arr.length; i++) {
                        text = text + arr[i];
                    }
                    editPersonage.setText(text);
                    editPersonage.setSelection(start);
                }
                changeRight();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void changeRight() {
        // Gray and disabled for an empty field, black and enabled otherwise; unlike saveData, this
        // checks the untrimmed text.
        toolbarView.setRightTextColor(StringUtil.isEmpty(editPersonage.getText().toString()) ? getResources().getColor(R.color.gray_b2b2b2) : getResources().getColor(R.color.black));
        toolbarView.setRightEnabled(!StringUtil.isEmpty(editPersonage.getText().toString()));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_group_modify_name;
    }
}
