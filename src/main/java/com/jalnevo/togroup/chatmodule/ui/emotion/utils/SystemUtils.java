package com.jalnevo.togroup.chatmodule.ui.emotion.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SystemUtils {

    /**
     * 显示键盘. Runs once the edit text is attached, so it may be called while the view is built.
     */
    public static void showKeyBoard(final EditText editText) {
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        });
    }
}
