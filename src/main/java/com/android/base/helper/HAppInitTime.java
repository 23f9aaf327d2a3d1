package com.android.base.helper;

/**
 * Start-up timestamps in epoch milliseconds.
 */
public class HAppInitTime {
    public static long actStart;
    public static long appEnd;
}
