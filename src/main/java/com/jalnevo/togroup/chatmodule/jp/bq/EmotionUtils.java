/*
 * Maps bracketed emoticon names such as "[开心]" to drawable resource ids, and turns message text
 * into a SpannableString that draws each known name as an image. The static initialiser fills the
 * name table once. getImgByName and getEmojiMap pick a table by type constant, and only
 * EMOTION_CLASSIC_TYPE has data behind it. getEmojiString always uses the classic table. Unknown
 * types give -1 or the shared empty map rather than an exception, and drawables load through the
 * application context held by ToGroupApplication.
 */
package com.jalnevo.togroup.chatmodule.jp.bq;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.chatmodule.ui.emotion.utils.LogUtils;
import com.jalnevo.togroup.ui.application.ToGroupApplication;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具类
 */

public class EmotionUtils {
    //正则表达式
    private static final String EMOJI = "\\[(.*?)\\]";

    /**
     * 不同的类型,可以扩展
     */
    public static final int EMOTION_CLASSIC_TYPE = 0x0001;//经典表情

    /**
     * This is returned for every unknown type, so anything a caller puts into it shows up for all
     * of them.
     */
    public static ArrayMap<String, Integer> EMPTY_MAP = new ArrayMap<>();
    /**
     * 经典的表情符
     */
    public static ArrayMap<String, Integer> EMOTION_CLASSIC_MAP = new ArrayMap<>();

    public static HashMap<String, Integer> EMOTION_PIC_MAP;

    static {
        // Keys include the brackets, so the whole regex match from getEmojiString can be looked up
        // directly.
        EMOTION_CLASSIC_MAP.put("[开心]", R.drawable.ee_1);
        EMOTION_CLASSIC_MAP.put("[龇牙]", R.drawable.ee_2);
        EMOTION_CLASSIC_MAP.put("[啊]", R.drawable.ee_3);
        EMOTION_CLASSIC_MAP.put("[闭嘴]", R.drawable.ee_4);
        EMOTION_CLASSIC_MAP.put("[白眼]", R.drawable.ee_5);
        EMOTION_CLASSIC_MAP.put("[饿死了]", R.drawable.ee_6);
        EMOTION_CLASSIC_MAP.put("[大笑]", R.drawable.ee_7);
        EMOTION_CLASSIC_MAP.put("[大惊]", R.drawable.ee_8);
        EMOTION_CLASSIC_MAP.put("[发呆]", R.drawable.ee_9);
        EMOTION_CLASSIC_MAP.put("[愤怒]", R.drawable.ee_10);
        EMOTION_CLASSIC_MAP.put("[尴尬]", R.drawable.ee_11);
        EMOTION_CLASSIC_MAP.put("[净空]", R.drawable.ee_12);
        EMOTION_CLASSIC_MAP.put("[汗颜]", R.drawable.ee_13);
        EMOTION_CLASSIC_MAP.put("[好吃]", R.drawable.ee_14);
        EMOTION_CLASSIC_MAP.put("[惊悚]", R.drawable.ee_15);
        EMOTION_CLASSIC_MAP.put("[惊讶]", R.drawable.ee_16);
        EMOTION_CLASSIC_MAP.put("[恶魔]", R.drawable.ee_17);
        EMOTION_CLASSIC_MAP.put("[冷酷]", R.drawable.ee_18);
        EMOTION_CLASSIC_MAP.put("[色色]", R.drawable.ee_19);
        EMOTION_CLASSIC_MAP.put("[哈欠]", R.drawable.ee_20);
        EMOTION_CLASSIC_MAP.put("[难过]", R.drawable.ee_21);
        EMOTION_CLASSIC_MAP.put("[嗯~]", R.drawable.ee_22);
        EMOTION_CLASSIC_MAP.put("[懵逼]", R.drawable.ee_23);
        EMOTION_CLASSIC_MAP.put("[流泪]", R.drawable.ee_24);
        EMOTION_CLASSIC_MAP.put("[流口水]", R.drawable.ee_25);
        EMOTION_CLASSIC_MAP.put("[大闹]", R.drawable.ee_26);
        EMOTION_CLASSIC_MAP.put("[睡着]", R.drawable.ee_27);
        EMOTION_CLASSIC_MAP.put("[死了]", R.drawable.ee_28);
        EMOTION_CLASSIC_MAP.put("[贪吃]", R.drawable.ee_29);
        EMOTION_CLASSIC_MAP.put("[讨厌]", R.drawable.ee_30);
        EMOTION_CLASSIC_MAP.put("[调皮]", R.drawable.ee_31);
        EMOTION_CLASSIC_MAP.put("[无聊]", R.drawable.ee_32);
        EMOTION_CLASSIC_MAP.put("[笑出泪]", R.drawable.ee_33);
        EMOTION_CLASSIC_MAP.put("[哇撒]", R.drawable.ee_34);
        EMOTION_CLASSIC_MAP.put("[又死了]", R.drawable.ee_35);
        EMOTION_CLASSIC_MAP.put("[吓死了]", R.drawable.ee_36);
        EMOTION_CLASSIC_MAP.put("[生气]", R.drawable.ee_37);
        EMOTION_CLASSIC_MAP.put("[酷]", R.drawable.ee_38);
        EMOTION_CLASSIC_MAP.put("[斜眼]", R.drawable.ee_39);
        EMOTION_CLASSIC_MAP.put("[笑脸]", R.drawable.ee_40);
        EMOTION_CLASSIC_MAP.put("[坏笑]", R.drawable.ee_41);
        EMOTION_CLASSIC_MAP.put("[感冒]", R.drawable.ee_42);
        EMOTION_CLASSIC_MAP.put("[飞吻]", R.drawable.ee_43);
        EMOTION_CLASSIC_MAP.put("[犯困]", R.drawable.ee_44);
        EMOTION_CLASSIC_MAP.put("[便便]", R.drawable.ee_45);
        EMOTION_CLASSIC_MAP.put("[不舒服]", R.drawable.ee_46);
        EMOTION_CLASSIC_MAP.put("[流汗]", R.drawable.ee_47);
        EMOTION_CLASSIC_MAP.put("[受伤]", R.drawable.ee_48);
        EMOTION_CLASSIC_MAP.put("[怪物]", R.drawable.ee_49);
        EMOTION_CLASSIC_MAP.put("[无语]", R.drawable.ee_50);
        EMOTION_CLASSIC_MAP.put("[忍者]", R.drawable.ee_51);
        EMOTION_CLASSIC_MAP.put("[瞌睡]", R.drawable.ee_52);
        EMOTION_CLASSIC_MAP.put("[呕吐]", R.drawable.ee_53);
        EMOTION_CLASSIC_MAP.put("[天使]", R.drawable.ee_54);
        EMOTION_CLASSIC_MAP.put("[献吻]", R.drawable.ee_55);
        EMOTION_CLASSIC_MAP.put("[晕]", R.drawable.ee_56);
        EMOTION_CLASSIC_MAP.put("[流鼻血]", R.drawable.ee_57);
        EMOTION_CLASSIC_MAP.put("[疑问]", R.drawable.ee_58);
        EMOTION_CLASSIC_MAP.put("[笑掉大牙]", R.drawable.ee_59);
        EMOTION_CLASSIC_MAP.put("[what?]", R.drawable.ee_60);
        EMOTION_CLASSIC_MAP.put("[凶]", R.drawable.ee_61);
        EMOTION_CLASSIC_MAP.put("[衰]", R.drawable.ee_62);
        EMOTION_CLASSIC_MAP.put("[猪头]", R.drawable.ee_63);
        EMOTION_CLASSIC_MAP.put("[爱心]", R.drawable.ee_64);
        EMOTION_CLASSIC_MAP.put("[心碎]", R.drawable.ee_65);
        EMOTION_CLASSIC_MAP.put("[骂人]", R.drawable.ee_66);
        EMOTION_CLASSIC_MAP.put("[骷髅]", R.drawable.ee_67);
        EMOTION_CLASSIC_MAP.put("[炸弹]", R.drawable.ee_68);


        EMOTION_PIC_MAP = new HashMap<>();
    }


