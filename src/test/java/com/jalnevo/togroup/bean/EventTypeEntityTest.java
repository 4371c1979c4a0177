package com.jalnevo.togroup.bean;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.jalnevo.togroup.AppTestRunner;
import com.jalnevo.togroup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class EventTypeEntityTest {

    @Test
    public void typeIconIsChooseTypeAndThePinyinOfTheName() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.mipmap.choose_type_zuqiu, EventTypeEntity.getPicture(context, "足球"));
        assertEquals(R.mipmap.choose_type_zijiayou, EventTypeEntity.getPicture(context, "自驾游"));
        assertEquals(R.mipmap.choose_type_ktv, EventTypeEntity.getPicture(context, "KTV"));
        assertEquals("an unknown type falls back to KTV", R.mipmap.choose_type_ktv, EventTypeEntity.getPicture(context, "攀岩"));
    }
}
