package com.jalnevo.togroup.biz.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.bean.ApplyManagementBean;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.biz.Replies;
import com.jalnevo.togroup.biz.login.resb.ResLogin;
import com.jalnevo.togroup.biz.voucher.resb.ResApplyManagement;
import com.jalnevo.togroup.biz.voucher.resb.ResVoucherOrder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ApplyManagementParseTest {

    @Test
    public void applicantsListAndTicketComeOutOfTheirReplies() throws Exception {
        ResLogin organizer = Replies.signUp(), applicant = Replies.signUp();
        long begin = System.currentTimeMillis() + 86400000L;
        long actId = new JSONObject(Replies.data(organizer.token, "/api/activity/create", "title=羽毛球&content=周末打球&price=0"
                + "&limitNum=5&whoPay=1&mode=1&limitGender=0&firstType=运动&secondType=羽毛球&beginTime=" + begin
                + "&endTime=" + (begin + 7200000L) + "&location=体育馆&lon=114.06&lat=22.54")).getLong("actId");
        long applyId = new JSONObject(Replies.data(applicant.token, "/api/activity/apply", "actId=" + actId + "&num=2")).getLong("applyId");
        ApplyManagementParse parse = ApplyManagementParse.getInstance();

        ResApplyManagement audits = parse.applyManagementParse(Replies.data(organizer.token, "/api/activity/auditList", "actId=" + actId));
        assertEquals(1, audits.list.size());
        ApplyManagementBean row = audits.list.get(0);
        assertEquals(applyId, row.applyId);
        assertEquals(applicant.userId, row.userId);
        assertEquals(applicant.nickname, row.nickname);
        assertEquals(2, row.num);

        Replies.data(organizer.token, "/api/activity/agree", "applyId=" + applyId);
        ResVoucherOrder ticket = parse.orderVoucherParse(Replies.data(applicant.token, "/api/order/voucher", "orderId=" + applyId));
        ExploreDetailsBean event = ticket.getExploreDetailsBean();
        assertEquals("the ticket shows the organizer to contact", organizer.userId, event.organizer);
        assertEquals(organizer.nickname, event.nickname);
        assertEquals("羽毛球", event.title);
        assertEquals("passed: the QR code to enter", 3, ticket.getEvidenceBean().status);
        assertFalse(ticket.getEvidenceBean().token.isEmpty());
    }
}
