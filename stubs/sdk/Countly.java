/*
 * Stand-in for the Countly analytics client, whose server is not here: it is never initialized,
 * and what it is handed goes nowhere. Only the members that the app calls.
 */
package sdk;

public class Countly {

    private static final Countly instance = new Countly();

    public static Countly sharedInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return false;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void recordEvent(String key) {
    }
}
