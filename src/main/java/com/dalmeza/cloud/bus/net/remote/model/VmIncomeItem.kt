/*
 * Holds one income record; unlike Today in VmIncome, fakerTotal defaults to an empty string rather
 * than null.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmIncomeItem : BaseVm(){
    var createTime : Long = 0
    var discipleMoney : Int= 0
    var prenticeMoney : Int= 0
    var total : Int= 0
    var fakerTotal : String= ""
    var friendBound : Int= 0
    var friendVideo : Int= 0
}
