/*
 * Turns a one-argument Kotlin function into four handlers, picked by an id set at construction.
 * Each handler receives the stored NavHostController plus the call's argument, cast to the type
 * that handler needs.
 */
package br.com.ralraria.ui.navigation;

import kotlin.jvm.functions.Function1;

import java.util.List;

import androidx.navigation.NavHostController;
import androidx.navigation.NavGraphBuilder;

public final class NavigationArgAction implements Function1 {
    public final int $id;
    public final NavHostController $navController;

    public NavigationArgAction(NavHostController navHostController, int i) {
        this.$id = i;
        this.$navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // If the argument has the wrong type, the cast throws ClassCastException before any
        // handler runs. Case 0 also throws NullPointerException on a null argument when it unboxes
        // the Long.
        switch (this.$id) {
            case 0:
                long longValue = ((Long) obj).longValue();
                return AppNavigationKt$AppNavigation$1$1$10.invoke$lambda$1(this.$navController, longValue);
            case 1:
                return AppNavigationKt$AppNavigation$1$1$4.invoke$lambda$2(this.$navController, (String) obj);
            case 2:
                return AppNavigationKt$AppNavigation$1$1$5.invoke$lambda$0(this.$navController, (List) obj);
            // Any id other than 0 to 2 builds the navigation graph, so the argument must then be a
            // NavGraphBuilder.
            default:
                return AppNavigationKt.buildNavGraph(this.$navController, (NavGraphBuilder) obj);
        }
    }
}
