/*
 * Shows a confirmation screen for joining a group chat opened from a scan, launched with a group
 * id through intentMe. On data init it fetches the group's info to fill in the name and the
 * nine-grid avatar. The join button posts the current user as the one member to add. A successful
 * join broadcasts ADD_GROUP_FOR_CAPTURE on EventBus, and this screen handles that event by
 * finishing. The group id read in init is the state both requests share.
 */
package com.jalnevo.togroup.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.Event;
import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.biz.group.GroupParse;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.ImageNineGridUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.groupimageview.NineGridImageView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.zy.sio.LLog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫码加入群聊确认
 */
public class GroupAddConfirmActivity extends BaseActivity {

    private ToolbarView toolbarView;
    private NineGridImageView nineGridAvatar;
    private TextView groupName;
    private TextView allCommonTextView;

    /**
     * Null if the launching intent carried no "groupId" extra.
     */
    private String groupId;

    /**
     * Use this to open the screen, since init reads the id back under the same "groupId" key.
     */
    public static void intentMe(Activity activity, String groupId){
        Intent intent=new Intent(activity,GroupAddConfirmActivity.class);
        intent.putExtra("groupId",groupId);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        groupId=getIntent().getStringExtra("groupId");
    }

    @Override
    protected void initToolbar() {
        // toolbarView is assigned in initViews, so this only works if that ran first.
        super.initToolbar();
        toolbarView.setTitle("是否加入群聊");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView=findViewById(R.id.toolbarView);
        nineGridAvatar=findViewById(R.id.nineGridAvatarView);
        groupName=findViewById(R.id.groupName);
        allCommonTextView=findViewById(R.id.allCommonTextView);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_group_add_confirm;
    }

    @Override
    protected void initData() {
        super.initData();
        allCommonTextView.setText("加入群聊");
        // The avatar grid is made visible only when this request succeeds.
        requestGroup(groupId);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        allCommonTextView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Uses the id from init, not anything loaded by requestGroup, so the join is sent
                // even if the info request failed.
                searchAddGroup(groupId);
            }
        });
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        switch (event){
            // Posted by searchAddGroup after a successful join, so this screen closes itself.
            case ADD_GROUP_FOR_CAPTURE:
                finish();
                break;
            default:
                break;
        }
    }

    private void searchAddGroup(String groupId) {
        // The loading dialog shown here is closed in onEnd.
        dialogStartLoad("");
        HashMap<String,String> param = new HashMap<>();
        // Appending "" turns a null id into the text "null" rather than failing.
        param.put("groupId", groupId + "");
        // Only the signed-in user's id is sent, so the request names one member, the current user.
        param.put("memberIds", ToGroupApplication.userProfileBean.userId+ "");//只传一个参数
        String url = UrlConstant.URL_GROUPCHAT_JOIN;
        new VolleyController(getTag(), Request.Method.POST, url, param, new BaseHttpListener() {
            @Override
            public void onSuccess(String requestUrl, String httpStatus, String httpResult) {
                super.onSuccess(requestUrl, httpStatus, httpResult);
                ToastUtil.toast("添加成功");
                // Any other subscriber to this event receives it too; here it reaches
                // onEventMainThread, which finishes the activity.
                EventBus.getDefault().post(Event.ADD_GROUP_FOR_CAPTURE);
            }

            @Override
            public void onError(String url, String msg) {
                super.onError(url, msg);
                ToastUtil.toast(msg);
            }

            @Override
            public void onEnd(String requestUrl, String s) {
                super.onEnd(requestUrl, s);
                dialogEndLoad();
            }
        }).execute();
    }

    public void requestGroup(String groupId){
        String url = UrlConstant.URL_GROUPCHAT_INFO;
        HashMap<String, String> param = new HashMap<>();
        param.put("groupId", groupId + "");
        // Empty tag, unlike the join request, which uses getTag().
        new VolleyController("", Request.Method.POST, url, param, new BaseHttpListener() {
            @Override
            public void onSuccess(String requestUrl, String code, String jsonStr) {
                super.onSuccess(requestUrl, code, jsonStr);
                LLog.e(jsonStr.toString());
                // The parsed name and avatar fill the header; on error nothing is shown, since the
                // failure goes only to the base listener with no toast.
                GroupInfoBean groupInfoBean = GroupParse.getInstance().infoParse(jsonStr).getGroupInfoBean();
                groupName.setText(groupInfoBean.name);
                nineGridAvatar.setVisibility(View.VISIBLE);
                ImageNineGridUtil imageNineGridUtil=new ImageNineGridUtil();
                imageNineGridUtil.loadingImageView(nineGridAvatar,groupInfoBean.avatar);
            }
            @Override
            public void onError(String url, String msg) {
                super.onError(url, msg);
            }

            // Has no super call and no dialogEndLoad, since this request never opened a loading
            // dialog.
            @Override
            public void onEnd(String requestUrl, String code) {
            }
        }).execute();
    }
}
