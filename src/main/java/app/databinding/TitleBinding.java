/*
 * Abstract binding base with one TextView and a String title variable; subclasses implement
 * setTitle, and getTitle returns the field, null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
  public final TextView titleView;
  protected String title;

  protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setTitle(String title);

    public String getTitle() {
        return title;
    }
}
