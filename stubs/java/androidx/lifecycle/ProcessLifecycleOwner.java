/*
 * Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process is served only as an
 * AAR): the whole app's lifecycle, STARTED/RESUMED while any activity is started. Its
 * ProcessLifecycleInitializer provider, declared in the manifest as the library's own is, starts it.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private int started;

    public static LifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    static void init(Application application) {
        INSTANCE.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (INSTANCE.started++ == 0) {
                    INSTANCE.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    INSTANCE.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--INSTANCE.started == 0) {
                    INSTANCE.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    INSTANCE.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
