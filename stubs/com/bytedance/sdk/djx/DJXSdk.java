// Stand-in for the Bytedance drama (DJX) SDK: starts a second after init; a drama home widget is one drama whose tap asks the
// detail config's unlock listener to unlock episodes and shows how many it unlocked.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;

public class DJXSdk {
    private static boolean started;

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    public interface Factory {
        IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params);
    }

    public static class HomeFragment extends Fragment {
        DJXWidgetDramaHomeParams params;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView drama = new TextView(requireContext());
            drama.setText("短剧");
            drama.setOnClickListener(v -> params.config.listener.unlockFlowStart(requireActivity(), new DJXDrama(),
                    count -> drama.setText("已解锁" + count + "集")));
            return drama;
        }
    }

    /**
     * This stub ignores the router and always succeeds after one second, while the real drama SDK
     * can report a failed start.
     */
    public static void init(Context context, IDJXRouter router, StartListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            started = true;
            listener.onStartComplete(true, "");
        }, 1000);
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static Factory factory() {
        // This stub's widget is one tappable text, not the real drama home feed.
        return params -> {
            HomeFragment fragment = new HomeFragment();
            fragment.params = params;
            return new IDJXWidget() {
                @Override
                public Fragment getFragment() {
                    return fragment;
                }

                @Override
                public void destroy() {
                }
            };
        };
    }
}
