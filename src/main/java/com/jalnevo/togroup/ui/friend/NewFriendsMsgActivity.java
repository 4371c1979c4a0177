package com.jalnevo.togroup.ui.friend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.volley.Request;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FriendBean;
import com.jalnevo.togroup.biz.friend.FriendParse;
import com.jalnevo.togroup.biz.friend.resb.ResFriendAuditList;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.friend.adapter.FriendMsgAdapter;
import com.jalnevo.togroup.util.ListUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.view.DividerItemDecoration;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.zy.sio.LLog;

import java.util.ArrayList;
import java.util.HashMap;

public class NewFriendsMsgActivity extends BaseActivity implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ToolbarView toolbarView;


    private View emptyView;
    private TextView emptyConent;
    private ImageView emptyIcon;



    private FriendMsgAdapter adapter;
    private ArrayList<FriendBean> list = new ArrayList<>();




    public static void intentMe(Activity activity){
        ToGroupApplication.notifyNumBean.setNotifyFriendApply(0);
        activity.startActivityForResult(new Intent(activity,NewFriendsMsgActivity.class),6);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_friend_msg;
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle(StringUtil.getStrings(R.string.request_friend));
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public void initViews() {
        super.initViews();
        LLog.e(getIntent().getIntExtra("view",0)+"");
        emptyView = findViewById(R.id.emptyView);
        emptyConent = (TextView) findViewById(R.id.emptyContent);
        emptyIcon = (ImageView) findViewById(R.id.emptyIcon);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);

    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
        getFriMsg();
        setListener();
        setResult(Activity.RESULT_OK,getIntent());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    public void initAdapter(){
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_color));
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FriendMsgAdapter(this,list,getTag());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        });
        adapter.setOnItemClickListener(new FriendMsgAdapter.OnItemclickListener() {
            @Override
            public void Agree(int position) {
                agreeFriend(list.get(position).friendId);
            }

            @Override
            public void Refuse(int position) {
                refuseFriend(list.get(position).friendId);
            }

        });
    }

    protected void setListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        setResult(Activity.RESULT_OK,getIntent());
    }

    /**
     * 同意添加好友
     */
    private void agreeFriend(long friendId){
        String url = UrlConstant.URL_FRIEND_AGREE;
        HashMap<String,String> map = new HashMap<>();
        map.put("friendId",friendId+"");
        VolleyController volleyController = new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener(){
            @Override
            public void onSuccess(String code, String msg, String data) {
                super.onSuccess(code, msg, data);
                setResult(Activity.RESULT_OK,getIntent());
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                ToastUtil.toast(msg);
            }
        });
        volleyController.execute();
    }
    /**
     * 拒绝添加好友
     */
    private void refuseFriend(long friendId){
        String url = UrlConstant.URL_FRIEND_REFUSE;
        HashMap<String,String> map = new HashMap<>();
        map.put("friendId",friendId+"");
        VolleyController volleyController = new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener(){
            @Override
            public void onSuccess(String code, String msg, String data) {
                super.onSuccess(code, msg, data);
                setResult(Activity.RESULT_OK,getIntent());
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                ToastUtil.toast(msg);
            }
        });
        volleyController.execute();
    }



    /**
     * 审核交友通知
     * */
    private void getFriMsg(){
        HashMap<String,String> map = new HashMap<>();
        VolleyController volleyController = new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_FRIEND_AUDITLIST, map, new BaseHttpListener(){
            @Override
            public void onSuccess(String code, String msg, String data) {
                super.onSuccess(code, msg, data);
                swipeRefreshLayout.setRefreshing(false);
                ResFriendAuditList resFriendAuditList = FriendParse.getInstance().friendAuditListParse(data);
                String str = "";
                if(!ListUtil.isEmpty(resFriendAuditList.friendBeen)) {
                    list.addAll(0,resFriendAuditList.friendBeen);
                    for (int i = 0; i < list.size(); i++) {
                        if(i == 0) {
                            str = str + list.get(i).friendId;
                        }else{
                            str = str +","+ list.get(i).friendId;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                upDataFriRead(str);
                refreshEmptyView();
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                swipeRefreshLayout.setRefreshing(false);
                refreshEmptyView();
            }

            @Override
            public void noNet(String code, String msg) {
                super.noNet(code, msg);
                swipeRefreshLayout.setRefreshing(false);
                refreshEmptyView();
            }
        });
        volleyController.execute();
    }

    /**
     * 改变已读状态
     */
    private void upDataFriRead(String friendIds){
        if(StringUtil.isEmpty(friendIds))
            return;
        HashMap<String,String> map = new HashMap<>();
        map.put("friendIdList",friendIds);
        VolleyController volleyController = new VolleyController(getTag(), Request.Method.POST, UrlConstant.URL_FRIEND_MODIFYSTATUS, map, new BaseHttpListener(){
        });
        volleyController.execute();

    }

    private void refreshEmptyView(){
        if(adapter == null || adapter.getItemCount() == 0){
            emptyView.setVisibility(View.VISIBLE);
            emptyConent.setText(StringUtil.getStrings(R.string.there_nothing_here));
            emptyIcon.setImageResource(R.mipmap.img_tongyong);
            recyclerView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRefresh() {
        list.clear();
        adapter.notifyDataSetChanged();
        getFriMsg();
    }
}
