package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding with two Flow helpers, an icon, and label and value texts.
 */
public abstract class FlowLayoutBinding extends ViewDataBinding {

    @NonNull
    public final View dividerView;
    @NonNull
    public final Flow startFlow;
    @NonNull
    public final Flow endFlow;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    /**
     * Unlike the other views, this one is nullable, so callers must check it before use.
     */
    @Nullable
    public final ConstraintLayout rootLayout;

    protected FlowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View dividerView
            , Flow startFlow
            , Flow endFlow
            , ImageView iconImage
            , TextView labelText
            , TextView valueText
            , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.startFlow = startFlow;
        this.endFlow = endFlow;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.valueText = valueText;
        this.rootLayout = rootLayout;
    }
}
