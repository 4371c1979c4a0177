package com.jalnevo.togroup.chatmodule.ui.emotion.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.chatmodule.jp.bq.small.FragmentSmallPic;
import com.jalnevo.togroup.chatmodule.ui.emotion.utils.GlobalOnItemClickManagerUtils;

/**
 * Page of the classic emotions: the grid of FragmentSmallPic, whose taps go into the edit text
 * attached to GlobalOnItemClickManagerUtils.
 */
public class EmotiomComplateFragment extends FragmentSmallPic {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
