/*
 * Binds a user list screen: a RelativeLayout root with a SwipeRefreshLayout, a RecyclerView, a
 * no-data block, a floating button menu and a FlexboxLayout holding two included filters,
 * headerHolder for admission and footerHolder for graduation. A MeetingUserEducationFragment set
 * as userState supplies two ObservableInt values. executeBindings registers them as local fields 0
 * and 2, so their changes return through onFieldChange as dirty bits. Each pass turns a value
 * above zero into a checked filter with a formatted label, and zero or a missing value into an
 * unchecked filter with a default label. Filter clicks reach onClick and are forwarded to the
 * fragment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.click.ClickListener;
import app.listing.MeetingUserEducationFragment;
import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResources;

/**
 * Lists users with two year filters, admission and graduation, each shown by an included
 * check-text binding. Dirty bits: 0x1 admission list, 0x2 admission filter binding, 0x4 graduation
 * list, 0x8 graduation filter binding, 0x10 userState, 0x20 full rebind. Bits 0x40 to 0x200 are
 * derived inside y().
 */
public class EducationListBinding extends UserListBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedViews;
    private static final SparseIntArray viewsWithIds;

    static {
        // The array has 10 slots: the root in 0, the FlexboxLayout in 1, the two includes in 2 and
        // 3, and the six ids below in 4 to 9.
        includedViews = new ViewDataBinding.IncludedLayouts(10);
        // Both includes use the same layout; 1 is the index of the view that contains them, and 2
        // and 3 are the slots they fill.
        includedViews.setIncludes(1, new String[]{"partial_education_btn", "partial_education_btn"},
                new int[]{2, 3}, new int[]{LayoutIds.partial_education_btn,
                LayoutIds.partial_education_btn});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.refresher, 4);
        viewsWithIds.put(ResourceIds.list, 5);
        viewsWithIds.put(ResourceIds.component_list_no_data_container, 6);
        viewsWithIds.put(ResourceIds.component_list_no_data_refresh, 7);
        viewsWithIds.put(ResourceIds.component_list_no_data_text, 8);
        viewsWithIds.put(ResourceIds.floating_btn_menu, 9);
    }

    private final RelativeLayout rootLayout2;

    /**
     * Built with source id 1, which onClick's case 1 handles as the admission filter.
     */
    private final View.OnClickListener admissionClickListener;

    /**
     * Source id 2 selects onClick's graduation case.
     */
    private final View.OnClickListener graduationClickListener;

    /**
     * The constructor's invalidateAll replaces this -1 with 0x20 before construction ends.
     */
    private long dirtyFlags = -1;

    public EducationListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedViews, viewsWithIds));
    }

    private EducationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: ids 0 and 2 for the two ObservableInt values and ids 1 and 3 for the
        // included bindings, as dispatched in onFieldChange.
        super(bindingComponent, root, 4,
                (android.widget.RelativeLayout) bindings[6],
                (android.widget.ImageView) bindings[7],
                (android.widget.TextView) bindings[8],
                (com.google.android.flexbox.FlexboxLayout) bindings[1],
                (android.widget.LinearLayout) bindings[9],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4],
                (app.databinding.CheckableTextBinding) bindings[2],
                (app.databinding.CheckableTextBinding) bindings[3]);
        this.tagsLayout.setTag(null);
        this.rootLayout2 = (RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setContainedBinding(this.headerHolder);
        setContainedBinding(this.footerHolder);
        setRootTag(root);
        // Both listeners are final and reach the included bindings only on a full rebind (bit
        // 0x20), so they are built once here before invalidateAll queues that pass.
        this.admissionClickListener = (new ClickListener(this, 1));
        this.graduationClickListener = (new ClickListener(this, 2));
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts here, since each pass also runs their
        // bindings.
        if (headerHolder.hasPendingBindings()) {
            return true;
        }
        if (footerHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in both masks 0x31 and 0x34, so a full rebind recomputes both filters and
            // also reattaches the click listeners.
            dirtyFlags = 0x20L;
        }
        // The included bindings are reset as well, so their views are redrawn with this pass.
        headerHolder.invalidateAll();
        footerHolder.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Ids 0 and 2 are the values registered in executeBindings; ids 1 and 3 are the
                // included bindings. Any other id returns false.
                return onChangeAdmissionYears((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeAdmissionFilter((app.databinding.CheckableTextBinding) object, fieldId);
            case 2:
                return onChangeGraduationYears((androidx.databinding.ObservableInt) object, fieldId);
            case 3:
                return onChangeGraduationFilter((app.databinding.CheckableTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAdmissionYears(androidx.databinding.ObservableInt AdmissionYears, int fieldId) {
        // Only a whole-object change (BR._all) sets a bit; any other field id returns false and
        // leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGraduationYears(androidx.databinding.ObservableInt GraduationYears, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x4 lies only in mask 0x34, so the next pass recomputes the graduation filter
                // alone.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdmissionFilter(app.databinding.CheckableTextBinding AdmissionFilter, int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x2 lies outside 0x35, so this bit only marks the binding pending. The next pass
                // recomputes neither filter and just runs the included bindings.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGraduationFilter(app.databinding.CheckableTextBinding GraduationFilter, int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Like 0x2, bit 0x8 falls outside every mask that executeBindings tests.
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The viewModel id is routed to setUserState; other ids return false.
            setUserState((MeetingUserEducationFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserState(MeetingUserEducationFragment userState) {
        this.userState = userState;
        synchronized (this) {
            // 0x10 falls inside both masks 0x31 and 0x34, so a new userState refreshes both
            // filters.
            dirtyFlags |= 0x10L;
        }
        // Notifies property observers of viewModel before queuing the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        MeetingUserEducationFragment userState;
        androidx.databinding.ObservableInt admissionYear;
        androidx.databinding.ObservableInt GraduationList;
        int admissionCount = 0;
        boolean admissionEmpty = false;
        int graduationCount = 0;
        boolean graduationEmpty = false;
        String admissionTitle = null;
        String graduationTitle = null;
        String keyString = null;
        String tagValue = null;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a change that arrives during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        userState = this.userState;
        // 0x200 / 0x80: a year is set; 0x100 / 0x40: no year is set
        if ((dirtyFlags & 0x35L) != 0) {
            // Mask 0x31 covers the admission filter's inputs: full rebind, userState and admission
            // list. 0x34 covers the same inputs for graduation. Example: an admission list change
            // (0x1) leaves graduation untouched.
            if ((dirtyFlags & 0x31L) != 0) {
                if (userState != null) {
                    admissionYear = userState.getAdmissionYear();
                } else {
                    admissionYear = null;
                }
                // Called with null when userState is null, which drops any earlier registration
                // for field 0, so an old value no longer reports changes.
                updateRegistration(0, admissionYear);
                if (admissionYear != null) {
                    admissionCount = admissionYear.get();
                }
                // admissionEmpty is true when the list has at least one entry. A null userState or
                // null list leaves the count at 0, giving the default label and an unchecked
                // filter.
                if (admissionCount > 0) {
                    admissionEmpty = true;
                }
                else {
                    admissionEmpty = false;
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (admissionEmpty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (userState != null) {
                    GraduationList = userState.getGraduationYear();
                } else {
                    GraduationList = null;
                }
                // Same registration step for local field 2 and the graduation value.
                updateRegistration(2, GraduationList);
                if (GraduationList != null) {
                    graduationCount = GraduationList.get();
                }
                if (graduationCount > 0) {
                    graduationEmpty = true;
                } else {
                    graduationEmpty = false;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (graduationEmpty) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Example: after a new userState whose admission value is 5, bit 0x10 leads to 0x200,
            // and 5 is passed as the format argument of the admission-from string.
            admissionTitle = getRoot().getResources()
                    .getString(StringResources.component_list_user_education_admission_year_from, admissionCount);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            graduationTitle = getRoot().getResources()
                    .getString(StringResources.component_list_user_education_graduation_year_to, graduationCount);
        }
        // tagValue takes the formatted graduation title when the value is above zero and the plain
        // filter string otherwise; keyString below makes the same choice for admission.
        if ((dirtyFlags & 0x34L) != 0) {
            if (graduationEmpty) {
                tagValue = graduationTitle;
            } else {
                tagValue = getRoot().getResources()
                        .getString(StringResources.component_list_user_education_filter_graduation_year);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            if (admissionEmpty) {
                keyString = admissionTitle;
            } else {
                keyString = getRoot().getResources()
                        .getString(StringResources.component_list_user_education_filter_admission_year);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The checked state and label change together, and only when an admission input
            // changed.
            this.headerHolder.setChecked(admissionEmpty);
            this.headerHolder.setLabel(keyString);
        }
        // Listeners are set only on a full rebind, since they never change after construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.headerHolder.setClickListener(this.admissionClickListener);
            this.footerHolder.setClickListener(this.graduationClickListener);
        }
        // Mirrors the header step for graduation, under mask 0x34.
        if ((dirtyFlags & 0x34L) != 0) {
            this.footerHolder.setChecked(graduationEmpty);
            this.footerHolder.setLabel(tagValue);
        }
        // Runs on every pass, even when no bit here was set, so the included bindings flush their
        // own pending changes.
        ViewDataBinding.executeBindingsOn(this.headerHolder);
        ViewDataBinding.executeBindingsOn(this.footerHolder);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        MeetingUserEducationFragment userState;
        boolean valid = false;
        switch (sourceId) {
            case 1:
                userState = this.userState;
                // A click that arrives before a userState is set does nothing.
                if (userState != null) {
                    valid = true;
                }
                if (valid) {
                    // Forwards the admission filter click to the fragment; the view argument is
                    // not used.
                    userState.selectAdmissionYear();
                    break;
                }
                break;
            case 2:
                userState = this.userState;
                if (userState != null) {
                    valid = true;
                }
                if (valid) {
                    // The same null guard applies, then the graduation selector runs.
                    userState.selectGraduationYear();
                }
                break;
        }
    }
}
