/*
 * Collects a new password after a verification step and routes it by the "from" extra:
 * "verifyForgetPwdCode" sends a reset request through PwdSetPresenter, "verifyCode" forwards the
 * password with the ReqRegister to UserRegisterActivity, and "addsign" does nothing. init reads
 * the extras and attaches the presenter before initData switches on from, so from must be present.
 * The isCheckedClause flag is shared by change() and the submit handler, and it is true while the
 * agreement is not accepted. A presenter success posts FORGET_PWD_SUCCESS, and onEventMainThread
 * finishes the screen on that event or on LOGIN_LOADER_SUCCESS.
 */
package com.jalnevo.togroup.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.bean.Event;
import com.jalnevo.togroup.bean.ResetPwdBean;
import com.jalnevo.togroup.biz.login.PwdSetPresenter;
import com.jalnevo.togroup.biz.login.reqb.ReqRegister;
import com.jalnevo.togroup.constant.TitleConstans;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import org.greenrobot.eventbus.EventBus;

public class PwdSetActivity extends BaseActivity implements IUserPwdSetView {

    private ToolbarView toolbarView;
    private EditText passwordEdit;
    private ImageView passwordEditShowselector;
    private ImageView loginClause;
    private TextView loginClauseText;
    private TextView loginClauses;
    private PwdSetPresenter pwdSetPresenter;
    private LinearLayout clauseLayout;

    /**
     * Starts true, so the field begins masked; true means the password text is hidden.
     */
    private boolean isCheckedPassword=true;
    /**
     * True means the user agreement is not accepted and submit is disabled; initData's call to
     * change() turns it to false on first display.
     */
    private boolean isCheckedClause=true;
    private TextView allCommonTextView;
    private ReqRegister reqRegister;
    private String from;



