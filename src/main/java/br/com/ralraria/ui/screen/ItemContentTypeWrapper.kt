package br.com.ralraria.ui.screen

import br.com.ralraria.data.model.PlaylistWithMusics

// Maps an item index to the content type computed for the item at that index.
class ItemContentTypeWrapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<PlaylistWithMusics>
) : (Any?) -> Any? {

    /**
     * The index must arrive as a Number; any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = invoke((p1 as Number).toInt())

    fun invoke(i: Int): Any? = contentType.invoke(items[i])
}
