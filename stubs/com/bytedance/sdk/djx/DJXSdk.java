// Stand-in for the Bytedance drama (DJX) SDK: starts at once and hands out widgets holding an empty fragment.
package com.bytedance.sdk.djx;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;

public class DJXSdk {
    private static boolean started;

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    public interface Factory {
        IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params);
    }

    public static void init(Context context, IDJXRouter router, StartListener listener) {
        started = true;
        listener.onStartComplete(true, "");
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static Factory factory() {
        return params -> new IDJXWidget() {
            private final Fragment fragment = new Fragment();

            @Override
            public Fragment getFragment() {
                return fragment;
            }

            @Override
            public void destroy() {
            }
        };
    }
}
