/*
 * Adapts HomeViewModel.noOpCallback() into a Kotlin Function0 that returns that call's result,
 * typed as Object, each time invoke() runs.
 */
package br.com.ralraria.ui.viewmodel;

import kotlin.jvm.functions.Function0;

public final class HomeViewModelSupplier implements Function0<Object> {
   @Override
   public final Object invoke() {
      return HomeViewModel.noOpCallback();
   }
}
