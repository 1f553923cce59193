/*
 * One eagerly created, stateless instance, reached through getInstance, passes each of its five
 * DroidLogProvider calls on unchanged, and the private constructor keeps callers from making
 * others.
 */
package com.dorrira.MyDroidLib.util;

import android.util.Log;

/**
 * Log sink that writes each tag and message to android.util.Log at the matching level.
 */
public class DefaultLogUtil implements DroidLogProvider {

    private static final DefaultLogUtil instance = new DefaultLogUtil();

    private DefaultLogUtil() {
    }

    public static DefaultLogUtil getInstance() {
        return instance;
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
