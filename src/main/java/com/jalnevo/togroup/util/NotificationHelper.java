package com.jalnevo.togroup.util;

/**
 * 通知帮助类。MeFragment、MineFragment、MinesFragment 只声明了这个类型的字段，
 * 没有调用任何成员，所以这里没有成员。
 */
public class NotificationHelper {
}
