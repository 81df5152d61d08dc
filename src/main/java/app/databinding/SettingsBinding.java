package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.place.PartialDateIntervalView;

/**
 * Base binding for a settings section with a title and a switch. end and rowB are nested
 * bindings, not plain views. The bound variable is set through setSettings.
 */
public abstract class SettingsBinding extends ViewDataBinding {
  public final TextView add;

  public final SwitchCompat allDaySwitch;

  public final ImageWithIncludeBinding end;

  public final LinearLayout start;

  public final HeaderFooterBinding rowB;

  protected PartialDateIntervalView settings;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView add, SwitchCompat allDaySwitch, ImageWithIncludeBinding end,
      LinearLayout start, HeaderFooterBinding rowB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.allDaySwitch = allDaySwitch;
    this.end = end;
    this.start = start;
    this.rowB = rowB;
  }

  public abstract void setSettings(PartialDateIntervalView settings);

    public PartialDateIntervalView getSettings() {
        return settings;
    }
}
