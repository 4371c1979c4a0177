package com.jalnevo.togroup.biz.me;

import com.jalnevo.togroup.biz.BaseCommonPresenter;
import com.jalnevo.togroup.ui.me.IMyPersonageChooseCityView;

/**
 *用户选择城市
 */
public class PersonageChooseCityPresenter extends
        BaseCommonPresenter<IMyPersonageChooseCityView> {
}
