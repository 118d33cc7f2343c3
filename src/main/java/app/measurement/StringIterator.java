/*
 * Read-only iterator that forwards to delegate, which must be set before use. It casts each
 * element to String and refuses remove.
 */
package app.measurement;

import java.util.Iterator;

public final class StringIterator implements Iterator {

    public Iterator delegate;

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return (String) this.delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
