/*
 * Builds a search bar by inflating a layout into this LinearLayout and keeping references to its
 * children: an editable search field, a clear icon, a back icon, a search icon, a right text
 * action and a wrapping search row. All three constructors end in the three-argument one, so every
 * child is looked up once, before any setter can run. Callers then attach behaviour through the
 * setters: text changes are passed on through OnChangeText, the clear icon empties the field, and
 * the back icon finishes a given Activity.
 */
package com.jalnevo.togroup.view.toolbarview;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;

/**
 * Toolbar页面顶部View
 */

/**
 * 搜索View
 */
public class ToolbarChooseView extends LinearLayout {

    /**
     * The editable search field. Every text getter, setter and watcher in this class works on it.
     */
    private EditText titleTextView;

    private TextView rightTextView;


    private ImageView backToobarView;
    private ImageView searchLayout; //搜索按钮
    private ImageView editTextClearn;

    /**
     * Both shorter constructors delegate down, so inflation happens in one place whether the view
     * is built in code or from XML.
     */
    public ToolbarChooseView(Context context) {
        this(context, null);
    }

    public ToolbarChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarChooseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private LinearLayout ll_search;

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to this view, which is
        // why findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.map_search_edit_title, this);

        titleTextView = (EditText) findViewById(R.id.searchView);
        searchLayout = (ImageView) findViewById(R.id.searchLayout);
        rightTextView = (TextView) findViewById(R.id.rightTextView);
        backToobarView = (ImageView) findViewById(R.id.backToobarView);
        editTextClearn = (ImageView) findViewById(R.id.editTextClearn);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);


        // The clear icon is wired at construction, so it works without any call from outside.
        setEditTextClearnListener();
    }

    public void setSearchText(String text) {
        titleTextView.setText(text + "");
        // Moves the cursor to the end of the new text. For "cafe", the cursor lands at index 4.
        titleTextView.setSelection(text.length());
    }

    public void seteditTextClearnVisibility(int visible) {
        editTextClearn.setVisibility(visible);
    }

    /**
     * 清除文本编辑框
     */
    public void setEditTextClearnListener() {
        editTextClearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text programmatically still fires any watcher added by
                // setEdittextChangeListener, so that listener receives an empty string.
                titleTextView.setText("");
            }
        });

    }

    public EditText getSearchEdittextView() {
        return titleTextView;
    }

    public String getSearchEdittext() {
        // Trims surrounding whitespace. For example, "  tea " gives "tea", and input of only
        // spaces gives "".
        return titleTextView.getText().toString().trim();
    }

    public void setSearchEdittextEnabled(boolean isEnabled) {
        titleTextView.setEnabled(isEnabled);
    }

    public void setSearchOnEditorActionListener(TextView.OnEditorActionListener listener) {
        titleTextView.setOnEditorActionListener(listener);
    }

    /**
     * 设置左侧点击事件
     *
     * @param activity
     */
    public void setBackImageView(Activity activity) {
        backToobarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener keeps a reference to the Activity it captured and
                // finishes it on each tap.
                activity.finish();
            }
        });
    }

    public void setTitleOnClickListener(View.OnClickListener onClickListener) {
        // INVISIBLE hides the field but keeps its space in the layout. Disabling it stops it from
        // taking input, so taps are handled only through the listener set on searchLayout.
        titleTextView.setVisibility(View.INVISIBLE);
        searchLayout.setOnClickListener(onClickListener);
        titleTextView.setEnabled(false);
    }

    public void setRightOnClickListener(View.OnClickListener onClickListener) {
        rightTextView.setOnClickListener(onClickListener);
        // Attaching a listener also shows the right text, so callers need no separate visibility
        // call.
        rightTextView.setVisibility(View.VISIBLE);
    }

    public void setRightTextView(String nameRight) {
        rightTextView.setText(nameRight);
    }

    public void setRightVisibility(int visible) {
        rightTextView.setVisibility(visible);
    }

    public void setTitle(String name) {
        titleTextView.setText(name + "");
    }

    public void setTitleHintText(String str) {
        titleTextView.setHint(str);
    }

    public void setEdittextChangeListener(final OnChangeText onChangeText) {
        // addTextChangedListener adds a watcher rather than replacing one. Calling this method
        // twice makes each change report twice.
        titleTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, including programmatic ones from setSearchText, setTitle
                // and the clear icon.
                onChangeText.OnChangeText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Callback that receives the full current text of the search field after each change.
     */
    public interface OnChangeText {
        void OnChangeText(String text);
    }

    public void setLLSearchOnClickListener(OnNoDoubleClickListener onClickListener) {
        // Unlike the other setters, this one puts the click handler on the whole search row.
        ll_search.setOnClickListener(onClickListener);
    }
}
