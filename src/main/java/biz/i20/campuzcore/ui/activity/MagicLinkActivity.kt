/*
 * Handles an incoming magic link. It parses the intent's URI into MagickLinkData, then either
 * forwards valid data to LaunchScreenActivity through its magic link intent or shows a short
 * invalid-link toast.
 */
package biz.i20.campuzcore.ui.activity

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import appcontext.CampuzApplicationContext
import app.launch.MagickLinkData
import app.res.StringResources

class MagicLinkActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CampuzApplicationContext.localeHelper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startLauncherActivityIfNeeded()
    }

    private fun startLauncherActivityIfNeeded() {
        val intentData = intent.data
        val data = MagickLinkData.FACTORY.fromUri(intentData)

        if (data == null) {
            Toast.makeText(this, StringResources.magic_link_is_invalid, Toast.LENGTH_SHORT).show()
        } else {
            startActivity(LaunchScreenActivity.createMagicLinkIntent(this, data))
        }

        // Finishing in both branches keeps this activity out of the back stack; it never sets a
        // layout.
        finish()
    }



}
