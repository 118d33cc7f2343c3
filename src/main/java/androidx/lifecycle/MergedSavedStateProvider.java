/*
 * Implements SavedStateProvider for two kinds of target. saveState casts the stored target
 * according to the kind chosen at construction: kind 0 calls j0_2.a, and any other kind calls
 * StateHost.saveState. A target of the wrong type for its kind throws ClassCastException.
 */
package androidx.lifecycle;

import android.os.Bundle;

import host.StateHost;

import androidx.savedstate.SavedStateRegistry.SavedStateProvider;

public final class MergedSavedStateProvider implements SavedStateProvider {
    public final int a;
    public final Object b;

    public MergedSavedStateProvider(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // androidx.savedstate.SavedStateRegistry.SavedStateProvider
    public final Bundle saveState() {
        switch (this.a) {
            case 0:
                return j0_2.a((j0_2) this.b);
            default:
                return StateHost.saveState((StateHost) this.b);
        }
    }
}
