/*
 * Fills the optional top and bottom captions of a sign-in page from the fragment's "textOnTop" and
 * "textOnBottom" arguments, and gives both views the same secondary dark text color. create reads
 * the arguments, while bindViews finds the two views and passes them to applyText.
 */
package app.auth2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.res.ColorIds
import app.res.ResourceIds
import app.view.setOptionalText

class AuthTextBinder(private val textTop: String?, private val textBottom: String?) {

  /**
   * The given view must contain both the text_on_top and text_on_bottom views.
   */
  fun bindViews(v: View) {
    val textTopView: TextView = v.findViewById(ResourceIds.text_on_top)
    val textBottomView: TextView = v.findViewById(ResourceIds.text_on_bottom)
    applyText(textTopView, textBottomView)
  }

  fun applyText(textOnTopView: TextView, textOnBottomView: TextView) {
    val ctx = textOnTopView.context
    textOnTopView.setOptionalText(textTop)
    textOnBottomView.setOptionalText(textBottom)

    ColorIds.text_dark_secondary.run {
      textOnTopView.setTextColor(ContextCompat.getColor(ctx, this))
      textOnBottomView.setTextColor(ContextCompat.getColor(ctx, this))
    }
  }

  companion object {
    fun create(fragment: Fragment): AuthTextBinder {
      // A fragment with no arguments gets an empty Bundle, so both texts are null.
      val bundle = fragment.arguments ?: Bundle()
      val textOnTop: String? = bundle.getString("textOnTop")
      val textOnBottom: String? = bundle.getString("textOnBottom")
      return AuthTextBinder(textOnTop, textOnBottom)
    }
  }

}
