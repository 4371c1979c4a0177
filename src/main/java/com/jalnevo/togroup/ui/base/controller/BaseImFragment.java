/*
 * ZFragment subclass whose resIO override only passes data to the superclass.
 */
package com.jalnevo.togroup.ui.base.controller;

import com.zy.sio.GGData;
import com.zy.sio.ZFragment;

public  class BaseImFragment extends ZFragment{

    @Override
    public void resIO(GGData data) {
        super.resIO(data);
    }
}
