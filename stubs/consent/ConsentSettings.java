// Stand-in for the consent form helper: holds the settings AdManager gives it; the status stays
// unknown, since no consent update ever arrives here.
package consent;

import android.content.Context;

import com.google.ads.consent.ConsentInformation;

public final class ConsentSettings {
    public static ConsentSettings instance;
    public String privacyUrl;
    public String[] publisherIds;
    public ConsentInformation consentInformation;
    static ConsentStatus status = ConsentStatus.UNKNOWN;

    public enum ConsentStatus { UNKNOWN, NON_PERSONALIZED, PERSONALIZED }

    public static ConsentSettings withContext(Context context) {
        instance = new ConsentSettings();
        instance.consentInformation = new ConsentInformation(context);
        return instance;
    }

    public static ConsentStatus getStatus() {
        return status;
    }
}
