/*
 * Suspend lambda with two behaviours picked by kind. Kind 0 calls a stored Callable and returns
 * its value; every other kind repeatedly tries to start a stored job and then returns Unit. invoke
 * asks create for a fresh instance bound to the same target and the given completion, then runs
 * invokeSuspend on it. Failures from the incoming result or from the body are rethrown unchanged.
 */
package androidx.room;

import kotlin.Unit;

import coroutines.JobCore;
import kotlinx.coroutines.CoroutineScope;
import coroutines.StartableJob;

import flows.ValueCollector;

import kotlin.jvm.functions.Function2;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import markers.SuspendMarker;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class f_2 extends SuspendLambda implements Function2 {
    public final Object n;
    public final int m;

    public f_2(Object target, Continuation continuation, int kind) {
        this.m = kind;
        this.n = target;
        super(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object receiver, Object completion) {
        // Kind 0 returns the callable's result. Any other kind runs the block, discards its result
        // and returns Unit.
        switch (this.m) {
            case 0:
                return ((f_2) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default: {
                f_2 lambda = (f_2) create((ValueCollector) receiver, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Catching Throwable and rethrowing it unchanged lets the checked Exception declared by
        // Callable.call escape without a throws clause.
        try {
            int kind = this.m;
            Object target = this.n;
            switch (kind) {
                case 0: {
                    SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                    // Throws the failure carried by the incoming Result, if any, before the body
                    // runs.
                    ResultKt.throwOnFailure(result);
                    return ((Callable) target).call();
                }
                default: {
                    SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    JobCore job = (StartableJob) target;
                    int state;
                    // Retries until the start attempt reports 0 or 1.
                    do {
                        // Each pass re-reads currentState, so every retry works from the latest
                        // state rather than a stale one.
                        state = job.tryStart(job.currentState());
                    } while (state != 0 && state != 1);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.m) {
            case 0:
                return new f_2((Callable) this.n, continuation, 0);
            default:
                return new f_2((StartableJob) this.n, continuation, 1);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so no check runs and the original throwable is thrown as is.
        // The RuntimeException return type lets callers write throw rethrow(...) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
