/*
 * Exposes seven views of a reply row and declares no variables: a plain view, attach and icon
 * images, an end Flow helper, reply message and sender texts, and an optional root. Construction
 * only stores the views the subclass passes in, in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FlowLayoutBinding extends ViewDataBinding {

    @NonNull
    public final View view;
    @NonNull
    public final ImageView postAttach;
    @NonNull
    public final Flow endFlow;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView replyMessage;
    @NonNull
    public final TextView replyFrom;
    /**
     * Marked Nullable, unlike the other fields, so a subclass may pass null here and readers must
     * check it before use.
     */
    @Nullable
    public final ConstraintLayout rootLayout;

    protected FlowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View view
            , ImageView postAttach
            , Flow endFlow
            , ImageView iconImage
            , TextView replyMessage
            , TextView replyFrom
            , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view = view;
        this.postAttach = postAttach;
        this.endFlow = endFlow;
        this.iconImage = iconImage;
        this.replyMessage = replyMessage;
        this.replyFrom = replyFrom;
        this.rootLayout = rootLayout;
    }
}
