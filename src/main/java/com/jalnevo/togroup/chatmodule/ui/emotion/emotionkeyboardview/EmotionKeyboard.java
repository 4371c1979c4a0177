/*
 * Coordinates a chat input bar around one EditText, switching between the soft keyboard, an
 * emotion panel, a picture/file panel and a voice panel. A caller obtains an instance from
 * with(activity), binds views through the fluent setters, and calls build() last, because build()
 * attaches a focus listener to the bound EditText. Touches and button clicks all go through
 * showManagement, which checks which panel is visible and hides or shows the others. Keyboard
 * height is measured from the window's visible frame and cached in SharedPreferences, so the
 * picture panel can take the keyboard's space. Switches lock the content view's height and release
 * its weight 200 ms later.
 */
package com.jalnevo.togroup.chatmodule.ui.emotion.emotionkeyboardview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.chatmodule.ui.emotion.utils.LogUtils;

/**
 * 描述：表情键盘管理器
 * 使用：
 * 按返回键时，调用interceptBackPress()方法,如果没拦截到，则执行super.onBackPressed()
 */
public class EmotionKeyboard {

    /**
     * Preference file and key under which the last positive measured keyboard height is cached.
     */
    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    /**
     * Trigger codes passed to showManagement to say which control fired.
     */
    private static final int VOICE = 1;
    private static final int EDITTEXT = 2;
    private static final int EMOJI = 3;
    private static final int PIC = 4;


    /**
     * 输入法管理器
     */
    private InputMethodManager mInputManager;


    /**
     * Set only in with(); supplies the window, decor view and window manager used for the height
     * measurements.
     */
    private Activity mActivity;

    /**
     * 用于保存软键盘高度
     */
    private SharedPreferences sp;

    /**
     * 主内容部分(所有内容总布局)
     */
    private View mContentView;


    /**
     * Must be bound before build(), because build() calls isFocusEdit, which installs a listener
     * on this field.
     */
    private EditText mEditText;
    /**
     * 添加图片或文件的布局
     */
    private View mPicLayout;

    /**
     * 表情布局
     */
    private View mEmotionLayout;

    /**
     * 语音布局
     */
    private View mVoiceLayout;

    /**
     * Mirrors the EditText focus through the listener from isFocusEdit, so autoFocusEdit and
     * loseFocusEdit act only when the state differs.
     */
    private boolean isFocus = false;

    /**
     * Records which icon setVoice last applied; the voice button passes it back into setVoice, so
     * each click flips it: false shows the keyboard icon and sets true, and true restores the
     * voice icon and sets false.
     */
    private boolean isVoice = false;

    /**
     * Kept so the PIC and EMOJI branches can reset the icon when leaving voice mode; it is null
     * until setVoiceButtonView runs.
     */
    private ImageView mVoiceButton;


