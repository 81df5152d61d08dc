/*
 * Shows users available for a meeting and narrows them by their linked education records:
 * admission year, graduation year and a set of education types. The year pickers and one checkbox
 * per education all change a single InnerFilter held in a BehaviorSubject, then re-emit it. The
 * model flow fetches users and switchMaps into that subject, so each filter emission re-filters
 * the loaded list without fetching again. createView builds the base view first and only then adds
 * the education checkboxes.
 */
package app.listing

import accessfilter.EntityStore
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import app.R
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.component.SynopsisListFragment
import app.databinding.CheckBoxBinding2
import app.databinding.UserListBinding
import app.dialog.Dialogs
import app.entity.EntityGenerator
import app.entity5.Entity
import app.entity5.Query
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.paging.getLayoutInflater
import app.paging.unwrapSingle
import app.profile3.NamedEntity
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import app.view.setVisible

class MeetingUserEducationFragment(obj: Query, parent: BaseComponent?) : SynopsisListFragment(obj,parent) {
    companion object {}

    override val layoutResId = R.layout.component_list_user_education

    /**
     * In each criterion, a year of zero or an empty education list means that criterion is not
     * applied.
     */
    class InnerFilter (var admissionYear: Int, var graduationYear: Int, val checkedEducations: MutableList<Int>) {
        private fun hasActiveFilter() = checkedEducations.isNotEmpty() || graduationYear > 0 || admissionYear > 0

        /**
         * An entity passes when at least one linked record meets every active criterion at once.
         * For example, admissionYear 2010 with graduationYear 0 keeps a user who has a record
         * whose "from" parses to 2010, whatever its "to" is. A non-numeric "from" never matches.
         * With no criterion active, the input list is returned unchanged.
         */
        fun filter(nonFiltered: List<Entity>) =
                if (!hasActiveFilter()) nonFiltered
                else nonFiltered.filter { entity ->
                    entity.linkedEntities.any { g ->
                        (admissionYear == 0 || g.getString("from").toIntOrNull() == admissionYear) &&
                        (graduationYear == 0 || g.getString("to").toIntOrNull() == graduationYear) &&
                        (checkedEducations.isEmpty() || checkedEducations.contains(g.getInt("education")))
                    }
                }

        companion object {
            fun createDefault() = InnerFilter(0, 0, mutableListOf())
        }
    }

    /**
     * These mirror the filter's years for data binding, and zero means unset.
     */
    val admissionYear = ObservableInt()
    val graduationYear = ObservableInt()
    /**
     * Holds the one mutable filter. As a BehaviorSubject it replays the latest filter to each new
     * subscriber, so a fresh user load is filtered at once.
     */
    private val filterSubject = io.reactivex.subjects.BehaviorSubject.createDefault(InnerFilter.createDefault())

    /**
     * The default is used only if the subject holds no value.
     */
    private fun  currentFilter() = filterSubject.getValue() ?: InnerFilter.createDefault()

    private fun createEducationCheckbox(edu: NamedEntity, inflater: LayoutInflater, container: ViewGroup): View {
        val binding = DataBindingUtil.inflate<CheckBoxBinding2>(inflater, R.layout.partial_education_checkbox, container, false)
        binding.label = edu.name
        binding.checkBox.setOnCheckedChangeListener { _, isChecked -> toggleEducation(edu, isChecked) }
        return binding.root
    }

    /**
     * Besides adding checkboxes, this exposes the fragment to the binding as userState.
     */
    private fun populateEducations(view: View) {
        val binding = UserListBinding.bind(view)
        binding.userState = this@MeetingUserEducationFragment
        // Educations are sorted by name in descending order, because b is compared to a, and each
        // one gets its own checkbox added to tagsLayout.
        EntityStore.createWrapper().getObjects("education").also { list ->
            val inflater = view.context.getLayoutInflater()
            binding.tagsLayout.also { parent ->
                list.map { NamedEntity(it) }
                        .sortedWith(Comparator { a, b -> compareValues(b.name, a.name) })
                        .map { eduEntity ->
                            createEducationCheckbox(eduEntity, inflater, parent)
                        }.forEach { block ->
                            parent.addView(block)
                        }
            }
        }
    }

