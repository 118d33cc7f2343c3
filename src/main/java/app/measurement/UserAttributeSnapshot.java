/*
 * Holds a name, origin and timestamp fixed at construction, plus an isActive flag that starts
 * false and can be changed later.
 */
package app.measurement;

public final class UserAttributeSnapshot {

    public final String name;
    public final String origin;
    public final long timestamp;
    public boolean isActive;

    public UserAttributeSnapshot(String name, String origin, long timestamp, int flags) {
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.isActive = false;
    }
}
