/*
 * Abstract data-binding base with no view fields of its own, only four layout variables: an ended
 * flag and three nullable Integer counts, each written by an abstract setter in a subclass and
 * read back by a plain getter.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class FireEventMarksBinding extends ViewDataBinding {

    /**
     * A primitive, so isEventEnded returns false until setEventEnded runs, while the three Integer
     * counts below return null until they are set.
     */
    protected boolean isEventEnded;

    protected Integer marksAmount;

    protected Integer participantsAmount;

    protected Integer userMarksAmount;

    protected FireEventMarksBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEventEnded(boolean eventEnded);

    public boolean isEventEnded() {
        return isEventEnded;
    }

    public abstract void setMarksAmount(@Nullable Integer marksAmount);

    @Nullable
    public Integer getMarksAmount() {
        return marksAmount;
    }

    public abstract void setParticipantsAmount(@Nullable Integer participantsAmount);

    @Nullable
    public Integer getParticipantsAmount() {
        return participantsAmount;
    }

    public abstract void setUserMarksAmount(@Nullable Integer userMarksAmount);

    @Nullable
    public Integer getUserMarksAmount() {
        return userMarksAmount;
    }
}
