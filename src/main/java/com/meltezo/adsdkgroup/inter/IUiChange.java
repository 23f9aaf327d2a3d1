/*
 * Callback that IDown.uiChange registers to hear of a UI change.
 */
package com.meltezo.adsdkgroup.inter;

public interface IUiChange {
    void onUiChange();
}
