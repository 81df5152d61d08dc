/*
 * Carries no data; every instance equals every other AttachmentModel.
 */
package app.feed.attach

class AttachmentModel {
    override fun equals(other: Any?): Boolean {
        return other is AttachmentModel
    }
}
