/*
 * Holds one pager tab: its title and the fragment it shows. create picks both from the AuthType
 * and hands the fragment the caller's bundle after adding flags to it. It also wires
 * returnListener into the fragment's completion callback, so the auth screen learns when that page
 * is done. EMAIL_CODE and JWT fragments get no listener.
 */
package app.auth2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.auth.MagicLinkFragment
import app.auth3.AuthEmailFragment
import app.emailcode.EmailCodeAuthFragment
import app.login.LoginFragment
import login.LoginFragment as OstrovAuthFragment
import app.paging.getAppContext
import app.phoneauth.PhoneSmsAuthFragment
import app.res.StringResources
import auth.AuthJwtFragment
import auth.webview.WebAuthFragment

class TabItem(private val title: String, private val fragment: Fragment) {
  fun getTitle(): String = title

  fun getFragment(): Fragment = fragment

  companion object {
    fun create(
      position: Int,
      type: AuthType,
      returnListener: () -> Unit,
      bundle: Bundle
    ): TabItem {
      val context = getAppContext()
      // Only the tab at position 0 asks its fragment for focus. The flag is put before any
      // newInstance call, so it is in the bundle each fragment receives.
      bundle.putBoolean("PARAM_NEED_FOCUS", position == 0)
      val title = context.getString(
        when (type) {
          AuthType.EMAIL -> StringResources.component_auth_ng_title_email
          AuthType.EMAIL_CODE -> StringResources.component_auth_ng_title_magic_link
          AuthType.MAGIC_LINK -> StringResources.component_auth_ng_title_magic_link
          AuthType.PHONE -> StringResources.component_auth_ng_title_phone
          AuthType.WEB -> StringResources.component_auth_ng_title_web
          AuthType.SPBILF -> StringResources.component_auth_ng_title_spbilf
          AuthType.OSTROV -> StringResources.component_auth_ng_title_ostrov
          AuthType.USERNAME -> StringResources.component_auth_ng_username
          AuthType.CODE -> StringResources.component_auth_ng_code
          AuthType.JWT -> StringResources.component_auth_ng_code
          AuthType.FLASH_CALL -> StringResources.component_auth_ng_title_phone
        }
      )

      // EMAIL, USERNAME and CODE share one fragment type and are told apart by the "type" entry
      // the caller put in the bundle.
      val fragment: Fragment = when (type) {
        AuthType.EMAIL,
        AuthType.USERNAME,
        AuthType.CODE -> {
          AuthEmailFragment.newInstance(bundle).apply {
            setOnDismissListener(returnListener)
          }
        }

        AuthType.EMAIL_CODE -> {
          EmailCodeAuthFragment.newInstance(bundle)
        }

        AuthType.MAGIC_LINK -> {
          MagicLinkFragment.newInstance(bundle).apply {
            onSent = returnListener
          }
        }

        AuthType.PHONE -> {
          PhoneSmsAuthFragment.newInstance(bundle).apply {
            onVerified = returnListener
          }
        }

        AuthType.WEB -> {
          WebAuthFragment.newInstance(bundle).apply {
            setOnRetryListener(returnListener)
          }
        }

        AuthType.SPBILF -> {
          LoginFragment.newInstance(bundle).apply {
            setBackAction(returnListener)
          }
        }

        AuthType.OSTROV -> {
          OstrovAuthFragment.newInstance(bundle).apply {
            setListener(returnListener)
          }
        }

        AuthType.JWT -> {
          AuthJwtFragment.newInstance(bundle)
        }

        // Flash call reuses the phone SMS fragment. Its only difference is PARAM_FLASH_CALL set in
        // the bundle, and it shares the phone tab title.
        AuthType.FLASH_CALL -> {
          bundle.putBoolean("PARAM_FLASH_CALL", true)
          PhoneSmsAuthFragment.newInstance(bundle).apply {
            onVerified = returnListener
          }
        }
      }
      return TabItem(title, fragment)
    }
  }

}
