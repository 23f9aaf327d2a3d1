package com.dalmeza.cloud.bus.function.helper

/**
 * ARGB colours named by their hex value.
 */
object Colour {
    const val c_00f6ff = 0xFF00F6FF.toInt()
    const val c_ffeb00 = 0xFFFFEB00.toInt()
    const val c_fd00ff = 0xFFFD00FF.toInt()
}
