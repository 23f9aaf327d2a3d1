/*
 * Callbacks a splash ad host implements for clicks and dismissal.
 */
package com.dalmeza.cloud.bus.ad.interfaces

abstract class ISplashEvent {
    abstract fun click()
    abstract fun dismiss()
}