    /**
     * 根据名称获取当前表情图标R值
     *
     * @param EmotionType 表情类型标志符
     * @param imgName     名称
     * @return 资源id,找不到时为-1
     */
    public static int getImgByName(int EmotionType, String imgName) {
        Integer integer = null;
        // Any type other than EMOTION_CLASSIC_TYPE logs an error and leaves integer null.
        switch (EmotionType) {
            case EMOTION_CLASSIC_TYPE:
                integer = EMOTION_CLASSIC_MAP.get(imgName);
                break;
            default:
                LogUtils.e("the emojiMap is null!! Handle Yourself ");
                break;
        }
        // A null result, from an unknown type or an unknown name, becomes -1; e.g. "开心" without
        // brackets gives -1 because every key includes them.
        return integer == null ? -1 : integer;
    }

    /**
     * 根据名称获取当前表情图标R值
     *
     * @param EmotionType 表情类型标志符
     * @return 当前所有表情集合
     */
    public static ArrayMap<String, Integer> getEmojiMap(int EmotionType) {
        ArrayMap<String, Integer> arrayMap;
        switch (EmotionType) {
            case EMOTION_CLASSIC_TYPE:
                arrayMap = EMOTION_CLASSIC_MAP;
                break;
            default:
                //类型不对时不抛异常,返回空集合
                arrayMap = EMPTY_MAP;
                break;
        }
        return arrayMap;
    }


    /**
     * 通过文本内容返回SpannableString
     *
     * @param content 文本内容
     * @return 表情名替换为图片后的SpannableString
     */
    public static SpannableString getEmojiString(String content) {
        SpannableString spannableString = new SpannableString(content);
        // The reluctant ".*?" stops at the first ']', so "[开心][龇牙]" yields two matches; "[[开心]"
        // yields one match, "[[开心]", which is not a key, and the inner name is not searched again.
        Pattern pattern = Pattern.compile(EMOJI);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String tempText = matcher.group();
            //通过表情名获取资源id
            Integer rid = EmotionUtils.EMOTION_CLASSIC_MAP.get(tempText);
            // Bracketed text that is not a known name stays as plain characters.
            if (rid == null) {
                //方括号内不是已知表情名时跳过
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(ToGroupApplication.context, rid);
            // Bounds are fixed at 42 by 42 pixels, whatever the text size or screen density.
            drawable.setBounds(0, 0, 42, 42);
            ImageSpan span = new ImageSpan(drawable);
            // The span covers the whole name including the brackets; INCLUSIVE_EXCLUSIVE makes
            // text inserted at its start join the span and text at its end stay outside.
            spannableString.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

}
