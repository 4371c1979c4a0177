package com.jalnevo.togroup.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalnevo.togroup.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class LruJsonCacheTest {

    /** The group mute list: written by a screen, read by the application when a message comes in. */
    @Test
    public void muteListWrittenByAScreenIsReadByTheAppEvenAfterMemoryDropsIt() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        LruJsonCache.get(screen).put("GroupDetailMuteList", "10012,10034");
        for (int i = 0; i < 100; i++) {
            LruJsonCache.get(screen).put("other" + i, "{}");
        }
        LruJsonCache app = LruJsonCache.get(RuntimeEnvironment.getApplication());
        assertEquals("10012,10034", app.getAsString("GroupDetailMuteList"));

        app.put("GroupDetailMuteList", "");
        assertTrue(ConvertUtil.stringToList(app.getAsString("GroupDetailMuteList")).isEmpty());
        assertNull(app.getAsString("neverSaved"));
    }
}
