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
    public final ExpandableTextView expandableText;
    public final TextView titleText;
    public final AppBarLayout appBar;
    public final ImageView firstIcon;
    public final TabLayout tabLayout;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final ImageView secondIcon;
    public final LinearLayout firstPanel;
    public final ConstraintLayout headerLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout secondPanel;
    public final Barrier barrier;
    public final View divider;
    public final ViewPager viewPager;
    public final TightTextView descriptionText;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    protected ProfileFragment viewModel;

    /**
     * Eighteen views follow the root. The three ConstraintLayouts, three LinearLayouts, two
     * ImageViews and two CheckBoxes are told apart only by position. The first ConstraintLayout is
     * headerLayout, and the next two are topLayout and bottomLayout. The first LinearLayout is
     * contentLayout, and the others are firstPanel and secondPanel.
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
        appBar = appBarLayout;
        firstIcon = imageView;
        secondIcon = imageView2;
        headerLayout = constraintLayout;
        contentLayout = linearLayout;
        barrier = barrier2;
        titleText = textView;
        topLayout = constraintLayout2;
        bottomLayout = constraintLayout3;
        firstCheckBox = checkBox;
        divider = view2;
        secondCheckBox = checkBox2;
        descriptionText = tightTextView;
        firstPanel = linearLayout2;
        secondPanel = linearLayout3;
        viewPager = viewPager2;
        expandableText = expandableTextView;
        tabLayout = tabLayout2;
    }

    public abstract void setViewModel(ProfileFragment profileFragment);
}
