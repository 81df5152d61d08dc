/*
 * Holds the ViewGroup that receives the comment view.
 */
package app.activity

import android.view.ViewGroup

class CommentContainer(val commentContainer: ViewGroup)
