/*
 * Abstract binding that the generated subclass builds with its RecyclerView; that subclass decides
 * how the stored OptionsPart reaches the list.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.campuzcore.ng.engine.component.parts.options.OptionsPart;

/**
 * Base binding whose only view is the options RecyclerView. The OptionsPart is supplied
 * through setOptionsPart.
 */
public abstract class OptionsBinding extends ViewDataBinding {
  public final RecyclerView optionsList;

  protected OptionsPart optionsPart;

  protected OptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView optionsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsList = optionsList;
  }

  public abstract void setOptionsPart(OptionsPart optionsPart);

    /**
     * Returns the protected field, which is null before any value is stored.
     */
    public OptionsPart getOptionsPart() {
        return optionsPart;
    }
}
