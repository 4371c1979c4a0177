/*
 * Static string helpers: null-tolerant emptiness, equality and length checks, phone-length rules
 * that classify a number by having 8 or 11 characters, and media-type detection from path suffixes
 * or from markers inside names. buildUploadKey ties the media helpers together. videoOrImg picks
 * IMAGE, VOIDEO or VOICE from the path's extension. The key then joins a mobile or the logged-in
 * user's id, the current time and the matching suffix. Names it builds with _Image or _Vedio can
 * later be classified again by videoOrImgForEnds or videoOrImgForInside. The remaining helpers do
 * small formatting jobs with no shared state.
 */
package com.jalnevo.togroup.util;

import android.os.Build;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.jalnevo.togroup.bean.UserManager;
import com.jalnevo.togroup.ui.application.ToGroupApplication;

import java.util.List;

public class StringUtil {
    /**
     * Media type codes returned by the classifiers and switched on in buildUploadKey; the values
     * 1, 2 and 4 are distinct bits.
     */
    public static final int IMAGE = 1;
    public static final int VOIDEO = 2;
    public static final int VOICE = 4;
    public static final String EMPTY_STRING = "";

    public static boolean isEmpty(CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence);

    }

    public static boolean isEquals(String from, String to) {
        return TextUtils.equals(from, to);
    }

    /**
     * Returns whether str2 occurs in str; str must be non-null.
     */
    public static boolean contains(String str, String str2) {
        return str.contains(str2);
    }

    public static int length(CharSequence s) {
        return s == null ? 0 : s.length();
    }


    /**
     * True only for lengths 8 or 11; a null phone throws because length() is called on it
     * directly.
     */
    public static boolean isScreenPhone(String phone) {
        if(phone.length()==8)
            return true;
        else if(phone.length()==11)
            return true;
        else
            return false;
    }
    /**
     * Empty or null counts as true; otherwise only length 8 gives true, e.g. "12345678" is true
     * and an 11-character number is false.
     */
    public static boolean isHongKongUser(String phone) {
        if(isEmpty(phone))
            return true;
       if(phone.length()==8)
            return true;
        else if(phone.length()==11)
            return false;
        else
            return false;
    }

    /**
     * Either argument empty gives true; otherwise it is true when either string has length 8, with
     * loginUser checked first, so ("12345678901","12345678") is true.
     */
    public static boolean isHongKongUser(String loginUser,String userID) {
        LogUtils.e("loginUser:"+loginUser+",userID:"+userID);
        if(isEmpty(loginUser))
            return true;
        if(isEmpty(userID))
            return true;
        if(loginUser.length()==8)
            return true;
        else if(userID.length()==8)
            return true;
        else if(loginUser.length()==11)
            return false;
        else
            return false;
    }

    /**
     * True only for an empty or null phone; every non-empty value, whatever its length, gives
     * false.
     */
    public static boolean isVisitorUser(String phone) {
        if(isEmpty(phone))
            return true;
        if(phone.length()==8)
            return false;
        else if(phone.length()==11)
            return false;
        else
            return false;
    }


    /**
     * Reads a string resource through the context held in ToGroupApplication.context, so that
     * field must be set first.
     */
    public static String getStrings(int id) {
        return ToGroupApplication.context.getString(id);
    }


    /**
     * True when the path contains the _Vedio_Image marker anywhere or ends with wav, avi or mp4;
     * any other path gives false.
     */
    public static boolean isVideoImage(String path) {
        boolean isVideoImage = false;
        if (path.indexOf("_Vedio_Image") != -1) {
            isVideoImage = true;
        } else if (path.endsWith("wav") || path.endsWith("avi") || path.endsWith("mp4")) {
            isVideoImage = true;
        }
        LogUtils.e(isVideoImage ? "是视频" : "不是视频");
        return isVideoImage;
    }

    public static int videoOrImgForInside(String path) {
        // The combined marker is tested first because a path holding it also contains _Vedio and
        // _Image and would otherwise stop at the VOIDEO branch.
        if (path.indexOf("_Vedio_Image") != -1) {
            return 3;
        } else if (path.indexOf("_Vedio") != -1) {
            return VOIDEO;
        } else if (path.indexOf("_Image") != -1) {
            return IMAGE;
        } else {
            return 0;
        }
    }

    /**
     * Matches only at the end; a name built by buildUploadKey with "_Voice" gives 0 here.
     */
    public static int videoOrImgForEnds(String path) {
        if (path.endsWith("_Vedio_Image")) {
            return 3;
        } else if (path.endsWith("_Vedio")) {
            return VOIDEO;
        } else if (path.endsWith("_Image")) {
            return IMAGE;
        } else {
            return 0;
        }
    }

    /**
     * Matches the raw suffix with its case kept, so "photo.JPG" gives 0; wav is counted as VOIDEO,
     * and amr and mp3 as VOICE.
     */
    public static int videoOrImg(String path) {
        if (path.endsWith("jpg")) {
            return IMAGE;
        } else if (path.endsWith("png")) {
            return IMAGE;
        } else if (path.endsWith("jpeg")) {
            return IMAGE;
        } else if (path.endsWith("wav") || path.endsWith("avi") || path.endsWith("mp4")) {
            return VOIDEO;
        } else if (path.endsWith("amr")) {
            return VOICE;
        } else if (path.endsWith("mp3")) {
            return VOICE;
        } else {
            return 0;
        }
    }

    /**
     * Builds mobile_time_Suffix, e.g. mobile "123", time 1700 and "a.png" give "123_1700_Image"; a
     * path that videoOrImg scores 0 gives null.
     */
    public static String buildUploadKey(String mobile, String path) {
        long time = TimeUtil.getNowTime();
        LogUtils.e(time);
        switch (videoOrImg(path)) {
            case IMAGE:
                return mobile + "_" + time + "_Image";
            case VOIDEO:
                return mobile + "_" + time + "_Vedio";
            case VOICE:
                return mobile + "_" + time + "_Voice";
        }
        return null;
    }

    public static String buildUploadKey(String path) {
        long time = TimeUtil.getNowTime();
        LogUtils.e(time);
        // Same layout as the overload above but keyed by the logged-in user's id, so a user token
        // must exist when this is called.
        long userId = UserManager.getUserToken().userId;
        switch (videoOrImg(path)) {
            case IMAGE:
                return userId + "_" + time + "_Image";
            case VOIDEO:
                return userId + "_" + time + "_Vedio";
            case VOICE:
                return userId + "_" + time + "_Voice";
        }
        return null;
    }

    /**
     * Length 8 maps to "+852"; every other length, 11 included, falls back to "+86".
     */
    public static String screenPhoneNumber(int length) {
        if(length==8)
            return "+852";
        else if(length==11)
            return "+86";
        else
        return "+86";
    }
    /**
     * Only two-character text changes: two spaces go between the characters, e.g. "AB" becomes "A
     * B"; null or empty text comes back as given.
     */
    public static String alterText(String text) {
        if (!TextUtils.isEmpty(text)) {
            StringBuilder builder = new StringBuilder(text);
            if (text.length() == 2) {
                builder.insert(1, "  ");
            }
            return builder.toString();
        }
        return text;

    }

    /**
     * Returns occurrences plus one, which is the number of pieces key splits s into. For example,
     * countStr("a,b,c", ",") finds two commas and returns 3, and no match returns 1. Each match
     * cuts p just after the found key, so overlapping matches are not counted.
     */
    public static int countStr(String s, String key) {
        String p = s;
        int count = 1;
        boolean flag = true;
        while (flag) {
            if (p.indexOf(key) != -1) {
                count++;
                p = "" + p.substring(p.indexOf(key) + key.length());
            } else {
                flag = false;
            }
        }
        return count;
    }

    public static boolean is6versions() {
        return Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    /**
     * Joins the items with commas and no trailing comma, e.g. ["a","b"] gives "a,b"; an empty list
     * gives "".
     */
    public static String getListToImgString(List<String> list) {
        String initResult = "";
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                initResult += list.get(i);
                if (i != list.size() - 1)
                    initResult += ",";
            }
        }
        return initResult;
    }
}
