// Stand-in for the consent form helper's update listener; no update reaches it here.
package consent;

public final class ConsentUpdateListener {
    public ConsentUpdateListener(ConsentSettings settings) {
    }
}
