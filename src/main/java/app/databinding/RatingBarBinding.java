/*
 * Abstract binding with no variables that exposes one MaterialRatingBar, passed in by the
 * subclass, as the public field mrb.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class RatingBarBinding extends ViewDataBinding {
    public final MaterialRatingBar mrb;

    protected RatingBarBinding(Object bindingComponent, View root, int localFieldCount, MaterialRatingBar ratingBar) {
        super(bindingComponent, root, localFieldCount);
        this.mrb = ratingBar;
    }
}
