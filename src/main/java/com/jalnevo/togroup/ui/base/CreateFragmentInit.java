package com.jalnevo.togroup.ui.base;

import android.view.View;

/**
 * Fragment 初始化约定：布局 id 和找控件
 */
public interface CreateFragmentInit {

    int getLayoutResID();

    void initViews(View root);
}
