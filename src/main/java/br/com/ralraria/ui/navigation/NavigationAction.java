/*
 * Turns a Kotlin no-argument function into one of twenty navigation handlers, picked by an integer
 * id that is set at construction. Each instance holds one NavHostController and passes it
 * unchanged to the handler its id selects. invoke returns whatever that handler returns. The id is
 * never checked or changed after construction, so the caller must supply the id of the handler it
 * wants.
 */
package br.com.ralraria.ui.navigation;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavHostController;

public final class NavigationAction implements Function0 {
    /**
     * Chooses the branch in invoke. Ids 0 to 18 each pick a distinct handler, and every other
     * value, negatives included, falls to the default.
     */
    public final int $id;
    public final NavHostController $navController;

    /**
     * The controller comes first and the id second, the reverse of the field assignments. For
     * example, new NavigationAction(nav, 7) runs
     * AppNavigationKt$AppNavigation$1$1$12.invoke$lambda$0 with nav.
     */
    public NavigationAction(NavHostController navHostController, int i) {
        this.$id = i;
        this.$navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids do not follow the numbering in the handler names. Id 1 calls invoke$lambda$4 while
        // id 2 calls invoke$lambda$1, so check this table before renumbering.
        switch (this.$id) {
            case 0:
                return AppNavigationKt$AppNavigation$1$1$1.invoke$lambda$0(this.$navController);
            case 1:
                return AppNavigationKt$AppNavigation$1$1$1.invoke$lambda$4(this.$navController);
            case 2:
                return AppNavigationKt$AppNavigation$1$1$1.invoke$lambda$1(this.$navController);
            case 3:
                return AppNavigationKt$AppNavigation$1$1$1.invoke$lambda$2(this.$navController);
            case 4:
                return AppNavigationKt$AppNavigation$1$1$1.invoke$lambda$3(this.$navController);
            case 5:
                return AppNavigationKt$AppNavigation$1$1$10.invoke$lambda$0(this.$navController);
            case 6:
                return AppNavigationKt$AppNavigation$1$1$12.invoke$lambda$1(this.$navController);
            case 7:
                return AppNavigationKt$AppNavigation$1$1$12.invoke$lambda$0(this.$navController);
            case 8:
                return AppNavigationKt$AppNavigation$1$1$13.invoke$lambda$0(this.$navController);
            case 9:
                return AppNavigationKt$AppNavigation$1$1$2.invoke$lambda$0(this.$navController);
            case 10:
                return AppNavigationKt$AppNavigation$1$1$3.invoke$lambda$0(this.$navController);
            case 11:
                return AppNavigationKt$AppNavigation$1$1$4.invoke$lambda$1(this.$navController);
            case 12:
                return AppNavigationKt$AppNavigation$1$1$4.invoke$lambda$0(this.$navController);
            case 13:
                return AppNavigationKt$AppNavigation$1$1$5.invoke$lambda$1(this.$navController);
            case 14:
                return AppNavigationKt$AppNavigation$1$1$7.invoke$lambda$0(this.$navController);
            case 15:
                return AppNavigationKt$AppNavigation$1$1$8.invoke$lambda$0(this.$navController);
            case 16:
                return AppNavigationKt$AppNavigation$1$1$8.invoke$lambda$2(this.$navController);
            case 17:
                return AppNavigationKt$AppNavigation$1$1$8.invoke$lambda$3(this.$navController);
            case 18:
                return AppNavigationKt$AppNavigation$1$1$8.invoke$lambda$1(this.$navController);
            // Catches every unlisted id, so a mistyped id such as 25 runs this handler without any
            // error.
            default:
                return AppNavigationKt$AppNavigation$1$1$9.invoke$lambda$0(this.$navController);
        }
    }
}
