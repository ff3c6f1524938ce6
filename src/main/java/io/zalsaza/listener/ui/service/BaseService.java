/*
 * Base class for IntentService workers that keeps the CPU running while the service lives.
 * onCreate takes a partial wake lock tagged with the service name, and onDestroy releases it.
 * Intent redelivery is enabled, so if the process dies before onHandleIntent returns, the intent
 * is delivered again when the service restarts.
 */
package io.zalsaza.listener.ui.service;

import android.app.IntentService;
import android.os.PowerManager;

public abstract class BaseService extends IntentService {
    private static final String TAG = "WakeLockService";
    protected PowerManager.WakeLock mWakeLock;
    protected String mName;

    public BaseService(String name) {
        super(name);
        mName = name;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        super.setIntentRedelivery(true);
        getWakeLock();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reaseWakeLock();
    }

    private void getWakeLock() {
        PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, mName);
        // A failed acquire is only logged, and the service carries on without the lock.
        try {
            mWakeLock.acquire();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void reaseWakeLock() {
        if (mWakeLock != null) {
            try {
                mWakeLock.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
