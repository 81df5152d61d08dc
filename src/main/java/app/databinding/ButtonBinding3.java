package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import banners.BannerDialogFragment;

/**
 * Holds an icon, a material button and a banner. The fragment kept in viewModel is written only
 * through the subclass's setViewModel.
 */
public abstract class ButtonBinding3 extends ViewDataBinding {
    public final ImageView iconView;
    public final MaterialButton actionButton;
    public final TextView banner;
    protected BannerDialogFragment viewModel;

    protected ButtonBinding3(Object bindingComponent, View root, int localFieldCount,
                             ImageView iconView, MaterialButton actionButton, TextView banner) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.banner = banner;
    }

    public abstract void setViewModel(BannerDialogFragment fragment);

    public BannerDialogFragment getViewModel() {
        return viewModel;
    }
}
