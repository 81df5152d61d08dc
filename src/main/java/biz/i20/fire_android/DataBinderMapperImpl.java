/*
 * Resolves data binding layouts for this module. A static table turns each layout resource id from
 * LayoutIds into a local number from 1 to 21. getDataBinder switches on that number, checks the
 * root view's tag against the expected "layout/<name>_0" string and builds the matching binding
 * class. getLayoutId runs the other way, from tag string to resource id, through LayoutIdLookup.
 * convertBrIdToString turns a BR variable id back into its name through InnerBrLookup. All tables
 * are filled in static initializers and only read afterwards, so the methods share no mutable
 * state and need no call order.
 */
package biz.i20.fire_android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.CommentInputBindingImpl;
import app.binding.CommentItemBinding;
import app.binding.CommentsHeaderBinding2;
import app.binding.FireBarLayoutBindingImpl;
import app.binding.FireControlsBindingImpl;
import app.binding.FirePanelBindingImpl;
import app.binding.FullscreenControlsBinding;
import app.binding.BroadcastControlsBinding;
import app.binding.BroadcastOnlineBinding;
import app.binding.BroadcastPlayerBinding;
import app.binding.RecyclerListBinding;
import app.binding.SwitcherBinding;
import app.binding.PostDetailBinding;
import app.binding.PostActionBinding2;
import app.binding.StatsItemBinding;
import app.binding.ProgressBarBinding;
import app.binding.TitleViewsBindingImpl;
import app.binding.ScreenContentBindingImpl;
import app.binding.FullscreenViewBindingImpl;
import app.binding.VideoPlayerBinding;
import app.binding.TitleBinding;

