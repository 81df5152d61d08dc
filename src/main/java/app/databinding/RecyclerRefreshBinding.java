/*
 * Abstract binding for a swipe-to-refresh list with a RecyclerView, a TextView and two nested
 * bindings. It is bound to an InstanceSearchList that subclasses store in mViewModel through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.instance.ui.InstanceSearchList;

public abstract class RecyclerRefreshBinding
  extends ViewDataBinding
{
  /**
   * searchBar and progressBar are nested bindings of included layouts, not plain views.
   */
  public final SearchBarBinding2 progressBar;
  public final ToggleBinding searchBar;
  public final TextView gap;
  public final RecyclerView list;
  public final SwipeRefreshLayout refreshLayout;
  /**
   * Null until setViewModel stores a value.
   */
  protected InstanceSearchList mViewModel;
  
  /**
   * Order is gap, list, searchBar (ToggleBinding), progressBar (SearchBarBinding2), refreshLayout.
   * Each argument has a distinct type, so a misordered call does not compile.
   */
  protected RecyclerRefreshBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView, RecyclerView paramRecyclerView, ToggleBinding paramToggleBinding, SearchBarBinding2 paramSearchBarBinding2, SwipeRefreshLayout paramSwipeRefreshLayout)
  {
    super(paramObject, paramView, paramInt);
    this.gap = paramTextView;
    this.list = paramRecyclerView;
    this.searchBar = paramToggleBinding;
    this.progressBar = paramSearchBarBinding2;
    this.refreshLayout = paramSwipeRefreshLayout;
  }
  
  public abstract void setViewModel(InstanceSearchList paramInstanceSearchList);

    public InstanceSearchList getViewModel() {
        return mViewModel;
    }
}
