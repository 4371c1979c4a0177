/*
 * Callback through which the theme list reports either a chosen first and second type, or a first
 * type that needs a custom second type.
 */
package com.jalnevo.togroup.ui.publish;

public interface OnChooseTypeInterface {

    abstract void electType(String firstType, String secondType);

    abstract void custom(String firstType);

}
