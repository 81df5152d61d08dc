package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.place.MiniMapComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base binding for a MiniMapComponent: one floating action searchBtn inside a frame.
 */
public abstract class FabBinding extends ViewDataBinding {
    public final FloatingActionButton searchBtn;
    public final FrameLayout container;

    protected MiniMapComponent mViewModel;

    /**
     * The container comes before the searchBtn, the reverse of the field declarations.
     */
    protected FabBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,FrameLayout container
        ,FloatingActionButton searchBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.searchBtn = searchBtn;
    }
    public abstract void setViewModel(MiniMapComponent ViewModel);

    public MiniMapComponent getViewModel() {
        return mViewModel;
    }
}
