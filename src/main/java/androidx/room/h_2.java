/*
 * Suspend lambda with three kinds. Kind 0 runs a stored Callable and resumes a ContinuationHandle
 * with its value or its failure. Kind 1 reports whether a received store state is loaded and no
 * newer than a captured one. Kind 2 runs a blocking block while an InterruptGuard is attached to
 * the job of the receiver scope, and turns interruption into cancellation. invoke obtains a fresh
 * instance from create and runs invokeSuspend on it; for kinds 1 and 2, create puts the receiver
 * into n.
 */
package androidx.room;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

import coroutines.ContextJobs;
import coroutines.ContinuationHandle;
import coroutines.InterruptGuard;
import coroutines.JobCore;
import coroutines.JobHandle;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;

import markers.SuspendMarker;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import versioned.LoadedState;
import versioned.StoreState;

public final class h_2 extends SuspendLambda implements Function2 {
    /**
     * Captured target: the ContinuationHandle for kind 0, the reference state for kind 1, and the
     * block for kind 2.
     */
    public final Object o;
    /**
     * For kind 0 this holds the Callable. For kinds 1 and 2 it holds the receiver passed to
     * invoke, which create stores here.
     */
    public Object n;
    public final int m;

    /**
     * Used for kinds 1 and 2. Kind 0 instances come from the three-argument constructor, which
     * also fills n.
     */
    public h_2(Object target, Continuation continuation, int kind) {
        this.m = kind;
        this.o = target;
        super(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object receiver, Object completion) {
        switch (this.m) {
            // The handle is resumed inside invokeSuspend, so the Unit returned here carries no
            // result.
            case 0: {
                h_2 lambda = (h_2) create((CoroutineScope) receiver, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1:
                return ((h_2) create((StoreState) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((h_2) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Catching Throwable and rethrowing it unchanged lets the checked Exception from
        // Callable.call pass without a throws clause.
        try {
            int kind = this.m;
            boolean fallback = false;
            Object target = this.o;
            switch (kind) {
                case 0: {
                    ContinuationHandle continuation = (ContinuationHandle) target;
                    SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    try {
                        // If the Callable throws, the handle is still resumed, with a failure
                        // Result, so the waiting side receives the error instead of a value.
                        continuation.resumeWith(((Callable) this.n).call());
                    } catch (Throwable e) {
                        continuation.resumeWith(ResultKt.createFailure(e));
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    StoreState state = (StoreState) this.n;
                    // Example: a received LoadedState at version 3 against a captured version 5
                    // gives true; version 6, or any state that is not a LoadedState, gives false.
                    return state instanceof LoadedState && state.version <= ((StoreState) target).version ? true : fallback;
                }
                default: {
                    SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // n is the CoroutineScope passed to invoke; its context supplies the job that
                    // the guard attaches to.
                    CoroutineContext coroutineContext = ((CoroutineScope) this.n).getCoroutineContext();
                    Function0 block = (Function0) target;
                    try {
                        // Lets the compiler accept the InterruptedException handler below.
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        JobHandle job;
                        // The guard is registered as a handler on that job and keeps the handle
                        // that the registration returns.
                        InterruptGuard guard = new InterruptGuard(job = ContextJobs.jobOf(coroutineContext));
                        guard.handle = ((JobCore) job).attachHandler(true, true, guard);
                        AtomicIntegerFieldUpdater stateUpdater = InterruptGuard.STATE;
                        // State 0 is confirmed by a compare-and-set that keeps it at 0, and the
                        // loop retries if another update changed it first. States 2 and 3 also go
                        // on to run the block; any other state ends in invalidState.
                        while (true) {
                            int state = stateUpdater.get(guard);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    InterruptGuard.invalidState(state);
                                    throw null;
                                }
                            } else if (!stateUpdater.compareAndSet(guard, state, 0)) {
                                continue;
                            }
                            // Because clear sits in finally, it runs whether the block returns or
                            // throws.
                            try {
                                return block.invoke();
                            } finally {
                                guard.clear();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An InterruptedException raised while the block runs becomes a
                        // CancellationException that keeps it as the cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(e);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Kind-0 constructor: the Callable goes to n and the handle to o.
     */
    public h_2(Callable callable, ContinuationHandle continuationHandle, Continuation continuation) {
        this.m = 0;
        this.n = callable;
        this.o = continuationHandle;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.m) {
            case 0:
                return new h_2((Callable) this.n, (ContinuationHandle) this.o, continuation);
            case 1: {
                h_2 lambda = new h_2((StoreState) this.o, continuation, 1);
                lambda.n = value;
                return lambda;
            }
            default: {
                h_2 lambda = new h_2((Function0) this.o, continuation, 2);
                lambda.n = value;
                return lambda;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure removes the cast, so the throwable is rethrown as is. The declared return type
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
