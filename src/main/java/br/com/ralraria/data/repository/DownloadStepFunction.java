/*
 * Routes each integer progress value, together with the wrapped callback, to one of three static
 * scaling helpers on YouTubeRepository$downloadAndSaveMusic$3, with selector fixed at
 * construction.
 */
package br.com.ralraria.data.repository;

import kotlin.jvm.functions.Function1;

/**
 * Maps a step's progress through the wrapped callback; the selector picks the step.
 */
public final class DownloadStepFunction implements Function1 {
    public final int selector;
    public final Function1 delegate;

    public DownloadStepFunction(Function1 delegate, int selector) {
        this.selector = selector;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be an Integer: another type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        int progress = (Integer) value;
        switch (selector) {
            case 0:
                return YouTubeRepository$downloadAndSaveMusic$3.scaleDownloadProgress(this.delegate, progress);
            case 1:
                return YouTubeRepository$downloadAndSaveMusic$3.scaleSaveProgress(this.delegate, progress);
            // Any selector other than 0 or 1, negatives included, falls through to
            // scaleWriteProgress.
            default:
                return YouTubeRepository$downloadAndSaveMusic$3.scaleWriteProgress(this.delegate, progress);
        }
    }
}
