package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import biz.i20.campuzcore.ui.widget.ExpandableTextView;
import biz.i20.campuzcore.ui.widget.TightTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.profile.ProfileFragment;

/**
 * Base for a header with tabs, a ViewPager and an expandable description. Only viewModel has a
 * setter.
 */
public abstract class TabbedPagerBinding extends ViewDataBinding {
    public final ExpandableTextView name;
    public final TextView favoriteBtn;
    public final AppBarLayout avatar;
    public final ImageView fading;
    public final TabLayout tabs;
    public final CheckBox firstCheckBox;
    public final CheckBox company;
    public final ImageView descriptionWrapper;
    public final LinearLayout expander;
    public final ConstraintLayout avatarOld;
    public final LinearLayout partsContainer;
    public final LinearLayout setComponent;
    public final Barrier badges;
    public final View divider;
    public final ViewPager pager;
    public final TightTextView profession;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    protected ProfileFragment viewModel;

    /**
     * Eighteen views follow the root. The three ConstraintLayouts, three LinearLayouts, two
     * ImageViews and two CheckBoxes are told apart only by position. The first ConstraintLayout is
     * avatarOld, and the next two are topLayout and bottomLayout. The first LinearLayout is
     * partsContainer, and the others are expander and setComponent.
     */
    protected TabbedPagerBinding(Object obj, View view, int n,
            AppBarLayout appBarLayout, ImageView imageView, ImageView imageView2,
            ConstraintLayout constraintLayout, LinearLayout linearLayout,
            Barrier barrier2, TextView textView, ConstraintLayout constraintLayout2,
            ConstraintLayout constraintLayout3, CheckBox checkBox,
            View view2, CheckBox checkBox2, TightTextView tightTextView,
            LinearLayout linearLayout2, LinearLayout linearLayout3,
            ViewPager viewPager2, ExpandableTextView expandableTextView,
            TabLayout tabLayout2) {
        super(obj, view, n);
        avatar = appBarLayout;
        fading = imageView;
        descriptionWrapper = imageView2;
        avatarOld = constraintLayout;
        partsContainer = linearLayout;
        badges = barrier2;
        favoriteBtn = textView;
        topLayout = constraintLayout2;
        bottomLayout = constraintLayout3;
        firstCheckBox = checkBox;
        divider = view2;
        company = checkBox2;
        profession = tightTextView;
        expander = linearLayout2;
        setComponent = linearLayout3;
        pager = viewPager2;
        name = expandableTextView;
        tabs = tabLayout2;
    }

    public abstract void setViewModel(ProfileFragment profileFragment);

    public ProfileFragment getViewModel() {
        return viewModel;
    }
}
