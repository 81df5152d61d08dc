package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.meeting2.ParticipantListBuilder;

/**
 * Base binding with a title, an icon and a subtitle. titleText and subtitleText share a type, so
 * swapping them in the constructor call compiles but swaps the views.
 */
public abstract class NoticeBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleText;
    protected ParticipantListBuilder viewModel;

    protected NoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , ImageView iconImage
            , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }
}
