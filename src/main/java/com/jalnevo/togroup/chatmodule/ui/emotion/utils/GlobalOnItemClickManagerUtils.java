package com.jalnevo.togroup.chatmodule.ui.emotion.utils;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import com.jalnevo.togroup.chatmodule.jp.bq.EmotionUtils;
import com.zy.sio.database.AlertStringListener;

/**
 * Puts a tapped emotion into the edit text it is attached to, as its key shown as the image.
 */
public class GlobalOnItemClickManagerUtils implements AlertStringListener {

    private static GlobalOnItemClickManagerUtils instance;
    private EditText mEditText;

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    /**
     * @param value the emotion key, e.g. "[开心]"
     */
    @Override
    public void alert(String value) {
        if (mEditText == null) {
            return;
        }
        Editable editable = mEditText.getEditableText();
        int start = Math.max(mEditText.getSelectionStart(), 0);
        editable.insert(start, EmotionUtils.getEmojiString(value));
    }
}
