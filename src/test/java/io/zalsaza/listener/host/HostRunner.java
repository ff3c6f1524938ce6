package io.zalsaza.listener.host;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import heroplatform.HeroPlatformServer;

/**
 * Runs a test (or the start command) on Robolectric with the host's parts in place: the stand-in
 * server on loopback, with the app's server setting pointed at it before any app class reads it;
 * the host's services shadow; and Retrofit set up as on a device, where its callbacks come on the
 * main thread.
 */
public class HostRunner extends RobolectricTestRunner {

    private static HeroPlatformServer server;

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startServer();
    }

    /** The one stand-in server of this JVM; its class is shared with the sandbox. */
    public static synchronized HeroPlatformServer startServer() {
        if (server == null) {
            // The server's daily picks as on the day the tests were written, so each run sees the same.
            System.setProperty("heroplatform.day", String.valueOf(java.time.LocalDate.of(2026, 12, 17).toEpochDay()));
            server = HeroPlatformServer.start(0);
            System.setProperty("listener.server", server.baseUrl());
        }
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The app's classes read the device's clock (System.currentTimeMillis and the like), which
        // runs with the host's steps; the host itself keeps real time.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("heroplatform")
                .addInstrumentedPackage("io.zalsaza.listener")
                .doNotInstrumentPackage("io.zalsaza.listener.host")
                .build();
    }

    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        return new Class<?>[] {HostContextImpl.class, HostActivity.class, HostMediaStore.Scanner.class};
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Retrofit picks its platform once, by the VM's name: on a device (Dalvik) it delivers
        // callbacks on the main thread. OkHttp's platform is fixed first, so only Retrofit sees it.
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Class.forName("okhttp3.internal.platform.Platform", true, loader);
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, loader);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
