/*
 * Receives WeChat SDK callbacks and passes them to listeners held in one static list shared by
 * every instance. On resume the launch intent goes to the SDK, which calls back onReq or onResp.
 * Each of these forwards to every non-null handler, then closes the activity.
 */
package com.dalmeza.cloud.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static, so registrations outlive any single activity instance and must be removed
     * explicitly.
     */
    private static List<IWXAPIEventHandler> iwxapiEventHandlers = new ArrayList<>();

    /**
     * Duplicates are skipped through contains; returns true whether or not the handler was added.
     */
    public static boolean add(final IWXAPIEventHandler iwxapiEventHandler) {
        if (!iwxapiEventHandlers.contains(iwxapiEventHandler))
            iwxapiEventHandlers.add(iwxapiEventHandler);
        return true;
    }

    public static boolean remove(final IWXAPIEventHandler iwxapiEventHandler) {
        return iwxapiEventHandlers.remove(iwxapiEventHandler);
    }

    public static boolean removeAll() {
        iwxapiEventHandlers.clear();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handlers must already be registered here, since dispatch happens during this call.
        WXPlatform.instance().wxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // A copy is walked, so a handler may remove itself; null handlers are dropped from the list
        for (Iterator<IWXAPIEventHandler> iterator = new ArrayList<IWXAPIEventHandler>(iwxapiEventHandlers).iterator(); iterator.hasNext(); ) {
            IWXAPIEventHandler handler = iterator.next();
            if (handler != null) {
                handler.onReq(baseReq);
            } else {
                iwxapiEventHandlers.remove(null);
            }
        }
        // Runs after all handlers, so the activity closes once the callback is delivered.
        finish();
    }

    @Override
    public void onResp(final BaseResp baseResp) {
        // Same copy-and-forward walk as onReq.
        for (Iterator<IWXAPIEventHandler> iterator = new ArrayList<IWXAPIEventHandler>(iwxapiEventHandlers).iterator(); iterator.hasNext(); ) {
            IWXAPIEventHandler handler = iterator.next();
            if (handler != null) {
                handler.onResp(baseResp);
            } else {
                iwxapiEventHandlers.remove(null);
            }
        }
        finish();
    }
}
