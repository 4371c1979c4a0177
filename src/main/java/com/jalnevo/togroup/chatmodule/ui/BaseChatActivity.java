/*
 * Base for chat screens that closes the soft keyboard when the user touches above the focused text
 * field. On each ACTION_DOWN the focused view is checked; if the touch is above an EditText, the
 * keyboard is hidden. If nothing was hidden, the emotion fragment gets a chance to close its panel
 * instead. In either case the touch is consumed. Subclasses set emotionMainFragment; while it is
 * null, only the keyboard check applies.
 */
package com.jalnevo.togroup.chatmodule.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.jalnevo.togroup.chatmodule.ui.emotion.fragment.EmotionMainFragment;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;

public class BaseChatActivity extends BaseActivity {

    protected EmotionMainFragment emotionMainFragment;


    @Override
    public int getLayoutResID() {
        // A layout id of 0 is returned, so subclasses are expected to set their own content view,
        // as ChatActivity does in onCreate.
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // The touch is swallowed only when the keyboard was actually open and got hidden,
                // so the tap that closes it does not also press whatever lies beneath.
                if (hideInputMethod(this, v)) {
                    return true;
                }
                // isInterceptBackPress is called for its side effect of closing the fragment's
                // open panel; a true result swallows the touch.
                if (emotionMainFragment != null && emotionMainFragment.isInterceptBackPress()) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时不需要隐藏键盘
     */
    private boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {
                    0,
                    0
            };
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            // Only the window top of the field is compared, so touches on the field itself or
            // anywhere below it keep the keyboard open; a non-EditText focus or a null focus never
            // hides it.
            if (event.getY() < leftTop[1]) {//点击位置在输入框上方时收起键盘
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


    /**
     * 获取InputMethodManager，隐藏软键盘
     */

    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // hideSoftInputFromWindow returns true only when the keyboard was actually showing and
            // has been hidden.
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

}
