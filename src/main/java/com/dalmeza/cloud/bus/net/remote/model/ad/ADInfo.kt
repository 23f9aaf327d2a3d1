/*
 * Wraps one ad entry with ids, a type, its ADExt details and apiType; isApiDownload is true only
 * when apiType equals API_CPD (2).
 */
package com.dalmeza.cloud.bus.net.remote.model.ad

import com.dalmeza.cloud.bus.net.model.BaseVm

class ADInfo :BaseVm(){
    
    var id: String? = null
    var adId: String? = null
    var type = 0
    var ext: ADExt? = null
    var apiType = 0
    
    val isApiDownload: Boolean
        get() = API_CPD == apiType
    
    companion object {
        const val API = 6
        const val API_CPC = 1
        const val API_CPD = 2
    }
}
