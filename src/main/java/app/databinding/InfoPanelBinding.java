/*
 * Holds two LinearLayout containers (documents and vote items) and two text views (title and
 * description) for a PollComponent view model. This class never assigns mViewModel, so
 * getViewModel returns null until a subclass's setViewModel does.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import poll.ui.PollComponent;

public abstract class InfoPanelBinding extends ViewDataBinding {
    public final LinearLayout documents;
    public final LinearLayout componentVoteItemsContainer;
    public final TextView description;
    public final TextView componentVoteTitle;

    protected PollComponent mViewModel;

    /**
     * documents and componentVoteItemsContainer share a type, as do the two texts. Order is positional.
     */
    protected InfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,LinearLayout documents
        ,TextView componentVoteTitle
        ,TextView description
        ,LinearLayout componentVoteItemsContainer
    ) {
        // Assignments follow the parameter order: documents, title, description, then the vote
        // items container.
        super(_bindingComponent, _root, _localFieldCount);
        this.documents = documents;
        this.componentVoteTitle = componentVoteTitle;
        this.description = description;
        this.componentVoteItemsContainer = componentVoteItemsContainer;
    }
    public abstract void setViewModel(PollComponent ViewModel);

    public PollComponent getViewModel() {
        return mViewModel;
    }
}
