package app.common;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.slf4j.LoggerFactory;

/** Logs when the app comes to the foreground and when it goes to the background. */
public enum AppLifecycleObserver implements DefaultLifecycleObserver {
    INSTANCE;

    @Override
    public void onStart(LifecycleOwner owner) {
        LoggerFactory.getLogger(AppLifecycleObserver.class).info("App in foreground");
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LoggerFactory.getLogger(AppLifecycleObserver.class).info("App in background");
    }
}
