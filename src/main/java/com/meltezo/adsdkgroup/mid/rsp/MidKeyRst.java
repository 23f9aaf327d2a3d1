/*
 * Carries lock-check flags: locked and ocpc stay null until set, while isShowNofy starts as false,
 * so getShowNofy never returns null unless null is set explicitly.
 */
package com.meltezo.adsdkgroup.mid.rsp;

public class MidKeyRst {
    private Boolean locked;
    private Boolean ocpc;
    private Boolean isShowNofy = false;

    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Boolean getOcpc() {
        return ocpc;
    }

    public void setOcpc(Boolean ocpc) {
        this.ocpc = ocpc;
    }

    public Boolean getShowNofy() {
        return isShowNofy;
    }

    public void setShowNofy(Boolean showNofy) {
        isShowNofy = showNofy;
    }
}
