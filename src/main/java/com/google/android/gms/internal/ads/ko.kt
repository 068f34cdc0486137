package com.google.android.gms.internal.ads

import android.hardware.ConsumerIrManager

object ko {
    /**
     * Sends one IR code, "frequency,on,off,…": the carrier frequency in Hz, then the on/off
     * durations in microseconds. A malformed code throws.
     */
    fun g(code: String, consumerIrManager: ConsumerIrManager) {
        val numbers = code.split(",").map { it.trim().toInt() }
        consumerIrManager.transmit(numbers[0], numbers.drop(1).toIntArray())
    }
}
