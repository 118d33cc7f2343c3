/*
 * Returns null as the key for whatever item it is given.
 */
package br.com.ralraria.ui.screen

internal object MusicListNullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
