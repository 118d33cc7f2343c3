/*
 * Holds fields only: a plain Object, a SafeIterableMap, two volatile slots that both start at the
 * static sentinel h, an int that starts at -1, and two booleans.
 */
package androidx.lifecycle;

import androidx.arch.core.internal.SafeIterableMap;

public class LiveDataFields {
    public final Object a = new Object();
    public final SafeIterableMap b = new SafeIterableMap();
    public volatile Object d;
    public volatile Object c = d = LiveDataFields.h;
    public int e = -1;
    public boolean f;
    public boolean g;
    public static final Object h = new Object();

    public final void a(Observer observer) {
        observer.getClass();
    }
}
