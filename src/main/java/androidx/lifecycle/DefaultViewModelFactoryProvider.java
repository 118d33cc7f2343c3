/*
 * Exposes a default ViewModelProvider.Factory and default CreationExtras for view models.
 */
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface DefaultViewModelFactoryProvider {
    CreationExtras getDefaultViewModelCreationExtras();

    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
