/*
 * Holds the showKefu and showType flags plus an optional XiaoNeng configuration.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmKeFu : BaseVm() {
    var showKefu: Int = 0
    var showType: Int = 0
    var xiaoNeng: XiaoNeng? = null

    /**
     * Builds a brace-wrapped string; xiaoNeng prints through its own toString, or as "null" when
     * unset.
     */
    override fun toString(): String {
        return "VmKeFu{" +
                "showKefu=" + showKefu +
                ", showType=" + showType +
                ", xiaoNeng=" + xiaoNeng +
                '}'.toString()
    }

    class XiaoNeng : BaseVm() {
        var gourpId: String = "YOUR_XIAONENG_TEMPLATE_ID"
        var mainId: String = "YOUR_XIAONENG_SITE_ID"
    }
}
