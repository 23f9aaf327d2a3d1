/*
 * Tells the caller a task finished and how much gold it awarded.
 */
package com.meltezo.adsdkgroup.callback;

public interface TaskCallBack {
    void onTaskComplete(int gold);
}
