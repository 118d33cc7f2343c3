package br.com.ralraria.ui.screen

// Item key function that supplies no key for any item.
object DefaultItemKey : (Any?) -> Nothing? {
    /**
     * A null key lets the lazy list fall back to position-based keys.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
