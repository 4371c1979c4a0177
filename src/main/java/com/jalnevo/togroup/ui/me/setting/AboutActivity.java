/*
 * An "about" screen. It shows the app version from UpdateManager and offers five rows: privacy,
 * agreement, FAQ, update check and cache cleanup. init creates the manager and initViews reads the
 * version from it, so init must run first. Every row uses this activity as its click listener, and
 * onClick routes each tap by view id.
 */
package com.jalnevo.togroup.ui.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.biz.me.UpdateManager;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.login.UserAgreementActivity;
import com.jalnevo.togroup.ui.me.PrivacyPolicyActivity;
import com.jalnevo.togroup.ui.me.adapter.AboutAdapter;
import com.jalnevo.togroup.util.CleanMessageUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ToolbarView toolbarView;
    private RelativeLayout   cleanCache,detail,protocol, question,checkUpdate;
    private TextView versionTextView;

    /**
     * Created in init; it supplies the version string and runs the update check.
     */
    private UpdateManager manager;

    private AboutAdapter adapter;



    public static void intentMe(Activity context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        manager = new UpdateManager(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // toolbarView is assigned in initViews, so this depends on initViews having already run.
        toolbarView.setTitle("关于我们");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        cleanCache = (RelativeLayout) findViewById(R.id.rl_cleancache);
        detail = (RelativeLayout) findViewById(R.id.rl_detail);
        protocol = (RelativeLayout) findViewById(R.id.rl_protocol);
        question = (RelativeLayout) findViewById(R.id.rl_question);
        checkUpdate = (RelativeLayout) findViewById(R.id.rl_check_update);

        versionTextView =   (TextView) findViewById(R.id.versionTextView);
        // %s takes whatever getVersion returns and places it after the V prefix inside the
        // brackets.
        versionTextView.setText(String.format("谷谷乐(V%s)", manager.getVersion()));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        cleanCache.     setOnClickListener(this);
        detail.     setOnClickListener(this);
        protocol.      setOnClickListener(this);
        question.       setOnClickListener(this);
        // The five rows share one listener, so a new row needs both a registration here and a case
        // in onClick.
        checkUpdate.    setOnClickListener(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_about;
    }

    @Override
    public void onClick(View v) {
        // Any id not listed falls through to default and does nothing.
        switch (v.getId()){
            case R.id.rl_detail://隐私保护
                PrivacyPolicyActivity.intentMe(this);
                break;
            case R.id.rl_protocol://用户协议
                UserAgreementActivity. intentMe(this);
                break;
            case R.id.rl_question://常见问题
                FAQActivity. intentMe(this);
                break;
            case R.id.rl_check_update://软件更新
                // Reuses the manager built in init instead of creating a new one for each tap.
                manager.Update(true);
                break;
            case R.id.rl_cleancache://清理缓存
                // Calls a static helper; this method gives the user no confirmation or feedback of
                // its own.
                CleanMessageUtil.clearning();
                break;
            default:
          break;
        }
    }
}
