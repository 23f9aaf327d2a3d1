// Stand-in for the Bytedance drama (DJX) SDK.
package com.bytedance.sdk.djx;

public interface IDJXService {
    interface IDJXCallback<T> {
        void onSuccess(T data, Object extra);
    }
}
