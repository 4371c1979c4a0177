/*
 * Stand-in for the SearchBox library (com.wyt.searchbox, not served by Maven): a dialog with a
 * search field and a search button. Searching (the button or the keyboard's search action) closes
 * the dialog and hands the trimmed text to the IOnSearchClickListener; with an empty field the
 * hint text "搜索关键字" is handed over instead.
 */
package com.wyt.searchbox;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.wyt.searchbox.custom.IOnSearchClickListener;

public class SearchFragment extends DialogFragment {

    private static final String HINT = "搜索关键字";

    private IOnSearchClickListener onSearchClickListener;
    private EditText searchEdit;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void setOnSearchClickListener(IOnSearchClickListener listener) {
        onSearchClickListener = listener;
    }

    /** Shows the dialog unless it is already showing. */
    public void showFragment(FragmentManager fragmentManager, String tag) {
        if (!isAdded()) {
            show(fragmentManager, tag);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LinearLayout box = new LinearLayout(requireContext());
        searchEdit = new EditText(requireContext());
        searchEdit.setHint(HINT);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        Button searchButton = new Button(requireContext());
        searchButton.setText("搜索");
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        box.addView(searchEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        box.addView(searchButton);
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(box);
        return dialog;
    }

    private void search() {
        String keyword = searchEdit.getText().toString().trim();
        if (keyword.isEmpty()) {
            keyword = HINT;
        }
        dismiss();
        if (onSearchClickListener != null) {
            onSearchClickListener.OnSearchClick(keyword);
        }
    }
}
