/*
 * Carries a start and end time and, when run, posts a follow-up task built from itself onto the
 * scheduler of the owner's MeasurementService target.
 */
package app.measurement;

public final class ServiceTaskRunnable implements Runnable {
    public final long end;
    public final callbacks.OwnerTask owner;
    public final long start;

    public ServiceTaskRunnable(callbacks.OwnerTask owner, long start, long end) {
        this.owner = owner;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        ((MeasurementService) this.owner.target).getScheduler().post(new androidx.room.r_2(this, 14));
    }
}
