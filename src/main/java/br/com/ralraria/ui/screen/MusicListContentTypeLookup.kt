/*
 * Turns an index into a content type by passing items[index] to contentType.
 */
package br.com.ralraria.ui.screen

private class MusicListContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
