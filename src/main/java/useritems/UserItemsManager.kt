/*
 * Connects a LoyaltyEditor built from the profile to a CreateLoyaltyPresenter. Add and
 * delete-or-restore clicks change the editor and push a freshly copied list to the presenter.
 * Value edits change only the editor, without a refresh. canSubmit computes the diff, pushes it
 * along with the list so the presenter can show it, and returns whether it is valid.
 */
package useritems

import app.profile3.Profile
import loyalty2.LoyaltyEditor
import loyalty2.LoyaltyValidateResult
import we.CreateLoyaltyPresenter

class UserItemsManager(private val user: Profile) {

    private val model = LoyaltyEditor(user)
    val adapter: CreateLoyaltyPresenter

    init {
        adapter = CreateLoyaltyPresenter().apply {
            onAddCallback = ::onAddClick
            onDelete = ::onDeleteOrRestore
            onEditCallback = ::onEdit
        }
        // The presenter receives the initial list as soon as the manager is constructed.
        refreshList()
    }

    private fun onAddClick(){
        model.addLoyalty()
        refreshList()
    }

    private fun onDeleteOrRestore(uniqueCode: String){
        model.toggleDelete(uniqueCode)
        refreshList()
    }

    private fun onEdit(uniqueCode: String, value: String){
        model.updateValue(uniqueCode, value)
    }

    // Items are copied so the presenter receives fresh instances on every refresh
    private fun refreshList(result: LoyaltyValidateResult? = null){
        adapter.updateItems(model.getLoyalties().map { it.copy() }, result)
    }

    fun getIdsFlow() = model.save()

    fun canSubmit(): Boolean{
        val result = model.getDiff()
        refreshList(result)
        return result.isValid()
    }
}