    /**
     * Changes the shared filter in place and re-emits the same instance. remove drops only the
     * first matching id.
     */
    private fun toggleEducation(edu: NamedEntity, checked: Boolean) {
        val filter = currentFilter()
        if (checked) {
            filter.checkedEducations.add(edu.id)
        } else {
            filter.checkedEducations.remove(edu.id)
        }
        filterSubject.onNext(filter)
    }

    /**
     * Offers the years from 1950 to maxYear, or to the current year plus 10 when maxYear is null.
     * For example, maxYear 2000 gives 51 entries, and index 0 is 1950. A null defaultYear is not
     * in the list, so -1 is passed as the selected index.
     */
    private fun showYearPicker(defaultYear: Int?, maxYear: Int?, titleRes: Int, yearPicked:(Int) -> Unit) {
        val minYear = 1950
        val max = maxYear ?: ( org.threeten.bp.LocalDate.now().getYear() + 10 )
        val years = (minYear .. max).toList()
        val activity = currentActivity
        Dialogs.singleChoice(
                activity,
                activity.getString(titleRes),
                years.map { it.toString() }.toTypedArray<CharSequence>(),
                years.indexOf(defaultYear)
        ) { dialog, checked ->
            yearPicked(years[checked])
            dialog.dismiss()
        }.show()
    }

    /**
     * Works as a toggle. With no year set it opens the picker, whose callback stores the chosen
     * year and re-emits. With a year set it clears the year to zero.
     */
    fun selectAdmissionYear() {
        val filter = currentFilter()
        if (filter.admissionYear == 0) {
            showYearPicker(
                    null,
                    org.threeten.bp.LocalDate.now().getYear(),
                    R.string.component_list_user_education_pick_admission_year
            ) { year ->
                filter.admissionYear = year
                admissionYear.set(year)
                filterSubject.onNext(filter)
            }
        } else {
            filter.admissionYear = 0
        }
        // Runs once showYearPicker returns, not when a year is picked, so when the picker opens it
        // re-emits the year still at zero.
        admissionYear.set(filter.admissionYear)
        filterSubject.onNext(filter)
    }

    /**
     * Follows the same toggle flow as selectAdmissionYear, applied to graduationYear.
     */
    fun selectGraduationYear() {
        val filter = currentFilter()
        if (filter.graduationYear == 0) {
            showYearPicker(
                    null,
                    org.threeten.bp.LocalDate.now().getYear(),
                    R.string.component_list_user_education_pick_admission_year
            ) { year ->
                filter.graduationYear = year
                graduationYear.set(year)
                filterSubject.onNext(filter)
            }
        } else {
            filter.graduationYear = 0
        }
        graduationYear.set(filter.graduationYear)
        filterSubject.onNext(filter)
    }

    override fun createModelFlow() =
            GeneratedCollection.create(
                    collectionComponent = this,
                    generator = object: EntityGenerator {
                        override fun getContentType(): TypeMatcher = SingleTypeMatcher("user")
                        override fun canLoadMore() = true

                        // The response's dataList is resolved through the repository into user
                        // Entities on the main thread. switchMap drops the previous filter
                        // subscription whenever new data arrives, and every later filter emission
                        // re-filters that same list.
                        override fun generate(params: Unit) =
                                ApiManager.current().getUsersAvailableForMeeting()
                                        .unwrapSingle()
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .map { response ->
                                            RealmEntityRepository.current().fetchEntities(
                                                    response.dataList,
                                                    "user"
                                            ).map { user -> Entity(user) } }
                                        .map { users -> users.isEmpty(); users }
                                        .toObservable()
                                        .switchMap { data ->
                                            filterSubject.map { filter ->
                                                filter.filter(data)
                                            }
                                        }
                    }
            )

    override fun getEmptyMessage() = getString2(R.string.component_meeting_user_list_no_users)

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val view = super.createView(ctx, parent)
        // Hides the base view's non-scrollable headers, if any, before the education checkboxes
        // are added.
        viewHolder.nonScrollableHeaders?.setVisible(false)
        populateEducations(view)
        return view
    }
}
