/*
 * Ties the shared BaseCommonPresenter behavior to an IMyView and adds a refreshData method whose
 * body is empty.
 */
package com.jalnevo.togroup.biz.home;

import com.jalnevo.togroup.biz.BaseCommonPresenter;
import com.jalnevo.togroup.ui.home.fragment.IMyView;

public class MyPresenter extends BaseCommonPresenter<IMyView> {

    public  void refreshData(){
    }
}
