/*
 * Abstract context element that holds one shared static DispatcherCache, constructed with 5.
 */
package androidx.room;

import cache.DispatcherCache;

import context.ContextElement;

public abstract class d0_2 implements ContextElement {
    public static final DispatcherCache m = new DispatcherCache(5);
}
