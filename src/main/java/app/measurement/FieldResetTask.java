/*
 * Runnable that changes a SessionState's screen fields by action: 0 copies pending into current, 1
 * clears current, and any other value clears pending.
 */
package app.measurement;

public final class FieldResetTask implements Runnable {
    public final int action;
    public final SessionState owner;

    public FieldResetTask(SessionState state, int action) {
        this.action = action;
        this.owner = state;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SessionState state = this.owner;
                // pending is kept, so both fields refer to the same snapshot afterward.
                state.current = state.pending;
                return;
            case 1:
                this.owner.current = null;
                return;
            default:
                this.owner.pending = null;
                return;
        }
    }
}
