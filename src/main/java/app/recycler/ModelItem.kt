package app.recycler

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.ModelAbstractItem

abstract class ModelItem<M, T : RecyclerView.ViewHolder>(m: M) : ModelAbstractItem<M, T>(m) {

    override fun c(): Int {
        return B()
    }

    override fun equals(other: Any?): Boolean {
        // Compares only what D() returns, so items of different subclasses can be equal.
        return other is ModelItem<*, *> && model == other.model
    }

    override fun toString(): String {
        return model.toString()
    }

    /**
     * Null means no payload, so the holder does a full onBind.
     */
    open fun getChangePayload(other: ModelItem<*, *>): Bundle? {
        return null
    }
}
