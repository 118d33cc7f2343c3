/*
 * Adapts an item-based span function to the index-based form a lazy grid calls: it fetches
 * items[index] and passes it along with the span scope, so an out-of-range index throws.
 */
package br.com.ralraria.ui.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class MusicListItemSpanLookup(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        multiSpanScope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan {
        val item = items[index]
        return span(multiSpanScope, item)
    }
}
