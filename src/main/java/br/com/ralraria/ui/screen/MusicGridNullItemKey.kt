/*
 * Key function that ignores its item and always returns null.
 */
package br.com.ralraria.ui.screen

internal object MusicGridNullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
