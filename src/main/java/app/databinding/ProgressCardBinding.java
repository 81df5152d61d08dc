/*
 * Abstract binding base for a card row with an icon, two labels, a progress bar, a badge and a
 * nested PlaceholderBinding. It declares seven variables: two Entity items, an index, a level, a
 * label string and two flags. Each variable has an abstract setter for the subclass and a getter
 * that returns the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.entity5.Entity;

public abstract class ProgressCardBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final View divider;

  /**
   * statusView is a binding for an included layout, not a View, so its views are reached through
   * that binding's own fields.
   */
  public final PlaceholderBinding statusView;

  public final LinearLayout row;

  public final TextView primaryLabel;

  public final TextView secondaryLabel;

  public final ProgressBar progressBar;

  public final ImageView badgeView;

  public final TextView badgeLabel;

  protected Entity primaryItem;

  protected Entity secondaryItem;

  /**
   * Primitive variables start at 0 or false, so getIndex, getLevel, getLoading and getEnabled
   * return those defaults until a setter runs.
   */
  protected int index;

  protected int level;

  protected String label;

  protected boolean loading;

  protected boolean enabled;

  /**
   * Nine views arrive by position. Same-typed arguments, such as the three TextViews or the two
   * ImageViews, can be swapped without a compile error.
   */
  protected ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, View divider, PlaceholderBinding statusView, LinearLayout row,
      TextView primaryLabel, TextView secondaryLabel, ProgressBar progressBar, ImageView badgeView,
      TextView badgeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.divider = divider;
    this.statusView = statusView;
    this.row = row;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.progressBar = progressBar;
    this.badgeView = badgeView;
    this.badgeLabel = badgeLabel;
  }

  public abstract void setPrimaryItem(Entity primaryItem);

  public abstract void setSecondaryItem(Entity secondaryItem);

  public abstract void setIndex(int index);

  public abstract void setLevel(int level);

  public abstract void setLabel(String label);

  public abstract void setLoading(boolean loading);

    public Entity getPrimaryItem() {
        return primaryItem;
    }

    public Entity getSecondaryItem() {
        return secondaryItem;
    }

    public int getIndex() {
        return index;
    }

    public int getLevel() {
        return level;
    }

    public String getLabel() {
        return label;
    }

    public boolean getLoading() {
        return loading;
    }

    /**
     * This is a variable setter like the others despite its place after the getters; getEnabled
     * returns false until it stores a value.
     */
    public abstract void setEnabled(boolean enabled);

    public boolean getEnabled() {
        return enabled;
    }
}
