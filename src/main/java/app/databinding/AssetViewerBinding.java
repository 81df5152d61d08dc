/*
 * Holds the views of a layout with a pager between a top and a bottom photo-slider control bar.
 * The constructor hands the root to ViewDataBinding and keeps each part in a final field.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import databinding.PhotoSliderBottomControlsBinding;
import databinding.PhotoSliderTopControlsBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class AssetViewerBinding extends ViewDataBinding {
    /**
     * Included layouts come as their own bindings, so their views are reached through these
     * fields.
     */
    @NonNull
    public final PhotoSliderTopControlsBinding topControls;
    @NonNull
    public final PhotoSliderBottomControlsBinding bottomControls;
    @NonNull
    public final ViewPager pager;

    /**
     * ViewDataBinding sizes its observer slots from _localFieldCount.
     */
    protected AssetViewerBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoSliderTopControlsBinding topControls, PhotoSliderBottomControlsBinding bottomControls, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topControls = topControls;
        this.bottomControls = bottomControls;
        this.pager = pager;
    }
}
