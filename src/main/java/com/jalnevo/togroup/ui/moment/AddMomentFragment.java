/*
 * Fragment that inflates fragment_moment_add_redact and exposes its emoji-aware title field as a
 * public field. The field stays null until initViews runs.
 */
package com.jalnevo.togroup.ui.moment;

import android.view.View;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.fragment.BaseFragment;
import com.jalnevo.togroup.view.ContainsEmojiEditText;

public class AddMomentFragment extends BaseFragment {

    // 主题
    public ContainsEmojiEditText addEventDinnerTitle;

    public static AddMomentFragment newInstance() {
        return new AddMomentFragment();
    }

    @Override
    public void initViews(View view) {
        addEventDinnerTitle = (ContainsEmojiEditText) view.findViewById(R.id.addEventDinnerTitle);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_moment_add_redact;
    }
}
