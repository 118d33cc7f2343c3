package br.com.ralraria.ui.screen

import br.com.ralraria.data.model.PlaylistWithMusics

// Maps an item index to the key computed for the item at that index.
class ItemKeyWrapper(
    private val key: (Any?) -> Any?,
    private val items: List<PlaylistWithMusics>
) : (Any?) -> Any? {

    /**
     * The index must arrive as a Number; any other value fails the cast.
     */
    override fun invoke(p1: Any?): Any? = invoke((p1 as Number).toInt())

    fun invoke(i: Int): Any? = key.invoke(items[i])
}
