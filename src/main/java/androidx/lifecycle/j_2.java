package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Supplies the default creation extras and factory. Both getters take no arguments.
 */
public interface j_2 {
    CreationExtras getDefaultViewModelCreationExtras();

    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
