/*
 * Hands its lifecycle to an ActivityHelper: onCreate obtains a HelperFactory from ServiceLocator,
 * builds a helper for this activity and initializes it with the saved state, after which attach,
 * detach and finish are forwarded to that helper.
 */
package com.fennefen.driver.ddshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import unnamed.ActivityHelper;
import unnamed.HelperFactory;
import unnamed.ActivityLifecycleListener;
import unnamed.ServiceLocator;

public class DDShareActivity extends Activity implements ActivityLifecycleListener
{
    public ActivityHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The helper must be assigned here, before any forwarded callback runs, because those
        // callbacks dereference it.
        this.helper = ((HelperFactory) ServiceLocator.get(HelperFactory.class)).createHelper(this);

        this.helper.initialize(savedInstanceState, this, this);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu)
    {
        // Returning false keeps the panel menu from being shown for every feature id.
        return false;
    }

    @Override
    public void notifyActivityAttached(Activity activity)
    {
        this.helper.notifyActivityAttached(activity);
    }

    @Override
    public void notifyActivityDetached(Activity activity)
    {
        this.helper.notifyActivityDetached(activity);
    }

    @Override
    public void finish() {
        // The helper's finish runs before the platform's finish begins.
        this.helper.finish(this);
        super.finish();
    }
}
