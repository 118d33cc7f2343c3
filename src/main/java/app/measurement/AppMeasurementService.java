/*
 * Declares the Android binder interface (it extends IInterface) that a measurement service
 * exposes. Callers register, update and remove apps by their metadata, log events and batches,
 * store user attributes, fetch a config bundle, and query stored events, user attributes and
 * conditional properties. Every method can throw RemoteException, so each call must handle a
 * failed or dead remote side.
 */
package app.measurement;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

abstract public interface AppMeasurementService extends IInterface {

    String fetchAppInstanceId(AppMetadata app) throws RemoteException;

    /**
     * The List returns are raw, so callers must cast each element to the type they expect.
     */
    List queryConditionalProperties(String packageName, String name, AppMetadata app) throws RemoteException;

    void deleteAppMetadata(AppMetadata app) throws RemoteException;

    void unregisterApp(AppMetadata app) throws RemoteException;

    void registerApp(AppMetadata app) throws RemoteException;

    void logEventBatch(EventParcel eventRequest, AppMetadata app) throws RemoteException;

    void uploadBatch(BatchParcel eventRequest, AppMetadata app) throws RemoteException;

    void storeUserAttribute(UserAttributeParcel request, AppMetadata app) throws RemoteException;

    void logEventAt(long eventTimestamp, String sourceAppId, String eventName, String value) throws RemoteException;

    byte[] fetchConfigBundle(EventParcel eventRequest, String packageName) throws RemoteException;

    List queryEventsByName(String packageName, String origin, boolean forTriggers, AppMetadata app) throws RemoteException;

    List queryEvents(String packageName, String origin, String eventName) throws RemoteException;

    List queryUserAttributes(String packageName, String name, String origin, boolean forTriggers) throws RemoteException;
}
