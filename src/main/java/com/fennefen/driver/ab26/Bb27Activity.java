/*
 * Shows a fixed screen: once the platform's onCreate setup has run, it inflates layout
 * blm_com_fennefen_driver_ab26_activity_bb27 as the content view.
 */
package com.fennefen.driver.ab26;

import android.app.Activity;
import android.os.Bundle;

import com.fennefen.driver.R;

public class Bb27Activity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_fennefen_driver_ab26_activity_bb27);
    }
}
