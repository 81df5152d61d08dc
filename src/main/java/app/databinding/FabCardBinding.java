/*
 * Abstract binding for a search bar: a card with an icon and an input field, plus a floating
 * action button, all exposed as public final fields. A SearchBarController variable is stored in
 * mPresenter by the subclass's setPresenter and read back by getPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.map.SearchBarController;

public abstract class FabCardBinding extends ViewDataBinding {
    public final MaterialCardView mCard;
    public final ImageView mIconView;
    public final EditText mInputField;
    public final FloatingActionButton mFab;
    protected SearchBarController mPresenter;

    /**
     * The parameters come in the order icon, fab, card, input, which is not the field order; each
     * one is stored in the field of matching type and name.
     */
    protected FabCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, FloatingActionButton fab, MaterialCardView card, EditText inputField) {
        super(bindingComponent, root, localFieldCount);
        this.mIconView = iconView;
        this.mFab = fab;
        this.mCard = card;
        this.mInputField = inputField;
    }

    public abstract void setPresenter(SearchBarController presenter);

    public SearchBarController getPresenter() {
        return mPresenter;
    }
}
