/*
 * Chat screen for one person or one group, opened with a serialized BeanPerson under "person".
 * onCreate finds views, wires listeners, builds the list adapter, creates a ChatLogic (also given
 * to the ChatUploadManager singleton) and adds the emotion input fragment, in that order, because
 * each step uses what the previous ones set up. The message list is reloaded from storage by
 * person.tag through a Handler, either after pull-to-refresh or after new messages, and the latter
 * also scrolls to the bottom. Text sends carry the ids of members picked with @, collected from
 * AtActivity results. Network replies, picker results and group or person updates go through
 * logic, which calls back refreshGroup, refreshPerson, addRefresh and uploadRefresh.
 */
package com.jalnevo.togroup.chatmodule.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.chatmodule.ChatLogic;
import com.jalnevo.togroup.chatmodule.ChatUtils;
import com.jalnevo.togroup.chatmodule.adapter.AdapterChat;
import com.jalnevo.togroup.chatmodule.bean.BeanChat;
import com.jalnevo.togroup.chatmodule.bean.BeanConversation;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;
import com.jalnevo.togroup.chatmodule.qn.ChatUploadManager;
import com.jalnevo.togroup.chatmodule.ui.emotion.emotionkeyboardview.EmotionKeyboard;
import com.jalnevo.togroup.chatmodule.ui.emotion.fragment.EmotionMainFragment;
import com.jalnevo.togroup.constant.MessageEventBus;
import com.jalnevo.togroup.ui.base.OnAccessThrough;
import com.jalnevo.togroup.ui.group.GroupDetalNewActivity;
import com.jalnevo.togroup.ui.publish.ResourceActivity;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.ImageNineGridUtil;
import com.jalnevo.togroup.view.groupimageview.NineGridImageView;
import com.zy.sio.GGData;
import com.zy.sio.database.AlertStringListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
  * 聊天界面
 */

public class ChatActivity extends BaseChatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {//聊天界面
    /**
     * person.tag keys the stored messages and the unread count, and person.type decides whether
     * the header shows a group or a personal avatar.
     */
    private BeanPerson person;
    /**
     * A comma-separated list of mentioned member ids, e.g. "12,34"; it starts empty so the first
     * id gets no leading comma, and is cleared after each text send.
     */
    private String memberId = "";
    private String nickname;

    private CoordinatorLayout rl_main;//根布局
    private RelativeLayout  rl,rl_back,rl_groupinfo;//rl : 聊天区域布局。rl_back : 返回按钮布局。rl_groupinfo: 群组详情跳转

    private TextView tv_name;
    private ImageView iv_title_favicon;
    private NineGridImageView niv_title_favicon;
    private SwipeRefreshLayout srl;
    private RecyclerView rv;
    private AdapterChat adapter;
    public static void intentMe(Context context, BeanPerson person) {//跳转
        Intent intent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("person", person);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Request code 6 is the one this screen itself answers with RESULT_OK in onActivityResult, so
     * a caller opening it this way can tell when it ended that way.
     */
    public static void intentMeForResult(Activity activity, BeanPerson person) {//带数据跳转
        Intent intent = new Intent(activity, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("person", person);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 6);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newchatactivity);
        person = (BeanPerson) getIntent().getSerializableExtra("person");//获取传过来的数据

        findViews();//绑定view
        setListeners();//监听
        initRecyclerView();
        initDatas();
        initEmotionMainFragment();
    }


