package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.topbar.TopBarComponent;
import biz.i20.campuzcore.ui.widget.TopCropImageView;

/**
 * Header layout with a cover image, avatar, title and subtitle texts, action area and toolbar.
 */
public abstract class ToolbarImageBinding extends ViewDataBinding {
    public final TopCropImageView coverImage;
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final LinearLayout bodyLayout;
    public final ImageView avatar;
    public final LinearLayout footerLayout;
    public final TextView subtitleText;
    public final LinearLayout actionLayout;
    public final Toolbar toolbar;
    protected TopBarComponent toolbarState;

    protected ToolbarImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TopCropImageView coverImage
        , TextView titleText
        , ConstraintLayout contentLayout
        , LinearLayout bodyLayout
        , ImageView avatar
        , LinearLayout footerLayout
        , TextView subtitleText
        , LinearLayout actionLayout
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.bodyLayout = bodyLayout;
        this.avatar = avatar;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
        this.toolbar = toolbar;
    }
    /**
     * Implemented by the concrete binding; the value is kept in toolbarState.
     */
    public abstract void setToolbarState(TopBarComponent toolbarState);

}
