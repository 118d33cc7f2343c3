/*
 * Named configuration value with a default and an optional ValueSource. getValue returns a
 * non-null override first and the default when AppRuntime.context is null. On the main thread it
 * returns the cached value, or the default when nothing is cached. Off the main thread it
 * refreshes the cache of every flag in MeasurementFlags.ALL_FLAGS from their sources, then reads
 * this flag's own source directly.
 */
package app.measurement;

import java.util.List;

public final class ConfigFlag {
    public static final Object globalLock = new Object();
    public volatile Object cachedValue;
    public final ValueSource fallbackSource;
    public final String name;
    public final Object defaultValue;

    public final Object unusedValue;

    public final Object lock;


    public ConfigFlag(String name, Object defaultValue, Object unusedValue, ValueSource fallbackSource) {
        this.lock = new Object();
        this.cachedValue = null;
        this.name = name;
        this.defaultValue = defaultValue;
        this.unusedValue = unusedValue;
        this.fallbackSource = fallbackSource;
    }

    public final Object getValue(Object override) {
        synchronized (this.lock) {
        }
        if (override != null) {
            return override;
        }
        if (AppRuntime.context == null) {
            return this.defaultValue;
        }
        // cachedValue is read and written under globalLock, so a refresh loop and a main-thread
        // reader do not interleave.
        synchronized (globalLock) {
            if (ThreadUtils.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            for (ConfigFlag flag : (List<ConfigFlag>) MeasurementFlags.ALL_FLAGS) {
                if (ThreadUtils.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object value = null;
                try {
                    ValueSource source = flag.fallbackSource;
                    if (source != null) {
                        value = source.get();
                    }
                } catch (IllegalStateException e) {
                }
                synchronized (globalLock) {
                    flag.cachedValue = value;
                }
            }
        } catch (SecurityException e) {
        }
        ValueSource source = this.fallbackSource;
        if (source == null) {
            return this.defaultValue;
        }
        try {
            return source.get();
        } catch (SecurityException e) {
            return this.defaultValue;
        } catch (IllegalStateException e) {
            return this.defaultValue;
        }
    }
}
