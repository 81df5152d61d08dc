/*
 * Holds the views of a row with primary and secondary texts, a separator view, a checkbox, a hint
 * text and a ConstraintLayout Barrier. A subclass supplies all six through the constructor. The
 * PostCommentViewHolder state goes in through the abstract setContentState and comes out of
 * getContentState.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import ui.comments.PostCommentViewHolder;

public abstract class CheckableBarrierBinding extends ViewDataBinding {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final View separator;
    public final CheckBox checkBox;
    public final TextView hintText;
    /**
     * A Barrier is a ConstraintLayout helper with no drawing of its own; it takes its position
     * from the views it references, so other views can be constrained against it.
     */
    public final Barrier barrier;
    /**
     * Null until setContentState in a subclass fills it.
     */
    protected PostCommentViewHolder contentState;

    protected CheckableBarrierBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView primaryText
        , TextView secondaryText
        , View separator
        , CheckBox checkBox
        , TextView hintText
        , Barrier barrier
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.separator = separator;
        this.checkBox = checkBox;
        this.hintText = hintText;
        this.barrier = barrier;
    }

    public abstract void setContentState(PostCommentViewHolder contentState);

    public PostCommentViewHolder getContentState() {
        return contentState;
    }
}
