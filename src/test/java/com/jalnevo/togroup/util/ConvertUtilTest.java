package com.jalnevo.togroup.util;

import static org.junit.Assert.assertEquals;

import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.bean.PayBean;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class ConvertUtilTest {

    @Test
    public void picturesTimesAndPricesConvertAsTheirReadersExpect() {
        ExploreDetailsBean event = new ExploreDetailsBean();
        event.pictures = "http://h/file/a,http://h/file/b";
        assertEquals("http://h/file/a", event.getOnePicture());
        event.pictures = "";
        assertEquals("", event.getOnePicture());
        assertEquals("a list of commas only keeps its empty cells",
                Arrays.asList("", "", ""), new ImageNineGridUtil().setList(",,"));
        assertEquals("http://h/a.jpg", ShareUtil.getPic(new ArrayList<>(), "http://h/a.jpg,http://h/b.jpg"));

        assertEquals("an unreadable time is 0", 0L, (long) TimeUtil.getTime("明天", "yyyy-MM-dd HH:mm"));
        PayBean pay = new PayBean();
        pay.price = 1250;
        pay.type = 1;
        pay.limitNum = 2;
        assertEquals(25.0, pay.getPayPrice(), 0);
    }
}
