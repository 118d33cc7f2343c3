package androidx.lifecycle;

import extras.ExtrasBundle;

/**
 * Supplies the default creation extras and factory. Both getters take no arguments.
 */
public interface j_2 {
    ExtrasBundle getDefaultViewModelCreationExtras();

    u0_2 getDefaultViewModelProviderFactory();
}
