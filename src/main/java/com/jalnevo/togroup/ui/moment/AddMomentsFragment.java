/*
 * Fragment holding the moment text field from fragment_moment_add_redacts. AddMonmentActivity
 * embeds it and reads and writes addEventDinnerTitle directly, so that field is null until
 * initViews has run.
 */
package com.jalnevo.togroup.ui.moment;

import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.view.ContainsEmojiEditText;

public class AddMomentsFragment extends BaseFragment {

    // 主题
    public ContainsEmojiEditText addEventDinnerTitle;

    public static AddMomentsFragment newInstance() {
        return new AddMomentsFragment();
    }

    @Override
    public void initViews(View view) {
        addEventDinnerTitle = (ContainsEmojiEditText) view.findViewById(R.id.addEventDinnerTitle);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_moment_add_redacts;
    }


}