    private void findViews() {//绑定view
        rl_main = (CoordinatorLayout) findViewById(R.id.rl_main);//根布局
        rl = (RelativeLayout) findViewById(R.id.rl);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_groupinfo = (RelativeLayout) findViewById(R.id.rl_groupinfo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_title_favicon = (ImageView) findViewById(R.id.iv_title_favicon);
        niv_title_favicon = (NineGridImageView) findViewById(R.id.niv_title_favicon);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        rv = (RecyclerView) findViewById(R.id.rv);
    }

    private void setListeners() {//监听
        rl_back.setOnClickListener(this);
        rl_groupinfo.setOnClickListener(this);
        rl.setOnClickListener(this);
        // A click listener on the refresh layout lets a tap on the message area close the emotion
        // panels, handled by the srl branch in onClick.
        srl.setOnClickListener(this);
    }

    private void initRecyclerView() {//展示列表
        srl.setOnRefreshListener(this);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AdapterChat(this, person);
        rv.setAdapter(adapter);

        //滚到底部
        if (adapter.getItemCount() - 1 > 0) {
            rv.scrollToPosition(adapter.getItemCount() - 1);
        }

    }

    /**
     * 初始化 adapter 数据
     */
    public void initDatas() {
        // The tag must exist before the first list reload and before getChatTag is called, since
        // both read person.tag.
        person.createTag();//生成 tag
        // The logic is created only once per screen, and the same instance is handed to the upload
        // singleton so that upload progress and results reach this screen.
        if (logic == null) {
            logic = new ChatLogic(this);//初始化逻辑类
            ChatUploadManager.getInstance().setLogic(logic);//设置上传类的逻辑
        }
        if (person.type == BeanChat.CHAT_PERSON) {//个人聊天
            try {//加载好友头像
                ImageGlideUtil.loadingCircleImage(person.imageUrl, iv_title_favicon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (person.type == BeanChat.CHAT_GROUP) {//群聊
            ImageNineGridUtil imageNineGridUtil = new ImageNineGridUtil();
            imageNineGridUtil.loadingImageView(niv_title_favicon, person.imageUrl);//加载群头像
        }

        tv_name.setText(person.name);//设置名称


        if (person.type == BeanChat.CHAT_GROUP) {
            iv_title_favicon.setVisibility(View.GONE);
            niv_title_favicon.setVisibility(View.VISIBLE);

            if (person.qState==BeanConversation.STATE_IN){//正常群聊
                rl_groupinfo.setVisibility(View.VISIBLE);
            }else{//仅作为展示
                rl_groupinfo.setVisibility(View.GONE);
            }
        } else if (person.type == BeanChat.CHAT_PERSON) {
            niv_title_favicon.setVisibility(View.GONE);
            iv_title_favicon.setVisibility(View.VISIBLE);
            rl_groupinfo.setVisibility(View.GONE);
        } else {
            if (person.setNum == 1) {//发布页
                EventBus.getDefault().post(new MessageEventBus(27));
            }

        }
    }


    public EmotionKeyboard mEmotionKeyboard;

    public void initEmotionMainFragment() {
        //构建传递参数
        bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", true);
        //隐藏控件
        bundle.putBoolean("hide bar's editText and btn", false);


        //替换fragment
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        // The fragment is bound to the refresh layout, which is why findViews must run before this
        // method.
        emotionMainFragment.bindToContentView(srl);//绑定内容
        emotionMainFragment.setOnClickListener(this);
        // Every recording result is sent as a CHAT_VOICE message, with the callback string passed
        // as the last argument to sendMedia; this depends on logic already existing, which
        // initDatas ensures.
        emotionMainFragment.setVoiceListener(new AlertStringListener() {
            @Override
            public void alert(String s) {//音频或者视频录制结果回调
                logic.sendMedia(person, BeanChat.CHAT_VOICE, "", s);//发送媒体消息
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        // 执行这一句回退时才会显示出来
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private boolean isBindToBarEditText = true;
    private Bundle bundle;

    @Override
    public void onBackPressed() {

        // The fragment first gets the chance to close its panel; the default back action runs only
        // when it did not.
        boolean result = emotionMainFragment.isInterceptBackPress();
        if (!result) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fresh group or person info is requested on every resume, and the list is reloaded and
        // scrolled to the bottom so messages that arrived meanwhile show up.
        if (person.type == BeanChat.CHAT_GROUP) {//请求群组信息
            logic.requestGroup(person.groupId);
        } else if (person.type == BeanChat.CHAT_PERSON) {//请求用户信息
            logic.requestPerson(person.uid);
        }
        mHandler.sendEmptyMessage(REFRESH_ADD);//刷新列表
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole list from storage without scrolling and then stops the
        // spinner.
        mHandler.sendEmptyMessage(REFRESH_COMPLETE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // logic is nulled after destory, so logic calls made after this point would need a
        // non-null logic.
        if (logic != null) {
            logic.destory();
            logic = null;
        }
        ChatUtils.stopVoice();//停止可能在播放的录音。
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is handled here rather than passed on: either the fragment closes its
            // panel or the screen finishes, and both branches return false.
            if (emotionMainFragment.isInterceptBackPress()) {
                return false;
            } else {
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getChatTag() {
        // Each call also clears this conversation's unread count, so reading the tag counts as
        // viewing the chat.
        ChatUtils.clearConversationRed(person.tag);//清空未读数量
        return person.tag;
    }

    public ChatLogic logic;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // These are separate ifs: taps on rl or srl hide the emotion layouts and then match none
        // of the branches below.
        if (id == R.id.rl) {
            emotionMainFragment.mEmotionKeyboard.hideAllLayout();
        }
        if (id == R.id.srl) {
            emotionMainFragment.mEmotionKeyboard.hideAllLayout();
        }
        if (id == R.id.rl_back) {//返回
            finish();
        } else if (id == R.id.rl_groupinfo) {//群信息
            GroupInfoBean vo = new GroupInfoBean();
            vo.groupId = person.groupId;
            vo.name = person.name;
            vo.avatar = person.imageUrl;
            vo.owner = person.owner;
            GroupDetalNewActivity.intentMe(this, vo);
        } else if (id == R.id.bar_btn_send) {//发送文字消息
            // The text is sent with the mention ids collected so far; the field and the ids are
            // cleared afterwards so the next message does not carry old mentions.
            logic.sendContent(person, BeanChat.CHAT_CONTENT, emotionMainFragment.bar_edit_text.getText().toString(), memberId);
            emotionMainFragment.bar_edit_text.setText("");
            memberId = "";

        } else if (id == R.id.iv_photo) {//拍照
            // Called only for its side effect of closing the open panel; the result is ignored.
            emotionMainFragment.isInterceptBackPress();

            logic.clickPhoto();//点击拍照
        } else if (id == R.id.iv_pic) {//相册
            emotionMainFragment.isInterceptBackPress();
            // The album opens only after read-storage permission is granted, with up to 9 items
            // and no preselected pictures; it shares request code 1000 with the mention picker.
            accessThrough(Manifest.permission.READ_EXTERNAL_STORAGE, new OnAccessThrough() {
                @Override
                public void pass() {
                    Bundle bundle = new Bundle();
                    //设置传递index
                    bundle.putInt("size", 9);
                    //设置选中的集合
                    ArrayList<String> lists = new ArrayList<>();
                    bundle.putStringArrayList("picture", lists);
                    Intent intent = new Intent(getActivity(), ResourceActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1000);
                }
            });


        } else if (id == R.id.ib_delete) {//删除文字
            // Removes the last character only when the text is not empty, e.g. "abc" becomes
            // delete(2, 3), leaving "ab".
            if (emotionMainFragment.bar_edit_text.getText().toString().length() > 0) {
                emotionMainFragment.bar_edit_text.getText().delete(emotionMainFragment.bar_edit_text.getText().toString().length() - 1, emotionMainFragment.bar_edit_text.getText().toString().length());
            }
        }

    }

    @Override
    public void resIO(GGData data) {
        super.resIO(data);
        try {
            // A JSONException from the logic is only printed and the reply is dropped.
            logic.resIO(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // logic sees every result first, including mention and album results, before the checks
        // below.
        logic.onActivityResultLogic(person, requestCode, resultCode, data);
        // AtActivity answers with result code 2000, which sets the mention apart from an album
        // result on the same request code 1000.
        if (requestCode == 1000 && resultCode == 2000) {//@ 的人：替换输入的 "@"，发送时带上其 id
            int at = emotionMainFragment.bar_edit_text.getSelectionStart();
            // Selects the single character before the cursor, e.g. cursor at 5 selects 4 to 5; at
            // cursor 0 the selection is empty.
            emotionMainFragment.bar_edit_text.setSelection(Math.max(at - 1, 0), at);
            emotionMainFragment.setKeyBoardText(data.getStringExtra("nickname"));
            // Ids are appended, e.g. "" becomes "12", then "12,34" after a second mention.
            memberId += (memberId.isEmpty() ? "" : ",") + data.getStringExtra("memberId");
        }

        // For request codes 6 and 7 with RESULT_OK, this screen also closes with RESULT_OK and
        // returns its own starting intent.
        if (resultCode == RESULT_OK) {//结果逻辑
            switch (requestCode) {
                case 6:
                    setResult(RESULT_OK, getIntent());
                    finish();
                    break;
                case 7:
                    setResult(RESULT_OK, getIntent());
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * REFRESH_COMPLETE reloads the list and stops the spinner; REFRESH_ADD does the same and also
     * scrolls to the last message.
     */
    private static final int REFRESH_COMPLETE = 0;
    private static final int REFRESH_ADD = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * reloads run there whichever thread sends the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    // The adapter check skips reloads if a message arrives before initRecyclerView
                    // has created the adapter.
                    if (adapter != null) {
                        adapter.update(ChatUtils.getBeanChatData(person.tag));
                        srl.setRefreshing(false);
                    }
                    break;
                case REFRESH_ADD:
                    if (adapter != null) {
                        adapter.update(ChatUtils.getBeanChatData(person.tag));
                        //滚到底
                        if (adapter.getItemCount() - 1 > 0) {
                            rv.scrollToPosition(adapter.getItemCount() - 1);
                        }
                        srl.setRefreshing(false);
                    }


                    break;
                default:
                    break;
            }
        }
    };

    public void addRefresh() {//刷新列表
        // Going through the handler lets logic callbacks request a reload from any thread.
        mHandler.sendEmptyMessage(REFRESH_ADD);
    }

    /**
     * Finds the progress view whose tag string equals the message tag, e.g. tag 42 matches "42"
     * and shows "37%" for rate 37; it stops at the first match, and with no match nothing changes.
     */
    public void uploadRefresh(long tag, int rate) {//刷新上传进度
        for (TextView view : adapter.uploadViews) {
            if (view.getTag().equals(tag+"")) {
                view.setText("" + rate+"%");
                break;
            }
        }
    }

    public void refreshGroup(GroupInfoBean beanGroup) {//刷新列表
        if (beanGroup != null) {
            // Any non-null group info is posted to EventBus, even when nothing in the header
            // changes.
            EventBus.getDefault().post(beanGroup);
        }
        // Header, stored messages and the recent-chat entry are updated only when the name or
        // avatar actually differs from the current one.
        if (beanGroup != null && ((!person.name.equals(beanGroup.name)) || (!person.imageUrl.equals(beanGroup.avatar)))) {
            person.name = beanGroup.name;
            person.imageUrl = beanGroup.avatar;
            ChatUtils.updatePersonForBeanChat(person);//更新列表
            tv_name.setText(person.name);
            ImageNineGridUtil imageNineGridUtil = new ImageNineGridUtil();
            imageNineGridUtil.loadingImageView(niv_title_favicon, person.imageUrl);//加载群头像

            // createTag yields the tag under which the recent conversation is updated with the new
            // name and avatar.
            ChatUtils.updateConversation(person.createTag(), person.name, person.imageUrl);//更新最近聊天
        }
    }

    public void refreshPerson(BeanPerson person) {//刷新列表
        // Replies for another user are ignored; only a person with this chat's uid can change the
        // header.
        if (person.uid == this.person.uid) {//对应指定user
            if ((!this.person.name.equals(person.name)) || (!this.person.imageUrl.equals(person.imageUrl))) {//数据有不对
                this.person.name = person.name;//页面数据处理
                this.person.imageUrl = person.imageUrl;
                ChatUtils.updatePersonForBeanChat(this.person);//更新列表
                // Reloads the list without scrolling so the messages pick up the new name and
                // avatar.
                mHandler.sendEmptyMessage(REFRESH_COMPLETE);

                tv_name.setText(this.person.name);
                try {//加载好友头像
                    ImageGlideUtil.loadingCircleImage(this.person.imageUrl, iv_title_favicon);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ChatUtils.updateConversation(this.person.createTag(), this.person.name, this.person.imageUrl);//更新最近聊天

            }
        }
    }


    private void openJPAndSlip() {
        if (isSlideToBottom()) {//滑动到底时才做处理。
            if (adapter.getItemCount() - 1 > 0) {
                //移动
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rv.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }, 20);

            }
        }
    }

    private boolean isSlideToBottom() {
        if (rv == null) return false;
        if (rv.computeVerticalScrollExtent() + rv.computeVerticalScrollOffset() >= rv.computeVerticalScrollRange())
            return true;
        return false;
    }



}