    /**
     * Private, so instances come only from with().
     */
    private EmotionKeyboard() {

    }

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard emotionKeyboard = new EmotionKeyboard();
        emotionKeyboard.mActivity = activity;
        emotionKeyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        emotionKeyboard.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return emotionKeyboard;
    }

    /**
     * 1、设置键盘的模式
     * 2、隐藏软件键盘
     * 3、监听焦点
     */
    public EmotionKeyboard build() {
        //设置软件盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间
        //从而方便我们计算软件盘的高度
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //隐藏软件盘
        hideSoftInput();
        // Needs mEditText, so bindToEditText has to run before build().
        isFocusEdit();
        return this;
    }

    /**
     * 自动获取焦点
     */
    public void autoFocusEdit() {
        // Makes the field focusable in touch mode before requestFocus, so the focus request can
        // succeed after a touch.
        if (!isFocus) {
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
        }
    }


    /**
     * 失去焦点
     */
    public void loseFocusEdit() {
        if (isFocus) {
            mEditText.clearFocus();
        }
    }

    /**
     * 判断edittext是否有焦点
     */
    public void isFocusEdit() {
        // Installs a listener rather than returning a value; isFocus stays current only after this
        // runs.
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isFocus = hasFocus;
            }
        });
    }

    /**
     * 拦截器  接收返回键
     *
     * @return
     */
    public boolean interceptBackPress() {
        // The emotion panel is checked before the picture panel. When only the voice panel or the
        // keyboard is showing, false is returned and the caller handles back itself.
        if (mEmotionLayout.isShown()) {
            hideEmotionLayout();
            return true;
        }

        if (mPicLayout.isShown()) {
            hidePicInput();
            return true;
        }
        return false;
    }

    /**
     * 绑定内容布局
     *
     * @param mContentView
     * @return
     */
    public EmotionKeyboard bindToContent(View mContentView) {
        // The view must have LinearLayout.LayoutParams, because lockContentHeight and
        // unlockContentHeightDelayed cast to that type.
        this.mContentView = mContentView;
        return this;
    }

    /**
     * 修改语音按钮样式
     *
     * @param flag
     * @param mIvVoice
     */
    protected void setVoice(boolean flag, ImageView mIvVoice) {
        // true switches back to the voice icon and clears isVoice; false shows the keyboard icon
        // and sets it.
        if (flag) {
            mIvVoice.setImageResource(R.mipmap.chat_voice);
            isVoice = false;
        } else {
            mIvVoice.setImageResource(R.mipmap.ease_chatting_setmode_keyboard_btn_pressed);
            isVoice = true;
        }
    }


    /**
     * 绑定编辑框
     */
    public EmotionKeyboard bindToEditText(EditText mEditText) {
        this.mEditText = mEditText;
        //绑定触摸事件
        this.mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on ACTION_UP only, so each tap calls showManagement once. Returning false
                // lets the EditText still handle the touch for cursor and focus.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showManagement(EDITTEXT);
                }
                return false;
            }
        });
        return this;
    }



    /**
     *显示图片输入布局
     */
    private void showPicLayout() {
        // Uses the live keyboard height so the panel fills the keyboard's space; when that reads
        // 0, the cached or default value from getKeyBoardHeight is used.
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = getKeyBoardHeight();
        }
        //隐藏软件键盘
        hideSoftInput();

        //设置图片布局的高度
        mPicLayout.getLayoutParams().height = softInputHeight;
        //显示图片布局
        mPicLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示软键盘
     */
    private void showSoftInput() {
        // Posted to the EditText's queue, so the request runs after pending visibility changes
        // such as showEdittextLayout.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }


    /**
     * 显示语音布局
     */
    private void showVoiceLayout() {
        //显示语音布局
        mVoiceLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 显示编辑框
     */
    private void showEdittextLayout() {
        //显示编辑框布局
        mEditText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示表情布局（固定高度）
     */
    private void showEmotionLayout() {
        // A fixed pixel height, unlike the picture panel, which uses the measured keyboard height.
        int softInputHeight = 787;
        hideSoftInput();
        mEmotionLayout.getLayoutParams().height = softInputHeight;
        mEmotionLayout.setVisibility(View.VISIBLE);
    }



    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        // Hides only when the measured height is non-zero, using the EditText's window token.
        if (isSoftInputShown()) {
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }


    /**
     * 隐藏语音布局
     */
    private void hideVoiceInput() {
        if (mVoiceLayout.isShown()) {
            mVoiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏编辑布局
     */
    private void hideEdittextInput() {
        if (mEditText.isShown()) {
            mEditText.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏图片输入布局
     */
    private void hidePicInput() {
        if (mPicLayout.isShown()) {
            mPicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏表情布局
     */
    private void hideEmotionLayout() {
        // Height is zeroed as well as set to GONE, so the panel reserves no space.
        mEmotionLayout.getLayoutParams().height = 0;
        mEmotionLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏所有布局
     */
    public void hideAllLayout() {
        // Panels go first and the keyboard last, so isSoftInputShown measures the window after the
        // panels are hidden.
        hideEmotionLayout();
        hidePicInput();
        hideSoftInput();
    }


    /**
     * 判断edittext是否处于最底端
     */
    public void edittextISBottom() {
        // Drops EditText focus when the keyboard, emotion panel and picture panel are all hidden.
        boolean emotion = isSoftInputShown(); // 是否显示软件盘
        boolean b1 = mEmotionLayout.isShown(); // 是否显示表情
        boolean b2 = mPicLayout.isShown(); // 是否显示添加
        //都不是失去焦点
        if (!emotion && !b1 && !b2) {
            loseFocusEdit();
        }
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    private void lockContentHeight() {
        // Pins the content view at its current pixel height and clears its weight, so a panel
        // appearing or disappearing below does not resize it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
    }

    /**
     * 延迟释放content内容高度
     */

    private void unlockContentHeightDelayed() {
        // After 200 ms, weight returns to 1.0 so the LinearLayout redistributes space again; the
        // pinned height value is left as set.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0f;
            }
        }, 200L);
    }

    /**
     * 编辑软件是否显示
     */

    private boolean isSoftInputShown() {
        // Any non-zero result counts as shown, including a negative one.
        return getSupportSoftInputHeight() != 0;
    }


    /**
     * 获取软件盘显示高度
     *
     * @return
     */
    private int getSupportSoftInputHeight() {
        //获取包含整个Activity窗口的区域的矩形对象
        Rect r = new Rect();
        /**
         *decor view是activity中的最顶级view，可以从window中通过getDecorView()方法获取到decor view
         * decor view是一个frameLayout对象，继承关系如：decor view < FrameLayout < View < Object
         */
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高
        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        //获取软键盘的高度
        int softInputHeight = screenHeight - r.bottom;
        //适配错误和不一样的输入法
        if (Build.VERSION.SDK_INT >= 20) {
            //当前系统不低于Andoid4.4W
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        // A negative result is only logged and is still returned.
        if (softInputHeight < 0) {
            LogUtils.w("EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }
        // Each positive reading overwrites the cache. For example, a root height of 2340 with a
        // visible bottom of 1380 gives 960; minus a 120 nav bar that is 840, which is stored.
        if (softInputHeight > 0) {
            sp.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight).apply();
        }

        return softInputHeight;
    }

    /**
     * 获取底部虚拟按键栏的高度
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // getMetrics gives the usable height without the navigation bar, and getRealMetrics gives
        // the full display. For example, 2340 real and 2220 usable return 120.
        DisplayMetrics metrics = new DisplayMetrics();
        //关于系统draw相关的信息放到DisplayMetrics类中
        //window manager就是窗口管理器，负责对窗口进行添加 ，删除以及更新。
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Returns 0 when the heights match, meaning no separate button bar.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        }
        return 0;
    }


    /**
     * 获取软件盘高度
     */
    public int getKeyBoardHeight() {
        // Returns 787 when no positive height has been cached yet.
        return sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 787);
    }

    /**
     * The click runs showManagement(VOICE) first, then flips the icon according to isVoice.
     */
    public EmotionKeyboard setVoiceButtonView(final ImageView mIvVoice) {
        this.mVoiceButton = mIvVoice;
        mIvVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showManagement(VOICE);
                setVoice(isVoice, mIvVoice);
            }
        });
        return this;
    }

    public EmotionKeyboard setPicButtonView(View mPicButton) {
        mPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showManagement(PIC);
            }
        });
        return this;
    }

    /**
     * 多布局控制
     *
     * @param flag
     */
    private void showManagement(int flag) {
        // Each case tests visibility in a fixed order (emotion, picture, voice, then keyboard),
        // and the first visible one picks the transition.
        switch (flag) {
            // Leaving the emotion panel, the picture panel or the keyboard hides the EditText and
            // shows voice; if voice is already shown, it returns to text input with the keyboard.
            // Both keyboard sub-branches do the same.
            case VOICE:
                if (mEmotionLayout.isShown()) {
                    hideEmotionLayout();
                    hideEdittextInput();
                    hideSoftInput();
                    showVoiceLayout();
                } else if (mPicLayout.isShown()) {
                    hidePicInput();
                    hideEdittextInput();
                    hideSoftInput();
                    showVoiceLayout();
                } else if (mVoiceLayout.isShown()) {
                    hideVoiceInput();
                    showEdittextLayout();
                    showSoftInput();
                } else {
                    if (isSoftInputShown()) {
                        hideEdittextInput();
                        hideSoftInput();
                        showVoiceLayout();
                    } else {
                        hideEdittextInput();
                        hideSoftInput();
                        showVoiceLayout();
                    }
                }
                break;

            // A second press closes the picture panel and refocuses the EditText. From the emotion
            // panel, the picture panel is shown before the emotion panel is hidden, so the space
            // below stays filled.
            case PIC:
                if (mPicLayout.isShown()) {
                    hidePicInput();
                    hideAllLayout();
                    unlockContentHeightDelayed();
                    autoFocusEdit();
                } else if (mEmotionLayout.isShown()) {
                    lockContentHeight();
                    showPicLayout();
                    hideEmotionLayout();
                    unlockContentHeightDelayed();
                    loseFocusEdit();
                } else if (mVoiceLayout.isShown()) {
                    // Leaving voice mode restores the EditText and resets the voice button icon.
                    hideVoiceInput();
                    setVoice(true, mVoiceButton);
                    showEdittextLayout();
                    showPicLayout();
                    loseFocusEdit();
                } else {
                    if (isSoftInputShown()) {
                        lockContentHeight();
                        showPicLayout();
                        unlockContentHeightDelayed();
                    } else {
                        showPicLayout();
                    }
                    loseFocusEdit();
                }
                break;
            // From the emotion or picture panel, the keyboard is shown and the weight is released
            // after nested delays of 200 + 200 ms. From voice mode, this branch shows the emotion
            // panel.
            case EDITTEXT:
                if (mEmotionLayout.isShown()) {
                    hideAllLayout();
                    showSoftInput();
                    mEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unlockContentHeightDelayed();
                        }
                    }, 200L);
                } else if (mPicLayout.isShown()) {
                    lockContentHeight();
                    hidePicInput();
                    showSoftInput();
                    mEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unlockContentHeightDelayed();
                        }
                    }, 200L);
                } else if (mVoiceLayout.isShown()) {
                    lockContentHeight();
                    hideVoiceInput();
                    showEdittextLayout();
                    showEmotionLayout();
                    unlockContentHeightDelayed();
                } else {
                    if (isSoftInputShown()) {
                        showEdittextLayout();
                        unlockContentHeightDelayed();
                    } else {
                        autoFocusEdit();
                        mEditText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                unlockContentHeightDelayed();
                            }
                        }, 200L);
                    }
                }
                break;
            // A second press closes the emotion panel; from the picture panel, the emotion panel
            // is shown before the picture panel is hidden.
            case EMOJI:
                if (mEmotionLayout.isShown()) {
                    hideEmotionLayout();
                    hideAllLayout();
                    unlockContentHeightDelayed();
                } else if (mPicLayout.isShown()) {
                    lockContentHeight();
                    showEmotionLayout();
                    hidePicInput();
                    unlockContentHeightDelayed();
                } else if (mVoiceLayout.isShown()) {
                    hideVoiceInput();
                    setVoice(true, mVoiceButton);
                    showEdittextLayout();
                    showEmotionLayout();
                } else {
                    if (isSoftInputShown()) {
                        mEditText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                unlockContentHeightDelayed();
                            }
                        }, 200L);
                        showEmotionLayout();
                        unlockContentHeightDelayed();
                    } else {
                        mEditText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                unlockContentHeightDelayed();
                            }
                        }, 200L);
                        showEmotionLayout();
                    }
                }
                // Runs after every EMOJI branch, so the EditText keeps focus while emotions are
                // chosen.
                autoFocusEdit();
                break;

        }
    }

    /**
     * The picture, emotion and voice views must all be set before any interaction, since
     * showManagement and interceptBackPress dereference them.
     */
    public EmotionKeyboard setPicView(View mPicLayout) {
        this.mPicLayout = mPicLayout;
        return this;
    }

    public EmotionKeyboard setEmotionView(View mEmotionLayout) {
        this.mEmotionLayout = mEmotionLayout;
        return this;
    }

    public EmotionKeyboard setVoiceView(View mVoiceLayout) {
        this.mVoiceLayout = mVoiceLayout;
        return this;
    }

    /**
     * Routes the emotion button's clicks into showManagement(EMOJI).
     */
    public  EmotionKeyboard bindToEmotionButton(View mEmotionButton) {
        mEmotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showManagement(EMOJI);
            }
        });
        return this;
    }
}
