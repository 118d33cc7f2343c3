/*
 * Binds a download view model into a no-argument callback that can route to ten static handlers.
 * The selector set in the constructor decides which one runs on every invoke, and the handler's
 * return value is passed straight back.
 */
package br.com.ralraria.ui.screen;

import br.com.ralraria.ui.viewmodel.DownloadViewModel;

import kotlin.jvm.functions.Function0;

public final class DownloadActions implements Function0 {
    public final int selector;
    public final DownloadViewModel model;

    public DownloadActions(DownloadViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 8 map one to one onto the cases below, so 4 calls the b handler of the
        // $9$1$4 group and 5 calls its a handler. Selector 9 and any out-of-range value go to
        // DownloadScreenKt.e.
        switch (selector) {
            case 0:
                return DownloadScreenKt$DownloadScreen$6.a(model);
            case 1:
                return DownloadScreenKt$DownloadScreen$9$1$1$2.a(model);
            case 2:
                return DownloadScreenKt$DownloadScreen$9$1$2.a(model);
            case 3:
                return DownloadScreenKt$DownloadScreen$9$1$3$1.a(model);
            case 4:
                return DownloadScreenKt$DownloadScreen$9$1$4.b(model);
            case 5:
                return DownloadScreenKt$DownloadScreen$9$1$4.a(model);
            case 6:
                return DownloadScreenKt$DownloadScreen$9$1$4.e(model);
            case 7:
                return DownloadScreenKt$DownloadScreen$9$1$4.d(model);
            case 8:
                return DownloadScreenKt.n(model);
            default:
                return DownloadScreenKt.e(model);
        }
    }
}
