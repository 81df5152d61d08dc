package app.broadcast3;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.component.BaseComponent;
import app.entity5.EntryObject;
import app.model.ItemModel;
import app.synopsis2.SynopsisCreateFragment;

/**
 * The live broadcast of a poll's channel ("broadcastLive"): the synopsis panel with the fire
 * (like) button, recording and countdown, under the names the fire-button layout reads.
 */
public class BroadcastLiveComponent extends SynopsisCreateFragment {

    public BroadcastLiveComponent(EntryObject e, BaseComponent parent) {
        super(e, parent);
    }

    /** The current poll's title (or the "no active acts" text). */
    public ItemModel getTitleHolder() {
        return subtitle;
    }

    /** The elapsed time of the running recording. */
    public ItemModel getSynopsisText() {
        return countdownText;
    }

    public ObservableField<PanelState> getRecordingStatusState() {
        return panelState;
    }

    /** Whether the user may record (joined). */
    public ObservableBoolean getSynopsisAllowed() {
        return joined;
    }

    public ObservableInt getSynopsisProgress() {
        return progress;
    }
}
