/*
 * Holds one title TextView for a HashTagViewHolder; the model field here is named viewModel, and
 * getViewModel reads it back after a subclass's setViewModel stores it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hashtag2.HashTagViewHolder;

public abstract class LabelBinding extends ViewDataBinding {
    public final TextView tvTitle;

    protected HashTagViewHolder viewModel;

    protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(HashTagViewHolder viewModel);

    public HashTagViewHolder getViewModel() {
        return viewModel;
    }
}
