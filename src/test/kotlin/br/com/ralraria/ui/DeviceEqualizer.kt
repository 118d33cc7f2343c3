package br.com.ralraria.ui

import android.media.audiofx.Equalizer
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEqualizer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Optional

/**
 * Test stand-in for a device's equalizer (robolectric.properties registers it for every test and the
 * start). Robolectric's answers a band level, a short on Android, with 4 bytes, so Equalizer.getBandLevel
 * fails; here the bands have a device's centre frequencies and -1500..1500 mB range, and each band's
 * level is 0 until one is set (Robolectric keeps what is set and reads it back).
 */
@Implements(Equalizer::class)
class DeviceEqualizer : ShadowEqualizer() {
    override fun getDefaultParameter(parameter: ByteBuffer): Optional<ByteBuffer> {
        val key = parameter.duplicate().order(ByteOrder.nativeOrder())
        val band = if (key.limit() >= 8) key.getInt(4) else 0
        fun answer(vararg values: Number) = Optional.of(
            ByteBuffer.allocate(values.sumOf { if (it is Short) Short.SIZE_BYTES else Int.SIZE_BYTES }).order(ByteOrder.nativeOrder()).apply {
                values.forEach { if (it is Short) putShort(it) else putInt(it.toInt()) }
                rewind()
            }
        )
        return when (key.getInt(0)) {
            Equalizer.PARAM_LEVEL_RANGE -> answer((-1500).toShort(), 1500.toShort())
            Equalizer.PARAM_BAND_LEVEL -> answer(0.toShort())
            Equalizer.PARAM_CENTER_FREQ -> answer(CENTER_FREQUENCIES_MILLIHERTZ[band])
            else -> super.getDefaultParameter(parameter)
        }
    }

    companion object {
        /** One per band of ShadowEqualizer's five, in milliHertz as Android gives them. */
        val CENTER_FREQUENCIES_MILLIHERTZ = intArrayOf(60_000, 230_000, 910_000, 3_600_000, 14_000_000)
    }
}
