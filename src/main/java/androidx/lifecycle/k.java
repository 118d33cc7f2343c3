package androidx.lifecycle;

import state.RecreateMarker;

/**
 * Has no members of its own. It only carries the RecreateMarker type.
 */
public final class k implements RecreateMarker {
}
