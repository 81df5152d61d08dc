package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.bookmark.FavoritePartComponent;

/**
 * Base for a layout with a check box inside a frame and a linear container. Subclasses supply the
 * view references and fill viewModel, which has no setter here.
 */
public abstract class CheckableLayoutBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final FrameLayout frameLayout;
    public final LinearLayout linearLayout;
    protected FavoritePartComponent viewModel;

    protected CheckableLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                     CheckBox checkBox, FrameLayout frameLayout,
                                     LinearLayout linearLayout) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
    }
}
