/*
 * Abstract base that holds a MaterialCardView and an ImageView for a card layout, both fixed at
 * construction; it declares no variables or setters, so subclasses own any binding logic.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding2 extends ViewDataBinding {
    // views
    public final MaterialCardView cardView;
    public final ImageView image;
    protected CardBinding2(Object localFieldComponent, android.view.View root, int localFieldCount
            , MaterialCardView cardView, ImageView image) {
        super(localFieldComponent, root, localFieldCount);
        this.cardView = cardView;
        this.image = image;
    }
}