    /**
     * Finishes the calling activity after starting this one, so Back does not return to it; from
     * selects the flow later used in initData and onNoDoubleClick.
     */
    public static void intentMe(Activity activity, ReqRegister baseReq, String from){

        Intent intent=new Intent(activity,PwdSetActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("baseReq",baseReq);
        bundle.putSerializable("from",from);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
    @Override
    public void init() {
        super.init();
        Bundle bundle=getIntent().getExtras();
        // from is stored as a Serializable String, which getString reads back; a missing extra
        // yields null, and a switch on a null String throws NullPointerException.
        from=bundle.getString("from");
        reqRegister= (ReqRegister) bundle.get("baseReq");
        pwdSetPresenter=new PwdSetPresenter();
        // Also stored in the inherited presenter field, so both references point to the same
        // instance.
        presenter=pwdSetPresenter;
        pwdSetPresenter.attachView(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle(TitleConstans.LOGIN_REGISTER);
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView=(ToolbarView)findViewById(R.id.toolbarView);
        passwordEdit = (EditText) findViewById(R.id.passwordEdit);
        passwordEditShowselector = (ImageView) findViewById(R.id.passwordEditShowselector);
        loginClause = (ImageView) findViewById(R.id.loginClause);
        loginClauseText = (TextView) findViewById(R.id.loginClauseText);
        loginClauses = (TextView) findViewById(R.id.loginClauses);
        clauseLayout = (LinearLayout) findViewById(R.id.clauseLayout);
        allCommonTextView=(TextView)findViewById(R.id.allCommonTextView);


        // Together with the two calls below, this keeps the copy/paste menu from opening on the
        // password field.
        passwordEdit.setLongClickable(false);

        passwordEdit.setTextIsSelectable(false);

        passwordEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override

            public boolean onPrepareActionMode( ActionMode mode,Menu menu) {

                return false;

            }

            @Override

            public void onDestroyActionMode(ActionMode mode) {

            }

            // Returning false here aborts the action mode, so no cut/copy/paste menu is shown.
            @Override

            public boolean onCreateActionMode(ActionMode mode,Menu menu) {

                return false;

            }

            @Override

            public boolean onActionItemClicked( ActionMode mode, MenuItem item) {

                return false;

            }

        });
    }

    @Override
    protected void initData() {

        allCommonTextView.setText("提  交");
        // First toggle: isCheckedClause goes from true to false, so the agreement starts as
        // accepted and the submit button starts enabled.
        change();

        passwordEdit.setHint("密码不能少于6位数");

        // The reset flow hides the agreement row; isCheckedClause stays false from the call above,
        // so submit still passes its check in that flow.
        switch (from){
            case "verifyForgetPwdCode":
                toolbarView.setTitle(TitleConstans.LOGIN_RETRIEVE_PWD);
                clauseLayout.setVisibility(View.GONE);
                break;
            case "addsign":

                break;
        }

        showSoftKeyboard(passwordEdit);
    }

    @Override
    protected void initListeners() {
        passwordEditShowselector.setOnClickListener(this);
        loginClause.setOnClickListener(this);
        loginClauses.setOnClickListener(this);
        loginClauseText.setOnClickListener(this);
        allCommonTextView.setOnClickListener(this);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()){

            case R.id.loginClauseText:

                UserAgreementActivity.intentMe(this);

                break;

            case R.id.allCommonTextView:

                String pwd=passwordEdit.getText().toString();

                // True here means the user untoggled the agreement through change(), so submission
                // stops with a prompt.
                if(isCheckedClause)
                {
                    showToast("请同意用户协议");
                    return;
                }

                switch (from){
                    case "verifyForgetPwdCode":

                        // account and code come from the ReqRegister passed to intentMe; "2" is
                        // handed to the presenter as its last argument unchanged.
                        pwdSetPresenter.resetPwd(reqRegister.account,pwd,reqRegister.code,"2");
                        break;
                    case "addsign":

                        break;
                    case "verifyCode":

                        // The registration flow makes no request here; it passes the typed
                        // password and the request on to UserRegisterActivity.
                        UserRegisterActivity.intentMe(this,reqRegister,pwd);
                        break;
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){

            case R.id.passwordEditShowselector:

                // Each tap flips the state: the first reveals the text with
                // HideReturnsTransformationMethod, and the next masks it again.
                if(isCheckedPassword){

                    isCheckedPassword=false;

                    passwordEditShowselector.setBackgroundResource(R.mipmap.img_pwd_visible_kejian_sel);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }else {

                    isCheckedPassword=true;
                    passwordEditShowselector.setBackgroundResource(R.mipmap.img_pwd_visible_bukejian_nor);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                passwordEdit.setSelection(passwordEdit.getText().length());

                break;
            // Both the tick icon and this label toggle acceptance; loginClauseText instead opens
            // the agreement through onNoDoubleClick.
            case R.id.loginClauses:

                change();
                break;
            case R.id.loginClause:

                change();
                break;

        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_register_set_password;
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);

        switch (event){

            // Either event closes this screen; FORGET_PWD_SUCCESS is the one posted by onSuccess
            // below.
            case LOGIN_LOADER_SUCCESS:
            case FORGET_PWD_SUCCESS:
                finish();
                break;
        }



    }

    @Override
    public void onError(String tag, String message) {
        super.onError(tag, message);
        // Clears the loading indicator after a failed request.
        hideLoading();
    }

    /**
     * Flips isCheckedClause and restyles the icon and submit button together: accepted shows the
     * selected icon and an enabled button with white text, while not accepted shows the normal
     * icon and a disabled button with blue text.
     */
    protected void change() {
        if(isCheckedClause)
        {
            isCheckedClause=false;
            loginClause.setBackgroundResource(R.mipmap.img_pwd_reset_yonghuxieyi_sel);
            allCommonTextView.setBackgroundResource(R.drawable.sel_pwd_reset_zhuce);
            allCommonTextView.setEnabled(true);
            allCommonTextView.setTextColor(getResources().getColor(R.color.white));
        }else {

            isCheckedClause=true;
            loginClause.setBackgroundResource(R.mipmap.img_pwd_reset_yonghuxieyi_nor);
            allCommonTextView.setBackgroundResource(R.mipmap.img_pwd_reset_zhuce_nor);
            allCommonTextView.setEnabled(false);
            allCommonTextView.setTextColor(getResources().getColor(R.color.blue_0077e6));
        }
    }

    @Override
    public void onResetpwdResult(ResetPwdBean bean) {


    }

    @Override
    public void onSuccess(String tag, BaseBean baseBean) {
        super.onSuccess(tag, baseBean);
        // Posted regardless of tag.
        EventBus.getDefault().post(Event.FORGET_PWD_SUCCESS);
    }
}
