/*
 * Shared single function object that returns null for any argument.
 */
package br.com.ralraria.ui.screen

import kotlin.jvm.internal.Lambda

object NullKeyFunction : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
