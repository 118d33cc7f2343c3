/*
 * Bundles two integer values, duration and delay, with value-based equality and copying.
 */
package br.com.ralraria.ui.screen

data class BarConfig(
    val duration: Int,
    val delay: Int
)
