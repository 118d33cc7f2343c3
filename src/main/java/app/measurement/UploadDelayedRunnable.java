/*
 * Delayed task that, when executed, prepares its UploadManager, logs a debug line and starts the
 * stored uploader; ensureReady runs before anything else.
 */
package app.measurement;

public final class UploadDelayedRunnable extends DelayedRunnable {
    public final UploadManager owner;
    public final Uploader uploader;

    public UploadDelayedRunnable(UploadManager owner, TaskHost host, Uploader uploader) {
        this.owner = owner;
        this.uploader = uploader;
        super(host);
    }

    @Override
    public final void execute() {
        UploadManager manager = this.owner;
        manager.ensureReady();
        manager.getLog().debug.log("Starting upload from DelayedRunnable");
        this.uploader.startUpload();
    }
}
