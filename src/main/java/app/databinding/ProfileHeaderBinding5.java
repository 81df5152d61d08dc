/*
 * Abstract binding base that keeps five views as public final fields: a photo ImageView, a
 * modeAttached ImageView, a ConstraintLayout container, a modeIdle TextView and a subtitle
 * TextView. It also keeps a NewsPhotoAttachComponent in viewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.newsphoto.NewsPhotoAttachComponent;

public abstract class ProfileHeaderBinding5 extends ViewDataBinding {
    public final ImageView photoView;
    public final ImageView modeAttached;
    public final ConstraintLayout container;
    public final TextView modeIdle;
    public final TextView subtitleText;
    /**
     * Null until a subclass stores a component, for example through setViewModel; getViewModel
     * returns it as stored.
     */
    protected NewsPhotoAttachComponent viewModel;

    protected ProfileHeaderBinding5(Object bindingComponent, View root, int localFieldCount,
                                    ImageView photoView, ImageView modeAttached,
                                    ConstraintLayout container, TextView modeIdle,
                                    TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
        this.modeAttached = modeAttached;
        this.container = container;
        this.modeIdle = modeIdle;
        this.subtitleText = subtitleText;
    }

    /**
     * Each subclass decides whether storing the component also requests a rebind.
     */
    public abstract void setViewModel(NewsPhotoAttachComponent newschoolComponent);

    public NewsPhotoAttachComponent getViewModel() {
        return viewModel;
    }
}
