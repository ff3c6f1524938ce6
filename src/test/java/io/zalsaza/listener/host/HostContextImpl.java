/*
 * Runs the app's own services from a static map with one record per component name. startService,
 * stopService, bindService and unbindService send intents for the app's package through this map,
 * and leave all other intents to Robolectric. Starts and binds are posted to the main looper, so
 * the calls return at once and the service is created, started or bound only when that looper
 * runs. A record is dropped and its service destroyed once it is neither started nor bound,
 * whether through stopService, unbindService or reap; forgetAll empties the map without destroying
 * anything.
 */
package io.zalsaza.listener.host;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadow.api.Shadow;

/**
 * The host's part of Android that runs the app's own services, as the system does: one instance a
 * service, created when it is first started or bound, onStartCommand for each start, onBind once,
 * connections told on the main thread, and destroyed once it is neither started nor bound.
 * Intents for services of other apps are left to Robolectric, which only records them.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class HostContextImpl extends ShadowContextImpl {

    /**
     * Static, so every context shares it. A record stays here only while its service is started or
     * has at least one connection.
     */
    private static final Map<ComponentName, Running> running = new LinkedHashMap<>();

    private static class Running {
        ServiceController<? extends Service> controller;
        boolean started;
        /**
         * Counts starts from 1 for each record, so the first start passes 1 and the second passes
         * 2. reap checks stopSelf ids against the latest one only.
         */
        int lastStartId;
        IBinder binder;
        final Map<ServiceConnection, Intent> connections = new LinkedHashMap<>();
    }

    @Implementation
    protected ComponentName startService(Intent intent) {
        final ComponentName name = resolve(intent);
        if (name == null) {
            return super.startService(intent);
        }
        // The posted work reads this copy, so changes the caller makes to the intent after this
        // call are not seen.
        final Intent copy = new Intent(intent);
        post(new Runnable() {
            @Override
            public void run() {
                Running r = get(name, copy);
                r.started = true;
                r.controller.withIntent(copy).startCommand(0, ++r.lastStartId);
            }
        });
        // The name is returned before the service exists; it is created only when the main looper
        // runs the posted work.
        return name;
    }

    @Implementation
    protected ComponentName startForegroundService(Intent intent) {
        return startService(intent);
    }

    @Implementation
    protected boolean stopService(Intent intent) {
        ComponentName name = resolve(intent);
        if (name == null) {
            return super.stopService(intent);
        }
        Running r = running.get(name);
        // A service that is only bound, or not running at all, is not stopped, and the call
        // returns false.
        if (r == null || !r.started) {
            return false;
        }
        r.started = false;
        destroyIfUnused(name, r);
        return true;
    }

    @Implementation
    protected boolean bindService(Intent intent, final ServiceConnection conn, int flags) {
        final ComponentName name = resolve(intent);
        if (name == null) {
            return super.bindService(intent, conn, flags);
        }
        final Intent copy = new Intent(intent);
        post(new Runnable() {
            @Override
            public void run() {
                Running r = get(name, copy);
                // onBind runs once for each instance, and later connections get the same binder. A
                // service that is destroyed and created again binds again.
                if (r.binder == null) {
                    r.binder = r.controller.get().onBind(copy);
                }
                // The map is keyed by connection, so binding one connection twice keeps a single
                // entry, and one unbind releases it.
                r.connections.put(conn, copy);
                conn.onServiceConnected(name, r.binder);
            }
        });
        return true;
    }

    @Implementation
    protected void unbindService(ServiceConnection conn) {
        // Iterates over a copy, because destroyIfUnused removes entries from the map during the
        // loop.
        for (Map.Entry<ComponentName, Running> e : new ArrayList<>(running.entrySet())) {
            Running r = e.getValue();
            Intent intent = r.connections.remove(conn);
            if (intent != null) {
                // onUnbind is called only when the last connection goes, and it gets the intent
                // that connection was bound with.
                if (r.connections.isEmpty()) {
                    r.controller.get().onUnbind(intent);
                }
                destroyIfUnused(e.getKey(), r);
                return;
            }
        }
        // This connection is not held by any app service here, so Robolectric handles it.
        super.unbindService(conn);
    }

    /** Ends the services that stopped themselves and are no longer bound; the host calls it after each step. */
    static void reap() {
        for (Map.Entry<ComponentName, Running> e : new ArrayList<>(running.entrySet())) {
            Running r = e.getValue();
            ShadowService shadow = Shadow.extract(r.controller.get());
            // After starts 1 and 2, stopSelf(1) records id 1, which is not the latest id 2, so the
            // service keeps running; stopSelf() or an id of 2 would stop it.
            if (r.started && (shadow.isStoppedBySelf() || shadow.getStopSelfId() == r.lastStartId
                    || shadow.getStopSelfResultId() == r.lastStartId)) {
                r.started = false;
                destroyIfUnused(e.getKey(), r);
            }
        }
    }

    /** The running instance of an app service, or null. */
    public static Service service(Class<? extends Service> cls) {
        for (Map.Entry<ComponentName, Running> e : running.entrySet()) {
            if (e.getKey().getClassName().equals(cls.getName())) {
                return e.getValue().controller.get();
            }
        }
        return null;
    }

    static void forgetAll() {
        running.clear();
    }

    private static void destroyIfUnused(ComponentName name, Running r) {
        // The remove check makes destroy run only once for a record, even if it is reached twice.
        if (!r.started && r.connections.isEmpty() && running.remove(name) != null) {
            r.controller.destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private static Running get(ComponentName name, Intent intent) {
        Running r = running.get(name);
        if (r == null) {
            r = new Running();
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name.getClassName());
                r.controller = Robolectric.buildService(cls, intent);
            } catch (ClassNotFoundException e) {
                // An app component whose class cannot be loaded fails the step instead of
                // returning null.
                throw new IllegalStateException(e);
            }
            // Known before onCreate: the controller runs posted work after it, which may reach here.
            running.put(name, r);
            r.controller.create();
        }
        return r;
    }

    /** The app's own service an intent names, or null for anything else. */
    private static ComponentName resolve(Intent intent) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // An explicit component is used as it is; an implicit intent is matched through the
        // package manager.
        ComponentName name = intent.getComponent();
        if (name == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            if (info == null || info.serviceInfo == null) {
                return null;
            }
            name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        // Names outside the app's package give null, so the caller passes the intent to
        // Robolectric.
        return pkg.equals(name.getPackageName()) ? name : null;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
