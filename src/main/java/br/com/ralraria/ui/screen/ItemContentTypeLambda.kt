/*
 * Turns a list index into a content type by passing that Music item to the given function; an
 * index outside the list throws.
 */
package br.com.ralraria.ui.screen

import br.com.ralraria.data.model.Music

class ItemContentTypeLambda(
    private val contentType: Function1<Music, Any?>,
    private val items: List<Music>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
