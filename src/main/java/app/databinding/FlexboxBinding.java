/*
 * Holds a FlexboxLayout, an avatar image, a spacer, a divider and a nested verified-badge binding
 * for a BigAvatarItem view model. getAvatar returns the same image field as the public image
 * reference, and getViewModel returns null until a subclass's setViewModel stores an item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

import app.profile5.BigAvatarItem;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexboxBinding extends ViewDataBinding {
    public final View divider;
    public final FlexboxLayout flexbox;
    public final ImageView image;
    public final UserVerifiedBadgeBinding includedContent;
    public final Space spacer;

    protected BigAvatarItem mViewModel;

    /**
     * The nested UserVerifiedBadgeBinding comes last; image, spacer, flexbox and divider precede
     * it in a positional order that differs from the field declarations.
     */
    protected FlexboxBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView image
        ,Space spacer
        ,FlexboxLayout flexbox
        ,View divider
        ,UserVerifiedBadgeBinding includedContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.spacer = spacer;
        this.flexbox = flexbox;
        this.divider = divider;
        this.includedContent = includedContent;
    }

    public abstract void setViewModel(BigAvatarItem ViewModel);

    public BigAvatarItem getViewModel() {
        return mViewModel;
    }

    /** The big avatar image. */
    public ImageView getAvatar() {
        return image;
    }
}
