package app.brivanex

import app.ui.list.BaseItemAdapter

class BrivaNexBinder(private val vm: BrivaNexVm) : BaseItemAdapter<BrivaNexView>(BrivaNexView) {

    override fun bind(v: BrivaNexView) {
        super.bind(v)
        v.bind(vm)
        // Points at a method rather than the lambda, so replacing anonymousListener after bind
        // still takes effect.
        v.anonymousListener = ::onAnonymousChanged
    }

    private fun onAnonymousChanged(anonymous: Boolean) = anonymousListener(anonymous)

    var anonymousListener: (anonymous: Boolean) -> Unit = {}

}
