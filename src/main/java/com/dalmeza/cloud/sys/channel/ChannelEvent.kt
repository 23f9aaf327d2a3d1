/*
 * Pairs an event value of any type with an optional tag that defaults to null.
 */
package com.dalmeza.cloud.sys.channel

class ChannelEvent<T>(val event: T, val tag: String? = null)
