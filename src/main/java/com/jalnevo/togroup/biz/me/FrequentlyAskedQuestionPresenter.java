/*
 * Loads the FAQ list from a JSON String held in FrequentlyAskedQuestionJSON rather than from the
 * network, and hands it to IUserFAQView in one synchronous call.
 */
package com.jalnevo.togroup.biz.me;

import com.jalnevo.togroup.bean.FrequentlyAskedQuestionBean;
import com.jalnevo.togroup.bean.FrequentlyAskedQuestionJSON;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.ui.me.setting.IUserFAQView;
import com.jalnevo.togroup.util.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FrequentlyAskedQuestionPresenter extends BasePresenter<IUserFAQView> {

	/**
	 * 加载本地常见问题数据
	 */
	public void loadLocalFaq() {
		mvpView.showLoading();
		// The TypeToken keeps the element type that erasure would drop, so each entry becomes a
		// FrequentlyAskedQuestionBean.
		List<FrequentlyAskedQuestionBean> list = JsonUtil.parseList(FrequentlyAskedQuestionJSON.question,
				new TypeToken<List<FrequentlyAskedQuestionBean>>() {
				}.getType());
		FrequentlyAskedQuestionBean bean = new FrequentlyAskedQuestionBean();
		bean.list.addAll(list);
		mvpView.onSuccess("1", bean);
		mvpView.hideLoading();
	}

}
