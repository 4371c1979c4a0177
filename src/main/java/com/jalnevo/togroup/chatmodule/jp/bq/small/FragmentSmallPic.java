/*
 * Hosts the small emotion grid inside a fragment and passes the click listener on to it. The
 * listener must be set before onCreateView runs, because it is handed to the grid only when the
 * view is created; a later call does not reach an existing view.
 */
package com.jalnevo.togroup.chatmodule.jp.bq.small;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zy.sio.database.AlertStringListener;

public class FragmentSmallPic extends Fragment {
    private View1 smallPicView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        smallPicView=new View1(getActivity());
        smallPicView.setItemClickListener(listener);
        return smallPicView.getView();
    }

    private AlertStringListener listener;

    public void setItemClickListener(AlertStringListener listeners) {
        listener=listeners;
    }
}
