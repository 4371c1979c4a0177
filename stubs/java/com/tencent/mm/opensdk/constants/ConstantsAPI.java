/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served by Maven): the type number
 * of a WeChat Pay response.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