import un.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean the layout is not handled here; each value must stay unique and match one case
   * in getDataBinder.
   */
  private static final int LAYOUT_EDITCOMMENTVIEW = 1;

  private static final int LAYOUT_ITEMACTINFO2 = 2;

  private static final int LAYOUT_ITEMACTSCREENCONTENT = 3;

  private static final int LAYOUT_ITEMBROADCASTINFO = 4;

  private static final int LAYOUT_ITEMBROADCASTONLINECONTENT = 5;

  private static final int LAYOUT_ITEMBROADCASTONLINECONTENTSWITCHER = 6;

  private static final int LAYOUT_ITEMCOMMENT = 7;

  private static final int LAYOUT_ITEMCOMMENTSCOUNTHEADER = 8;

  private static final int LAYOUT_PARTIALFIREGRAMHEADER = 9;

  private static final int LAYOUT_PARTIALPROGRESSBARCOVER = 10;

  private static final int LAYOUT_PARTIALTEXTGAP = 11;

  private static final int LAYOUT_VIEWACT = 12;

  private static final int LAYOUT_VIEWACTFULLSCREEN = 13;

  private static final int LAYOUT_VIEWACTFULLSCREENCONTROLS = 14;

  private static final int LAYOUT_VIEWBROADCASTLIVE = 15;

  private static final int LAYOUT_VIEWBROADCASTONLINE = 16;

  private static final int LAYOUT_VIEWBROADCASTONLINEFULLSCREEN = 17;

  private static final int LAYOUT_VIEWBROADCASTONLINEFULLSCREENCONTROLS = 18;

  private static final int LAYOUT_VIEWLABELDIALOG = 19;

  private static final int LAYOUT_VIEWPLAYERCONTROLS = 20;

  private static final int LAYOUT_VIEWPLAYERCONTROLSBROADCAST = 21;

  /**
   * The capacity of 21 fits the 21 entries put in the static block below; more entries still fit,
   * because the array grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Keys are resource ids and values are the local numbers above; a layout added here with no
    // matching switch case falls out of the switch in getDataBinder and returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.edit_comment_view, LAYOUT_EDITCOMMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_act_info2, LAYOUT_ITEMACTINFO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_act_screen_content, LAYOUT_ITEMACTSCREENCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_broadcast_info, LAYOUT_ITEMBROADCASTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_broadcast_online_content, LAYOUT_ITEMBROADCASTONLINECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_broadcast_online_content_switcher, LAYOUT_ITEMBROADCASTONLINECONTENTSWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_comments_count_header, LAYOUT_ITEMCOMMENTSCOUNTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_syrolia_header, LAYOUT_PARTIALFIREGRAMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_progress_bar_cover, LAYOUT_PARTIALPROGRESSBARCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_text_gap, LAYOUT_PARTIALTEXTGAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_act, LAYOUT_VIEWACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_act_fullscreen, LAYOUT_VIEWACTFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_act_fullscreen_controls, LAYOUT_VIEWACTFULLSCREENCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_broadcast_live, LAYOUT_VIEWBROADCASTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_broadcast_online, LAYOUT_VIEWBROADCASTONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_broadcast_online_fullscreen, LAYOUT_VIEWBROADCASTONLINEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_broadcast_online_fullscreen_controls, LAYOUT_VIEWBROADCASTONLINEFULLSCREENCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_label_dialog, LAYOUT_VIEWLABELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_player_controls, LAYOUT_VIEWPLAYERCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_player_controls_broadcast, LAYOUT_VIEWPLAYERCONTROLSBROADCAST);
  }

  /**
   * Returns a one-item list holding the androidx base-adapters mapper, the only other mapper this
   * one declares.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view: unknown layout ids give null without touching the
   * view, and known ones require a tag equal to the layout's "layout/<name>_0" string. Example:
   * LayoutIds.view_act looks up 12, and a view tagged "layout/view_act_0" yields a
   * ScreenContentBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts; a known layout whose view has no tag throws
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by equals against one fixed string, so a tag from another
      // layout, or one such as "layout/view_act_1", throws IllegalArgumentException quoting the
      // tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_EDITCOMMENTVIEW: {
          // equals is called on the literal, so any tag object can be passed; a tag that is not a
          // String is never equal and falls through to the throw.
          if ("layout/edit_comment_view_0".equals(tag)) {
            return new CommentInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for edit_comment_view is invalid. Received: " + tag);
        }
        // The binding class built for each layout is fixed here, and its name need not echo the
        // layout name: item_act_info2 yields FireBarLayoutBindingImpl.
        case  LAYOUT_ITEMACTINFO2: {
          if ("layout/item_act_info2_0".equals(tag)) {
            return new FireBarLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_act_info2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTSCREENCONTENT: {
          if ("layout/item_act_screen_content_0".equals(tag)) {
            return new VideoPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_act_screen_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBROADCASTINFO: {
          if ("layout/item_broadcast_info_0".equals(tag)) {
            return new TitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_broadcast_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBROADCASTONLINECONTENT: {
          if ("layout/item_broadcast_online_content_0".equals(tag)) {
            return new BroadcastPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_broadcast_online_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBROADCASTONLINECONTENTSWITCHER: {
          if ("layout/item_broadcast_online_content_switcher_0".equals(tag)) {
            return new SwitcherBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_broadcast_online_content_switcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new CommentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTSCOUNTHEADER: {
          if ("layout/item_comments_count_header_0".equals(tag)) {
            return new CommentsHeaderBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_comments_count_header is invalid. Received: " + tag);
        }
        // The constant's name and the layout it guards differ; the tag checked is
        // partial_syrolia_header, the layout this number was registered for.
        case  LAYOUT_PARTIALFIREGRAMHEADER: {
          if ("layout/partial_syrolia_header_0".equals(tag)) {
            return new StatsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_syrolia_header is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALPROGRESSBARCOVER: {
          if ("layout/partial_progress_bar_cover_0".equals(tag)) {
            return new ProgressBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_progress_bar_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALTEXTGAP: {
          if ("layout/partial_text_gap_0".equals(tag)) {
            return new TitleViewsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_text_gap is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACT: {
          if ("layout/view_act_0".equals(tag)) {
            return new ScreenContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_act is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTFULLSCREEN: {
          if ("layout/view_act_fullscreen_0".equals(tag)) {
            return new FullscreenViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_act_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTFULLSCREENCONTROLS: {
          if ("layout/view_act_fullscreen_controls_0".equals(tag)) {
            return new FireControlsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_act_fullscreen_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBROADCASTLIVE: {
          if ("layout/view_broadcast_live_0".equals(tag)) {
            return new FirePanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_broadcast_live is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBROADCASTONLINE: {
          if ("layout/view_broadcast_online_0".equals(tag)) {
            return new BroadcastOnlineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_broadcast_online is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBROADCASTONLINEFULLSCREEN: {
          if ("layout/view_broadcast_online_fullscreen_0".equals(tag)) {
            return new FullscreenControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_broadcast_online_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBROADCASTONLINEFULLSCREENCONTROLS: {
          if ("layout/view_broadcast_online_fullscreen_controls_0".equals(tag)) {
            return new BroadcastControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_broadcast_online_fullscreen_controls is invalid. Received: " + tag);
        }
        // view_label_dialog is bound with RecyclerListBinding; changing either side means editing
        // this case and its tag string together.
        case  LAYOUT_VIEWLABELDIALOG: {
          if ("layout/view_label_dialog_0".equals(tag)) {
            return new RecyclerListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_label_dialog is invalid. Received: " + tag);
        }
        // view_player_controls and view_player_controls_broadcast are separate layouts with
        // separate tag strings and bindings, PostDetailBinding and PostActionBinding2.
        case  LAYOUT_VIEWPLAYERCONTROLS: {
          if ("layout/view_player_controls_0".equals(tag)) {
            return new PostDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_player_controls is invalid. Received: " + tag);
        }
        // Every number in the table has a case, so the end of the switch is reached only if a
        // table entry is added without a case.
        case  LAYOUT_VIEWPLAYERCONTROLSBROADCAST: {
          if ("layout/view_player_controls_broadcast_0".equals(tag)) {
            return new PostActionBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_player_controls_broadcast is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every case either
    // returns a binding or throws.
    return null;
  }

  /**
   * Variant for layouts inflated as several root views; it checks the first view's tag for known
   * layouts, then returns null in every case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked; the other views are not inspected.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from tag string to resource id. Example: "layout/item_comment_0" gives
   * LayoutIds.item_comment; null, an unknown tag or any suffix other than _0 gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds Integer objects, so the null check must come before unboxing; without it a
    // missing key would throw NullPointerException.
    Integer tmpVal = LayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, or null for an id not in InnerBrLookup, since
   * SparseArray.get has no default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  // Maps binding variable ids back to their names.
  private static class InnerBrLookup {
    /**
     * Nine names for the nine BR ids below; the JVM initializes this nested holder only on first
     * use, so the table is built the first time convertBrIdToString runs.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(9);

    static {
      sKeys.put(app.res.BR._all, "_all");
      sKeys.put(app.res.BR.all, "all");
      sKeys.put(app.res.BR.data, "data");
      sKeys.put(app.res.BR.expanded, "expanded");
      sKeys.put(app.res.BR.loaded, "loaded");
      sKeys.put(app.res.BR.observable, "observable");
      sKeys.put(app.res.BR.subtitle, "subtitle");
      sKeys.put(app.res.BR.title, "title");
      sKeys.put(app.res.BR.viewModel, "viewModel");
    }
  }

  /**
   * Holds the tag-to-id map; as a nested class it is initialized on the first getLayoutId call
   * with a non-null tag, not when the outer class loads.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each key is exactly the tag string getDataBinder compares against, and each value is the
      // resource id keyed in INTERNAL_LAYOUT_ID_LOOKUP; both tables must list the same 21 layouts
      // for the two lookups to agree.
      sKeys.put("layout/edit_comment_view_0", LayoutIds.edit_comment_view);
      sKeys.put("layout/item_act_info2_0", LayoutIds.item_act_info2);
      sKeys.put("layout/item_act_screen_content_0", LayoutIds.item_act_screen_content);
      sKeys.put("layout/item_broadcast_info_0", LayoutIds.item_broadcast_info);
      sKeys.put("layout/item_broadcast_online_content_0", LayoutIds.item_broadcast_online_content);
      sKeys.put("layout/item_broadcast_online_content_switcher_0", LayoutIds.item_broadcast_online_content_switcher);
      sKeys.put("layout/item_comment_0", LayoutIds.item_comment);
      sKeys.put("layout/item_comments_count_header_0", LayoutIds.item_comments_count_header);
      sKeys.put("layout/partial_syrolia_header_0", LayoutIds.partial_syrolia_header);
      sKeys.put("layout/partial_progress_bar_cover_0", LayoutIds.partial_progress_bar_cover);
      sKeys.put("layout/partial_text_gap_0", LayoutIds.partial_text_gap);
      sKeys.put("layout/view_act_0", LayoutIds.view_act);
      sKeys.put("layout/view_act_fullscreen_0", LayoutIds.view_act_fullscreen);
      sKeys.put("layout/view_act_fullscreen_controls_0", LayoutIds.view_act_fullscreen_controls);
      sKeys.put("layout/view_broadcast_live_0", LayoutIds.view_broadcast_live);
      sKeys.put("layout/view_broadcast_online_0", LayoutIds.view_broadcast_online);
      sKeys.put("layout/view_broadcast_online_fullscreen_0", LayoutIds.view_broadcast_online_fullscreen);
      sKeys.put("layout/view_broadcast_online_fullscreen_controls_0", LayoutIds.view_broadcast_online_fullscreen_controls);
      sKeys.put("layout/view_label_dialog_0", LayoutIds.view_label_dialog);
      sKeys.put("layout/view_player_controls_0", LayoutIds.view_player_controls);
      sKeys.put("layout/view_player_controls_broadcast_0", LayoutIds.view_player_controls_broadcast);
    }
  }
}
