package wearutil;

import android.app.Notification;
import android.app.RemoteInput;

import wearmodel.RemoteInputSpec;
import wearmodel.WearAction;

import java.util.Arrays;
import java.util.List;

/**
 * Finds the reply action of a notification: the first action that carries RemoteInputs.
 */
public final class WearActionBuilder {

    /**
     * Looks in the notification's own actions, then in its wearable extender's; null when
     * neither has a reply action.
     */
    public static WearAction buildReplyAction(Notification notification, String packageName) {
        Notification.Action reply = null;
        // A notification without actions has a null array, hence the check.
        if (notification.actions != null) {
            reply = findReply(Arrays.asList(notification.actions));
        }
        if (reply == null) {
            // Replies offered only to wearables are reached through the extender's actions.
            reply = findReply(new Notification.WearableExtender(notification).getActions());
        }
        if (reply == null) {
            return null;
        }
        WearAction action = new WearAction(reply.actionIntent);
        // findReply returned an action with at least one RemoteInput, so this array is not null.
        for (RemoteInput input : reply.getRemoteInputs()) {
            action.remoteInputs.add(new RemoteInputSpec(input.getResultKey(), input.getLabel(),
                    input.getChoices(), input.getAllowFreeFormInput(), input.getExtras()));
        }
        return action;
    }

    private static Notification.Action findReply(List<Notification.Action> actions) {
        for (Notification.Action action : actions) {
            // Actions with null or empty inputs are skipped. The first match wins, so action order
            // decides which reply is used.
            if (action.getRemoteInputs() != null && action.getRemoteInputs().length > 0) {
                return action;
            }
        }
        return null;
    }
}
