// Stand-in for the Bytedance drama (DJX) SDK: asked to unlock episodes of a drama; answers with how many it unlocked.
package com.bytedance.sdk.djx.interfaces.listener;

import android.app.Activity;

import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXDramaUnlockListener {
    interface UnlockCallback {
        void onConfirm(int count);
    }

    void unlockFlowStart(Activity activity, DJXDrama drama, UnlockCallback callback);
}
