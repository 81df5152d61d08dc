/*
 * Binds one education entry and keeps it in step with the item's observables. executeBindings
 * reads the item once and re-registers each observable it uses into a fixed local slot, so a later
 * change in that slot sets the matching dirty bit. It then computes the title, the enabled state
 * and remove-button visibility before writing views and running the two included year rows. Taps
 * and institution text edits go back to the item through numbered callbacks, and the listeners and
 * static texts are attached only on a full rebind (0x200).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.campuzcore.base.util.widget.RemovableListenersEditText;

import adapters.ViewAdapters;
import callback.ClickListener;
import callback.TextChangeListener;
import app.state.ItemModel;
import app.profile5.BooleanObservable;
import app.profile5.EducationItem;
import app.profile5.StringObservable;
import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResources;

/**
 * Binds one education entry: a titleText with its position, an institution text field, two year fields
 * and a remove button. Bits 0x1 to 0x80 follow local field ids 0 to 7, 0x100 marks a new item
 * and 0x200 a full rebind. 0x400 and 0x800 are set only inside executeBindings.
 */
public class MyProfileEducationBinding extends ListHeaderBinding implements ClickListener.ClickHandler, TextChangeListener.TextChangeHandler {
  private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged institutionWatcher;
  /**
   * Callback id 3 is set on firstRow and picks the admission year, id 4 on secondRow picks the
   * graduation year, and id 1 on subtitleText runs the item's remove callback.
   */
  private final android.view.View.OnClickListener admissionYearClickListener;
  private final android.view.View.OnClickListener facultyClickListener;
  private final android.view.View.OnClickListener institutionClickListener;

  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);

  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    String[] includes = {"partial_my_profile_text_field", "partial_my_profile_text_field" };
    int[] resources = new int[2];
    resources[0] = LayoutIds.partial_my_profile_text_field;
    resources[1] = LayoutIds.partial_my_profile_text_field;
    int[] pos = new int[2];
    pos[0] = 5;
    pos[1] = 6;
    // Both text-field includes live in the root (index 0) and fill slots 5 and 6, which become
    // firstRow and secondRow.
    INCLUDES.setIncludes(0, includes, pos, resources);
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(ResourceIds.institution_layout, 7);
  }

  private final RemovableListenersEditText institutionField;
  private final TextView facultyText;
  private final ConstraintLayout root;
  private long dirtyFlags = -1L;

  public MyProfileEducationBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // Eight slots: 0 root, 1 titleText, 2 subtitleText, 3 facultyText, 4 institutionField, 5 and 6
    // the rows, 7 the institution layout.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDES, VIEWS_WITH_IDS));
  }
  private MyProfileEducationBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // 8 is the number of local field slots, ids 0 to 7, that onFieldChange switches on.
    super(bindingComponent, view, 8
        , (TextView) bindings[1]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[2]
        , (PartialMyProfileTextFieldBinding) bindings[5]
        , (PartialMyProfileTextFieldBinding) bindings[6]
        );
    this.titleText.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.facultyText = (TextView) bindings[3];
    this.facultyText.setTag(null);
    this.institutionField = (RemovableListenersEditText) bindings[4];
    this.institutionField.setTag(null);
    this.subtitleText.setTag(null);
    // The rows become contained bindings, so their rebind requests go through this one.
    setContainedBinding(this.firstRow);
    setContainedBinding(this.secondRow);
    setRootTag(view);
    this.admissionYearClickListener = new ClickListener(this, 4);
    this.facultyClickListener = new ClickListener(this, 3);
    this.institutionClickListener = new ClickListener(this, 1);
    this.institutionWatcher = new TextChangeListener(this, 2);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (firstRow.hasPendingBindings()) {
      return true;
    }
    if (secondRow.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x200 is in every section mask, so this one bit recomputes and rewrites every view.
      dirtyFlags = 0x200L;
    }
    // Rows are invalidated too so their titles, subtitles and listeners are reapplied.
    firstRow.invalidateAll();
    secondRow.invalidateAll();
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each slot maps to one bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10, 5 to 0x20, 6
    // to 0x40, 7 to 0x80; any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onListChanged((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onTitleChanged((BooleanObservable) object, fieldId);
      case 2 :
        return onSubtitleChanged((BooleanObservable) object, fieldId);
      case 3 :
        return onInstitutionChanged((PartialMyProfileTextFieldBinding) object, fieldId);
      case 4 :
        return onYearAdmissionChanged((StringObservable) object, fieldId);
      case 5 :
        return onYearAdmissionTextChanged((StringObservable) object, fieldId);
      case 6 :
        return onYearGraduationChanged((StringObservable) object, fieldId);
      case 7 :
        return onFacultyChanged((PartialMyProfileTextFieldBinding) object, fieldId);
    }
    return false;
  }
  private boolean onListChanged(androidx.databinding.ObservableInt List, int fieldId) {
    // Only a whole-object change (BR._all) sets the bit; any other field id is reported as not
    // handled.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onTitleChanged(BooleanObservable Title, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onSubtitleChanged(BooleanObservable Subtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onInstitutionChanged(PartialMyProfileTextFieldBinding Institution, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onYearAdmissionChanged(StringObservable Institution, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onYearAdmissionTextChanged(StringObservable StartDateText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onYearGraduationChanged(StringObservable Institution, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onFacultyChanged(PartialMyProfileTextFieldBinding Faculty, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setProfile((EducationItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * 0x100 is part of every item-derived section mask, so a new item recomputes all of them.
   */
  public void setProfile(EducationItem Profile) {
    this.item = Profile;
    synchronized(this) {
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The item is read once, and every section below treats a null item as having no observables.
    EducationItem Profile = this.item;
    boolean removeVisible = false;
    boolean admissionYearWrong;
    boolean notEnabled;
    boolean graduationYearWrong;
    String titleText;
    String institution;
    String graduationYear;
    String admissionYear;
    // 0x377 is the union of the bits the sections below need; without any of them the defaults in
    // the else branch are used. For example, 0x302 means the item, a full rebind or the
    // admission-year-wrong flag changed.
    if ((dirtyFlags & 0x377L) != 0) {
      if ((dirtyFlags & 0x302L) != 0) {
        androidx.databinding.ObservableBoolean admissionYearWrongFlag;
        if (Profile != null) {
          // Registered below at slot 1, so flipping this flag sets 0x2 and reruns only this
          // section and firstRow's enabled write.
          admissionYearWrongFlag = Profile.getOYearOfAdmissionWrong();
        } else {
          admissionYearWrongFlag = null;
        }
        // Re-registering slot 1 makes it follow the flag of the current item; a null item
        // leaves the slot with no observable.
        updateRegistration(1, admissionYearWrongFlag);
        if (admissionYearWrongFlag != null) {
          admissionYearWrong = admissionYearWrongFlag.get();
        } else {
          admissionYearWrong = false;
        }
      } else {
        admissionYearWrong = false;
      }
      if ((dirtyFlags & 0x301L) != 0) {
        // A null item counts as disabled, so it sets 0x800 and the remove button shows.
        notEnabled = !(Profile != null ? Profile.isEnabled() : false);
        // 0x800 marks a disabled item, 0x400 an enabled one whose item count is read below
        if (notEnabled) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      } else {
        notEnabled = false;
      }
      if ((dirtyFlags & 0x304L) != 0) {
        androidx.databinding.ObservableBoolean graduationYearWrongFlag;
        if (Profile != null) {
          graduationYearWrongFlag = Profile.getOYearOfGraduationWrong();
        } else {
          graduationYearWrongFlag = null;
        }
        // Slot 2 follows the graduation-year-wrong flag; its bit 0x4 feeds secondRow's enabled
        // value.
        updateRegistration(2, graduationYearWrongFlag);
        if (graduationYearWrongFlag != null) {
          graduationYearWrong = graduationYearWrongFlag.get();
        } else {
          graduationYearWrong = false;
        }
      } else {
        graduationYearWrong = false;
      }
      if ((dirtyFlags & 0x300L) != 0) {
        // A null item shows index 0 in the titleText.
        int index = Profile != null ? Profile.getCurrentItemIndex() : 0;
        // Example: index 3 formats the title string with 3. This runs only for a new item or a
        // full rebind, since 0x300 holds no observed bit.
        titleText = this.titleText.getResources()
            .getString(StringResources.component_my_profile_user_education_title, Integer.valueOf(index));
      } else {
        titleText = null;
      }
      if ((dirtyFlags & 0x310L) != 0) {
        ItemModel<String> institutionModel;
        if (Profile != null) {
          institutionModel = Profile.getOCurrentInstitutionTitle();
        } else {
          institutionModel = null;
        }
        // Slot 4 follows the institution title, so a change to it sets 0x10 and rewrites the field
        // text.
        updateRegistration(4, institutionModel);
        if (institutionModel != null) {
          institution = institutionModel.get();
        } else {
          institution = null;
        }
      } else {
        institution = null;
      }
      if ((dirtyFlags & 0x320L) != 0) {
        ItemModel<String> graduationYearModel;
        if (Profile != null) {
          graduationYearModel = Profile.getOYearOfGraduation();
        } else {
          graduationYearModel = null;
        }
        // Slot 5 follows the graduation year; its bit 0x20 rewrites secondRow's subtitle.
        updateRegistration(5, graduationYearModel);
        if (graduationYearModel != null) {
          graduationYear = graduationYearModel.get();
        } else {
          graduationYear = null;
        }
      } else {
        graduationYear = null;
      }
      if ((dirtyFlags & 0x340L) != 0) {
        ItemModel<String> admissionYearModel;
        if (Profile != null) {
          admissionYearModel = Profile.getOYearOfAdmission();
        } else {
          admissionYearModel = null;
        }
        // Slot 6 follows the admission year; its bit 0x40 rewrites firstRow's subtitle.
        updateRegistration(6, admissionYearModel);
        if (admissionYearModel != null) {
          admissionYear = admissionYearModel.get();
        } else {
          admissionYear = null;
        }
      } else {
        admissionYear = null;
      }
    } else {
      // These defaults reach no view: each write below tests a mask inside 0x377, and 0x400 is
      // only set inside the branch above.
      titleText = null;
      institution = null;
      admissionYearWrong = false;
      graduationYearWrong = false;
      graduationYear = null;
      notEnabled = false;
      admissionYear = null;
    }
    boolean itemsCountAboveOne;
    // Bit 0x400 exists only when the 0x301 section found an enabled item, so the count is read and
    // registered at slot 0 only then; a later count change sets 0x1 and reruns both sections.
    // Example: a count of 2 gives true and a count of 1 false; a null count reads as 0.
    if ((dirtyFlags & 0x400L) != 0) {
      androidx.databinding.ObservableInt itemsCount;
      if (Profile != null) {
        itemsCount = Profile.getOOverallItemsCount();
      } else {
        itemsCount = null;
      }
      // Only an enabled item registers its items count. A disabled item shows the remove
      // button whatever the count.
      updateRegistration(0, itemsCount);
      if ((itemsCount != null ? itemsCount.get() : 0) > 1) {
        itemsCountAboveOne = true;
      } else {
        itemsCountAboveOne = false;
      }
    } else {
      itemsCountAboveOne = false;
    }
    if ((dirtyFlags & 0x301L) != 0) {
      // the remove button shows for a disabled item, or when there is more than one item
      removeVisible = !notEnabled ? itemsCountAboveOne : true;
    }
    if ((dirtyFlags & 0x300L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleText);
    }
    if ((dirtyFlags & 0x200L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.facultyText, this.facultyText.getResources().getString(StringResources.component_my_profile_user_education_faculty));
      // Only the on-change callback is given; the before- and after-change callbacks stay unset.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.institutionField, null, institutionWatcher, null, null);
      this.subtitleText.setOnClickListener(institutionClickListener);
      // The rows take their listeners and titles as variables and apply them in their own passes
      // below.
      this.firstRow.setClickListener(facultyClickListener);
      this.firstRow.setTitle(this.getRoot().getResources().getString(StringResources.component_my_profile_user_education_year_admission));
      this.secondRow.setClickListener(admissionYearClickListener);
      this.secondRow.setTitle(this.getRoot().getResources().getString(StringResources.component_my_profile_user_education_year_graduation));
    }
    if ((dirtyFlags & 0x310L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.institutionField, institution);
    }
    if ((dirtyFlags & 0x301L) != 0) {
      ViewAdapters.setVisible(this.subtitleText, removeVisible);
    }
    if ((dirtyFlags & 0x340L) != 0) {
      this.firstRow.setSubtitle(admissionYear);
    }
    if ((dirtyFlags & 0x302L) != 0) {
      // The row's enabled value is the admission-year-wrong flag as it stands.
      this.firstRow.setEnabled(admissionYearWrong);
    }
    if ((dirtyFlags & 0x320L) != 0) {
      this.secondRow.setSubtitle(graduationYear);
    }
    if ((dirtyFlags & 0x304L) != 0) {
      this.secondRow.setEnabled(graduationYearWrong);
    }
    // Included fields execute after their titleText, subtitle and listeners were set above.
    ViewDataBinding.executeBindingsOn(this.firstRow);
    ViewDataBinding.executeBindingsOn(this.secondRow);
  }
  @Override
  public final void onClick(int _internal_callback_id, View _internal_callback_view) {
    // Ids 1, 3 and 4 come from the click listeners; any other id does nothing.
    switch(_internal_callback_id) {
      case 1: {
        EducationItem Profile = item;
        boolean profileNotNull = false;
        profileNotNull = Profile != null;
        if (profileNotNull) {
          // The remove callback receives the item itself; a null item or a null callback skips it.
          kotlin.jvm.functions.Function1<EducationItem, kotlin.Unit> onRemoveClick = Profile.getOnRemoveClick();
          boolean onRemoveClickNotNull = onRemoveClick != null;
          if (onRemoveClickNotNull) {
            onRemoveClick.invoke(Profile);
          }
        }
        break;
      }
      case 3: {
        EducationItem Profile1 = item;
        boolean profileNotNull1 = false;
        profileNotNull1 = Profile1 != null;
        if (profileNotNull1) {
          // A tap on firstRow (id 3) asks the item to pick the admission year; a null item ignores
          // it.
          Profile1.pickAdmissionYear();
        }
        break;
      }
      case 4: {
        EducationItem Profile2 = item;
        boolean profileNotNull2 = false;
        profileNotNull2 = Profile2 != null;
        if (profileNotNull2) {
          Profile2.pickGraduationYear();
        }
        break;
      }
    }
    return;
  }
  @Override
  public final void onTextChanged(int id, CharSequence charSequence, int start, int before, int count) {
    // The id is not checked, since the watcher with id 2 is the only text-change source created
    // here.
    EducationItem Profile = item;
    boolean profileNotNull = false;
    profileNotNull = Profile != null;
    if (profileNotNull) {
      // Each change passes the field's whole current text to the item.
      Profile.setInstitutionTitle(charSequence);
    }
  }

    @Override
    public void setItem(app.profile5.EducationItem item) {
        // Sets the same 0x100 bit as setProfile but sends no property-change notification.
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        requestRebind();
    }
}
