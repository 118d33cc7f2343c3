/*
 * Holds one equalizer band's index, center frequency, level and allowed range.
 */
package br.com.ralraria.audio

data class BandLevel(
    val band: Short,
    val frequency: Int,
    val level: Short,
    val minLevel: Short,
    val maxLevel: Short
)
