/*
 * Sets up shared process-wide state once at start: the monitor that counts started activities, the
 * context that IntentLauncher starts activities from, and the ServiceLocator registrations that
 * other code later fetches by interface. All of it must be in place before code such as
 * CroInfoStore or AudioRecordReporter.init calls ServiceLocator.get, because those calls expect
 * the services to be registered.
 */
package com.fennefen.driver;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import unnamed.ActivityHelper;
import unnamed.AppStateMonitor;
import unnamed.EventReporter;
import unnamed.HelperFactory;
import unnamed.IntentLauncher;
import unnamed.PermissionChecker;
import unnamed.PreferenceProvider;
import unnamed.Preferences;
import unnamed.RemoteConfig;
import unnamed.ServiceLocator;

/**
 * The start: sets up the app state monitor and the launcher's context, and registers every
 * service that the code looks up in ServiceLocator.
 */
public class DriverApplication extends Application
{
    /**
     * SharedPreferences file where a cloud config download puts its values.
     */
    public static final String REMOTE_CONFIG_FILE = "remote_config";

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Stored in the static field and then registered, so isInBackground reads the same object
        // that gets the callbacks; until this line it reports the app as in the background.
        AppStateMonitor.instance = new AppStateMonitor();
        registerActivityLifecycleCallbacks(AppStateMonitor.instance);
        // The application context, not an activity, which is why IntentLauncher adds the new-task
        // flag to every intent it starts.
        IntentLauncher.context = this;

        ServiceLocator.register(HelperFactory.class, activity -> new ActivityHelper());
        ServiceLocator.register(EventReporter.class,
                (type, params) -> Log.i("EventReporter", type + " " + params));
        // Each call wraps the private preferences file of that name in a new Preferences object.
        ServiceLocator.register(PreferenceProvider.class,
                name -> new Preferences(getSharedPreferences(name, MODE_PRIVATE)));
        // Stops at the first permission that is not granted; an empty array gives true.
        ServiceLocator.register(PermissionChecker.class, permissions -> {
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
        // Reads the file on each call, so values written after start are seen; a missing key gives
        // the caller's default.
        ServiceLocator.register(RemoteConfig.class, (key, def) ->
                getSharedPreferences(REMOTE_CONFIG_FILE, MODE_PRIVATE).getString(key, def));
    }
}
