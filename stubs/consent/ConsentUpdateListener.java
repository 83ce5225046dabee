// Stand-in for the consent form helper's update listener; no update reaches it here.
package consent;

public final class ConsentUpdateListener {
    final ConsentSettings settings;

    public ConsentUpdateListener(ConsentSettings settings) {
        this.settings = settings;
    }
}
