package androidx.lifecycle;

import androidx.savedstate.SavedStateRegistry.AutoRecreated;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Its only member, onRecreated, does nothing. It only carries the AutoRecreated type.
 */
public final class NoOpAutoRecreated implements AutoRecreated {
    @Override
    public void onRecreated(SavedStateRegistryOwner owner) {
    }
}
