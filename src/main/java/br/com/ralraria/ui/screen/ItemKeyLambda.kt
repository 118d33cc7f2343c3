/*
 * Turns a list index into a key by passing that Music item to the given key function.
 */
package br.com.ralraria.ui.screen

import br.com.ralraria.data.model.Music

class ItemKeyLambda(
    private val key: Function1<Music, Any>,
    private val items: List<Music>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
