/*
 * Sends a login-password change holding the old and new password and passes the server's answer
 * back to the bound view. Both overloads build a ReqPwdChange, turn it into a post map and hand it
 * to a VolleyController. Its listener sends success to mvpView.onSuccess with an empty BaseBean,
 * errors to mvpView.onError, and the end of the call to hideLoading. The two-argument overload
 * first checks the passwords and shows the loading state before sending.
 */
package com.jalnevo.togroup.biz.login;

import com.jalnevo.togroup.bean.BaseBean;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.login.reqb.ReqPwdChange;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.login.IUserPwdResetView;
import com.jalnevo.togroup.util.StringUtil;

public class PwdResetPresenter extends BasePresenter<IUserPwdResetView> {

    public PwdResetPresenter() {

    }


    /**
     * 重置密码
     */
    public void resetPwd(final String oldPwd, String newPwd, String tag) {
        // This overload runs no length or equality checks, so the passwords go out exactly as
        // passed in.
        ReqPwdChange rpc = new ReqPwdChange();
        rpc.newPassword = newPwd;
        rpc.oldPassword = oldPwd;
        VolleyController volley = new VolleyController(getTag(), UrlConstant.URL_USERS_MODIFYLOGINPASSWORD, rpc.createSignAndPostMap(), new BaseHttpListener() {

            @Override
            public void onSuccess(String loadUrl, String result, String content) {
                mvpView.onSuccess(result, new BaseBean());
            }


            @Override
            public void onError(String loadUrl, String content) {
                // The base listener's error handling runs first, then the view is told.
                super.onError(loadUrl, content);
                mvpView.onError(loadUrl, content);
            }

            @Override
            public void onEnd(String loadUrl, String content) {
                mvpView.hideLoading();
            }
        });
        volley.execute();
    }

    /**
     * 重置密码
     */
    public void resetPwd(final String oldPwd, String newPwd) {
        // If either password is shorter than six characters, the method stops here and sends
        // nothing. For example, an old password of "12345" (length 5) reports an error through the
        // base errorCode.
        if (oldPwd.length() < 6 || newPwd.length() < 6) {
            mvpView.onError(errorCode, "密码不能少于6位数，请输入正确");
            return;
        }
        // A new password equal to the old one is refused before any request is built.
        if (StringUtil.isEquals(oldPwd, newPwd)) {
            mvpView.onError(errorCode, "两次密码相同，请重新输入");
            return;
        }
        // Loading is shown only after both checks pass, and the listener's onEnd hides it again.
        mvpView.showLoading();
        ReqPwdChange rpc = new ReqPwdChange();
        rpc.newPassword = newPwd;
        rpc.oldPassword = oldPwd;
        VolleyController volley = new VolleyController(getTag(), UrlConstant.URL_USERS_MODIFYLOGINPASSWORD, rpc.createSignAndPostMap(), new BaseHttpListener() {

            @Override
            public void onSuccess(String loadUrl, String result, String content) {
                mvpView.onSuccess(result, new BaseBean());
            }


            @Override
            public void onError(String loadUrl, String content) {
                super.onError(loadUrl, content);
                mvpView.onError(loadUrl, content);
            }

            @Override
            public void onEnd(String loadUrl, String content) {
                mvpView.hideLoading();
            }
        });
        volley.execute();
    }

}
