/*
 * Response model that adds no fields of its own to BaseVm.
 */
package com.dalmeza.cloud.bus.net.remote.model

import com.dalmeza.cloud.bus.net.model.BaseVm

class Share : BaseVm()
