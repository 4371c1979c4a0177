package com.zy.sio;

import androidx.fragment.app.Fragment;

import com.zy.sio.conn.ZApplication;

/**
 * Base fragment that ZApplication pushes socket data to (resIO) once it is registered with
 * setZFragment.
 */
public class ZFragment extends Fragment {

    public void resIO(GGData data) {
    }

    public void disConnect() {
        ((ZApplication) getActivity().getApplication()).disConnect();
    }

    public String getChatTag() {
        return "";
    }
}
