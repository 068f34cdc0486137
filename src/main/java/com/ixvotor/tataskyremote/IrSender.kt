package com.ixvotor.tataskyremote

import android.hardware.ConsumerIrManager

object IrSender {
    /**
     * Sends one IR code, "frequency,on,off,…": the carrier frequency in Hz, then the on/off
     * durations in microseconds. A malformed code throws.
     */
    fun send(code: String, consumerIrManager: ConsumerIrManager) {
        val numbers = code.split(",").map { it.trim().toInt() }
        consumerIrManager.transmit(numbers[0], numbers.drop(1).toIntArray())
    }
}
