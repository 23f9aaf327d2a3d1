/*
 * Timeout task: when run, it reports onAdFail("timeout") unless setSuccess(true) was called first,
 * so the flag must be set before the task executes.
 */
package com.meltezo.adsdkgroup;

import com.meltezo.adsdkgroup.callback.AdCallBack;

public class RequestRunnable implements Runnable {

    private boolean isSuccess;
    private boolean isTimeOut;
    private AdCallBack adCallBack;

    public RequestRunnable(AdCallBack adCallBack) {
        this.adCallBack = adCallBack;
    }
    @Override
    public void run() {
        if (!isSuccess) {
            adCallBack.onAdFail("timeout");
        }
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
