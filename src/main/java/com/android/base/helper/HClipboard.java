/*
 * Reads and writes the system clipboard through the application's ClipboardManager and scans its
 * items for an invite code. getAll collects the text of every clip item, and getInviteCode
 * searches those texts for one of two markers. The reading methods turn any exception into null.
 */
package com.android.base.helper;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.android.base.application.BaseApp;
import com.android.base.application.PkgModifyManager;
import com.android.base.utils.Arr;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HClipboard {

    public static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", text);
        cm.setPrimaryClip(clipData);
    }

    public static String get(){
        try {
            ClipboardManager cm = (ClipboardManager) BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
            // If there is no primary clip, or the first item has no text, the exception is caught
            // and the method returns null.
            ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
            return item.getText().toString();
        }catch (Exception e){
            return null;
        }
    }


    public static final String sign = "MelteZoDragonManor:";
    public static final String sign2 = "邀请码";

    public static String getInviteCode(){

        // Returns null without reading the clipboard whenever this strategy check is true.
        if (PkgModifyManager.strategy().isYYBPushCheck()) return null;

        try {
            List<String> clipboards = getAll();
            if (Arr.any(clipboards)){
                // Items are checked in order and the first match wins. An item starting with sign
                // returns everything after that prefix, so sign followed by AB12 gives AB12.
                // Otherwise an item containing sign2 returns the digits directly after it, so
                // sign2 followed by 8842 gives 8842. An item with sign2 but no digits after it
                // passes on to the next item.
                for (String text : clipboards) {

                    if (text.startsWith(sign))return text.substring(sign.length());

                    if (text.contains(sign2)){
                        Pattern pattern = Pattern.compile("邀请码(\\d+)");
                        Matcher matcher = pattern.matcher(text);
                        if (matcher.find())return matcher.group(1);
                    }
                }
            }
        }catch (Exception e){
            return null;
        }
        return null;
    }

    /**
     * Returns null rather than an empty list when there are no items, and null for the whole list
     * if any item has no text.
     */
    public static List<String> getAll(){
        try {
            ClipboardManager cm = (ClipboardManager) BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = cm.getPrimaryClip();
            int count = clipData.getItemCount();
            if (count > 0){
                List<String> clipboard = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    clipboard.add(item.getText().toString());
                }
                return clipboard;
            }
        }catch (Exception e){
            return null;
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void clearClipboard() {
        ClipboardManager manager;
        try {
            manager = (ClipboardManager) BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (null == manager) return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            ClipData clipData = manager.getPrimaryClip();
            manager.setPrimaryClip(clipData);

            int version = Build.VERSION.SDK_INT;
            // clearPrimaryClip exists from API 28; older versions fall back to setting null text.
            if (version >= Build.VERSION_CODES.P) {
                manager.clearPrimaryClip();
            } else {
                manager.setText(null);
            }
        } catch (Exception e) {
        }
    }
}
