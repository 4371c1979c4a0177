/*
 * Edits the user's occupation: initData fills the text box from the industry value of the shared
 * profile, and the Save button sends the box's text through the presenter with field code 8. A
 * successful save shows a toast, returns RESULT_OK with the launching intent and closes the page;
 * the layout is shared with the nickname editor.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.me.PersonageChooseCityPresenter;
import com.jalnevo.togroup.biz.me.reqb.ReqPersonageChooseCity;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

/**
 * 模块：我的—页面
 */
public class PersonageEditJobActivity extends BaseActivity implements IMyPersonageChooseCityView {

    private ToolbarView toolbarView;
    private EditText etName;
    private PersonageChooseCityPresenter personageChooseCityPresenter;
    private String content;

    /**
     * 入口
     *
     * @param activity
     */
    public static void intentMe(Activity activity) {
        Intent intent = new Intent(activity, PersonageEditJobActivity.class);
        // Started for result with request code 97, the same code the other profile editors use, so
        // the caller can handle all their results alike.
        activity.startActivityForResult(intent, 97);
    }

    @Override
    protected void init() {
        super.init();
        presenter = personageChooseCityPresenter = new PersonageChooseCityPresenter();
        // Attaching the view routes the save result to onSuccess below.
        personageChooseCityPresenter.attachView(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setBackImageView(getActivity());
        toolbarView.setTitle("职业");
        toolbarView.setRightTextColor(getResources().getColor(R.color.black));
        toolbarView.setRightOnClickListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed in the box.
                personageChooseCityPresenter.setProfile(ReqPersonageChooseCity.create(8,
                        etName.getText().toString()));
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        etName = findViewById(R.id.et_name);
    }

    @Override
    protected void initData() {
        super.initData();
        etName.setHint("填写职业，有利于扩大你的社交圈哦～");
        // Starts from the shared profile, so the box shows the saved occupation before any edit.
        etName.setText(ToGroupApplication.userProfileBean.industry);
    }

    @Override
    public void onSuccess(String tag, BaseBean bean) {
        super.onSuccess(tag, bean);
        ToastUtil.toast("上传成功");
        setResult(RESULT_OK, getIntent());
        finish();
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_personagename;
    }
}
