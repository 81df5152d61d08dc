package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.place.PartialDateIntervalView;

/**
 * Base binding for a settings section with a title and a switch. rowA and rowB are nested
 * bindings, not plain views. The bound variable is set through setSettings.
 */
public abstract class SettingsBinding extends ViewDataBinding {
  public final TextView titleView;

  public final SwitchCompat switchView;

  public final ImageWithIncludeBinding rowA;

  public final LinearLayout container;

  public final HeaderFooterBinding rowB;

  protected PartialDateIntervalView settings;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, SwitchCompat switchView, ImageWithIncludeBinding rowA,
      LinearLayout container, HeaderFooterBinding rowB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.switchView = switchView;
    this.rowA = rowA;
    this.container = container;
    this.rowB = rowB;
  }

  public abstract void setSettings(PartialDateIntervalView settings);
}
