/*
 * Binds a title text, an avatar image and a subtitle text, with a ParticipantListBuilder as model.
 * The subclass supplies the views in constructor order and implements setViewModel, and
 * getViewModel returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.meeting2.ParticipantListBuilder;

public abstract class NoticeBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView subtitleText;
    /**
     * Written only by a subclass, so it reads null before the first setViewModel call.
     */
    protected ParticipantListBuilder viewModel;

    protected NoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , ImageView avatar
            , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.avatar = avatar;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(ParticipantListBuilder viewModel);

    public ParticipantListBuilder getViewModel() {
        return viewModel;
    }
}
