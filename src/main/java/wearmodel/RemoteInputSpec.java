package wearmodel;

import android.os.Bundle;

/**
 * One input field of a reply action, as the listener rebuilds it to put the reply text in.
 */
public final class RemoteInputSpec {
    /**
     * This is the key the reply text goes under in the results bundle. The receiver reads the text
     * back by this key.
     */
    public final String resultKey;
    public final CharSequence label;
    /**
     * Values are taken from the RemoteInput, so the action can be rebuilt later.
     */
    public final CharSequence[] choices;
    public final boolean allowFreeFormInput;
    public final Bundle extras;

    public RemoteInputSpec(String resultKey, CharSequence label, CharSequence[] choices, boolean allowFreeFormInput, Bundle extras) {
        this.resultKey = resultKey;
        this.label = label;
        this.choices = choices;
        this.allowFreeFormInput = allowFreeFormInput;
        this.extras = extras;
    }
}
