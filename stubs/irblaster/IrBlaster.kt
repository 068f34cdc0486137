// Stand-in for the phone's IR blaster, a device that does not exist here: a consumer IR service
// that has an emitter and records each transmit instead of sending it.
package irblaster

import android.hardware.IConsumerIrService

class IrBlaster : IConsumerIrService.Stub() {
    /** Each transmit as its carrier frequency and pattern, oldest first. */
    val sent = mutableListOf<Pair<Int, IntArray>>()

    override fun hasIrEmitter() = true

    override fun transmit(packageName: String, carrierFrequency: Int, pattern: IntArray) {
        sent += carrierFrequency to pattern
    }

    override fun getCarrierFrequencies() = intArrayOf(30000, 60000)
}
