/*
 * Validates a complaint or feedback form, uploads any pictures, then posts the form. getAllContent
 * checks the input and calls the view's onVerify when every check passes. disposePic either
 * uploads the files, and the upload's success callback joins the returned strings and calls
 * commitVolley, or it calls commitVolley with "" at once. commitVolley builds the request from the
 * stored fields and reports the server reply to IUserFeedbackView.
 */
package com.jalnevo.togroup.biz.me;

import android.app.Activity;

import com.android.volley.Request;
import com.jalnevo.togroup.biz.BasePresenter;
import com.jalnevo.togroup.biz.login.resb.ResLogin;
import com.jalnevo.togroup.biz.me.reqb.ReqComplain;
import com.jalnevo.togroup.biz.me.reqb.ReqFeedback;
import com.jalnevo.togroup.biz.volley.VolleyController;
import com.jalnevo.togroup.biz.volley.helper.BaseHttpListener;
import com.jalnevo.togroup.constant.UrlConstant;
import com.jalnevo.togroup.listener.ScheduleInterface;
import com.jalnevo.togroup.ui.me.setting.IUserFeedbackView;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.ToastUtil;
import com.jalnevo.togroup.util.qn.ImageUploadController;
import com.jalnevo.togroup.util.qn.UploadQiNiuVideoUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Sends either a complaint (isComplaint true) or general feedback. getAllContent stores the input
 * that commitVolley later sends, so it must run first.
 */
public class FeedbackPresenter extends BasePresenter<IUserFeedbackView> {

	/**
	 * Set by getAllContent before any check runs, so they hold the last input even when validation
	 * fails.
	 */
	protected boolean isComplaint;
	protected String title;
	protected long actId;
	protected String content;
	protected String contact;

	// 图片上传回调
	public ScheduleInterface mScheduleInterface = new ScheduleInterface() {

		@Override
		public void onStart() {
			mvpView.showLoading(getTag(), 60, "上传中");
		}

		@Override
		public void onError() {
			// Only shows a toast; commitVolley is not called, so nothing is posted after a failed
			// upload.
			ToastUtil.toast("异常");
		}

		@Override
		public void onSuccess(String[] pic) {
			// Joins the upload results with commas and no trailing comma; e.g. ["a","b","c"] gives
			// "a,b,c". An empty array gives "", and the form is still posted.
			String pics = "";
			for (int i = 0; i < pic.length; i++) {
				if (i == 0) {
					pics = pic[i];
				} else {
					pics = pics + "," + pic[i];
				}
			}
			commitVolley(pics);
		}
	};

	public void disposePic(Activity activity, ArrayList<String> filePaths, ImageUploadController.OnUpdataRate rate) {
		// With no files, the upload and its callback are skipped and the form is posted with an
		// empty pictures value.
		if (filePaths.size() != 0) {
			UploadQiNiuVideoUtil.Create(activity, filePaths, mScheduleInterface, rate);
		} else {
			commitVolley("");
		}
	}

	public void getAllContent(boolean isComplaint, String title, long actId, String content, String contact) {
		this.isComplaint = isComplaint;
		this.title = title;
		this.actId = actId;
		this.content = content;
		this.contact = contact;

		// Title and actId are required only for complaints; an actId of 0 counts as no linked
		// activity.
		if (isComplaint) {
			if (StringUtil.isEmpty(title)) {
				mvpView.onError(errorCode, "标题不能为空");
				return;
			}
			if (this.actId == 0) {
				mvpView.onError(errorCode, "暂未关联活动");
				return;
			}
		}

		// Checks run in order and only the first failure is reported. E.g. a filled contact with
		// nine-character content passes both emptiness checks and then fails the length check.
		if (StringUtil.isEmpty(content)) {
			mvpView.onError(errorCode, "内容不可为空");
			return;
		}

		if (StringUtil.isEmpty(contact)) {
			mvpView.onError(errorCode, "联系方式不可为空");
			return;
		}

		if (content.length() < 10) {
			mvpView.onError(errorCode, "内容不能少于十个字");
			return;
		}

		// Reached only when every check passes; nothing is sent from here.
		mvpView.onVerify();
	}

	/**
	 * 请求网络数据
	 * 
	 * @param pictures
	 */
	public void commitVolley(String pictures) {
		mvpView.showLoading();

		Map<String, String> map = null;
		String url = null;
		// isComplaint selects both the request type and the URL. Feedback sends no title or actId.
		if (isComplaint) {
			ReqComplain req = new ReqComplain();
			req.title = title;
			req.actId = actId;
			req.content = content;
			req.contact = contact;
			req.pictures = pictures;
			map = req.createSignAndPostMap();
			url = UrlConstant.URL_PLATFORM_COMPLAIN;
		} else {
			ReqFeedback req = new ReqFeedback();
			req.content = content;
			req.contact = contact;
			req.pictures = pictures;
			map = req.createSignAndPostMap();
			url = UrlConstant.URL_PLATFORM_FEEDBACK;
		}

		VolleyController vc = new VolleyController(getTag(), Request.Method.POST, url, map, new BaseHttpListener() {

			@Override
			public void onSuccess(String code, String msg, String data) {
				super.onSuccess(code, msg, data);
				// The reply data is not parsed; the view gets the message and an empty ResLogin.
				ResLogin res = new ResLogin();
				mvpView.onSuccess(msg, res);
			}

			@Override
			public void onError(String code, String msg) {
				super.onError(code, msg);
				mvpView.onError(code, msg);
			}

			@Override
			public void onEnd(String code, String msg) {
				mvpView.hideLoading();
			}
		});
		vc.execute();

	}

}
