/*
 * Reports whether an initialisation succeeded, with a message when it failed.
 */
package com.meltezo.adsdkgroup.callback;

public interface TTInitCallback {
    void onTTInitCallback(boolean success);

    void onFailed(String message);
}
