/*
 * Lazily created singleton over SharedPreferences. Typed getters read the "togroup" file and
 * return the caller's default when a key is missing. Each setter opens a fresh editor, writes one
 * value and commits it synchronously, returning whether the write succeeded.
 * ToGroupApplication.context must be set before first use.
 */
package com.jalnevo.togroup.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnevo.togroup.ui.application.ToGroupApplication;

public class SpManager {
    private static SpManager instance = null;

    private SpManager() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static SpManager getInstance() {
        if (instance == null) {
            synchronized (SpManager.class) {
                if (instance == null) {
                    instance = new SpManager();
                }
            }
        }
        return instance;
    }


    public String getGlobalString(String key, String target) {
        return getPreferences().getString(key, target);
    }


    public boolean setGlobalString(String key, String value) {
        return getEditor().putString(key, value).commit();
    }


    public long getGlobalLong(String key, long target) {
        return getPreferences().getLong(key, target);
    }


    public boolean setGlobalLong(String key, long value) {
        return getEditor().putLong(key, value).commit();
    }


    public boolean getGlobalBoolean(String key, boolean target) {
        return getPreferences().getBoolean(key, target);
    }


    public boolean setGlobalBoolean(String key, boolean value) {
        return getEditor().putBoolean(key, value).commit();
    }


    public boolean isContainsKey(String name) {
        return getPreferences().contains(name);
    }


    public SharedPreferences getPreferences() {
        SharedPreferences preferences = ToGroupApplication.context.getSharedPreferences("togroup", Context.MODE_PRIVATE);
        return preferences;
    }


    /**
     * Opens a named file instead of "togroup"; UserManager uses this for its per-user profile and
     * city data.
     */
    public SharedPreferences getPreferences(String name) {
        SharedPreferences preferences = ToGroupApplication.context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences;
    }


    public SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }
}
