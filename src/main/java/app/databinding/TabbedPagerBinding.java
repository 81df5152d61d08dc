/*
 * Data binding for a profile screen layout. It holds an app bar, two avatars, name, profession and
 * company texts, a badge row, an expander and a favorite CheckBox, a fading view, a Barrier, tabs
 * and a ViewPager, each set once in the constructor. A ProfileFragment is the single bound
 * variable. Subclasses implement setViewModel, and setComponent only forwards to it, so both calls
 * reach the same setter.
 */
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

public abstract class TabbedPagerBinding extends ViewDataBinding {
    public final AppBarLayout appbar;
    public final ImageView avatar;
    public final ImageView avatarOld;
    public final ConstraintLayout avatarsAndInfo;
    public final LinearLayout badges;
    /**
     * A ConstraintLayout Barrier is a helper that positions other views rather than drawing
     * content of its own.
     */
    public final Barrier barrier;
    public final TextView company;
    public final ConstraintLayout descriptionWrapper;
    public final ConstraintLayout expandableContent;
    /**
     * Both CheckBox arguments share a type and are told apart only by position: the first becomes
     * expander and the second favoriteBtn.
     */
    public final CheckBox expander;
    public final View fading;
    public final CheckBox favoriteBtn;
    /**
     * Takes the TightTextView argument, which is the view listed under the fio id.
     */
    public final TightTextView name;
    public final LinearLayout fioAndProfession;
    /**
     * Takes the LinearLayout listed under the inner_content id, the third LinearLayout argument.
     */
    public final LinearLayout partsContainer;
    public final ViewPager pager;
    public final ExpandableTextView profession;
    public final TabLayout tabs;
    protected ProfileFragment viewModel;

    /**
     * Eighteen views follow the root, in the order of their ids: appbar, avatar, avatar_old,
     * avatars_and_info, badges, barrier, company, description_wrapper, expandable_content,
     * expander, fading, favorite_btn, fio, fio_and_profession, inner_content, pager, profession,
     * tabs.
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
        appbar = appBarLayout;
        avatar = imageView;
        avatarOld = imageView2;
        avatarsAndInfo = constraintLayout;
        badges = linearLayout;
        barrier = barrier2;
        company = textView;
        descriptionWrapper = constraintLayout2;
        expandableContent = constraintLayout3;
        expander = checkBox;
        fading = view2;
        favoriteBtn = checkBox2;
        name = tightTextView;
        fioAndProfession = linearLayout2;
        partsContainer = linearLayout3;
        pager = viewPager2;
        profession = expandableTextView;
        tabs = tabLayout2;
    }

    public abstract void setViewModel(ProfileFragment profileFragment);

    public ProfileFragment getViewModel() {
        return viewModel;
    }

    /** The viewModel variable under the name the profile screen sets it by. */
    public void setComponent(ProfileFragment component) {
        setViewModel(component);
    }
}
