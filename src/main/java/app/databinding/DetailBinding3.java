/*
 * Base binding for a detail row made of subtitle and caption TextViews and an icon ImageView. Each
 * view is paired with a value field that subclasses store through the abstract setters and the
 * getters read back.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBinding3 extends ViewDataBinding {
    @NonNull
    public final TextView captionView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Values kept for subclasses. Each is null until its setter is called, and each setter accepts
     * null.
     */
    protected String subtitle;
    protected String caption;
    protected Drawable icon;

    /**
     * Views arrive in the order subtitle, caption, icon. The icon comes last here although its
     * field is declared between the two text fields, so callers must match this order.
     */
    protected DetailBinding3(Object bindingComponent, View root, int localFieldCount
            , TextView subtitleView
            , TextView captionView
            , ImageView iconView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.iconView = iconView;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setCaption(@Nullable String caption);

    public String getSubtitle() {
        return subtitle;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getCaption() {
        return caption;
    }
}
