/*
 * Abstract binding base holding an image and a description view plus a VideoSetViewHolder
 * variable; subclasses implement setDetail, and getDetail returns the protected field, null until
 * a subclass stores a value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import videoset.VideoSetViewHolder;

public abstract class DetailBinding extends ViewDataBinding {
  public final ImageView image;

  public final TextView description;

  protected VideoSetViewHolder detail;

  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.description = description;
  }

  public abstract void setDetail(VideoSetViewHolder detail);

    public VideoSetViewHolder getDetail() {
        return detail;
    }
}
