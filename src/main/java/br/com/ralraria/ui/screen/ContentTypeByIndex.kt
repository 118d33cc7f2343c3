package br.com.ralraria.ui.screen

// Resolves the content type of the list item at the given index.
class ContentTypeByIndex(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Throws if index is outside items, so the list must match the one the lazy layout was
        // given.
        return contentType.invoke(items[index])
    }
}
