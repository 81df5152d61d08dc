/*
 * Implements a view component for finding another user by their numeric id. The inflated layout is
 * bound to this object as its view model, and it shows the user's own id and a QR code of their
 * profile link. A search first checks the entered id, then loads that user through the API with a
 * progress bar shown. On success it dispatches an action that opens the add-points modal, and on
 * failure it shows an error dialog. Requests are tracked under fixed tags, and onDestroy starts a
 * points-count request that updates myNetworkingPoints.
 */
package userpoints

import android.content.Context
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import api.response.CountResponse
import api.response.UserInfoResponse
import app.action2.ActionFactory
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.FormDetailBinding
import app.dialog.Dialogs
import app.disposable.addToWithTag
import app.entity5.ComponentHost
import app.json.BadgeUtils as ZalveroViewUtil
import app.json.ShareLinkBuilder
import app.network2.ZalveroApiManager
import app.state.ItemModel
import app.paging.getRootContext
import app.paging.inflater
import app.paging.mapErrorsToNetworkException
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResources
import app.session.UserManager
import app.ui.extensions.DefaultBackground
import biz.i20.campuzcore.network.NetworkException
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import io.reactivex.android.schedulers.AndroidSchedulers
import net.glxn.qrgen.android.QRCode
import timber.log.Timber

/** Tags disposable in trackable, replacing an earlier one under the same tag. */
private fun addToWithTag(disposable: io.reactivex.disposables.Disposable, tag: String, trackable: app.disposable.Trackable) =
    disposable.addToWithTag(tag, trackable)

class UserPointSearchFragment(obj: ComponentHost<*, *>, parent: BaseComponent?) :
    ViewComponent(obj, parent) {

    // These three observables are read by the layout through the getters below, since createView
    // binds this object as the view model.
    private val ownId = ItemModel<Int>()
    private val enteredId = ItemModel<String>()
    private val myNetworkingPoints = ObservableInt()

    private val currentUser = UserManager.FACTORY.get()

    // Assigned in createView; every method that touches the binding needs that call to have
    // happened first.
    lateinit var binding: FormDetailBinding

    fun getEnteredId(): ItemModel<String> {
        return enteredId
    }

    fun getOwnId(): ItemModel<Int> {
        return ownId
    }

    fun getMyNetworkingPoints(): ObservableInt {
        return myNetworkingPoints
    }

    fun openPointsHistory() {
        dispatchAction(ActionFactory.contactsListAction())
    }

    fun openPointsSettings() {
        dispatchAction(ActionFactory.qrSearchAction())
    }

    fun searchUserById() {
        // Empty, null or non-numeric input becomes 0 and gets the same error as an entered 0; for
        // example, "abc" gives 0.
        val numericId = enteredId.get()?.toIntOrNull() ?: 0
        if (numericId == 0) {
            val context = binding.getRootContext()
            Dialogs.titleAndMessage(
                context,
                StringResources.error,
                StringResources.component_user_point_search_id_must_be_greater_than_zero
            )
                .show()
            return
        }
        if (numericId == currentUser.myUniqueNumber) {
            val context = binding.getRootContext()
            Dialogs.titleAndMessage(
                context,
                StringResources.error,
                StringResources.component_user_point_search_you_cannot_use_own_id
            )
                .show()
            return
        }
        // Shown before subscribing; doFinally hides it on success and on error alike.
        ZalveroViewUtil.showProgressBar(binding.progressRoot)
        // Tracked under REQUEST_GET_USER_BY_NUMBER, so a repeated search replaces the previous one
        // under that tag.
        addToWithTag(
            ZalveroApiManager.current()
                .loadUserByNumber(numericId)
                .mapErrorsToNetworkException()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideProgress() }
                .subscribe({ userInfoResponse ->
                    onUserFound(
                        numericId,
                        userInfoResponse
                    )
                }, { e -> onUserNumberObtainError(e) }),
            REQUEST_GET_USER_BY_NUMBER, this
        )
    }

    private fun hideProgress() {
        ZalveroViewUtil.hideProgressBar(binding.progressRoot)
    }

    private fun onUserFound(id: Int, result: UserInfoResponse) {
        dispatchAction(ActionFactory.createModalToUserPointAdd(result.userInfo.id, result.userInfo))
    }

    // Only NetworkException errors produce a dialog; any other error leaves the screen without a
    // message.
    private fun onUserNumberObtainError(e: Throwable) {
        if (e is NetworkException) {
            val context = binding.getRootContext()
            val code =
                (e as? NetworkException)?.response?.error?.code == 40418
            val resId =
                if (code) StringResources.component_user_point_search_user_not_found else StringResources.server_error
            Dialogs.titleAndMessage(context, StringResources.error, resId)
                .show()
        }
    }

    private fun onPointsLoaded(result: CountResponse) {
        // A missing data object counts as 0 points.
        myNetworkingPoints.set(result.data?.total ?: 0)
    }

    // 6 is the IME "done" action
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == 6) {
            DefaultBackground.hideSoftInput(getCurrentActivity2())
            searchUserById()
            // Returning true consumes the done action, so the input gets no further default
            // handling.
            return true
        }
        return false
    }

    // The request starts after super.onDestroy. Its result updates myNetworkingPoints, its errors
    // go to Timber, and it is tracked under REQUEST_GET_USER_POINTS.
    override fun onDestroy() {
        super.onDestroy()
        ZalveroApiManager.current()
            .loadUserPoints()
            .mapErrorsToNetworkException()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ countResponse -> onPointsLoaded(countResponse) }, Timber::e)
            .also { disposable ->
                addToWithTag(
                    disposable,
                    REQUEST_GET_USER_POINTS,
                    this
                )
            }
    }

    public override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding =
            DataBindingUtil.inflate(ctx.inflater, LayoutIds.component_user_point_search, parent, false)
        binding.setViewModel(this)
        binding.inputField.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        // Without a profile link, a placeholder image is shown in place of the QR code.
        val shareLink: String? = ShareLinkBuilder.profileLink
        if (shareLink == null) {
            binding.iconView.setImageResource(DrawableResources.img_square)
        } else {
            // The QR code is a square of half the screen width (1080 px wide gives 540×540), with
            // no margin and error correction level H.
            val size = DefaultBackground.screenWidth(ctx) / 2
            val bitmap: Bitmap = QRCode.from(shareLink).withSize(size, size)
                .withHint(EncodeHintType.MARGIN, 0)
                .withHint(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H).bitmap()
            binding.iconView.setImageBitmap(bitmap)
        }
        // Set once per created view from the current user's unique number; the same number is
        // rejected as a search target.
        ownId.set(currentUser.myUniqueNumber)
        return binding.getRoot()
    }

    companion object {
        /**
         * Tags that let tracked requests of the same kind replace one another.
         */
        private const val REQUEST_GET_USER_BY_NUMBER = "REQUEST_GET_USER_BY_NUMBER"
        private const val REQUEST_GET_USER_POINTS = "REQUEST_GET_USER_POINTS"
    }
}
