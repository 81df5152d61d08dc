/*
 * Abstract binding base for a list screen. It keeps a RecyclerView, a SwipeRefreshLayout, the
 * emptyIcon and emptyText views, and a RelativeLayout, all passed in by a generated subclass. That
 * subclass also implements setListModel for the CurrentEventsView variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.currentevents.CurrentEventsView;

public abstract class ListBinding extends ViewDataBinding {
  /**
   * This public field is the RelativeLayout passed as a constructor argument. It is separate from
   * the _root view handed to ViewDataBinding.
   */
  public final RelativeLayout root;

  public final ImageView emptyIcon;

  public final TextView emptyText;

  public final RecyclerView list;

  public final SwipeRefreshLayout refresher;

  protected CurrentEventsView listModel;

  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, ImageView emptyIcon, TextView emptyText, RecyclerView list,
      SwipeRefreshLayout refresher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.list = list;
    this.refresher = refresher;
  }

  public abstract void setListModel(CurrentEventsView listModel);

    /**
     * Returns null until a subclass's setListModel stores a model.
     */
    public CurrentEventsView getListModel() {
        return listModel;
    }
}
