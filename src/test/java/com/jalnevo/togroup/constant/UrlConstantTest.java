package com.jalnevo.togroup.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UrlConstantTest {

    @Test
    public void everyEndpointHangsOffTheChosenHost() {
        // the code's own host, unless the togroup.server setting points the app elsewhere
        assertEquals(System.getProperty("togroup.server", UrlConstant.getUrl()) + "/api", UrlConstant.BASE_URL);
        assertTrue(UrlConstant.URL_USERS_SENDCODE.startsWith(UrlConstant.BASE_URL + "/"));
        assertEquals(UrlConstant.getUrl() + "/share", UrlConstant.getShareUrl());
    }
}
