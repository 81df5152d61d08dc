package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding two text views and no variables.
 */
public abstract class TwoTextBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    /**
     * firstText comes before secondText.
     */
    protected TwoTextBinding2(Object bindingComponent, View root, int localFieldCount
            , TextView firstText
            , TextView secondText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
