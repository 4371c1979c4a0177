/*
 * Shows one TextView with the string stored under "Interge" in the base class's args, inflated
 * without a parent so the container's layout params are not applied.
 */
package com.jalnevo.togroup.chatmodule.ui.emotion.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.fragment.BaseEmotionFragment;

public class Fragment1 extends BaseEmotionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment1, null);
        TextView tv = view.findViewById(R.id.tv);
        String string = args.getString("Interge");
        tv.setText(string);
        return view;
    }
}
