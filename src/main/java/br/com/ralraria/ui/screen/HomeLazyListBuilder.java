/*
 * Stores everything a home-screen list body receives and hands it over when invoked with a lazy
 * scope: the item list, a State, two callbacks, the view model, the context and two MutableStates.
 * Selector 0 treats the argument as a LazyGridScope and calls HomeScreenKt$HomeScreen$5.d. Any
 * other selector treats it as a LazyListScope and calls c. Both branches pass the stored values in
 * the same order, so the paths differ only in scope type and target, and the caller must supply
 * the scope type that matches the selector.
 */
package br.com.ralraria.ui.screen;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import br.com.ralraria.ui.viewmodel.HomeViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeLazyListBuilder implements Function1 {
    public final int selector;
    public final List items;
    public final State listState;
    public final Function0 onSelect;
    public final HomeViewModel model;
    public final Function0 onAction;
    public final Context context;
    public final MutableState state1;
    public final MutableState state2;

    public HomeLazyListBuilder(List items, State listState, Function0 onSelect, HomeViewModel model, Function0 onAction, Context context,
                        MutableState state1, MutableState state2, int selector) {
        this.selector = selector;
        this.items = items;
        this.listState = listState;
        this.onSelect = onSelect;
        this.model = model;
        this.onAction = onAction;
        this.context = context;
        this.state1 = state1;
        this.state2 = state2;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        // A grid scope given with a non-zero selector, or a list scope given with selector 0,
        // fails here with ClassCastException.
        switch (selector) {
            case 0:
                {
                    MutableState state2 = this.state2;
                    LazyGridScope scope = (LazyGridScope) scopeArg;
                    return HomeScreenKt$HomeScreen$5.d(items, this.listState, onSelect, model, onAction, context, state1, state2, scope);
                }
            default:
                {
                    MutableState state2 = this.state2;
                    LazyListScope scope = (LazyListScope) scopeArg;
                    return HomeScreenKt$HomeScreen$5.c(items, this.listState, onSelect, model, onAction, context, state1, state2, scope);
                }
        }
    }
}
