package factories

import android.content.Context

/**
 * Names the folder variant (qualifier) that suits the device the context describes, for folders
 * kept once per variant, like the downloaded images. The context is all it holds; the folder
 * generator reads nothing else from it.
 */
class ContextQualifierFactory(val context: Context)
