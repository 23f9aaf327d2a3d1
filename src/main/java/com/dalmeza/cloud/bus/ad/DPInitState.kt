/*
 * Holds one mutable init success flag that starts as false.
 */
package com.dalmeza.cloud.bus.ad

data class DPInitState(
    var success:Boolean = false,
)
