/*
 * Data binding for a layout with two FrameLayouts and a DrawerLayoutHorizontalSupport, bound to a
 * NavigationDrawerController that a subclass stores through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import biz.i20.campuzcore.ui.widget.observablescrollview.DrawerLayoutHorizontalSupport;

import navigation.NavigationDrawerController;

public abstract class DrawerBinding extends ViewDataBinding {
    public final FrameLayout content;
    public final FrameLayout secondLayout;
    public final DrawerLayoutHorizontalSupport drawer;
    protected NavigationDrawerController viewModel;

    /**
     * The drawer is the middle argument. The first FrameLayout becomes content and the last
     * becomes secondLayout, told apart only by position.
     */
    protected DrawerBinding(Object obj, View view, int n,
            FrameLayout frameLayout,
            DrawerLayoutHorizontalSupport drawerLayoutHorizontalSupport,
            FrameLayout frameLayout2) {
        super(obj, view, n);
        content = frameLayout;
        drawer = drawerLayoutHorizontalSupport;
        secondLayout = frameLayout2;
    }

    public abstract void setViewModel(NavigationDrawerController viewModel);

    public NavigationDrawerController getViewModel() {
        return viewModel;
    }
}
