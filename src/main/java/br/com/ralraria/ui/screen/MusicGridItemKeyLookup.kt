/*
 * Maps a grid index to a key by applying key to items[index].
 */
package br.com.ralraria.ui.screen

private class MusicGridItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return key(item)
    }
}
