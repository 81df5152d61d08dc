/*
 * Abstract binding base with two TextViews and three variables: two strings and a checked flag.
 * Subclasses implement the setters, and the getters return the protected fields, which stay null
 * or false before any setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
  public final TextView primaryLabel;

  public final TextView secondaryLabel;

  protected String primaryText;

  protected String secondaryText;

  protected boolean checked;

  protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryLabel, TextView secondaryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
  }

  public abstract void setPrimaryText(String primaryText);

  public abstract void setSecondaryText(String secondaryText);

  /**
   * No view field here is tied to the checked flag; how it is shown is left to the subclass.
   */
  public abstract void setChecked(boolean checked);

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public boolean getChecked() {
        return checked;
    }
}
