package com.telsabex.autoreplybot.autoreplyforfacebook;

import java.io.Serializable;

/**
 * Serializable so entries can travel in Intents; the int flags hold 0 or 1 where the adapter
 * toggles them.
 */
public final class ResponderEntry implements Serializable {
    String contactName;
    String contactNumber;
    int delay;
    int enabled;
    int ignoreFlag;
    String matchText;
    int matchType;
    String receivedMessage;
    int responderId;
    String sendMessage;
    int specificFlag;

    /**
     * Argument order must match callers exactly; the many same-typed parameters are easy to swap.
     */
    public ResponderEntry(int i, String str, String str2, int i2, String str3, String str4, int i3, int i4, int i5, int i6, String str5) {
        this.responderId = i;
        this.receivedMessage = str;
        this.sendMessage = str2;
        this.matchType = i2;
        this.contactName = str3;
        this.contactNumber = str4;
        this.delay = i3;
        this.enabled = i4;
        this.ignoreFlag = i5;
        this.specificFlag = i6;
        this.matchText = str5;
    }
}
