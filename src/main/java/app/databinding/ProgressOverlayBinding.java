/*
 * Abstract binding for a progress overlay made of a FrameLayout and a ProgressBar. It has no
 * variables, and the constructor takes the progress bar before the overlay.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressOverlayBinding
  extends ViewDataBinding
{
  public final FrameLayout overlay;
  public final ProgressBar progressBar;
  
  protected ProgressOverlayBinding(Object paramObject, View paramView, int paramInt, ProgressBar paramProgressBar, FrameLayout paramFrameLayout)
  {
    super(paramObject, paramView, paramInt);
    this.progressBar = paramProgressBar;
    this.overlay = paramFrameLayout;
  }
}
