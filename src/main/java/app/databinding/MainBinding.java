/*
 * Abstract binding base keeping a ConstraintLayout, a content FrameLayout and a
 * BottomNavigationView, plus a BottomNavigationController variable that the subclass binds through
 * setNavState.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ui.navigation.BottomNavigationController;

public abstract class MainBinding extends ViewDataBinding {
  /**
   * Unlike the view fields, this one is not final. It is written only by subclass code and is null
   * until then.
   */
  protected BottomNavigationController navState;

  public final ConstraintLayout root;

  public final FrameLayout content;

  public final BottomNavigationView tabs;

  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, FrameLayout content, BottomNavigationView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.content = content;
    this.tabs = tabs;
  }

    public abstract void setNavState(BottomNavigationController navState);

    public BottomNavigationController getNavState() {
        return navState;
    }
}
