package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import databinding.PhotoSliderBottomControlsBinding;
import databinding.PhotoSliderTopControlsBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class AssetViewerBinding extends ViewDataBinding {
    @NonNull
    public final PhotoSliderTopControlsBinding topControls;
    @NonNull
    public final PhotoSliderBottomControlsBinding bottomControls;

    protected AssetViewerBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoSliderTopControlsBinding topControls, PhotoSliderBottomControlsBinding bottomControls) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topControls = topControls;
        this.bottomControls = bottomControls;
    }
}
