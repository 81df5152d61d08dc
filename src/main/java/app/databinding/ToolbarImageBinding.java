/*
 * Holds the views of a toolbar header: a top-cropped cover image, title and subtitle texts, a
 * content container, left and right icon areas, a nav button with its container, and the Toolbar
 * itself. The subclass supplies all nine through the constructor. A TopBarComponent is the bound
 * state, written by the abstract setToolbarState and read back by getToolbarState.
 */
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
 * Header layout with a cover image, navStartBtn, title and subtitle texts, action area and topBarRoot.
 */
public abstract class ToolbarImageBinding extends ViewDataBinding {
    public final TopCropImageView coverImage;
    public final TextView componentTopBarTitle;
    public final ConstraintLayout contentContainer;
    /**
     * leftIcons and rightIcons are LinearLayouts, so icons placed in them stack in layout order.
     */
    public final LinearLayout leftIcons;
    /**
     * navBtn is the image inside the navStartBtn container declared below.
     */
    public final ImageView navBtn;
    public final LinearLayout navStartBtn;
    public final TextView subtitleText;
    public final LinearLayout rightIcons;
    /**
     * The Toolbar is passed last and stored last, but is a view in the same tree as the others.
     */
    public final Toolbar topBarRoot;
    /**
     * Null until setToolbarState in a subclass assigns it.
     */
    protected TopBarComponent toolbarState;

    protected ToolbarImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TopCropImageView coverImage
        , TextView componentTopBarTitle
        , ConstraintLayout contentContainer
        , LinearLayout leftIcons
        , ImageView navBtn
        , LinearLayout navStartBtn
        , TextView subtitleText
        , LinearLayout rightIcons
        , Toolbar topBarRoot
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.componentTopBarTitle = componentTopBarTitle;
        this.contentContainer = contentContainer;
        this.leftIcons = leftIcons;
        this.navBtn = navBtn;
        this.navStartBtn = navStartBtn;
        this.subtitleText = subtitleText;
        this.rightIcons = rightIcons;
        this.topBarRoot = topBarRoot;
    }
    /**
     * Implementations decide which of the nine views the component drives.
     */
    public abstract void setToolbarState(TopBarComponent toolbarState);

    public TopBarComponent getToolbarState() {
        return toolbarState;
    }
}
