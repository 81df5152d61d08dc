/*
 * Edits the signed-in user's profile: builds one RecyclerView from the stored user info and the
 * pending edits, plus optional social-link, loyalty and education sections. The save button runs
 * doSave, which validates every section and, if anything changed, fetches loyalty ids, sends the
 * update request, reloads the user info and stores it, then navigates according to the mode. A
 * picked avatar image is uploaded straight away through its own chain. pendingUserProfile is the
 * shared state: form items and the education presenter write into it, and the request is built
 * from it.
 */
package app.profile5

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import alert.AlertManager
import app.network2.ApiManager
import app.user2.BaseResponse
import app.user2.UserInfoResponse
import biz.i20.data.ng.model.server.UserRelation
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.component.BaseComponent
import app.component.ViewComponent
import config.ConfigManager
import dates.DateFormatter
import app.entityaction.EntityActionHelper
import app.profile.FeatureFlags
import image.picker.ImageFilesResult
import imagepicker.ImagePickerI
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.reflect.KMutableProperty0
import logging.Logger
import useritems.UserItemsManager
import app.entity5.EntryObject
import navigation.ScreenRefresher
import app.util2.throwErrorsIfExists
import paging.createDefaultComponent
import profiledata.UserEntity
import app.qrcode.QrCodeItem
import app.data.api.UserInfoRequest
import res.R
import app.session.ActivityNavigator
import app.session.AppStateManager
import app.settings.SettingsManager
import app.session.UserManager
import app.profile.socials.SocialLinksSection
import user.model.UserField
import app.ui.extensions.DefaultBackground
import util.ImageUtil
import app.json.BadgeUtils as ViewUtil

