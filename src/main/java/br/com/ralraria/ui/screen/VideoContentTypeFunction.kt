/*
 * Treats its argument as a Number index into items and returns contentType applied to that item.
 */
package br.com.ralraria.ui.screen

import kotlin.jvm.internal.Lambda

class VideoContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = contentType(items[(p1 as Number).toInt()])
}
