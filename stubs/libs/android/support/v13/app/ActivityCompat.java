package android.support.v13.app;

/**
 * Stand-in for support-v13's ActivityCompat (not served), written for this app: its callers use
 * the static methods it inherits from support-v4's ActivityCompat (requestPermissions, ...).
 */
public class ActivityCompat extends android.support.v4.app.ActivityCompat {

    protected ActivityCompat() {
    }
}
