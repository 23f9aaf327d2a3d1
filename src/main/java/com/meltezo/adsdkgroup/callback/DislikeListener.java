/*
 * Reports a dislike choice: the picked option's position and value, or cancellation.
 */
package com.meltezo.adsdkgroup.callback;

public interface DislikeListener {
    void onSelected(int position, String value);

    void onCancel();
}
