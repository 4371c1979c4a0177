/*
 * Builds the chat input bar: a text field with send and add buttons, a voice record button, a
 * picture bar and an emoji panel paged by a view pager with a tab strip beneath it. onCreateView
 * runs initView (which registers for EventBus and finds views), then builds an EmotionKeyboard
 * that switches between these panels and the soft keyboard, then wires listeners and fills the
 * emoji tabs. The host must call bindToContentView and setOnClickListener before the view is
 * created, and setVoiceListener before a recording ends. A GroupInfoBean posted on EventBus turns
 * on '@' mention handling.
 */
package com.jalnevo.togroup.chatmodule.ui.emotion.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.GroupInfoBean;
import com.jalnevo.togroup.chatmodule.jp.bq.EmotionUtils;
import com.jalnevo.togroup.chatmodule.ui.AtActivity;
import com.jalnevo.togroup.chatmodule.ui.emotion.adapter.HorizontalRecyclerviewAdapter;
import com.jalnevo.togroup.chatmodule.ui.emotion.adapter.NoHorizontalScrollerVPAdapter;
import com.jalnevo.togroup.chatmodule.ui.emotion.emotionkeyboardview.EmotionKeyboard;
import com.jalnevo.togroup.chatmodule.ui.emotion.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.jalnevo.togroup.chatmodule.ui.emotion.model.ImageModel;
import com.jalnevo.togroup.chatmodule.ui.emotion.utils.GlobalOnItemClickManagerUtils;
import com.jalnevo.togroup.chatmodule.ui.emotion.utils.SharedPreferencedUtils;
import com.jalnevo.togroup.chatmodule.ui.emotion.utils.SystemUtils;
import com.jalnevo.togroup.chatmodule.voice.AudioRecorder;
import com.jalnevo.togroup.chatmodule.voice.RecordButton;
import com.jalnevo.togroup.ui.base.fragment.BaseEmotionFragment;
import com.jalnevo.togroup.util.MPermissionUtils;
import com.jalnevo.togroup.view.CopyWeChatEditText;
import com.zy.sio.database.AlertStringListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmotionMainFragment extends BaseEmotionFragment {

    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;
    /**
     * Must be set through bindToContentView before onCreateView, since the keyboard builder reads
     * it there; when BIND_TO_EDITTEXT is false it is also cast to EditText.
     */
    private View contentView;//内容布局view,即除了表情布局或者软键盘布局以外的布局，用于固定bar的高度
    /**
     * SharedPreferences key holding the index of the selected emoji tab; the click handler reads
     * the previous selection from here, not from CurrentPosition.
     */
    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";
    private Button bar_btn_send;
    private ImageView bar_emotion_btn;
    private ImageView bar_image_add_btn;
    private LinearLayout rl_editbar_bg;
    private NoHorizontalScrollerViewPager viewPager;
    private RecyclerView recyclerview_horizontal;
    public CopyWeChatEditText bar_edit_text;
    private LinearLayout include_pic_bar;
    private RecordButton ib_voice;
    private RelativeLayout ib_voice_layout;
    private GroupInfoBean bean;
    /**
     * Kept equal to the stored CURRENT_POSITION_FLAG value: both are written together in initDatas
     * and in the tab click handler.
     */
    private int CurrentPosition = 0;// 当前位置
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";//隐藏bar上面的编辑框和按钮
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";//是否绑定当前bar的编辑框和content
    private boolean isBindToBarEditText = true;//是否绑定当前bar的编辑框和content
    public EmotionKeyboard mEmotionKeyboard;
    List<Fragment> fragments = new ArrayList<>();
    boolean isShow = false;
    boolean isPicShow = false;
    private boolean isVoice = false;
    private View.OnClickListener onClickListener;
    private AlertStringListener voiceListener;
    /**
     * Kept in a field so that onPause removes the same instance that onResume added.
     */
    private final View.OnLayoutChangeListener decorLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            mEmotionKeyboard.edittextISBottom();
        }
    };
    private String memberId = "";
    private String nickname = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_emotion, container, false);
        // Read before the views are built; if the key is absent, Bundle.getBoolean gives false,
        // and emoji go to contentView instead of the bar text field.
        isBindToBarEditText = args.getBoolean(BIND_TO_EDITTEXT);
        initView(view);
        // initView must run first so bar_emotion_btn is non-null when it is passed to
        // setVoiceButtonView, and contentView must already be bound.
        mEmotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(view.findViewById(R.id.ll_emotion_layout))//绑定表情面板
                .setVoiceView(view.findViewById(R.id.ib_voice_layout))
                .bindToContent(contentView)//绑定内容view（用于固定bar的高度，防止跳闪）
                .bindToEditText((EditText) view.findViewById(R.id.bar_edit_text))//判断绑定那种EditView优化bar的高度动画效果
                .bindToEmotionButton(view.findViewById(R.id.emotion_button))//绑定表情按钮
                .setPicButtonView(view.findViewById(R.id.bar_image_add_btn))
                .setVoiceButtonView(bar_emotion_btn)
                .setPicView(view.findViewById(R.id.include_pic_bar))
                .build();
        SystemUtils.showKeyBoard(bar_edit_text);//显示键盘
        mEmotionKeyboard.autoFocusEdit();
        initListener(view);
        initDatas();
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(getActivity());
        // Chooses where tapped emoji are inserted; in the else branch contentView replaces the bar
        // text field as the edit text the keyboard was built with, so it must be an EditText.
        if (isBindToBarEditText) {
            globalOnItemClickManager.attachToEditText(bar_edit_text);
        } else {
            globalOnItemClickManager.attachToEditText((EditText) contentView);
            mEmotionKeyboard.bindToEditText((EditText) contentView);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every layout change of the window's decor view makes the keyboard re-check the edit text
        // position. The listener is added on each resume and removed on pause.
        getActivity().getWindow().getDecorView().addOnLayoutChangeListener(decorLayoutChangeListener);
    }

    @Override
    public void onPause() {
        getActivity().getWindow().getDecorView().removeOnLayoutChangeListener(decorLayoutChangeListener);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView, so a recreated view registers once more instead
        // of missing events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Has effect only if called before onCreateView, because the keyboard captures the view at
     * build time.
     */
    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    protected void initView(View view) {
        // The guard keeps a second initView call from registering twice; registration lets
        // userEventBus receive the group info.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        viewPager = view.findViewById(R.id.vp_emotionview_layout);
        recyclerview_horizontal = view.findViewById(R.id.recyclerview_horizontal);
        bar_edit_text = view.findViewById(R.id.bar_edit_text);
        bar_image_add_btn = view.findViewById(R.id.bar_image_add_btn);
        bar_btn_send = view.findViewById(R.id.bar_btn_send);
        rl_editbar_bg = view.findViewById(R.id.rl_editbar_bg);
        bar_emotion_btn = view.findViewById(R.id.bar_emotion_btn);
        include_pic_bar = view.findViewById(R.id.include_pic_bar);
        ib_voice = view.findViewById(R.id.ib_voice);
    }

    /**
     * Reads onClickListener at this moment: a listener set later through setOnClickListener is not
     * attached. All three views share one listener, so the host must tell them apart by view id.
     */
    private void initFindAndListener2(View view) {

        view.findViewById(R.id.bar_btn_send).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_photo).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_pic).setOnClickListener(onClickListener);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * EventBus获取监听
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(GroupInfoBean bean) {
        // A null event keeps the previous bean; any non-null bean turns on the '@' check in the
        // text watcher.
        if (bean != null) {
            this.bean = bean;
        }
    }

    protected void initListener(View view) {
        initFindAndListener2(view);
        bar_edit_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows the add button; any text shows the send button instead.
                if (s.toString().equals("")) {//判断是否为空
                    showSendButton(false);
                } else {
                    showSendButton(true);
                }
                // count == 1 limits this to one typed character, so typing '@' opens the mention
                // picker, but pasting "a@" (count 2) does not; it happens only after group info
                // has arrived.
                if (bean != null && count == 1 && s.charAt(start) == '@') {//群聊输入 @ 时选择要提醒的人
                    AtActivity.intentMe(getActivity(), bean);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        ib_voice.setAudioRecord(new AudioRecorder());
        // The record listener is set only once permission is granted; on denial the permission is
        // requested again with request code 1 and recordings are not passed on to voiceListener.
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.RECORD_AUDIO}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {

                ib_voice.setRecordListener(new RecordButton.RecordListener() {
                    @Override
                    public void recordEnd(String recordPath) {
                        voiceListener.alert(recordPath);
                    }
                });
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                ActivityCompat.requestPermissions(getActivity(), deniedPermissions, 1);
            }

            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }
        });
        bar_edit_text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only Delete on key-down goes to KeyDownHelper, whose result decides whether the
                // event is consumed; key-up and every other key return false so the default
                // handling still runs.
                if (keyCode == KeyEvent.KEYCODE_DEL) {//监听是否为删除按钮
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {// 只监听按钮down，不监听up
                        return CopyWeChatEditText.KeyDownHelper(bar_edit_text.getText());
                    }
                }
                return false;
            }
        });
    }

    public void setVoiceListener(AlertStringListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    /**
     * The send and add buttons are kept mutually exclusive: exactly one is visible.
     */
    private void showSendButton(boolean isShow) {
        if (isShow) {
            ((View) bar_btn_send).setVisibility(View.VISIBLE);
            bar_image_add_btn.setVisibility(View.GONE);
        } else {
            ((View) bar_btn_send).setVisibility(View.GONE);
            bar_image_add_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * replaceFragment runs first so that fragments holds the pages; one tab is made per page,
     * index 0 as the selected classic tab, each later index i with the plus icon and label suffix
     * i.
     */
    protected void initDatas() {
        replaceFragment();
        List<ImageModel> datas = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            ImageModel imageModel = new ImageModel();
            if (i == 0) {
                imageModel.icon = getResources().getDrawable(R.mipmap.ic_emotion);
                imageModel.flag = "经典笑脸";
                imageModel.isSelected = true;
                datas.add(imageModel);
            } else {
                imageModel.icon = getResources().getDrawable(R.mipmap.ic_plus);
                imageModel.flag = "其他笑脸" + i;
                imageModel.isSelected = false;
                datas.add(imageModel);
            }

        }

        // Resets the stored selection to 0 so the highlighted tab matches the pager's first page,
        // overwriting any value left by an earlier instance.
        CurrentPosition = 0;
        //保存位置
        SharedPreferencedUtils.setInteger(getActivity(), CURRENT_POSITION_FLAG, CurrentPosition);
        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(getActivity(), datas);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> datas) {
                // Deselects the stored tab, selects the clicked one and redraws both. Example:
                // with tab 0 selected, clicking tab 1 clears item 0, marks item 1, stores 1 and
                // jumps the pager to page 1 with no animation; clicking the selected tab clears
                // and resets the same item.
                int lastPosition = SharedPreferencedUtils.getInteger(getActivity(), CURRENT_POSITION_FLAG, 0);
                datas.get(lastPosition).isSelected = false;
                CurrentPosition = position;
                datas.get(CurrentPosition).isSelected = true;
                SharedPreferencedUtils.setInteger(getActivity(), CURRENT_POSITION_FLAG, CurrentPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(lastPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition);
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> datas) {

            }
        });
    }

    /**
     * Appends to fragments on each call, so it must run only once per view creation; the pager
     * adapter uses the activity's support FragmentManager, not the child one.
     */
    private void replaceFragment() {
        // The factory must return an EmotiomComplateFragment for the classic type, or this cast
        // throws ClassCastException.
        EmotiomComplateFragment emotiomComplateFragment = (EmotiomComplateFragment) FragmentFactory.getSingleFactoryInstance()
                .getFragment(EmotionUtils.EMOTION_CLASSIC_TYPE);
        fragments.add(emotiomComplateFragment);
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * 返回键交给表情键盘处理，返回是否已拦截
     */
    public boolean isInterceptBackPress() {
        // True means the emotion keyboard handled the back press and the host should not act on
        // it.
        return mEmotionKeyboard.interceptBackPress();
    }

    /**
     * 获取用户名，然后@此用户
     *
     * @param keyBoardText
     */

    public void setKeyBoardText(String keyBoardText) {
        // An empty name is ignored; "Tom" inserts the span "@Tom " with a trailing space to
        // separate it from the text that follows.
        if (!keyBoardText.isEmpty()) {
            bar_edit_text.addSpan("@" + keyBoardText + " ");
        }
    }
}
