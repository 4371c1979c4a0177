package com.jalnevo.togroup.ui.application;

import android.content.Context;

import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.ui.base.BaseApplication;

/**
 * 应用入口：ToGroupApplication -> BaseApplication -> PushApplication -> GGLApplication -> ZApplication
 */
public class ToGroupApplication extends BaseApplication {

    public static Context context;

    /**
     * 全局的当前用户资料，只更新内容（setUserProfileBean），不替换实例
     */
    public static UserProfileBean userProfileBean = new UserProfileBean();

    @Override
    public void onCreate() {
        // SpUtils 等在类加载时读取 context，所以要在父类初始化之前设置
        context = getApplicationContext();
        userProfileBean.setUserProfileBean(UserManager.getProfile());
        super.onCreate();
    }
}
