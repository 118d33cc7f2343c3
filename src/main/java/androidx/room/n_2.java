package androidx.room;

import android.os.IInterface;
import android.os.RemoteException;

public interface n_2 extends IInterface {
    /**
     * Replacing '$' with '.' gives "androidx.room.IMultiInstanceInvalidationCallback".
     */
    String a = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void N(String[] tables) throws RemoteException;
}
