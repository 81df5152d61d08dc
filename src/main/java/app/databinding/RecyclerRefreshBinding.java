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
   * headerBar and footerBar are nested bindings of included layouts, not plain views.
   */
  public final SearchBarBinding2 footerBar;
  public final ToggleBinding headerBar;
  public final TextView losecontrolsupport;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  protected InstanceSearchList mViewModel;
  
  /**
   * Order is text, list, header binding, footer binding, refresh layout. The two bindings come in
   * reverse of their declaration order.
   */
  protected RecyclerRefreshBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView, RecyclerView paramRecyclerView, ToggleBinding paramToggleBinding, SearchBarBinding2 paramSearchBarBinding2, SwipeRefreshLayout paramSwipeRefreshLayout)
  {
    super(paramObject, paramView, paramInt);
    this.losecontrolsupport = paramTextView;
    this.recyclerView = paramRecyclerView;
    this.headerBar = paramToggleBinding;
    this.footerBar = paramSearchBarBinding2;
    this.refreshLayout = paramSwipeRefreshLayout;
  }
  
  public abstract void setViewModel(InstanceSearchList paramInstanceSearchList);
}
