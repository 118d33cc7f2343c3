/*
 * Runs one of many small jobs chosen by the integer type given at construction, with value and
 * context holding the objects that job acts on. run() switches on type, casts the two fields to
 * the types that job needs and calls into them: delivering future and task results to listeners,
 * stepping coroutine handlers and a limited dispatcher's queue, opening an overflow popup,
 * starting up the measurement components, sending properties and screen events to services,
 * chaining task continuations, and forwarding fonts, swipe dismissals and media session tokens.
 * The caller must pair each type with matching value and context objects, or the casts in run()
 * throw ClassCastException. toString gives a readable form only for type 0.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.session.MediaSession;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.y0_2;

import support.BrowserImpl;
import support.ListenerQueue;
import support.TimedWindow;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.a7_2;
import com.google.android.gms.internal.measurement.q8_2;
import com.google.android.gms.internal.measurement.w5_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import prefs.LongPreference;

import coroutines.CancelHandler;
import coroutines.ContinuationImpl;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.measurement.AppIdentity;
import app.measurement.AppMeasurementService;
import app.measurement.AppMetadata;
import app.measurement.AuxiliaryComponent;
import app.measurement.CoreComponent;
import app.measurement.DelayedTask;
import app.measurement.EventApi;
import app.measurement.InitParams;
import app.measurement.LogChannel;
import app.measurement.MeasurementConfig;
import app.measurement.MeasurementFlags;
import app.measurement.MeasurementHub;
import app.measurement.MeasurementLogger;
import app.measurement.MeasurementPrefs;
import app.measurement.MeasurementService;
import app.measurement.MeasurementUtils;
import app.measurement.PendingCheck;
import app.measurement.MeasurementBackend;
import app.measurement.PropertyParcel;
import app.measurement.ServiceClient;
import app.measurement.ServiceConnectionHandler;
import app.measurement.ServiceTask;
import app.measurement.MeasurementWorker;
import app.measurement.ThreadPolicy;
import app.measurement.UploadEngine;
import app.measurement.UserAttributeSnapshot;
import app.measurement.WorkerHost;

import async.CanceledListener;
import async.CompleteListener;
import async.CompletionHandler;
import async.ContinuationTask;
import async.FailureListener;
import async.SuccessListener;
import async.TaskExecutor;
import async.TaskExecutors;
import async.TaskImpl;
import async.WrappedExecutionException;

import callbacks.TypedCallback;
import common.Checks;
import compat.CompatHelper;
import continuations.SuccessContinuation;
import kotlin.coroutines.EmptyCoroutineContext;
import drag.DragHelper;
import fonts.FontCallback;
import function.ValueConsumer;
import futures.FailureAccess;
import holders.LinkedValue;
import media.BrowserService;
import menu.MenuBuilder;
import scheduling.LimitedDispatcher;
import segments.Segment;
import services.ServicesConfig;
import text.ToStringBuilder;
import util.FutureUtils;
import widget.ActionMenuPresenter;
import widget.OverflowPopup;
import wrappers.InstantApps;
import wrappers.PackageWrappers;

/**
 * A Runnable whose work is chosen by {@link #type}; {@link #value} and {@link #context}
 * hold the objects that work acts on.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): types 0 to 21 each have their own case, and every other value
     * falls through to the media browser default branch.
     */
    public final int type;
    /**
     * Not final because the dispatcher batch (type 4) overwrites it with the next queued task
     * before this runnable dispatches itself again.
     */
    public Object value;
    /**
     * Which of value and context is the receiver and which is the argument differs by type; for
     * example types 1 and 2 swap the continuation between the two fields.
     */
    public final Object context;
    /**
     * Set only by the swipe constructor and read only by type 21, where it decides whether the
     * listener hears about the dismissal once settling ends.
     */
    private boolean dismiss;

    /**
     * General constructor; the value and context passed must match the casts made by the chosen
     * type's case in run().
     */
    public DispatchRunnable(int type, Object value, Object context) {
        this.type = type;
        this.value = value;
        this.context = context;
    }

    /**
     * Always builds a type 21 job, with the behavior as context and the animated view as value.
     */
    public DispatchRunnable(SwipeDismissBehavior target,
                            View view, boolean onValueChange) {
        this.type = 21;
        this.context = target;
        this.value = view;
        this.dismiss = onValueChange;
    }

    /**
     * Same as the general constructor but takes context before value; the boolean argument is not
     * stored.
     */
    public DispatchRunnable(int type, Object context, boolean unused, Object value) {
        this.type = type;
        this.context = context;
        this.value = value;
    }

    @Override
    public void run() {
        // Each case casts value and context itself, so a wrong pairing of type and objects fails
        // here at run time rather than at construction.
        switch (this.type) {
            // Delivers a completed future's outcome to a FutureListener, exactly one of onFailure
            // or onSuccess per run.
            case 0: {//type=0
                FutureListener listener = (FutureListener) context;
                Future future = (Future) value;
                // Fast path: a trusted future whose stored state is a Failure hands over its
                // exception directly, without unwrapping it through getDone.
                if (future instanceof FailureAccess) {
                    BaseFuture baseFuture = (BaseFuture) future;
                    Throwable failure = null;
                    if (baseFuture instanceof TrustedFuture) {
                        Object state = baseFuture.value;
                        if (state instanceof Failure) {
                            failure = ((Failure) state).exception;
                        }
                    }
                    // A null failure means the state holds a result or something other than a
                    // Failure, so the normal getDone path below handles it.
                    if (failure != null) {
                        listener.onFailure(failure);
                        return;
                    }
                }
                Object item;
                try {
                    // getDone expects a finished future; an ExecutionException is unwrapped to its
                    // cause, while Errors and RuntimeExceptions, including a
                    // CancellationException, reach the listener unchanged.
                    item = FutureUtils.getDone(future);
                } catch (ExecutionException e) {
                    listener.onFailure(e.getCause());
                    return;
                } catch (Error | RuntimeException e) {
                    listener.onFailure(e);
                    return;
                }

                // Reached only when getDone returned normally, so the listener never gets both
                // callbacks.
                listener.onSuccess(item);
                break;
            }

            case 1: {//type=1
                // The continuation is the context and the cancel handler the value; this order is
                // the reverse of type 2.
                ContinuationImpl continuation = (ContinuationImpl) context;
                CancelHandler handler;
                handler = (CancelHandler) this.value;
                continuation.invokeHandler(handler);
                break;
            }

            case 2: {//type=2
                // Here the continuation is the value and the segment the context, the opposite of
                // type 1.
                ContinuationImpl continuation = (ContinuationImpl) this.value;
                Segment segment = (Segment) this.context;
                continuation.invokeSegmentHandler(segment);
                break;
            }

            case 3: {//type=3
                // Opens the overflow popup posted by the presenter, telling the menu's callback
                // first so it can update the menu before it is shown.
                OverflowPopup popup = (OverflowPopup) value;
                ActionMenuPresenter presenter = (ActionMenuPresenter) this.context;
                MenuBuilder menu = presenter.menu;
                if (menu != null) {
                    TypedCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuChanged(menu);
                    }
                }
                View view = presenter.menuView;
                // The popup is shown only while the menu view is attached to a window; if it is
                // detached, overflowPopup is left unchanged.
                if (view != null && view.getWindowToken() != null) {
                    if (!popup.isShowing()) {
                        // A popup with no anchor is not shown and not recorded, so
                        // presenter.overflowPopup keeps its old value.
                        if (popup.anchor != null) {
                            popup.show(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    } else {
                        presenter.overflowPopup = popup;
                    }
                }

                // Cleared on every path so the presenter can post a new open request later.
                presenter.openRunnable = null;
                break;
            }


            case 4: {//type=4
                // Runs queued tasks of a limited dispatcher in one batch, so one dispatch covers
                // several tasks.
                LimitedDispatcher limited;
                limited = (LimitedDispatcher) this.context;
                Runnable runnable = (Runnable) value;
                int i = 0;
                while(true) {
                    try {
                        runnable.run();
                    } catch (Throwable throwable) {
                        // A failing task is passed to the coroutine exception handler and the loop
                        // goes on, so one bad task does not stop the rest of the queue.
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, throwable);
                    }

                    runnable = limited.obtainTask();
                    // An empty queue ends the batch without dispatching again.
                    if (runnable == null) {
                        return;
                    }

                    // Storing the next task in value means a later run of this runnable starts
                    // with it rather than with the first task.
                    value = runnable;
                    // Example: i starts at 0, so for the first 15 follow-up tasks ++i stays below
                    // 16 and the loop continues without asking; from the 16th on, each round
                    // checks isDispatchNeeded and breaks when it returns true, yielding the
                    // thread.
                    if(++i < 16 || !limited.dispatcher.isDispatchNeeded(limited)) {
                        continue;
                    }
                    break;
                }
                // Hands this runnable back to the dispatcher with value holding the task not yet
                // run, so it resumes there.
                limited.dispatcher.dispatch(limited, this);
                break;
            }


            case 5: {//type=5
                // Runs a delayed task on the worker, first checking through ThreadPolicy whether
                // it must be posted to the worker instead of run here.
                WorkerHost host = (WorkerHost) value;
                host.prepare();
                // Posting this runnable means the next run calls prepare() again and repeats the
                // same check.
                if (ThreadPolicy.shouldPost()) host.getWorker().post(this);
                else {
                    DelayedTask task = (DelayedTask) context;
                    // A scheduledAt of zero means the task is not pending, so execute() is skipped
                    // in that case.
                    long l = task.scheduledAt;
                    boolean bool = l != 0;
                    // Cleared before execute() runs, so a time set again during execute() is not
                    // wiped afterwards.
                    task.scheduledAt = 0L;
                    if (bool) task.execute();
                }
                break;
            }

            case 6: {//type=6
                // Initializes the measurement components and reports the resulting state.
                MeasurementHub hub = (MeasurementHub) this.context;
                InitParams params = (InitParams) this.value;

                // Counts components that completed initialization; compared with
                // hub.expectedComponents after the hints are logged.
                AtomicInteger atomicInteger = hub.initializedComponents;
                MeasurementLogger logger = hub.logger;
                MeasurementWorker worker = hub.worker;
                MeasurementHub.verifyComponent(worker);
                // All of the setup below must happen on the measurement worker thread;
                // checkOnWorkerThread enforces that before anything is built.
                worker.checkOnWorkerThread();
                // Components are created in a fixed order and each is stored on the hub right
                // after it starts, so later steps can reach the earlier ones through the hub.
                CoreComponent core = new CoreComponent(hub);
                core.start();
                hub.core = core;
                long timestamp = params.timestamp;
                AppIdentity identity = new AppIdentity(hub);
                // The timestamp from the init parameters is stored before initialize(), so the
                // identity has it during its own setup.
                identity.deferredTimestamp = timestamp;
                identity.initialize();
                hub.identity = identity;
                AuxiliaryComponent auxiliary = new AuxiliaryComponent(hub);
                auxiliary.initialize();
                hub.auxiliary = auxiliary;
                ServiceClient serviceClient = new ServiceClient(hub);
                serviceClient.initialize();
                hub.serviceClient = serviceClient;

                MeasurementUtils utils = hub.utils;
                // The utilities are initialized inline: a second attempt throws, and a
                // SecureRandom value is drawn as the nonce.
                if(utils.initialized)
                    throw new IllegalStateException("Can't initialize twice");
                utils.checkOnWorkerThread();
                Random random = new SecureRandom();
                long l = random.nextLong();
                // A zero draw is retried once; if the retry is also zero a warning is logged and
                // zero is stored as the nonce.
                if(l == 0L) {
                    l = random.nextLong();
                    if(l == 0L)
                        utils.getLogger().warning.log("Utils falling back to Random for random id");
                }
                utils.nonce.set(l);
                ((MeasurementHub) utils.hub).initializedComponents.incrementAndGet();
                utils.initialized = true;

                MeasurementPrefs prefs = hub.prefs;
                if(prefs.initialized)
                    throw new IllegalStateException("Can't initialize twice");
                // Opens the measurement preferences file and reads has_been_opened; the first run
                // writes true, so hasBeenOpened is false only the first time it is read.
                prefs.hasBeenOpened = (prefs.preferences = ((MeasurementHub) prefs.hub).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0))
                        .getBoolean("has_been_opened", false);
                if(!prefs.hasBeenOpened) {
                    SharedPreferences.Editor editor = prefs.preferences.edit();
                    editor.putBoolean("has_been_opened", true);
                    editor.apply();
                }
                // The window length from the flag is clamped to at least zero; for example a flag
                // value of -5 gives a window of 0.
                prefs.sampleWindow = new TimedWindow(prefs, Math.max(0L, ((Long) MeasurementFlags.SAMPLE_WINDOW.get(null)).longValue()));
                ((MeasurementHub) prefs.hub).initializedComponents.incrementAndGet();
                prefs.initialized = true;
                hub.callback = new TypedCallback(hub, 16);

                AppIdentity appIdentity = hub.identity;
                // The app identity is now filled in; its initialize() has already run above, and
                // this step fails if the identity was already marked initialized.
                if(appIdentity.initialized)
                    throw new IllegalStateException("Can't initialize twice");
                // Defaults used when the package manager or package info cannot be read.
                String installer = "unknown";
                String versionName = "Unknown";
                String appName = "Unknown";
                String packageName = ((MeasurementHub) appIdentity.hub).context.getPackageName();
                PackageManager packageManager = ((MeasurementHub) appIdentity.hub).context.getPackageManager();
                int versionCode;
                if(packageManager == null) {
                    appIdentity.getLogger().error.logArg(MeasurementLogger.wrapAppId(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
                    // Integer.MIN_VALUE marks an unknown version code here and in the branches
                    // below.
                    versionCode = Integer.MIN_VALUE;
                } else {
                    try {
                        installer = packageManager.getInstallerPackageName(packageName);
                    } catch(IllegalArgumentException iae1) {
                        appIdentity.getLogger().error.logArg(MeasurementLogger.wrapAppId(packageName), "Error retrieving app installer package name. appId");
                    }
                    // Example: no installer recorded gives "manual_install", while the store
                    // package named here is recorded as an empty string; any other installer name
                    // is kept.
                    if(installer == null)
                        installer = "manual_install";
                    else if("com.android.vending".equals(installer))
                        installer = "";

                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(((MeasurementHub) appIdentity.hub).context.getPackageName(), 0);
                        if(packageInfo != null) {
                            // The label replaces "Unknown" only when non-empty; versionName is
                            // taken as given and may be null.
                            CharSequence charSequence = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            if(!TextUtils.isEmpty(charSequence))
                                appName = charSequence.toString();

                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        } else {
                            versionCode = Integer.MIN_VALUE;
                        }
                    } catch(PackageManager.NameNotFoundException exception) {
                        appIdentity.getLogger().error.logArgs(MeasurementLogger.wrapAppId(packageName), "Error retrieving package info. appId, appName", appName);
                        versionCode = Integer.MIN_VALUE;
                    }
                }
                appIdentity.packageName = packageName;
                appIdentity.installerPackage = installer;
                appIdentity.versionName = versionName;
                appIdentity.versionCode = versionCode;
                // Reset so any cached value is recomputed from the fields just stored.
                appIdentity.cachedTime = 0L;

                MeasurementHub identityHub = (MeasurementHub) appIdentity.hub;
                ThreadPolicy policy = identityHub.policy;
                Context appContext = identityHub.context;
                Checks.requireNonNull(appContext, "Context must not be null.");
                Status status;
                // The shared config is created lazily under a lock, so concurrent callers end up
                // sharing one instance.
                synchronized (ServicesConfig.LOCK) {
                    if(ServicesConfig.instance == null)
                        ServicesConfig.instance = new ServicesConfig(appContext);

                    status = ServicesConfig.instance.status;
                }

                // Measurement proceeds when a status exists and passes this check, or when the hub
                // carries a non-empty app id with origin "am"; otherwise the failure is logged and
                // collection stays off.
                boolean servicesReady = status != null && status.n <= 0;
                boolean hasCustomAppId = !TextUtils.isEmpty(((MeasurementHub) appIdentity.hub).appId)
                        && "am".equals(((MeasurementHub) appIdentity.hub).origin);
                boolean flag = servicesReady | hasCustomAppId;

                if(!flag) {
                    if(status == null)
                        appIdentity.getLogger().errorUnmonitored.log("GoogleService failed to initialize (no status)");
                    else
                        appIdentity.getLogger().errorUnmonitored.logArgs(status.n, "GoogleService failed to initialize, status", status.o);
                }

                boolean collectionEnabled = false;
                // Collection is enabled only for state 0; states 1 to 7 log why it is off, and any
                // other value is also reported as an invalid state.
                if(flag) {
                    int intValue = ((MeasurementHub) appIdentity.hub).getCollectionState();
                    switch(intValue) {
                        case 0:
                            appIdentity.getLogger().verbose.log("App measurement collection enabled");
                            break;
                        case 1:
                            appIdentity.getLogger().info.log("App measurement deactivated via the manifest");
                            break;
                        case 2:
                            appIdentity.getLogger().verbose.log("App measurement deactivated via the init parameters");
                            break;
                        case 3:
                            appIdentity.getLogger().info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                            break;
                        case 4:
                            appIdentity.getLogger().info.log("App measurement disabled via the manifest");
                            break;
                        case 5:
                            appIdentity.getLogger().verbose.log("App measurement disabled via the init parameters");
                            break;
                        case 6:
                            appIdentity.getLogger().warningUnmonitored.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                            break;
                        case 7:
                            appIdentity.getLogger().info.log("App measurement disabled via the global data collection setting");
                            break;
                        default:
                            appIdentity.getLogger().info.log("App measurement disabled");
                            appIdentity.getLogger().errorUnmonitored.log("Invalid scion state in identity");
                            break;
                    }
                    if(intValue == 0)
                        collectionEnabled = true;
                }

                // The ids start empty so a failed lookup below leaves empty strings; an app id
                // given to the hub is then taken as the admob id.
                appIdentity.googleAppId = "";
                appIdentity.admobAppId = "";
                appIdentity.gaAppId = "";
                MeasurementHub identityHub2 = (MeasurementHub) appIdentity.hub;
                ThreadPolicy policy2 = identityHub2.policy;
                if(hasCustomAppId)
                    appIdentity.admobAppId = identityHub2.appId;

                try {
                    q8_2.n.a();
                    String googleAppId;
                    // With the flag on, the id comes from the google_app_id string resource; an
                    // identifier of 0 means the resource is missing, which ends as an empty id.
                    if(((MeasurementHub) appIdentity.hub).config.isEnabled(null, MeasurementFlags.APP_ID_FROM_RESOURCES)) {
                        Context context = ((MeasurementHub) appIdentity.hub).context;
                        Checks.checkNotNull(context);
                        Resources resources = context.getResources();
                        int identifier = resources.getIdentifier("google_app_id", "string", resources.getResourcePackageName(2131820635));
                        if(identifier == 0)
                            googleAppId = null;
                        else
                            googleAppId = resources.getString(identifier);
                    } else {
                        // requireInstance may throw IllegalStateException; the catch below logs it
                        // and keeps whichever ids were set before the throw.
                        googleAppId = ServicesConfig.requireInstance("getGoogleAppId").appId;
                    }
                    appIdentity.googleAppId = TextUtils.isEmpty(googleAppId) ? "" : googleAppId;
                    a7_2.b();
                    // With the flag on, ga_app_id is read as well, and the admob id is looked up
                    // only if either id is non-empty; a missing admob resource leaves it null
                    // rather than empty.
                    if(((MeasurementHub) appIdentity.hub).config.isEnabled(null, MeasurementFlags.GA_APP_ID)) {
                        Context context = ((MeasurementHub) appIdentity.hub).context;
                        Checks.checkNotNull(context);
                        Resources resources = context.getResources();
                        String resourcePackageName = resources.getResourcePackageName(2131820635);
                        int identifier_app = resources.getIdentifier("ga_app_id", "string", resourcePackageName);
                        String gaAppId;
                        if(identifier_app == 0)
                            gaAppId = null;
                        else
                            gaAppId = resources.getString(identifier_app);

                        appIdentity.gaAppId = TextUtils.isEmpty(gaAppId) ? "" : gaAppId;
                        if(!TextUtils.isEmpty(googleAppId) || !TextUtils.isEmpty(gaAppId)) {
                            int identifier_admob = resources.getIdentifier("admob_app_id", "string", resourcePackageName);
                            appIdentity.admobAppId = identifier_admob == 0 ? null : resources.getString(identifier_admob);
                        }
                    } else if(!TextUtils.isEmpty(googleAppId)) {
                        Context context = ((MeasurementHub) appIdentity.hub).context;
                        Checks.checkNotNull(context);
                        Resources resources = context.getResources();
                        int identifier = resources.getIdentifier("admob_app_id", "string", resources.getResourcePackageName(2131820635));
                        appIdentity.admobAppId = identifier == 0 ? null : resources.getString(identifier);
                    }
                    if(collectionEnabled)
                        appIdentity.getLogger().verbose.logArgs(appIdentity.packageName, "App measurement enabled for app package, google app id", TextUtils.isEmpty(appIdentity.googleAppId) ? appIdentity.admobAppId : appIdentity.googleAppId);
                } catch(IllegalStateException illegalStateException) {
                    appIdentity.getLogger().error.logArgs(MeasurementLogger.wrapAppId(packageName), "Fetching Google App Id failed with exception. appId", illegalStateException);
                }

                // Stays null unless the flag is on and the metadata names a string array whose
                // entries are all valid event names.
                appIdentity.safelistedEvents = null;
                safelist: {
                    if(((MeasurementHub) appIdentity.hub).config.isEnabled(null, MeasurementFlags.SAFELISTED_EVENTS)) {
                        MeasurementHub configHub = (MeasurementHub) appIdentity.hub;
                        ThreadPolicy policy3 = configHub.policy;
                        MeasurementConfig metadataConfig = configHub.config;
                        Checks.checkNotEmpty("analytics.safelisted_events");
                        BaseBundle basicDataType = metadataConfig.getMetadata();
                        Integer integer;
                        // A missing metadata bundle or key gives no resource id, so no list is
                        // loaded and the field stays null.
                        if(basicDataType == null) {
                            metadataConfig.getLogger().error.log("Failed to load metadata: Metadata bundle is null");
                            integer = null;
                        } else if(basicDataType.containsKey("analytics.safelisted_events")) {
                            integer = basicDataType.getInt("analytics.safelisted_events");
                        } else {
                            integer = null;
                        }
                        List asList = null;
                        if(integer != null) {
                            try {
                                String[] strings = ((MeasurementHub) metadataConfig.hub).context.getResources().getStringArray(integer);
                                if(strings != null)
                                    asList = Arrays.asList(strings);
                            } catch(Resources.NotFoundException notFoundException) {
                                metadataConfig.getLogger().error.logArg(notFoundException, "Failed to load string array from metadata: resource not found");
                                asList = null;
                            }
                        }
                        if(asList != null) {
                            // An empty list is ignored with a warning and leaves the field null.
                            if(asList.size() == 0) {
                                appIdentity.getLogger().warningUnmonitored.log("Safelisted event list is empty. Ignoring");
                                break safelist;
                            }
                            Iterator iterator = asList.iterator();
                            while(iterator.hasNext()) {
                                Object next = iterator.next();
                                // One invalid name leaves the labeled block at once, so the whole
                                // list is dropped, not just that entry.
                                if(!appIdentity.getUtils().isValidEventName("safelisted event", (String) next))
                                    break safelist;
                            }
                        }
                        appIdentity.safelistedEvents = asList;
                    }
                }

                // Without a package manager the app is recorded as not instant.
                if(packageManager != null)
                    appIdentity.instantApp = InstantApps.isInstantApp(((MeasurementHub) appIdentity.hub).context) ? 1 : 0;
                else
                    appIdentity.instantApp = 0;

                ((MeasurementHub) appIdentity.hub).initializedComponents.incrementAndGet();
                appIdentity.initialized = true;

                MeasurementHub.verifyComponent(logger);
                LogChannel infoChannel = logger.info;
                hub.config.getVersion();
                // Logs the version constant passed here with the start message.
                infoChannel.logArg(27000L, "App measurement initialized, version");
                MeasurementHub.verifyComponent(logger);
                infoChannel.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                identity.checkInitialized();
                String string = identity.packageName;
                // The debug-mode hint is logged only when the hub has no app id of its own.
                if(TextUtils.isEmpty(hub.appId)) {
                    MeasurementHub utilsHub = (MeasurementHub) utils.hub;
                    String message;
                    // If the debug system property already equals this package name, the hint
                    // explains how to turn the mode off; otherwise it shows the command with the
                    // package name appended.
                    if(!TextUtils.isEmpty(string)
                            && utilsHub.config.getSystemProperty("debug.firebase.analytics.app").equals(string)) {
                        MeasurementHub.verifyComponent(logger);
                        message = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                    } else {
                        MeasurementHub.verifyComponent(logger);
                        String suffix = String.valueOf(string);
                        // An empty package name gives the command without a suffix.
                        message = suffix.length() != 0
                                ? "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(suffix)
                                : new String("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ");
                    }
                    infoChannel.log(message);
                }

                MeasurementHub.verifyComponent(logger);
                logger.debug.log("Debug-level message logging enabled");
                // A mismatch is only logged; startup continues with whatever did initialize.
                if(hub.expectedComponents != atomicInteger.get()) {
                    MeasurementHub.verifyComponent(logger);
                    logger.error.logArgs(hub.expectedComponents, "Not all components initialized", atomicInteger.get());
                }

                // The hub is marked initialized before the startup steps below, which run on the
                // worker thread as checked just after.
                hub.initialized = true;
                Context context = hub.context;
                MeasurementUtils hubUtils = hub.utils;
                EventApi events = hub.events;
                long l3 = hub.startTime;
                MeasurementConfig config = hub.config;
                MeasurementLogger hubLogger = hub.logger;
                MeasurementWorker hubWorker = hub.worker;
                MeasurementHub.verifyComponent(hubWorker);
                hubWorker.checkOnWorkerThread();
                MeasurementPrefs hubPrefs = hub.prefs;
                MeasurementHub.verifyBasic(hubPrefs);
                androidx.room.p_2 rolloutsPref = hubPrefs.rolloutsPref;
                androidx.room.p_2 storedIdPref = hubPrefs.storedIdPref;
                LongPreference initTime = hubPrefs.initTime;
                LongPreference firstOpenTime = hubPrefs.firstOpenTime;
                // Zero means never set, so initTime records the current time only once and
                // firstOpenTime records the hub's start time only once.
                if(initTime.get() == 0L) {
                    initTime.set(System.currentTimeMillis());
                }
                if(firstOpenTime.get() == 0L) {
                    MeasurementHub.verifyComponent(hubLogger);
                    hubLogger.verbose.logArg(l3, "Persisting first open");
                    firstOpenTime.set(l3);
                }

                // Under the flag, a pending check that has expired is cleared from the
                // preferences.
                if(config.isEnabled(null, MeasurementFlags.CLEAR_PENDING_CHECK)) {
                    MeasurementHub.verifyService(events);
                    PendingCheck pendingCheck = events.pendingCheck;
                    if(pendingCheck.isPending() && pendingCheck.isExpired()) {
                        MeasurementPrefs checkPrefs = pendingCheck.hub.prefs;
                        MeasurementHub.verifyBasic(checkPrefs);
                        checkPrefs.pendingCheckPref.h(null);
                    }
                }
                // When uploading is impossible but measurement is enabled, each missing
                // requirement is logged before the final error; when it is disabled nothing is
                // logged.
                if(!hub.canUpload()) {
                    if(hub.isEnabled()) {
                        MeasurementHub.verifyBasic(hubUtils);
                        if(!hubUtils.hasPermission("android.permission.INTERNET")) {
                            MeasurementHub.verifyComponent(hubLogger);
                            hubLogger.error.log("App is missing INTERNET permission");
                        }
                        if(!hubUtils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            MeasurementHub.verifyComponent(hubLogger);
                            hubLogger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        // Receiver and job service checks are skipped for instant-app callers and
                        // standalone configs.
                        if(!PackageWrappers.get(context).isCallerInstantApp() && !config.isStandalone()) {
                            if(!CompatHelper.isReceiverEnabled(context)) {
                                MeasurementHub.verifyComponent(hubLogger);
                                hubLogger.error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            boolean serviceEnabled;
                            try {
                                PackageManager jobPackageManager = context.getPackageManager();
                                if(jobPackageManager != null) {
                                    // A missing component throws NameNotFoundException, which
                                    // counts as not enabled, just like a disabled service or a
                                    // missing package manager.
                                    ServiceInfo serviceInfo = jobPackageManager.getServiceInfo(new ComponentName(context,
                                            "com.google.android.gms.measurement.AppMeasurementJobService"), 0);
                                    serviceEnabled = serviceInfo != null && serviceInfo.enabled;
                                } else {
                                    serviceEnabled = false;
                                }
                            } catch(PackageManager.NameNotFoundException e) {
                                serviceEnabled = false;
                            }
                            if(!serviceEnabled) {
                                MeasurementHub.verifyComponent(hubLogger);
                                hubLogger.error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        MeasurementHub.verifyComponent(hubLogger);
                        hubLogger.error.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    AppIdentity currentIdentity = hub.getIdentity();
                    currentIdentity.checkInitialized();
                    // Skipped entirely when both the google and admob ids are empty, so stored ids
                    // are neither compared nor overwritten.
                    appIds: {
                        if(TextUtils.isEmpty(currentIdentity.googleAppId)) {
                            AppIdentity admobIdentity = hub.getIdentity();
                            admobIdentity.checkInitialized();
                            if(TextUtils.isEmpty(admobIdentity.admobAppId)) {
                                break appIds;
                            }
                        }
                        hub.checkReady();
                        AppIdentity gmpIdentity = hub.getIdentity();
                        gmpIdentity.checkInitialized();
                        String googleAppId = gmpIdentity.googleAppId;
                        hubPrefs.checkOnWorkerThread();
                        String string5 = hubPrefs.getPreferences().getString("gmp_app_id", null);
                        AppIdentity admobIdentity = hub.getIdentity();
                        admobIdentity.checkInitialized();
                        String admobAppId = admobIdentity.admobAppId;
                        hubPrefs.checkOnWorkerThread();
                        // Compares the current ids with those saved on the last run; when they
                        // differ, stored state from the old id is discarded.
                        if(MeasurementUtils.appIdsChanged(googleAppId, string5, admobAppId, hubPrefs.getPreferences().getString("admob_app_id", null))) {
                            MeasurementHub.verifyComponent(hubLogger);
                            hubLogger.info.log("Rechecking which service to use due to a GMP App Id change");
                            hubPrefs.checkOnWorkerThread();
                            hubPrefs.checkOnWorkerThread();
                            Boolean measurementEnabled;
                            // The measurement_enabled choice is read as a Boolean, null when
                            // absent, so the full clear below keeps the user's setting without
                            // inventing one.
                            if(hubPrefs.getPreferences().contains("measurement_enabled")) {
                                measurementEnabled = hubPrefs.getPreferences().getBoolean("measurement_enabled", true);
                            } else {
                                measurementEnabled = null;
                            }
                            SharedPreferences.Editor edit = hubPrefs.getPreferences().edit();
                            edit.clear();
                            edit.apply();

                            if(measurementEnabled != null) {
                                boolean booleanValue = measurementEnabled;
                                hubPrefs.checkOnWorkerThread();
                                SharedPreferences.Editor editor = hubPrefs.getPreferences().edit();
                                editor.putBoolean("measurement_enabled", booleanValue);
                                editor.apply();
                            }
                            // The store is reset before the service client reconnects, and the
                            // first open time and stored id are reset afterwards.
                            hub.getStore().reset();
                            hub.serviceClient.disconnect();
                            hub.serviceClient.connectIfNeeded();
                            firstOpenTime.set(l3);
                            storedIdPref.h(null);
                        }

                        AppIdentity storedGmpIdentity = hub.getIdentity();
                        storedGmpIdentity.checkInitialized();
                        String gmpAppId = storedGmpIdentity.googleAppId;
                        hubPrefs.checkOnWorkerThread();
                        // The current ids are saved on every run that reaches here, so the next
                        // start compares against them.
                        SharedPreferences.Editor editor = hubPrefs.getPreferences().edit();
                        editor.putString("gmp_app_id", gmpAppId);
                        editor.apply();
                        AppIdentity storedAdmobIdentity = hub.getIdentity();
                        storedAdmobIdentity.checkInitialized();
                        String storedAdmobAppId = storedAdmobIdentity.admobAppId;
                        hubPrefs.checkOnWorkerThread();
                        SharedPreferences.Editor editor2 = hubPrefs.getPreferences().edit();
                        editor2.putString("admob_app_id", storedAdmobAppId);
                        editor2.apply();
                    }
                    MeasurementHub.verifyService(events);
                    String storedId = storedIdPref.g();
                    // The app instance id kept in preferences is loaded into the event api's
                    // cache.
                    events.cachedAppInstanceId.set(storedId);
                    w5_2.n.a();
                    // Under the flag, the absence of the remote config class with active rollouts
                    // recorded clears those rollouts with a warning.
                    if(config.isEnabled(null, MeasurementFlags.REMOTE_CONFIG_CHECK)) {
                        MeasurementHub.verifyBasic(hubUtils);
                        try {
                            ((MeasurementHub) hubUtils.hub).context.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException e) {
                            if(!TextUtils.isEmpty(rolloutsPref.g())) {
                                MeasurementHub.verifyComponent(hubLogger);
                                hubLogger.warning.log("Remote config removed with active feature rollouts");
                                rolloutsPref.h(null);
                            }
                        }
                    }
                    AppIdentity checkIdentity = hub.getIdentity();
                    checkIdentity.checkInitialized();
                    // With no ids at all, the default flags are stored and the method returns
                    // early, so collection, the timer and the service task are skipped; the same
                    // two flags are also set at the end for the other paths.
                    if(TextUtils.isEmpty(checkIdentity.googleAppId)) {
                        AppIdentity checkAdmobIdentity = hub.getIdentity();
                        checkAdmobIdentity.checkInitialized();
                        if(TextUtils.isEmpty(checkAdmobIdentity.admobAppId)) {
                            hubPrefs.primaryFlag.set(config.isEnabled(null, MeasurementFlags.PRIMARY_FLAG_DEFAULT));
                            hubPrefs.secondaryFlag.set(config.isEnabled(null, MeasurementFlags.SECONDARY_FLAG_DEFAULT));
                            return;
                        }
                    }
                    boolean enabled = hub.isEnabled();
                    // The deferred-collection preference is written only if neither the
                    // preferences nor the config already hold one, and it is stored as the
                    // opposite of enabled.
                    if(!hubPrefs.preferences.contains("deferred_analytics_collection") && !config.isDeferredCollectionSet()) {
                        hubPrefs.setDeferredCollection(!enabled);
                    }
                    if(enabled) {
                        MeasurementHub.verifyService(events);
                        events.startCollection();
                    }
                    MeasurementService measurementService = hub.service;
                    MeasurementHub.verifyService(measurementService);
                    // The timer is scheduled whether or not collection started above.
                    measurementService.timer.schedule();
                    ServiceClient client = hub.getServiceClient();
                    AtomicReference reference = new AtomicReference<>();
                    client.checkOnWorkerThread();
                    client.checkInitialized();
                    // Metadata is built on the worker thread and handed to a service task that
                    // runs once the client is connected.
                    AppMetadata b2 = client.buildAppMetadata(false);
                    client.runWhenConnected(new ServiceTask(client, reference, b2, 8));
                }
                // Also reached on the cannot-upload path, so those two flags are set on every path
                // through this case.
                hubPrefs.primaryFlag.set(config.isEnabled(null, MeasurementFlags.PRIMARY_FLAG_DEFAULT));
                hubPrefs.secondaryFlag.set(config.isEnabled(null, MeasurementFlags.SECONDARY_FLAG_DEFAULT));
                break;
            }

            case 7: {//type=7
                // Writes or deletes one user property for an app; a null property value means
                // delete.
                UploadEngine engine = ((MeasurementBackend) this.context).engine;
                engine.verifyWorker();
                PropertyParcel parcel = (PropertyParcel) this.value;
                if(parcel.property.getValue() == null) {
                    AppMetadata b2 = engine.findAppMetadata(parcel.appId);
                    // Without stored metadata for the app id nothing is changed, for either a
                    // write or a delete.
                    if(b2 != null)
                        engine.removeProperty(parcel, b2);
                } else {
                    AppMetadata b2 = engine.findAppMetadata(parcel.appId);
                    if(b2 != null)
                        engine.storeProperty(parcel, b2);
                }
                break;
            }

            case 8: {//type=8
                // Installs the event interceptor after the worker-thread and state checks pass.
                EventApi events = (EventApi) context;
                LinkedValue interceptor = (LinkedValue) value;
                events.checkOnWorkerThread();
                events.verifyState();
                events.checkInitialized();
                LinkedValue current = events.eventInterceptor;
                // Setting the same interceptor again is allowed; replacing a different one that is
                // already set fails the check and throws.
                if (interceptor != current) {
                    Checks.checkState("EventInterceptor already set.", current == null);
                }
                events.eventInterceptor = interceptor;
                break;
            }

            case 9: {//type=9
                // Sends the current screen to the connected measurement service.
                ServiceClient client = (ServiceClient) this.context;
                AppMeasurementService appMeasurementService = client.service;
                if (appMeasurementService == null)
                    client.getLogger().error.log("Failed to send current screen to service");
                else {
                    try {
                        UserAttributeSnapshot snapshot = (UserAttributeSnapshot) this.value;
                        // A null snapshot is sent as timestamp 0 with null name and origin.
                        if (snapshot == null)
                            appMeasurementService.logEventAt(0L, null, null, ((MeasurementHub) client.hub).context.getPackageName());
                        else
                            appMeasurementService.logEventAt(snapshot.timestamp, snapshot.name, snapshot.origin, ((MeasurementHub) client.hub).context.getPackageName());
                        // Recorded only when the call returns without throwing; a RemoteException
                        // is logged instead.
                        client.recordServiceCall();
                    } catch (RemoteException e) {
                        client.getLogger().error.logArg(e, "Failed to send current screen to the service");
                    }
                }
                break;
            }

            case 10: {//type=10
                // Handles the service disconnect callback on the worker thread.
                ServiceClient client = ((ServiceConnectionHandler) this.context).client;
                ComponentName componentName = (ComponentName) this.value;
                client.checkOnWorkerThread();
                // Acts only if a service was connected, so a repeated disconnect does nothing; the
                // client then tries to connect again.
                if (client.service != null) {
                    client.service = null;
                    client.getLogger().verbose.logArg(componentName, "Disconnected from device MeasurementService");
                    client.checkOnWorkerThread();
                    client.connectIfNeeded();
                }
                break;
            }

            case 11: {
                // Here the engine is the value and the task the context; the task is queued after
                // ensureReady and the queue is then processed.
                UploadEngine engine = (UploadEngine) value;
                engine.verifyWorker();
                Runnable task = (Runnable) this.context;
                engine.ensureReady();
                // The pending list is created lazily the first time a task is queued.
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList<>();
                }
                engine.pendingTasks.add(task);
                engine.processPending();
                break;
            }

            case 12: {//type=12
                // Runs a plain continuation on a finished source task and sets the outcome on the
                // result task.
                TaskImpl task = (TaskImpl) value;
                // A canceled source cancels the result without calling the continuation.
                if (task.canceled)
                    ((ContinuationTask) context).resultTask.setCanceled();
                else {
                    Object item;
                    try {
                        item = ((ContinuationTask) context).continuation.then(task);
                    } catch (WrappedExecutionException e) {
                        // A WrappedExecutionException is unwrapped when its cause is an Exception;
                        // otherwise the wrapper itself becomes the failure.
                        if (e.getCause() instanceof Exception) {
                            ((ContinuationTask) this.context).resultTask.setException((Exception) e.getCause());
                            return;
                        }
                        ((ContinuationTask) this.context).resultTask.setException(e);
                        return;
                    } catch (Exception e) {
                        ((ContinuationTask) this.context).resultTask.setException(e);
                        return;
                    }
                    ((ContinuationTask) this.context).resultTask.setResult(item);
                }
                break;
            }

            case 13: {//type=13
                // Runs a continuation that returns another task and makes the result task follow
                // it.
                ContinuationTask continuationTask = (ContinuationTask) this.context;
                TaskImpl resultTask = continuationTask.resultTask;
                TaskImpl task;
                try {
                    task = (TaskImpl) continuationTask.continuation.then((TaskImpl) this.value);
                } catch (WrappedExecutionException e) {
                    if(e.getCause() instanceof Exception) {
                        resultTask.setException((Exception) e.getCause());
                        return;
                    }
                    resultTask.setException(e);
                    return;
                } catch (Exception e) {
                    resultTask.setException(e);
                    return;
                }
                // A null task from the continuation fails the chain with a NullPointerException.
                if (task == null) {
                    continuationTask.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                ListenerQueue queue = task.listenerQueue;
                TaskExecutor executor = TaskExecutors.DEFAULT;
                // The continuation task listens for success, failure and cancellation on the
                // returned task; flushIfComplete after each add delivers at once if that task has
                // already finished.
                queue.add(new CompletionHandler((Executor) executor, (SuccessListener) continuationTask));
                task.flushIfComplete();
                queue.add(new CompletionHandler((Executor) executor, (FailureListener) continuationTask));
                task.flushIfComplete();
                queue.add(new CompletionHandler((Executor) executor, (CanceledListener) continuationTask));
                task.flushIfComplete();
                break;
            }
            case 14: {
                // Calls the complete listener while holding the handler's target lock.
                CompletionHandler handler = (CompletionHandler) this.context;
                synchronized (handler.target) {
                    CompleteListener listener = (CompleteListener) handler.listener;
                    listener.onComplete((TaskImpl) value);
                    return;
                }
            }
            case 15: {
                CompletionHandler handler = (CompletionHandler) this.context;
                synchronized (handler.target) {
                    FailureListener listener = (FailureListener) handler.listener;
                    TaskImpl task = (TaskImpl) value;
                    Exception exception;
                    // The exception is read under the task's own lock, then passed to the listener
                    // while only the handler's target lock is still held.
                    synchronized (task.lock) {
                        exception = task.exception;
                    }
                    listener.onFailure(exception);
                }
                return;
            }
            case 16: {
                CompletionHandler handler = (CompletionHandler) this.context;
                synchronized (handler.target) {
                    ((SuccessListener) handler.listener).onSuccess(((TaskImpl) value).getResult());
                    return;
                }
            }
            case 17: {
                // Runs a success continuation on the source task's result and makes the handler
                // follow the task it returns.
                CompletionHandler handler = (CompletionHandler) this.context;
                TaskImpl task;
                try {
                    task = ((SuccessContinuation) handler.target).then(((TaskImpl) this.value).getResult());
                } catch (WrappedExecutionException e) {
                    if(e.getCause() instanceof Exception) {
                        handler.onFailure((Exception) e.getCause());
                        return;
                    }
                    handler.onFailure(e);
                    return;
                } catch (CancellationException e) {
                    handler.onCanceled();
                    return;
                } catch (Exception e) {
                    handler.onFailure(e);
                    return;
                }
                if (task == null) {
                    handler.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                ListenerQueue queue = task.listenerQueue;
                TaskExecutor executor = TaskExecutors.DEFAULT;
                // As in type 13, the handler listens for all three outcomes, and flushIfComplete
                // after each add delivers any outcome that has already happened.
                queue.add(new CompletionHandler((Executor) executor, (SuccessListener) handler));
                task.flushIfComplete();
                queue.add(new CompletionHandler((Executor) executor, (FailureListener) handler));
                task.flushIfComplete();
                queue.add(new CompletionHandler((Executor) executor, (CanceledListener) handler));
                task.flushIfComplete();
                break;
            }
            case 18: {
                // Runs the callable and completes the task with its result or its Exception;
                // Errors are not caught and leave the task unset.
                TaskImpl task = (TaskImpl) value;
                try {
                    Callable callable = (Callable) this.context;
                    task.setResult(callable.call());
                } catch (Exception e) {
                    task.setException(e);
                }
                break;
            }
            case 19: {
                CompatHelper helper = (CompatHelper) value;
                Typeface typeface = (Typeface) this.context;
                // The retrieved typeface is forwarded only if a font callback is set; otherwise it
                // is dropped.
                FontCallback callback = (FontCallback) helper.callback;
                if(callback != null)
                    callback.onFontRetrieved(typeface);
                break;
            }

            case 20: {
                ((ValueConsumer) this.value).accept(this.context);
                break;
            }
            case 21: {
                DragHelper dragHelper = ((SwipeDismissBehavior) this.context).a;
                // The runnable re-posts itself on each animation frame until the drag helper stops
                // settling; then a requested dismiss is reported to the behavior's listener.
                if(dragHelper != null && dragHelper.continueSettling()) {
                    View view = (View) value;
                    Field field = y0_2.a;
                    view.postOnAnimation(this);
                } else if (dismiss && ((SwipeDismissBehavior) this.context).getListener() != null) {
                    ((SwipeDismissBehavior) this.context).getListener().onDismiss((View) value);
                }
                break;
            }

            default: {
                // Any type without its own case lands here: the media session token is given to
                // the browser and its pending roots.
                BrowserImpl browser = (BrowserImpl) this.context;
                MediaSessionCompat$Token mediaSessionCompat$Token = (MediaSessionCompat$Token) value;
                ArrayList<Bundle> roots = (ArrayList<Bundle>) browser.pendingRoots;
                // Each root waiting for the session gets the token's binder under
                // extra_session_binder, if the token yields one.
                if (!roots.isEmpty()) {
                    IInterface extraBinder = mediaSessionCompat$Token.a();
                    if (extraBinder != null)
                        for (Bundle bundle : roots)
                            bundle.putBinder("extra_session_binder", extraBinder.asBinder());
                    // The list is cleared even when no binder was available, so no root is updated
                    // twice.
                    roots.clear();
                }
                ((BrowserService) browser.service).setSessionToken((MediaSession.Token) mediaSessionCompat$Token.n);
                break;
            }

        }
    }

    @Override
    public String toString() {
        // Only type 0 gets a custom string; every other type falls back to Object.toString.
        switch (this.type) {
            case 0: {
                ToStringBuilder builder;
                builder = new ToStringBuilder(DispatchRunnable.class.getSimpleName(), 15);
                FutureListener listener;
                listener = (FutureListener) this.context;
                LinkedValue holder;
                // The listener is appended to the builder's linked chain by linking a new holder
                // after the current tail and making it the tail.
                holder = new LinkedValue(9);
                ((LinkedValue) builder.tail).next = holder;
                builder.tail = holder;
                holder.value = listener;
                return builder.toString();
            }

            default: {
                return super.toString();
            }
        }
    }
}
