/*
 * Pairs the cluster and label click listeners for the label pane.
 */
package app.activity

import biz.i20.fire_android.widget.syrolia.labelbar.LabelContainer

class LabelListeners(
    val onClusterClickListener: LabelContainer.OnClusterClickListener,
    val onLabelClickListener: LabelContainer.OnLabelClickListener
)
