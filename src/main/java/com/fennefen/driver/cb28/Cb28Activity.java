/*
 * Shows a fixed screen: once the platform's onCreate setup has run, it inflates layout
 * blm_com_fennefen_driver_cb28_activity_cb28 as the content view.
 */
package com.fennefen.driver.cb28;

import android.app.Activity;
import android.os.Bundle;

import com.fennefen.driver.R;

public class Cb28Activity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_fennefen_driver_cb28_activity_cb28);
    }
}
