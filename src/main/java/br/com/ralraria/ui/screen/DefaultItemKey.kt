/*
 * Returns null as the key for every item, whatever is passed.
 */
package br.com.ralraria.ui.screen

object DefaultItemKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
