package com.telsabex.autoreplybot.autoreplyforfacebook;

import java.io.Serializable;

/**
 * Holds one responder's values, which the constructor sets all at once. Implementing Serializable
 * lets it be written with Java serialization. The constructor's parameter order differs from the
 * field order, so callers must pass responderId, receivedMessage, sendMessage, matchType,
 * contactName, contactNumber, delay, enabled, ignoreFlag, specificFlag and then matchText.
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

    public ResponderEntry(int responderId, String receivedMessage, String sendMessage, int matchType, String contactName, String contactNumber, int delay, int enabled, int ignoreFlag, int specificFlag, String matchText) {
        this.responderId = responderId;
        this.receivedMessage = receivedMessage;
        this.sendMessage = sendMessage;
        this.matchType = matchType;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.delay = delay;
        this.enabled = enabled;
        this.ignoreFlag = ignoreFlag;
        this.specificFlag = specificFlag;
        this.matchText = matchText;
    }
}
