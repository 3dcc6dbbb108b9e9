/*
 * Relays notification taps: if the SDK reports it is open, the tap's extras go to
 * MainNavigationActivity; otherwise the host app's launch intent is started with those extras,
 * which are also saved through IxsarelSDK. It finishes itself in both cases.
 */
package com.ixsarel.sdk

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixsarel.sdk.ui.MainNavigationActivity

class NotificationLauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
	    super.onCreate(savedInstanceState)

        if (IxsarelConfig.isOpen) {
            val intent = Intent(this, MainNavigationActivity::class.java)

            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras()!!)
            }

            startActivity(intent)

        } else { // ixsarel is not open

            val launchIntent: Intent? =
                packageManager.getLaunchIntentForPackage(this@NotificationLauncherActivity.packageName)

            // When the package has no launch activity, nothing is started and the activity just
            // finishes.
            launchIntent?.let {

                val extras = this@NotificationLauncherActivity.intent.extras
                extras?.let {
                    launchIntent.putExtras(it)

                    // save extras
                    IxsarelSDK.saveExtras(it)
                }

                startActivity(launchIntent)
            }
        }

        finish()

    }
}
