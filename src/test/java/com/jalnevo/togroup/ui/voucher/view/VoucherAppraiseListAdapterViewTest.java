package com.jalnevo.togroup.ui.voucher.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.UnCommentListBean;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.bean.adapter.VoucherAppraiseCellBean;
import com.jalnevo.togroup.biz.voucher.reqb.ReqAppraiseComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** ContainsEmojiEditText as the appraisal row uses it: emoji typed into the comment are dropped. */
@RunWith(AppTestRunner.class)
public class VoucherAppraiseListAdapterViewTest {

    @Test
    public void emojiTypedIntoTheCommentAreDropped() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View row = LayoutInflater.from(activity).inflate(R.layout.view_adapter_voucher_appraise, null);
        VoucherAppraiseListAdapterView appraisal = new VoucherAppraiseListAdapterView(row);
        UnCommentListBean applicant = new UnCommentListBean();
        applicant.setApplyId(10021);
        applicant.setNickname("小王");
        appraisal.setData(AdapterViewBean.createAdapterViewBean(0).setData(VoucherAppraiseCellBean.createBean(applicant)));

        EditText comment = row.findViewById(R.id.cetViycgerContent);
        comment.getText().append("很好");
        comment.getText().append("\uD83D\uDE00\u2764\uFE0F");
        comment.getText().append("玩，下次再约!");
        assertEquals("不支持输入表情", ShadowToast.getTextOfLatestToast());

        ReqAppraiseComment req = appraisal.getAppraise();
        assertEquals("很好玩，下次再约!", req.content);
        assertEquals(10021, req.applyId);
        assertEquals("no star chosen", -1, req.score);
    }
}
