/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.jalnevo.togroup.ui.wechat;

public class WXEntryActivity {
}
