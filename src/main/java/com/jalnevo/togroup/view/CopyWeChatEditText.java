package com.jalnevo.togroup.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 仿微信的@输入框：addSpan 插入的“@昵称 ”是一个整体，退格时整段删除。
 */
public class CopyWeChatEditText extends EditText {

    public CopyWeChatEditText(Context context) {
        super(context);
    }

    public CopyWeChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CopyWeChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在光标处插入一段整体删除的文字，例如“@张三 ”
     */
    public void addSpan(String text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new AtSpan(getCurrentTextColor()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = getText();
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), span);
    }

    /**
     * For a delete key-down: when the cursor (with no selection) sits at the end of an @ span, the
     * whole span is removed and true is returned so the key is consumed; otherwise false.
     */
    public static boolean KeyDownHelper(Editable editable) {
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart != selectionEnd) {
            return false;
        }
        AtSpan[] spans = editable.getSpans(0, selectionStart, AtSpan.class);
        for (AtSpan span : spans) {
            if (editable.getSpanEnd(span) == selectionStart) {
                editable.replace(editable.getSpanStart(span), selectionStart, "");
                return true;
            }
        }
        return false;
    }

    /**
     * Marks an inserted @ text; drawn in the normal text colour.
     */
    private static class AtSpan extends ForegroundColorSpan {
        AtSpan(int color) {
            super(color);
        }
    }
}
