/*
 * Abstract binding for an icon-and-text row bound to a NoteListItem. Subclasses store it in
 * mViewModel through setViewModel, and getViewModel returns it, or null before the first call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.event.list.NoteListItem;

public abstract class ImageTextBinding2
  extends ViewDataBinding
{
  public final ImageView icon;
  public final TextView text;
  protected NoteListItem mViewModel;
  
  protected ImageTextBinding2(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView)
  {
    super(paramObject, paramView, paramInt);
    this.icon = paramImageView;
    this.text = paramTextView;
  }

    public abstract void setViewModel(NoteListItem ViewModel);

    public NoteListItem getViewModel() {
        return mViewModel;
    }
}
