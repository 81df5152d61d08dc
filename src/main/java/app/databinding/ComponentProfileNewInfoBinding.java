/*
 * Base binding for a profile info component that holds eight container and text views as final
 * fields, plus one ProfileView variable. A concrete subclass passes the views in through the
 * constructor and implements setSectionState. getSectionState only returns the protected field,
 * which is null until that setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import profile.ProfileView;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentProfileNewInfoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout assistantsWrapper;
    @NonNull
    public final LinearLayout fieldList1;
    @NonNull
    public final LinearLayout fieldList2;
    @NonNull
    public final TextView gap;
    @NonNull
    public final FrameLayout mediaSection;
    @NonNull
    public final LinearLayout sections;
    @NonNull
    public final FrameLayout userPointsWrapper;
    @NonNull
    public final FrameLayout userTagsWrapper;

    protected ProfileView sectionState;

    /**
     * Arguments are stored by position. The four FrameLayouts and the three LinearLayouts each
     * share a type, so reordering any of them within its group compiles but binds the wrong
     * container.
     */
    protected ComponentProfileNewInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout assistantsWrapper, LinearLayout fieldList1, LinearLayout fieldList2, TextView gap, FrameLayout mediaSection, LinearLayout sections, FrameLayout userPointsWrapper, FrameLayout userTagsWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.assistantsWrapper = assistantsWrapper;
        this.fieldList1 = fieldList1;
        this.fieldList2 = fieldList2;
        this.gap = gap;
        this.mediaSection = mediaSection;
        this.sections = sections;
        this.userPointsWrapper = userPointsWrapper;
        this.userTagsWrapper = userTagsWrapper;
    }

    public abstract void setSectionState(@Nullable ProfileView sectionState);

    @Nullable
    public ProfileView getSectionState() {
        return sectionState;
    }
}
