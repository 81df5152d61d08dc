/*
 * Binds a rating summary: a label, a MaterialRatingBar, and count and date texts, with a
 * RatingDialogFragment as model. The subclass supplies the views in constructor order and
 * implements setViewModel, and getViewModel returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog2.RatingDialogFragment;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class RatingInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;
    @NonNull
    public final MaterialRatingBar ratingBar;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView dateText;
    /**
     * Null until a subclass's setViewModel stores a fragment. The setter is annotated to accept
     * null.
     */
    protected RatingDialogFragment viewModel;

    protected RatingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView label
            , MaterialRatingBar ratingBar
            , TextView countText
            , TextView dateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.ratingBar = ratingBar;
        this.countText = countText;
        this.dateText = dateText;
    }

    public abstract void setViewModel(@Nullable RatingDialogFragment ViewModel);

    public RatingDialogFragment getViewModel() {
        return viewModel;
    }
}
