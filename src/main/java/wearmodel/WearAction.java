package wearmodel;

import android.app.PendingIntent;

import java.util.ArrayList;

/**
 * A notification's reply action: the intent to send and the inputs the reply fills in.
 */
public final class WearAction {
    public final PendingIntent pendingIntent;
    /**
     * Starts empty and is filled by WearActionBuilder in the action's own input order.
     */
    public final ArrayList<RemoteInputSpec> remoteInputs = new ArrayList<>();

    public WearAction(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