class EditProfileScreen (
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : ViewComponent(obj, parent) {

    /**
     * Preview item for UserField.AVATAR; pickImageForField routes every other field to
     * oldAvatarItem.
     */
    private var avatarItem: AvatarItem<*>? = null
    private var oldAvatarItem: AvatarItem<*>? = null
    private var wrongDataItem: WrongDataItem? = null
    private var qrCodeItem: QrCodeItem? = null

    private val adapter = ItemAdapter<IItem<*>>()
    /**
     * Rebuilt by fillItems from the built items that implement Validatable, and read by
     * hasUnsavedChanges, allItemsValid and onViewReady.
     */
    val validatables: MutableList<Validatable> = arrayListOf()
    /**
     * Stays EDIT until createView assigns the result of resolveMode.
     */
    var mode: EditMode = EditMode.EDIT
        private set
    /**
     * The same instance goes to the form factory and the education presenter, so their edits land
     * in the object that updateUserInfo reads.
     */
    var pendingUserProfile: PendingUserProfile = PendingUserProfile()
        private set
    private val userStore: UserManager = UserManager.FACTORY.get()
    private val apiService: ApiManager = ApiManager.get()
    /**
     * Both initializers call userStore, so they must stay declared below it, because properties
     * initialize in declaration order.
     */
    private val socialLinksState: SocialLinksSection? = createSocialLinks()
    private val loyaltyModule: UserItemsManager? = createLoyaltyModule()
    private val lazyDataHolder = lazy { ProfileFormFactory() }
    /**
     * The presenter gets a reference to userStore::getUserInfo rather than a snapshot, and is
     * built on first use by getState.
     */
    private val lazyAvatarHelper = lazy {
        UserEducationPresenter(
            this,
            userStore::getUserInfo,
            pendingUserProfile
        )
    }

    private fun getFormFactory(): ProfileFormFactory = lazyDataHolder.value

    private fun getState(): UserEducationPresenter = lazyAvatarHelper.value

    /**
     * Invalid input stops the save before the progress bar appears; after that, onSaveSuccess or
     * onSaveError must hide it.
     */
    fun doSave() {
        if (!allItemsValid()) return
        ViewUtil.showProgressBarAboveWholeScreen()
        if (hasUnsavedChanges()) {
            // Single.just(1) only starts the chain. A missing loyalty module becomes an empty id
            // list, and the reload runs only after the update response passes throwErrorsIfExists.
            Single.just(1)
                .flatMap { loyaltyModule?.getIdsFlow() ?: Single.just(listOf()) }
                .flatMap(::updateUserInfo)
                .throwErrorsIfExists()
                .flatMap { loadUpdatedUserInfo() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSaveSuccess() }, ::onSaveError)
                .also {
                    // Registered under a key so the request is tied to this component's lifetime.
                    addToComposite(it, "saveRequest")
                }
        } else {
            // With nothing changed, the screen still marks the profile filled and navigates, but
            // sends no request.
            onSaveSuccess()
        }
    }

    /**
     * Reports a change if any form item, the education presenter or the social-links section
     * reports one.
     */
    private fun hasUnsavedChanges(): Boolean {
        var changed = false
        validatables.forEach {
            if (it.isChanged()) changed = true
        }
        if (getState().hasPendingChanges()) changed = true
        if (socialLinksState?.hasChanged() == true) changed = true
        return changed
    }

    /**
     * Adds one source per avatar slot. An empty slot gets Single.just(Unit), so merge always has
     * two sources, and toList waits for both uploads before emitting.
     */
    private fun uploadAvatars2(): Single<Unit> {
        val uploads: ArrayList<Single<Unit>> = arrayListOf()

        pendingUserProfile.avatarNewPath?.let { avatarNewPath ->
            uploads.add(
                Single.just(1)
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        // The returned file is uploaded with a flag telling the two slots apart.
                        // It is deleted, and the pending value cleared, only after a successful
                        // upload, so a failed upload leaves both in place.
                        val fixedUri = ImageUtil.fixImageRotation(avatarNewPath)
                        apiService.uploadUserAvatar(Uri.fromFile(fixedUri), false)
                            .throwErrorsIfExists()
                            .doOnSuccess {
                                pendingUserProfile.avatarNewPath = null
                                fixedUri.delete()
                            }
                            .map { }
                    }
            )
        } ?: uploads.add(Single.just(Unit))

        pendingUserProfile.oldAvatarNewUri?.let { avatarOldPath ->
            uploads.add(
                Single.just(1)
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        val fixedUri = ImageUtil.fixImageRotation(avatarOldPath)
                        apiService.uploadUserAvatar(Uri.fromFile(fixedUri), true)
                            .throwErrorsIfExists()
                            .doOnSuccess {
                                pendingUserProfile.oldAvatarNewUri = null
                                fixedUri.delete()
                            }
                            .map { }
                    }
            )
        } ?: uploads.add(Single.just(Unit))

        return Single.merge(uploads)
            .toList()
            .map { }
    }

    /**
     * A null response body throws inside map and reaches the subscriber as an error. The user is
     * saved to the store before success propagates, so later refreshes see the new data.
     */
    private fun loadUpdatedUserInfo(): Single<UserInfoResponse> {
        return apiService.loadUserInfo()
            .map { response -> response.body()!! }
            .throwErrorsIfExists()
            .doOnSuccess { userInfo -> userStore.saveUser(userInfo.data) }
    }

    /**
     * Requires a stored user, because getUser()!! throws otherwise. The relations the user already
     * has are kept, except for loyalty, which is rebuilt from loyaltyIds.
     */
    private fun updateUserInfo(loyaltyIds: List<Int>): Single<BaseResponse> {
        val user = UserManager.FACTORY.get().getUser()!!
        val profile = UserEntity(user)

        // Example: with relation types "team" and "loyalty" and loyaltyIds [3, 7], newRelations is
        // "team" plus loyalty [3, 7]. With loyaltyIds [], only "team" remains, so the old loyalty
        // relation is dropped as well.
        val oldRelations = profile.entity.relationships
            .map { relation -> UserRelation.create(profile.id, relation) }

        val loyaltyRelation = UserRelation(
            "loyalty",
            "loyalty",
            ArrayList(loyaltyIds)
        )

        // the loyalty relation is only sent when it has ids
        val newRelations = oldRelations
            .filter { it.type != "loyalty" }
            .let { if (loyaltyRelation.ids.isNotEmpty()) it.plus(loyaltyRelation) else it }

        val relationships = UserRelation.convert(newRelations)


        // info is trimmed, the birth date goes through DateFormatter, and socialLinks is null when
        // the section is absent. displayGeneralCalendar is copied unchanged from the stored info,
        // so this screen never alters it.
        val userInfo = UserInfoRequest(
            user = UserInfoRequest.UserInfo(
                name = pendingUserProfile.name,
                surName = pendingUserProfile.surName,
                oldSurName = pendingUserProfile.oldSurName,
                patronymic = pendingUserProfile.patronymic,
                fullName = pendingUserProfile.fullName,

                company = pendingUserProfile.company,
                profession = pendingUserProfile.profession,
                city = pendingUserProfile.city,
                email = pendingUserProfile.email,
                phone = pendingUserProfile.phone,
                info = pendingUserProfile.info?.trim(),
                userEducation = pendingUserProfile.education.map { it.toUserEducation() },
                serverDateOfBirth = DateFormatter.toServerDate(pendingUserProfile.dateOfBirth),
                socialLinks = socialLinksState?.interactor?.links?.map { it.toSocialLink() },
                customText1 = pendingUserProfile.customText1,
                customText2 = pendingUserProfile.customText2,
                customText3 = pendingUserProfile.customText3,
                displayGeneralCalendar = UserManager.FACTORY.get().getUserInfo().displayGeneralCalendar,

                relationships = relationships,
            )
        )

        return apiService.updateUserInfo(userInfo)
    }

    /**
     * Shared by the save chain and the avatar upload. It logs, alerts and hides the progress bar
     * in that order.
     */
    private fun onSaveError(throwable: Throwable) {
        Logger.error(RuntimeException(throwable))
        AlertManager.showError(throwable)
        ViewUtil.hideProgressBarAboveWholeScreen()
    }

    /**
     * In EDIT_REQUIRED mode it sets the go-to-event flag and opens the activity's screen; in any
     * other mode it dispatches a default component instead.
     */
    private fun onSaveSuccess() {
        userStore.markProfileFilled()

        if (mode == EditMode.EDIT_REQUIRED) {
            EntityActionHelper.setNeedGoToEvent(true)
            ActivityNavigator.showScreen(currentActivity)
        } else {
            dispatchAction(createDefaultComponent())
        }
        ScreenRefresher.refresh(currentActivity)
        ViewUtil.hideProgressBarAboveWholeScreen()
    }

    override fun isInteractive(): Boolean = false

    /**
     * Prefers this component's PROFILE_SCREEN_MODE, then the parent's, and treats a value of 0 or
     * below as unset. Example: own 0, parent 2 gives EditMode.fromValue(2); both 0 gives EDIT.
     */
    private fun resolveMode(): EditMode {
        val mode1 = componentObject.getInt("PROFILE_SCREEN_MODE", 0)
        val mode2 = parentComponent?.componentObject?.getInt("PROFILE_SCREEN_MODE", 0) ?: 0
        return when {
            mode1 > 0 -> EditMode.fromValue(mode1)
            mode2 > 0 -> EditMode.fromValue(mode2)
            else -> EditMode.EDIT
        }
    }

    /**
     * Both lists are cleared first so that a rebuild does not duplicate rows or validators.
     */
    private fun fillItems(userInfo: UserInfoResponse.UserInfo) {
        adapter.clear()
        validatables.clear()
        val items = getFormFactory().buildFields(this, userInfo, pendingUserProfile)
        adapter.add(items)
        items.filterIsInstance<Validatable>().forEach {
            validatables.add(it)
        }
    }

    /**
     * The adapters are concatenated in list order: form fields, social links and their footer,
     * loyalty items and footer, then education and section items. listOfNotNull drops any section
     * that was not created.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val view = LayoutInflater.from(ctx).inflate(R.layout.component_edit_profile, parent, false)
        val socialLinksPresenter = socialLinksState?.getPresenter(currentActivity)
        val loyaltyPresenter = loyaltyModule?.adapter

        FastAdapter.with(
            listOfNotNull(
                adapter,
                socialLinksPresenter?.items,
                socialLinksPresenter?.getFooterItems(),
                loyaltyPresenter?.itemAdapter,
                loyaltyPresenter?.footerAdapter,
                getState().educationItems,
                getState().sectionItems,
            )
        ).also { app ->
            app.addEventHooks(socialLinksPresenter?.createItemCallbacks() ?: emptyList())
            // Event hooks from the optional sections are attached to the combined adapter, with an
            // empty list when a section is absent.
            app.addEventHooks(loyaltyPresenter?.createItems() ?: emptyList())
        }.also {
            view.findViewById<RecyclerView>(R.id.list).adapter = it
        }
        // Resolved here, so mode reads EDIT until the view is created.
        mode = resolveMode()
        val btnCreate = view.findViewById<MaterialButton>(R.id.btn_create)
        fillItems(userStore.getUserInfo())
        // For other modes the button keeps the text from the layout.
        when (mode) {
            EditMode.EDIT_REQUIRED -> btnCreate.text = ctx.getString(R.string.component_my_profile_save_and_continue)
            EditMode.EDIT -> btnCreate.text = ctx.getString(R.string.component_my_profile_save)
            else -> {}
        }
        // Looks up the same button again by id, so the theme is applied to btnCreate.
        DefaultBackground.applyTheme(
            view.findViewById<MaterialButton>(R.id.btn_create)
        )
        btnCreate.setOnClickListener {
            doSave()
        }
        outputContext.toolbar.update()
        return view
    }

    /**
     * Form items become editable only once the view is ready, and the top bar gains an icon wired
     * to exitClicked.
     */
    override fun onViewReady(view: View) {
        super.onViewReady(view)
        validatables.forEach {
            it.editable = true
        }
        rootComponent.topBar?.addIcon(R.drawable.ic_logout_profile, ::exitClicked)
    }

    /**
     * Refreshes settings, schedules a user refresh and resets the app state, in that order.
     */
    private fun exitClicked() {
        SettingsManager.get().refresh()
        userStore.scheduleUserRefresh()
        AppStateManager.get().reset()
    }

    /**
     * Only enabled validators that are also EducationStateListener are checked. There is no early
     * exit, so every one gets its wrong flag set.
     */
    private fun allItemsValid(): Boolean {
        var allValid = true
        validatables
            .filterIsInstance<EducationStateListener>()
            .filter { it.isEnabled }
            .forEach {
                val valid = it.allItemsValid()
                it.wrong = !valid
                if (!valid) {
                    allValid = false
                }
            }

        // Each of these items is enabled only while something is invalid.
        wrongDataItem?.isEnabled = !allValid
        qrCodeItem?.isEnabled = !allValid

        // The education presenter is validated only when it holds pending changes.
        if (getState().hasPendingChanges()) {
            if (!getState().allItemsValid()) {
                allValid = false
            }
        }

        if (socialLinksState?.validate() == false) {
            allValid = false
        }

        if (loyaltyModule?.canSubmit() == false) {
            allValid = false
        }

        return allValid
    }

    /**
     * Built only when the feature flag is on and a user is stored; otherwise the screen has no
     * loyalty section.
     */
    private fun createLoyaltyModule(): UserItemsManager? {
        val enabled = FeatureFlags.isVinOnQrEnabled
        val profile = userStore.getUser()?.let { UserEntity(it) }
        return if (enabled && profile != null) UserItemsManager(profile) else null
    }

    /**
     * Created only when the configured profile fields include "socialLinks". The initial links
     * come from the stored user, or an empty list without one.
     */
    private fun createSocialLinks(): SocialLinksSection? {
        return ConfigManager.get().profileFields
            .firstOrNull { it.fieldName == "socialLinks" }
            ?.let { formField ->
                val required = formField.isRequired
                SocialLinksSection(
                    initialLinks = userStore.getUser()
                        ?.let { UserEntity(it).socialLinks }
                        ?: emptyList(),
                    isRequired = required
                )
            }
    }

    companion object

    /**
     * Turns the education section on; required decides whether adding entries is allowed, then the
     * section reloads.
     */
    fun showEducation(required: Boolean) {
        getState().isEnabled = true
        getState().isAddAllowed = required
        getState().reload()
    }

    fun setWrongDataItem(item: WrongDataItem?) {
        this.wrongDataItem = item
    }

    // avatar picker
    fun setAvatarPicker(picker: AvatarItem<*>?) {
        this.avatarItem = picker
    }

    fun setFieldPicker(picker: AvatarItem<*>?) {
        this.oldAvatarItem = picker
    }

    /**
     * The property references point into pendingUserProfile for the given field, so pickImage can
     * write to it without knowing which field it is.
     */
    fun pickImageForField(fieldType: UserField) {
        val fillValueProperty = pendingUserProfile.createUriProperty(fieldType)
        val removeAvatarProperty = pendingUserProfile.createBooleanProperty(fieldType)
        pickImage(
            item = if (fieldType == UserField.AVATAR) avatarItem else oldAvatarItem,
            fillValueProperty = fillValueProperty,
            removeAvatarProperty = removeAvatarProperty
        )
    }

    /**
     * Picker errors, including a failed ImageFilesResult cast, go to the empty error handler, so
     * cancelling does nothing visible.
     */
    private fun pickImage(
        item: AvatarItem<*>?,
        fillValueProperty: KMutableProperty0<Uri?>,
        removeAvatarProperty: KMutableProperty0<Boolean>,
    ) {
        val activity = this.currentActivity
        ImagePickerI.pickGeneral(
            activity,
            activity.getString(R.string.component_my_profile_pick_image_choose_source)
        ).map { it as ImageFilesResult }
            .subscribe({ result ->
                val uri = result.singleUri()

                // The preview, the pending value and the remove flag are updated before the
                // upload, so the chosen image shows at once.
                item?.setAvatarUri(uri)
                fillValueProperty.set(uri)
                removeAvatarProperty.set(false)

                ViewUtil.showProgressBarAboveWholeScreen()

                // uploadAvatars2 uploads whatever is pending in avatarNewPath and oldAvatarNewUri
                // at that moment, then reloads and stores the user info before the success alert.
                uploadAvatars2()
                    .flatMap { loadUpdatedUserInfo() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        AlertManager.success(R.string.your_avatar_has_been_changed)
                        ViewUtil.hideProgressBarAboveWholeScreen()
                    }, ::onSaveError)
                    .addToComposite()
            }, {})
            .addToComposite()
    }

}
