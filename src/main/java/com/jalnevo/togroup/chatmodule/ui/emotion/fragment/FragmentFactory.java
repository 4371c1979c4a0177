package com.jalnevo.togroup.chatmodule.ui.emotion.fragment;

import androidx.fragment.app.Fragment;

import com.jalnevo.togroup.chatmodule.jp.bq.EmotionUtils;

/**
 * Makes the page fragment of an emotion type (EmotionUtils.EMOTION_*_TYPE).
 */
public class FragmentFactory {

    private static FragmentFactory factory;

    public static FragmentFactory getSingleFactoryInstance() {
        if (factory == null) {
            factory = new FragmentFactory();
        }
        return factory;
    }

    /**
     * Null for a type without a page.
     */
    public Fragment getFragment(int emotionType) {
        if (emotionType == EmotionUtils.EMOTION_CLASSIC_TYPE) {
            return new EmotiomComplateFragment();
        }
        return null;
    }
}
