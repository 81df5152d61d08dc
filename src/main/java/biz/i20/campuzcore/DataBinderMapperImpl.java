/*
 * Resolves Android data binding requests: given a layout resource id and an inflated root view,
 * getDataBinder picks the binding class for that layout and constructs it with the
 * DataBindingComponent and the view. A SparseIntArray turns resource ids into small local indexes,
 * and those indexes drive one switch. Each case accepts the view only if its tag equals the single
 * string recorded for that layout, and throws otherwise. Two nested classes hold reverse tables:
 * tag string to layout id for getLayoutId, and binding-variable id to name for
 * convertBrIdToString. All tables are filled once in static initializers and are only read
 * afterwards.
 */
package biz.i20.campuzcore;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ContainerBinding2;
import databinding.BottomPopupTitleBinding;
import app.databinding.DialogBinding;
import app.databinding.TextBinding;
import databinding.CampuzCalendarViewBinding;
import app.databinding.DateItemBinding;
import app.databinding.FeedItemBinding;
import databinding.ChannelFeedItemControlsBinding;
import databinding.ChannelForwardedPartialBinding;
import app.databinding.ChannelMessageBinding3;
import databinding.ChannelImageMessageOutBinding;
import databinding.ChannelReplyPartialBinding;
import app.databinding.ChannelMessageBinding4;
import app.databinding.ChannelScreenBinding;
import app.databinding.ChannelMessageBinding2;
import databinding.ComponentAccessCheckBinding;
import databinding.ComponentAccessCheckDialogUserBinding;
import app.databinding.TextGapBinding;
import databinding.ComponentAccessesBinding;
import databinding.ComponentAssetSlideBinding;
import databinding.ComponentAuthBinding;
import app.databinding.AuthRegisterBinding2;
import app.databinding.AgreementsBinding;
import app.databinding.RegistrationFormBindingImpl;
import databinding.ComponentAuthNgOstrovBinding;
import app.databinding.QuestionFlowBinding;
import app.databinding.AuthRegisterBinding;
import app.databinding.ComposeBinding;
import app.databinding.AuthPhoneBinding;
import databinding.ComponentAuthPhoneSms1Binding;
import databinding.ComponentAuthPhoneSms2Binding;
import app.databinding.FireButtonBinding;
import databinding.ComponentCalendarBinding;
import databinding.ComponentCalendarHeaderBinding;
import app.databinding.RegistrationFormBinding;
import app.databinding.PagerBinding3;
import databinding.ComponentChannelCreateBinding;
import databinding.ComponentChannelInputAttachBinding;
import app.databinding.ChatItemBinding;
import app.databinding.WorkshopBinding;
import app.databinding.ComponentChannelWorkshopAvatarViewBinding;
import databinding.ComponentChannelWorkshopSectionAccessBinding;
import databinding.ComponentChannelWorkshopSectionAccessItemBinding;
import databinding.ComponentChannelWorkshopSectionArchiveBinding;
import databinding.ComponentChannelWorkshopSectionPrimaryBinding;
import databinding.ComponentChannelWorkshopSectionSecondaryBinding;
import databinding.ComponentCommentBinding;
import app.databinding.CommentsBinding;
import app.databinding.CommentsBinding2;
import databinding.ComponentCommentTargetPostBinding;
import databinding.ComponentCommentsBinding;
import app.databinding.CommentLikeBinding;
import app.databinding.CompanyListItemBinding;
import app.databinding.RegistrationBinding;
import databinding.ComponentContestRegistrationBinding;
import databinding.ComponentContestUnregisterDialogBinding;
import databinding.ComponentCreateNewsBinding;
import app.databinding.FrameVisibilityBinding;
import databinding.ComponentDateTabsBinding;
import databinding.ComponentDefaultListItemBinding;
import app.databinding.ThemeDaysBinding;
import app.databinding.ListSeekBinding;
import databinding.ComponentEventWorkshopBinding;
import databinding.ComponentEventWorkshopScheduleDateBinding;
import app.databinding.EndGapBinding;
import app.databinding.EventWorkshopScheduleBinding;
import databinding.ComponentEventWorkshopSelectOptionBinding;
import databinding.ComponentExhibitSliderItemBinding;
import databinding.ComponentFilterBlockBinding;
import app.databinding.FireMarksBinding;
import databinding.ComponentFireAuthBinding;
import databinding.ComponentFireEventChooseBinding;
import databinding.ComponentFireEventMarksBinding;
import databinding.ComponentFireNextEventChooseBinding;
import app.databinding.LineListBinding;
import databinding.ComponentFragmentPlaybackBinding;
import databinding.ComponentFullScreenBannerBinding;
import app.databinding.PagerBinding5;
import app.databinding.CardItemBinding2;
import databinding.ComponentGroupListItemBinding;
import databinding.ComponentGroupListItemInBinding;
import databinding.ComponentIndoorBinding;
import databinding.ComponentIndoorSnippetBinding;
import databinding.ComponentInputCodeBinding;
import databinding.ComponentInstanceBinding;
import databinding.ComponentInstanceDatesBinding;
import app.databinding.DateTimeBinding2;
import app.databinding.ScoreCardBinding;
import databinding.ComponentListQrCodeBinding;
import databinding.ComponentListSectionBinding;
import app.databinding.EducationListBinding;
import databinding.ComponentMenuImageBinding;
import databinding.ComponentMenuListSeparateScreenItemBinding;
import app.databinding.FireOnAirBinding;
import databinding.ComponentNoteEditEntityBinding;
import databinding.ComponentNoteListItemBinding;
import app.databinding.NoteViewBinding;
import app.databinding.WebViewBinding3;
import databinding.ComponentPhotoListItemBinding;
import app.databinding.SiteLinkBinding;
import app.databinding.PhoneBinding;
import databinding.ComponentPlaceShortBinding;
import databinding.ComponentPlaceStructureBinding;
import app.databinding.AppBarBinding2;
import app.databinding.ItemInfoBinding;
import databinding.ComponentProductListGridItemBinding;
import app.databinding.ProfileScreenBinding;
import app.databinding.SectionsBinding;
import databinding.ComponentProfileNewInfoItemBinding;
import app.databinding.TextButtonBinding;
import app.databinding.ScheduleCardBinding;
import databinding.ComponentPushWorkshopBinding;
import databinding.ComponentPushWorkshopAdditionalOptionChannelBinding;
import app.databinding.SendNowBinding;
import app.databinding.AddresseeOptionsBinding;
import databinding.ComponentPushWorkshopAddresseeOptionBinding;
import app.databinding.QuestionEditBinding;
import databinding.ComponentQuizHeaderBinding;
import databinding.ComponentQuizStateEmptyBinding;
import app.databinding.PollsBinding;
import app.databinding.PollsBinding2;
import databinding.ComponentSaasEventListBinding;
import app.databinding.SearchBarBinding2;
import app.databinding.EditListBinding;
import databinding.ComponentSaasMenuImageBinding;
import databinding.ComponentSearchBarBinding;
import app.databinding.ChatSearchBinding;
import databinding.ComponentSearchSynopsesBinding;
import databinding.ComponentSectionHeaderBinding;
import app.databinding.NotificationSettingsBinding;
import app.databinding.SliderBinding;
import databinding.ComponentStaticListItemBinding;
import app.databinding.SynergyAuthBinding;
import app.databinding.LikeButtonBinding;
import databinding.ComponentSynopsisEditBinding;
import app.databinding.ListScreenBinding;
import app.databinding.ShareBarBinding;
import databinding.ComponentTimeCounterPlateBinding;
import databinding.ComponentTimeCounterVmCarouselBinding;
import app.databinding.TimeCounterBinding;
import databinding.ComponentTimeCounterVmFullScreenBinding;
import databinding.ComponentTimelineBinding;
import app.databinding.TopBarBinding;
import app.databinding.ContactsListItemBinding;
import databinding.ComponentUserPointAddBinding;
import databinding.ComponentUserPointSearchBinding;
import app.databinding.QrScannerBinding;
import databinding.ComponentUserProfileBinding;
import app.databinding.AvatarBinding3;
import app.databinding.StreamsBinding;
import databinding.ComponentVotesResultSliderBinding;
import databinding.DialogContainerBinding;
import app.databinding.RadioOptionBinding;
import databinding.ExpandingSearchViewBinding;
import databinding.FillerRateEventsBinding;
import app.databinding.QuestionTitleBinding;
import app.databinding.FilterBlocksBinding;
import databinding.FilterBlockImageBrickBinding;
import databinding.FilterBlockTextBrickBinding;
import app.databinding.ContactBinding;
import databinding.FullSizePageBinding;
import app.databinding.FlowItemBinding;
import app.databinding.ImageOverlayBinding2;
import databinding.ItemAddAttachmentBinding;
import databinding.ItemAdvertizingBinding;
import app.databinding.SingleTextBinding3;
import databinding.ItemBottomMenuBinding;
import databinding.ItemCampuzEventDividerBinding;
import app.databinding.NoConnectBinding2;
import app.databinding.ProfileCardBinding2;
import databinding.ItemCurrentEventBinding;
import databinding.ItemDummyBinding;
import app.databinding.ImageCardBinding;
import databinding.ItemEmptyConspectsInStreamBinding;
import app.databinding.EmptyMessageBinding;
import app.databinding.NoConnectBinding;
import databinding.ItemErrorEmptyBinding;
import databinding.ItemFeedImageBinding;
import app.databinding.ProgressBinding2;
import databinding.ItemHashtagBinding;
import databinding.ItemInstanceBinding;
import databinding.ItemInstanceAddMoreBinding;
import app.databinding.CalendarItemBinding;
import databinding.ItemLoadMoreBinding;
import databinding.ItemMainEmptyDataInfoBinding;
import app.databinding.TripItemBinding;
import databinding.ItemMyProfileBinding;
import databinding.ItemMyProfileAddNewEducationBinding;
import app.databinding.ProfileHeaderBinding3;
import databinding.ItemMyProfileCheckYourDataBinding;
import databinding.ItemMyProfileDateBinding;
import databinding.ItemMyProfileEditableTextBinding;
import databinding.ItemMyProfilePhoneBinding;
import databinding.ItemMyProfileQrCodeBinding;
import databinding.ItemMyProfileRolesListBinding;
import app.databinding.MyProfileEducationBinding;
import databinding.ItemPlaceBinding;
import databinding.ItemProgramBinding;
import databinding.ItemProgressBinding;
import databinding.ItemProgressSimpleBinding;
import app.databinding.AvatarAndFireBinding;
import databinding.ItemSubtitleBinding;
import databinding.ItemSynopsisBinding;
import databinding.ItemSynopsisInfoBinding;
import databinding.ItemSynopsisOnEditorFragmentBinding;
import databinding.ItemSynopsisWithoutPreviewBinding;
import databinding.ItemTitleBinding;
import databinding.ItemVoteComponentBinding;
import app.databinding.ImageBinding;
import databinding.NavigationControllerBottomTabBinding;
import databinding.NavigationControllerDrawerBinding;
import databinding.OptionItemBinding;
import databinding.PartialAttachedImages1Binding;
import app.databinding.FiveImageBinding;
import databinding.PartialAttachedImages3Binding;
import databinding.PartialAttachedImages4Binding;
import databinding.PartialAttachedImages5Binding;
import databinding.PartialComponentFireDescriptionBinding;
import databinding.PartialComponentMeetingDateTimeFieldBinding;
import databinding.PartialComponentMeetingParticipantItemBinding;
import databinding.PartialComponentPlaceWeekDayBinding;
import app.databinding.DateTimeBinding;
import databinding.PartialDateIntervalSelectBinding;
import databinding.PartialDatePagerTabBinding;
import databinding.PartialDateSchedulePickerBinding;
import databinding.PartialDateTimeIntervalBinding;
import databinding.PartialDebugButtonBinding;
import databinding.PartialDebugSwitchBinding;
import databinding.PartialDebugTextInputBinding;
import app.databinding.MoreInfoBinding;
import databinding.PartialDividerBinding;
import databinding.PartialEducationBtnBinding;
import databinding.PartialEducationCheckboxBinding;
import databinding.PartialFavoriteBinding;
import databinding.PartialFireOnAirBinding;
import databinding.PartialFooterTabBinding;
import databinding.PartialGeneralOptionBinding;
import databinding.PartialGeneralOption2Binding;
import databinding.PartialGeneralOption3Binding;
import app.databinding.MapFabBinding;
import databinding.PartialGridMenuBinding;
import databinding.PartialGridSpan2Binding;
import app.databinding.PagerBinding2;
import databinding.PartialLikesCounterBinding;
import app.databinding.StatusButtonsBinding;
import app.databinding.SettingRowBinding;
import databinding.PartialNewsAttachBinding;
import databinding.PartialOpeningHoursBinding;
import databinding.PartialOptionsBinding;
import databinding.PartialParticipantListBinding;
import databinding.PartialPlaceAddressBinding;
import databinding.PartialPollCheckboxTextBinding;
import app.databinding.VoteBinding;
import databinding.PartialPollImageBinding;
import databinding.PartialPollResultImageBinding;
import app.databinding.RatingBinding2;
import databinding.PartialPollResultTextBinding;
import app.databinding.RatingBarBinding2;
import app.databinding.InputFieldBinding;
import databinding.PartialProgressBinding;
import databinding.PartialSynergyAuthFieldBinding;
import databinding.PartialTextGapBinding;
import databinding.PartialUserGroupPickerBinding;
import databinding.PhotoSliderBinding;
import databinding.PhotoSliderBottomControlsBinding;
import app.databinding.ImageViewerBinding3;
import databinding.PhotoSliderTopControlsBinding;
import databinding.PhotoSliderVideoSlideBinding;
import app.databinding.ActionBarBinding;
import databinding.PopupDividerBinding;
import app.databinding.ChannelPageBinding;
import app.databinding.TitleContentBinding;
import databinding.SaasDialogWrapWrapBinding;
import databinding.SaasMultipleChoiceBinding;
import databinding.SaasMultipleChoiceCheckboxItemBinding;
import databinding.SaasMultipleChoiceSelectBinding;
import databinding.SaasSimpleTextBinding;
import app.databinding.SingleChoiceBinding;
import app.databinding.RadioBinding;
import databinding.UserVerifiedBadgeBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.ListBinding3;
import app.databinding.IconTextItemBinding;
import app.databinding.IconTitleBinding;
import app.databinding.NoticeCardBinding;
import databinding.ViewBannerWindowBinding;
import databinding.ViewChooseStreamDialogBinding;
import app.databinding.ComponentListBinding;
import databinding.ViewFireContentBinding;
import databinding.ViewFullSizeImageViewerBinding;
import app.databinding.CheckBoxItemBinding;
import app.databinding.TextBinding3;
import databinding.ViewHashTagDialogBinding;
import app.databinding.GeneralOptionsBinding;
import app.databinding.RolePickerBinding;
import databinding.ViewRolePickerAllRolesControllerBinding;
import app.databinding.TextItemBinding;
import app.databinding.WebPageBinding2;
import databinding.ViewUserPickerItemSelectableBinding;
import databinding.ViewUserRelTypePickerWrapBinding;
import app.databinding.ImageItemBinding2;
import databinding.ViewVideoSetListBinding;
import databinding.ViewVideoSetListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res.LayoutIds;

/**
 * The int constants, INTERNAL_LAYOUT_ID_LOOKUP, the switch in the single-view getDataBinder and
 * InnerLayoutIdLookup form one chain. A layout is fully supported only when it appears in all four
 * places: a constant with a fresh positive value, a put from its layout id to that constant, a
 * case that checks its tag and builds its binding, and a put from the tag back to the layout id.
 * If one of these is missing, that layout either returns null or cannot be mapped back from its
 * tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes begin at 1 because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder reads any result not above 0 as a layout not handled here, so a constant set to
   * 0 or to a negative value would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYTEST = 1;

  /**
   * These values are switch keys private to this class and are never compared with resource ids.
   * Trace: LayoutIds.bottom_popup_title goes into the lookup and comes out as 2. Case 2 then
   * requires the tag layout/bottom_popup_title_0 before it builds its binding.
   */
  private static final int LAYOUT_BOTTOMPOPUPTITLE = 2;

  /**
   * Index 3 is paired with the zalvero_alert_dialog layout, although the constant is spelled
   * differently. The link exists only in the put and in the case, so searching by the constant's
   * spelling will not lead to the layout name. Renaming either side means updating both places.
   */
  private static final int LAYOUT_CAMPUZALERTDIALOG = 3;

  private static final int LAYOUT_CAMPUZCALENDARDAY = 4;

  /**
   * Index 5 pairs with zalvero_calendar_view, the third layout in a row whose name differs from
   * its constant's spelling. The tag checked for it is layout/zalvero_calendar_view_0, which is
   * built from the layout name and never from the constant.
   */
  private static final int LAYOUT_CAMPUZCALENDARVIEW = 5;

  /**
   * Index 6 belongs to channel_date_header_layout. The word layout appears twice in its accepted
   * tag, layout/channel_date_header_layout_0, because every tag is the prefix layout/ plus the
   * full layout name plus _0, whatever that name contains.
   */
  private static final int LAYOUT_CHANNELDATEHEADERLAYOUT = 6;

  private static final int LAYOUT_CHANNELFEEDITEM = 7;

  private static final int LAYOUT_CHANNELFEEDITEMCONTROLS = 8;

  private static final int LAYOUT_CHANNELFORWARDEDPARTIAL = 9;

  /**
   * Indexes 10 and 11 give channel_image_message_inc and channel_image_message_out separate cases.
   * Suppose a view inflated from the _out layout is passed with the _inc id. It reaches case 10,
   * fails the tag test against layout/channel_image_message_inc_0 and throws, instead of being
   * bound as the wrong type.
   */
  private static final int LAYOUT_CHANNELIMAGEMESSAGEINC = 10;

  private static final int LAYOUT_CHANNELIMAGEMESSAGEOUT = 11;

  private static final int LAYOUT_CHANNELREPLYPARTIAL = 12;

  /**
   * Indexes 13 and 14 do the same for the text layouts channel_text_message_inc and
   * channel_text_message_out. Each case checks only its own tag, so the two layouts never share a
   * binding.
   */
  private static final int LAYOUT_CHANNELTEXTMESSAGEINC = 13;

  private static final int LAYOUT_CHANNELTEXTMESSAGEOUT = 14;

  private static final int LAYOUT_CHANNELTEXTPARTIAL = 15;

  /**
   * Values must be distinct. Java rejects two case labels with the same constant value at compile
   * time, so a copied duplicate shows up as a build error rather than as a wrong binding at run
   * time.
   */
  private static final int LAYOUT_COMPONENTACCESSCHECK = 16;

  private static final int LAYOUT_COMPONENTACCESSCHECKDIALOGUSER = 17;

  private static final int LAYOUT_COMPONENTACCESSSECTION = 18;

  /**
   * Index 19 belongs to component_accesses and index 18 to component_access_section. The names
   * differ only in their endings, and each is matched on its full tag, so
   * layout/component_access_section_0 never satisfies case 19.
   */
  private static final int LAYOUT_COMPONENTACCESSES = 19;

  private static final int LAYOUT_COMPONENTASSETSLIDE = 20;

  /**
   * Indexes 21 through 31 form a run of component_auth layouts, and each has its own entry in all
   * four tables. To add another layout to this group, pick a value not already used anywhere in
   * the class; there is no need to renumber the run.
   */
  private static final int LAYOUT_COMPONENTAUTH = 21;

  private static final int LAYOUT_COMPONENTAUTHEMAIL = 22;

  private static final int LAYOUT_COMPONENTAUTHJWT = 23;

  private static final int LAYOUT_COMPONENTAUTHMAGICLINK = 24;

  private static final int LAYOUT_COMPONENTAUTHNGOSTROV = 25;

  private static final int LAYOUT_COMPONENTAUTHNGREGISTERPART = 26;

  private static final int LAYOUT_COMPONENTAUTHNGSPBILF = 27;

  private static final int LAYOUT_COMPONENTAUTHPHONECALL = 28;

  /**
   * Index 29 is component_auth_phone_sms with no digit, and its tag is
   * layout/component_auth_phone_sms_0. It is a separate layout from the _1 and _2 entries that
   * follow and has its own case.
   */
  private static final int LAYOUT_COMPONENTAUTHPHONESMS = 29;

  /**
   * Index 30 is component_auth_phone_sms_1, whose accepted tag is
   * layout/component_auth_phone_sms_1_0. The _1 is part of the layout name and the trailing _0 is
   * the suffix every tag here carries, so both must be present for the match.
   */
  private static final int LAYOUT_COMPONENTAUTHPHONESMS1 = 30;

  private static final int LAYOUT_COMPONENTAUTHPHONESMS2 = 31;

  /**
   * Index 32 is component_broadcast_live, and its case builds FireButtonBinding. This is another
   * pairing where the binding class name does not echo the layout, so only the case body tells
   * which class a layout gets.
   */
  private static final int LAYOUT_COMPONENTBROADCASTLIVE = 32;

  private static final int LAYOUT_COMPONENTCALENDAR = 33;

  private static final int LAYOUT_COMPONENTCALENDARHEADER = 34;

  /**
   * Index 35 is tied to component_zalvero_auth_registration_dialog. As with indexes 3 to 5, the
   * layout carries a word the constant spells differently, and the tag string uses the layout's
   * own spelling.
   */
  private static final int LAYOUT_COMPONENTCAMPUZAUTHREGISTRATIONDIALOG = 35;

  private static final int LAYOUT_COMPONENTCAROUSEL = 36;

  private static final int LAYOUT_COMPONENTCHANNELCREATE = 37;

  private static final int LAYOUT_COMPONENTCHANNELINPUTATTACH = 38;

  /**
   * Index 39 is component_channel_list_item, handled by ChatItemBinding. It and index 40 both come
   * from channel layouts but reach different cases, because the lookup keys on the exact layout
   * id.
   */
  private static final int LAYOUT_COMPONENTCHANNELLISTITEM = 39;

  private static final int LAYOUT_COMPONENTCHANNELWORKSHOP = 40;

  private static final int LAYOUT_COMPONENTCHANNELWORKSHOPAVATARVIEW = 41;

  /**
   * Indexes 42 to 46 are the component_channel_workshop_section layouts. The related layouts
   * component_channel_workshop_section_header and
   * component_channel_workshop_section_access_item_content are not in this run; they have indexes
   * 304 and 306 further down. A value's position in the numbering has no effect on dispatch.
   */
  private static final int LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONACCESS = 42;

  private static final int LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONACCESSITEM = 43;

  private static final int LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONARCHIVE = 44;

  private static final int LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONPRIMARY = 45;

  private static final int LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONSECONDARY = 46;

  /**
   * Index 47 is component_comment, and indexes 48 to 50 are the comment_target layouts for
   * form_submission, news and post. Each target layout has its own tag and case even though they
   * share a prefix.
   */
  private static final int LAYOUT_COMPONENTCOMMENT = 47;

  private static final int LAYOUT_COMPONENTCOMMENTTARGETFORMSUBMISSION = 48;

  private static final int LAYOUT_COMPONENTCOMMENTTARGETNEWS = 49;

  private static final int LAYOUT_COMPONENTCOMMENTTARGETPOST = 50;

  private static final int LAYOUT_COMPONENTCOMMENTS = 51;

  private static final int LAYOUT_COMPONENTCOMMENTSCONTROLS = 52;

  private static final int LAYOUT_COMPONENTCOMPANYLISTITEMSMALL = 53;

  private static final int LAYOUT_COMPONENTCONTESTLISTITEM = 54;

  private static final int LAYOUT_COMPONENTCONTESTREGISTRATION = 55;

  private static final int LAYOUT_COMPONENTCONTESTUNREGISTERDIALOG = 56;

  private static final int LAYOUT_COMPONENTCREATENEWS = 57;

  /**
   * Index 58 is component_current_events_list_no_data. The long name appears unchanged in the tag
   * layout/component_current_events_list_no_data_0, and a difference of a single letter makes case
   * 58 throw.
   */
  private static final int LAYOUT_COMPONENTCURRENTEVENTSLISTNODATA = 58;

  private static final int LAYOUT_COMPONENTDATETABS = 59;

  private static final int LAYOUT_COMPONENTDEFAULTLISTITEM = 60;

  private static final int LAYOUT_COMPONENTDOSSIER = 61;

  private static final int LAYOUT_COMPONENTEDITORIALSYNOPSISSHOWINFO = 62;

  private static final int LAYOUT_COMPONENTEVENTWORKSHOP = 63;

  private static final int LAYOUT_COMPONENTEVENTWORKSHOPSCHEDULEDATE = 64;

  private static final int LAYOUT_COMPONENTEVENTWORKSHOPSCHEDULELINE = 65;

  /**
   * Index 66 is component_event_workshop_schedule_line_closeble, spelled exactly as the layout is.
   * The tag test uses that exact spelling, so renaming it in one table but not in the other three
   * would break both lookup directions.
   */
  private static final int LAYOUT_COMPONENTEVENTWORKSHOPSCHEDULELINECLOSEBLE = 66;

  private static final int LAYOUT_COMPONENTEVENTWORKSHOPSELECTOPTION = 67;

  private static final int LAYOUT_COMPONENTEXHIBITSLIDERITEM = 68;

  private static final int LAYOUT_COMPONENTFILTERBLOCK = 69;

  /**
   * Index 70 is plain component_fire, separate from the fire_auth, fire_event_choose,
   * fire_event_marks and fire_next_event_choose entries at 71 to 74. A shared prefix never causes
   * a match, because the tag is compared as a whole with equals.
   */
  private static final int LAYOUT_COMPONENTFIRE = 70;

  private static final int LAYOUT_COMPONENTFIREAUTH = 71;

  private static final int LAYOUT_COMPONENTFIREEVENTCHOOSE = 72;

  private static final int LAYOUT_COMPONENTFIREEVENTMARKS = 73;

  private static final int LAYOUT_COMPONENTFIRENEXTEVENTCHOOSE = 74;

  /**
   * Index 75 is component_footer_wide_banner and index 209 is item_wide_banner. As far as this
   * class goes they are unrelated: each reaches its own case with its own binding class.
   */
  private static final int LAYOUT_COMPONENTFOOTERWIDEBANNER = 75;

  private static final int LAYOUT_COMPONENTFRAGMENTPLAYBACK = 76;

  private static final int LAYOUT_COMPONENTFULLSCREENBANNER = 77;

  private static final int LAYOUT_COMPONENTGALLERY = 78;

  /**
   * Index 78 is component_gallery and 79 is its list item layout. The gallery case builds
   * PagerBinding5 and the list item case builds CardItemBinding2.
   */
  private static final int LAYOUT_COMPONENTGALLERYLISTITEM = 79;

  private static final int LAYOUT_COMPONENTGROUPLISTITEM = 80;

  private static final int LAYOUT_COMPONENTGROUPLISTITEMIN = 81;

  private static final int LAYOUT_COMPONENTINDOOR = 82;

  private static final int LAYOUT_COMPONENTINDOORSNIPPET = 83;

  private static final int LAYOUT_COMPONENTINPUTCODE = 84;

  private static final int LAYOUT_COMPONENTINSTANCE = 85;

  private static final int LAYOUT_COMPONENTINSTANCEDATES = 86;

  /**
   * Index 87, component_instance_time_part, closes the instance run that starts at 85, and its
   * case builds DateTimeBinding2. Index 222 (partial_contest_time) builds DateTimeBinding from the
   * same package, so take care not to swap the two simple names when editing cases.
   */
  private static final int LAYOUT_COMPONENTINSTANCETIMEPART = 87;

  private static final int LAYOUT_COMPONENTLEADERLISTITEM = 88;

  private static final int LAYOUT_COMPONENTLISTQRCODE = 89;

  /**
   * Index 90 is component_list_section, 89 is component_list_qr_code and 91 is
   * component_list_user_education. These three neighbours are kept apart only by their full names.
   */
  private static final int LAYOUT_COMPONENTLISTSECTION = 90;

  private static final int LAYOUT_COMPONENTLISTUSEREDUCATION = 91;

  private static final int LAYOUT_COMPONENTMENUIMAGE = 92;

  private static final int LAYOUT_COMPONENTMENULISTSEPARATESCREENITEM = 93;

  private static final int LAYOUT_COMPONENTNEARESTEVENTLISTITEM = 94;

  private static final int LAYOUT_COMPONENTNOTEEDITENTITY = 95;

  private static final int LAYOUT_COMPONENTNOTELISTITEM = 96;

  private static final int LAYOUT_COMPONENTNOTEVIEWENTITY = 97;

  /**
   * Index 98 is component_payment, bound with WebViewBinding3. The layout name alone does not
   * reveal the binding class, so check the case body before assuming one.
   */
  private static final int LAYOUT_COMPONENTPAYMENT = 98;

  private static final int LAYOUT_COMPONENTPHOTOLISTITEM = 99;

  /**
   * Index 100 has the longest constant here, for component_place_entity_section_information_link,
   * and index 101 is its _phone sibling. Their tags differ only in the last word before _0.
   */
  private static final int LAYOUT_COMPONENTPLACEENTITYSECTIONINFORMATIONLINK = 100;

  private static final int LAYOUT_COMPONENTPLACEENTITYSECTIONINFORMATIONPHONE = 101;

  private static final int LAYOUT_COMPONENTPLACESHORT = 102;

  private static final int LAYOUT_COMPONENTPLACESTRUCTURE = 103;

  private static final int LAYOUT_COMPONENTPOINTSHISTORY = 104;

  private static final int LAYOUT_COMPONENTPOINTSLISTITEM = 105;

  private static final int LAYOUT_COMPONENTPRODUCTLISTGRIDITEM = 106;

  /**
   * Indexes 107 to 109 are component_profile_new, component_profile_new_info and
   * component_profile_new_info_item. Each name is a prefix of the next, which is harmless:
   * SparseIntArray keys on ids, and the tag check uses whole-string equality.
   */
  private static final int LAYOUT_COMPONENTPROFILENEW = 107;

  private static final int LAYOUT_COMPONENTPROFILENEWINFO = 108;

  private static final int LAYOUT_COMPONENTPROFILENEWINFOITEM = 109;

  private static final int LAYOUT_COMPONENTPROGRAMENTITYMENUITEM = 110;

  private static final int LAYOUT_COMPONENTPUSHLISTITEM = 111;

  /**
   * Indexes 112 to 116 cover component_push_workshop and its option and addressee layouts.
   * partial_push_option_body, which shares the push prefix, is at 308 at the end rather than in
   * this run.
   */
  private static final int LAYOUT_COMPONENTPUSHWORKSHOP = 112;

  private static final int LAYOUT_COMPONENTPUSHWORKSHOPADDITIONALOPTIONCHANNEL = 113;

  private static final int LAYOUT_COMPONENTPUSHWORKSHOPADDITIONALOPTIONDATE = 114;

  private static final int LAYOUT_COMPONENTPUSHWORKSHOPADDRESSEE = 115;

  private static final int LAYOUT_COMPONENTPUSHWORKSHOPADDRESSEEOPTION = 116;

  private static final int LAYOUT_COMPONENTQUESTIONENTITY = 117;

  /**
   * Indexes 118 to 121 are the component_quiz layouts: header, state_empty, state_result and
   * state_vote. The last two are bound by PollsBinding and PollsBinding2, which differ only by
   * their trailing digit.
   */
  private static final int LAYOUT_COMPONENTQUIZHEADER = 118;

  private static final int LAYOUT_COMPONENTQUIZSTATEEMPTY = 119;

  private static final int LAYOUT_COMPONENTQUIZSTATERESULT = 120;

  private static final int LAYOUT_COMPONENTQUIZSTATEVOTE = 121;

  /**
   * Indexes 122 to 125 are the component_saas layouts. Index 123
   * (component_saas_event_list_search_bar) and index 126 (component_search_bar) both end in
   * search_bar, but they are separate layouts with separate cases.
   */
  private static final int LAYOUT_COMPONENTSAASEVENTLIST = 122;

  private static final int LAYOUT_COMPONENTSAASEVENTLISTSEARCHBAR = 123;

  private static final int LAYOUT_COMPONENTSAASINSTANCES = 124;

  private static final int LAYOUT_COMPONENTSAASMENUIMAGE = 125;

  private static final int LAYOUT_COMPONENTSEARCHBAR = 126;

  private static final int LAYOUT_COMPONENTSEARCHBYHASHTAG = 127;

  private static final int LAYOUT_COMPONENTSEARCHSYNOPSES = 128;

  private static final int LAYOUT_COMPONENTSECTIONHEADER = 129;

  private static final int LAYOUT_COMPONENTSETTINGS = 130;

  private static final int LAYOUT_COMPONENTSLIDER = 131;

  private static final int LAYOUT_COMPONENTSTATICLISTITEM = 132;

  private static final int LAYOUT_COMPONENTSYNERGYAUTH = 133;

  /**
   * Indexes 134 to 137 are component_synopsis_create, _edit, _list and _show_info. Index 62,
   * component_editorial_synopsis_show_info, is a different layout with its own tag, even though
   * its name ends the same way as 137.
   */
  private static final int LAYOUT_COMPONENTSYNOPSISCREATE = 134;

  private static final int LAYOUT_COMPONENTSYNOPSISEDIT = 135;

  private static final int LAYOUT_COMPONENTSYNOPSISLIST = 136;

  private static final int LAYOUT_COMPONENTSYNOPSISSHOWINFO = 137;

  /**
   * Indexes 138 to 141 are the component_time_counter layouts: plate, vm_carousel, vm_footer and
   * vm_full_screen. Each has its own tag and case.
   */
  private static final int LAYOUT_COMPONENTTIMECOUNTERPLATE = 138;

  private static final int LAYOUT_COMPONENTTIMECOUNTERVMCAROUSEL = 139;

  private static final int LAYOUT_COMPONENTTIMECOUNTERVMFOOTER = 140;

  private static final int LAYOUT_COMPONENTTIMECOUNTERVMFULLSCREEN = 141;

  private static final int LAYOUT_COMPONENTTIMELINE = 142;

  private static final int LAYOUT_COMPONENTTOPBAR = 143;

  private static final int LAYOUT_COMPONENTUSERCONTACTSLISTITEM = 144;

  private static final int LAYOUT_COMPONENTUSERPOINTADD = 145;

  private static final int LAYOUT_COMPONENTUSERPOINTSEARCH = 146;

  /**
   * Index 147, component_user_point_search_by_qr, extends the name of index 146. Both are kept
   * separate because a tag must match in full, so layout/component_user_point_search_0 never
   * selects case 147.
   */
  private static final int LAYOUT_COMPONENTUSERPOINTSEARCHBYQR = 147;

  private static final int LAYOUT_COMPONENTUSERPROFILE = 148;

  private static final int LAYOUT_COMPONENTVIDEOLISTITEM = 149;

  private static final int LAYOUT_COMPONENTVIDEOSETLIST = 150;

  private static final int LAYOUT_COMPONENTVOTESRESULTSLIDER = 151;

  /**
   * Index 152 is dialog_container, the first layout without the component_ prefix. Values keep
   * counting up across name groups, so a number says nothing about a layout's prefix.
   */
  private static final int LAYOUT_DIALOGCONTAINER = 152;

  private static final int LAYOUT_ELEMENTDIALOGRADIOBUTTON = 153;

  private static final int LAYOUT_EXPANDINGSEARCHVIEW = 154;

  private static final int LAYOUT_FILLERRATEEVENTS = 155;

  private static final int LAYOUT_FILLERSENDQUESTIONTOEXPERT = 156;

  private static final int LAYOUT_FILTERBLOCKHORIZONTALARRANGEMENT = 157;

  private static final int LAYOUT_FILTERBLOCKIMAGEBRICK = 158;

  private static final int LAYOUT_FILTERBLOCKTEXTBRICK = 159;

  /**
   * Index 160 is fire_achievement_fragment, bound by ContactBinding. As elsewhere, the case body
   * chooses the binding class, and it cannot be derived from the layout name.
   */
  private static final int LAYOUT_FIREACHIEVEMENTFRAGMENT = 160;

  private static final int LAYOUT_FULLSIZEPAGE = 161;

  private static final int LAYOUT_ITEMACCESSTRANSACTION = 162;

  /**
   * Index 163 is item_ad and 165 is item_advertizing. The lookups key on full ids and full tags,
   * so the shorter name never catches the longer one.
   */
  private static final int LAYOUT_ITEMAD = 163;

  private static final int LAYOUT_ITEMADDATTACHMENT = 164;

  private static final int LAYOUT_ITEMADVERTIZING = 165;

  private static final int LAYOUT_ITEMALPHABETICDIVIDER = 166;

  private static final int LAYOUT_ITEMBOTTOMMENU = 167;

  /**
   * Index 168 pairs item_zalvero_event_divider with a constant spelled differently, the same
   * arrangement as indexes 3, 4, 5 and 35.
   */
  private static final int LAYOUT_ITEMCAMPUZEVENTDIVIDER = 168;

  private static final int LAYOUT_ITEMCONNECTIONERROR = 169;

  private static final int LAYOUT_ITEMCONTACT = 170;

  private static final int LAYOUT_ITEMCURRENTEVENT = 171;

  private static final int LAYOUT_ITEMDUMMY = 172;

  private static final int LAYOUT_ITEMEDITORFRAGMENT = 173;

  private static final int LAYOUT_ITEMEMPTYCONSPECTSINSTREAM = 174;

  /**
   * Indexes 174 to 177 are item_empty_conspects_in_stream, item_empty_data_info,
   * item_error_connection_empty and item_error_empty. Index 169, item_connection_error, is
   * separate from 176 despite the shared words.
   */
  private static final int LAYOUT_ITEMEMPTYDATAINFO = 175;

  private static final int LAYOUT_ITEMERRORCONNECTIONEMPTY = 176;

  private static final int LAYOUT_ITEMERROREMPTY = 177;

  private static final int LAYOUT_ITEMFEEDIMAGE = 178;

  private static final int LAYOUT_ITEMFULLSCREENPROGRESS = 179;

  private static final int LAYOUT_ITEMHASHTAG = 180;

  private static final int LAYOUT_ITEMINSTANCE = 181;

  private static final int LAYOUT_ITEMINSTANCEADDMORE = 182;

  /**
   * Index 183 is item_instance_calendar, the third in the item_instance run of 181 to 183.
   */
  private static final int LAYOUT_ITEMINSTANCECALENDAR = 183;

  private static final int LAYOUT_ITEMLOADMORE = 184;

  private static final int LAYOUT_ITEMMAINEMPTYDATAINFO = 185;

  private static final int LAYOUT_ITEMMEDIABOX = 186;

  /**
   * Indexes 187 to 196 are the item_my_profile layouts. Index 246, partial_my_profile_text_field,
   * shares the my_profile words but is a partial layout numbered with the partial run.
   */
  private static final int LAYOUT_ITEMMYPROFILE = 187;

  private static final int LAYOUT_ITEMMYPROFILEADDNEWEDUCATION = 188;

  private static final int LAYOUT_ITEMMYPROFILEBIG = 189;

  private static final int LAYOUT_ITEMMYPROFILECHECKYOURDATA = 190;

  private static final int LAYOUT_ITEMMYPROFILEDATE = 191;

  private static final int LAYOUT_ITEMMYPROFILEEDITABLETEXT = 192;

  private static final int LAYOUT_ITEMMYPROFILEPHONE = 193;

  private static final int LAYOUT_ITEMMYPROFILEQRCODE = 194;

  private static final int LAYOUT_ITEMMYPROFILEROLESLIST = 195;

  private static final int LAYOUT_ITEMMYPROFILEUSEREDUCATION = 196;

  private static final int LAYOUT_ITEMPLACE = 197;

  private static final int LAYOUT_ITEMPROGRAM = 198;

  private static final int LAYOUT_ITEMPROGRESS = 199;

  /**
   * Index 200 is item_progress_simple, next to 199 item_progress. Index 179
   * item_fullscreen_progress and index 260 partial_progress are two more separate progress
   * layouts.
   */
  private static final int LAYOUT_ITEMPROGRESSSIMPLE = 200;

  private static final int LAYOUT_ITEMSTREAM = 201;

  private static final int LAYOUT_ITEMSUBTITLE = 202;

  private static final int LAYOUT_ITEMSYNOPSIS = 203;

  private static final int LAYOUT_ITEMSYNOPSISINFO = 204;

  private static final int LAYOUT_ITEMSYNOPSISONEDITORFRAGMENT = 205;

  private static final int LAYOUT_ITEMSYNOPSISWITHOUTPREVIEW = 206;

  private static final int LAYOUT_ITEMTITLE = 207;

  private static final int LAYOUT_ITEMVOTECOMPONENT = 208;

  /**
   * Index 209 is item_wide_banner, the last item_ layout. Values from 210 onward cover the
   * navigation, option and partial layouts.
   */
  private static final int LAYOUT_ITEMWIDEBANNER = 209;

  private static final int LAYOUT_NAVIGATIONCONTROLLERBOTTOMTAB = 210;

  private static final int LAYOUT_NAVIGATIONCONTROLLERDRAWER = 211;

  private static final int LAYOUT_OPTIONITEM = 212;

  /**
   * Indexes 213 to 217 are partial_attached_images_1 through _5. Their tags put the digit before
   * the shared suffix, for example layout/partial_attached_images_3_0 for index 215. Only index
   * 214 is bound by a class named without the layout's words, FiveImageBinding.
   */
  private static final int LAYOUT_PARTIALATTACHEDIMAGES1 = 213;

  private static final int LAYOUT_PARTIALATTACHEDIMAGES2 = 214;

  private static final int LAYOUT_PARTIALATTACHEDIMAGES3 = 215;

  private static final int LAYOUT_PARTIALATTACHEDIMAGES4 = 216;

  private static final int LAYOUT_PARTIALATTACHEDIMAGES5 = 217;

  private static final int LAYOUT_PARTIALCOMPONENTFIREDESCRIPTION = 218;

  private static final int LAYOUT_PARTIALCOMPONENTMEETINGDATETIMEFIELD = 219;

  private static final int LAYOUT_PARTIALCOMPONENTMEETINGPARTICIPANTITEM = 220;

  private static final int LAYOUT_PARTIALCOMPONENTPLACEWEEKDAY = 221;

  private static final int LAYOUT_PARTIALCONTESTTIME = 222;

  private static final int LAYOUT_PARTIALDATEINTERVALSELECT = 223;

  private static final int LAYOUT_PARTIALDATEPAGERTAB = 224;

  private static final int LAYOUT_PARTIALDATESCHEDULEPICKER = 225;

  private static final int LAYOUT_PARTIALDATETIMEINTERVAL = 226;

  /**
   * Indexes 227 to 229 are partial_debug_button, partial_debug_switch and
   * partial_debug_text_input. They are mapped like any other layout, with no build-type condition
   * anywhere in this class.
   */
  private static final int LAYOUT_PARTIALDEBUGBUTTON = 227;

  private static final int LAYOUT_PARTIALDEBUGSWITCH = 228;

  private static final int LAYOUT_PARTIALDEBUGTEXTINPUT = 229;

  private static final int LAYOUT_PARTIALDESCRIPTIONEXPANDABLE = 230;

  private static final int LAYOUT_PARTIALDIVIDER = 231;

  private static final int LAYOUT_PARTIALEDUCATIONBTN = 232;

  private static final int LAYOUT_PARTIALEDUCATIONCHECKBOX = 233;

  private static final int LAYOUT_PARTIALFAVORITE = 234;

  private static final int LAYOUT_PARTIALFIREONAIR = 235;

  private static final int LAYOUT_PARTIALFOOTERTAB = 236;

  private static final int LAYOUT_PARTIALGENERALOPTION = 237;

  /**
   * Index 238 is partial_general_option2 and 239 is partial_general_option3. Unlike
   * partial_attached_images_1, these names have no underscore before the digit, so their tags read
   * layout/partial_general_option2_0 and layout/partial_general_option3_0.
   */
  private static final int LAYOUT_PARTIALGENERALOPTION2 = 238;

  private static final int LAYOUT_PARTIALGENERALOPTION3 = 239;

  /**
   * Index 240 is partial_geo_map_mini2, again with the digit joined to the name, so its tag is
   * layout/partial_geo_map_mini2_0.
   */
  private static final int LAYOUT_PARTIALGEOMAPMINI2 = 240;

  private static final int LAYOUT_PARTIALGRIDMENU = 241;

  /**
   * Index 242 is partial_grid_span_2, which has an underscore before the digit, so its tag is
   * layout/partial_grid_span_2_0. Copying the pattern of index 238 instead would produce a tag
   * that never matches.
   */
  private static final int LAYOUT_PARTIALGRIDSPAN2 = 242;

  private static final int LAYOUT_PARTIALIMAGESLIDER = 243;

  private static final int LAYOUT_PARTIALLIKESCOUNTER = 244;

  private static final int LAYOUT_PARTIALMEETINGACTIONS = 245;

  private static final int LAYOUT_PARTIALMYPROFILETEXTFIELD = 246;

  private static final int LAYOUT_PARTIALNEWSATTACH = 247;

  private static final int LAYOUT_PARTIALOPENINGHOURS = 248;

  private static final int LAYOUT_PARTIALOPTIONS = 249;

  private static final int LAYOUT_PARTIALPARTICIPANTLIST = 250;

  private static final int LAYOUT_PARTIALPLACEADDRESS = 251;

  /**
   * Indexes 252 to 259 are the partial_poll layouts. Indexes 256 and 258,
   * partial_poll_result_stars and partial_poll_stars, are bound by RatingBinding2 and
   * RatingBarBinding2. Index 305, partial_rating_item, is a separate later entry.
   */
  private static final int LAYOUT_PARTIALPOLLCHECKBOXTEXT = 252;

  private static final int LAYOUT_PARTIALPOLLCONTAINER = 253;

  private static final int LAYOUT_PARTIALPOLLIMAGE = 254;

  private static final int LAYOUT_PARTIALPOLLRESULTIMAGE = 255;

  private static final int LAYOUT_PARTIALPOLLRESULTSTARS = 256;

  private static final int LAYOUT_PARTIALPOLLRESULTTEXT = 257;

  private static final int LAYOUT_PARTIALPOLLSTARS = 258;

  private static final int LAYOUT_PARTIALPOLLWRITEIN = 259;

  private static final int LAYOUT_PARTIALPROGRESS = 260;

  private static final int LAYOUT_PARTIALSYNERGYAUTHFIELD = 261;

  private static final int LAYOUT_PARTIALTEXTGAP = 262;

  private static final int LAYOUT_PARTIALUSERGROUPPICKER = 263;

  /**
   * Indexes 264 to 268 are photo_slider and its bottom controls, photo slide, top controls and
   * video slide layouts, each with its own tag.
   */
  private static final int LAYOUT_PHOTOSLIDER = 264;

  private static final int LAYOUT_PHOTOSLIDERBOTTOMCONTROLS = 265;

  private static final int LAYOUT_PHOTOSLIDERPHOTOSLIDE = 266;

  private static final int LAYOUT_PHOTOSLIDERTOPCONTROLS = 267;

  private static final int LAYOUT_PHOTOSLIDERVIDEOSLIDE = 268;

  private static final int LAYOUT_PLAYBACKCONTROLVIEW = 269;

  private static final int LAYOUT_POPUPDIVIDER = 270;

  private static final int LAYOUT_POSTFULLPRESENTATION = 271;

  /**
   * Indexes 272 to 279 are the saas_ dialog and choice layouts. Index 272 saas_dialog_wrap_match
   * and index 273 saas_dialog_wrap_wrap differ only in the last word of the name.
   */
  private static final int LAYOUT_SAASDIALOGWRAPMATCH = 272;

  private static final int LAYOUT_SAASDIALOGWRAPWRAP = 273;

  private static final int LAYOUT_SAASMULTIPLECHOICE = 274;

  private static final int LAYOUT_SAASMULTIPLECHOICECHECKBOXITEM = 275;

  private static final int LAYOUT_SAASMULTIPLECHOICESELECT = 276;

  private static final int LAYOUT_SAASSIMPLETEXT = 277;

  private static final int LAYOUT_SAASSINGLECHOICE = 278;

  private static final int LAYOUT_SAASSINGLECHOICERBITEM = 279;

  private static final int LAYOUT_USERVERIFIEDBADGE = 280;

  private static final int LAYOUT_VIEWACCESSLISTITEM = 281;

  private static final int LAYOUT_VIEWACTSCENES = 282;

  private static final int LAYOUT_VIEWADDVIDEOSET = 283;

  private static final int LAYOUT_VIEWADDVIDEOSETMINI = 284;

  private static final int LAYOUT_VIEWALERT = 285;

  private static final int LAYOUT_VIEWBANNERWINDOW = 286;

  private static final int LAYOUT_VIEWCHOOSESTREAMDIALOG = 287;

  private static final int LAYOUT_VIEWCURRENTEVENTS = 288;

  private static final int LAYOUT_VIEWFIRECONTENT = 289;

  private static final int LAYOUT_VIEWFULLSIZEIMAGEVIEWER = 290;

  private static final int LAYOUT_VIEWGROUPPICKERITEM = 291;

  private static final int LAYOUT_VIEWHASHTAG = 292;

  private static final int LAYOUT_VIEWHASHTAGDIALOG = 293;

  private static final int LAYOUT_VIEWPICKACCESS = 294;

  private static final int LAYOUT_VIEWROLEPICKER = 295;

  private static final int LAYOUT_VIEWROLEPICKERALLROLESCONTROLLER = 296;

  private static final int LAYOUT_VIEWSTREAMLISTITEM = 297;

  /**
   * Index 298 is view_university2035_auth. The digits are part of the layout name, so the tag is
   * layout/view_university2035_auth_0.
   */
  private static final int LAYOUT_VIEWUNIVERSITY2035AUTH = 298;

  private static final int LAYOUT_VIEWUSERPICKERITEMSELECTABLE = 299;

  private static final int LAYOUT_VIEWUSERRELTYPEPICKERWRAP = 300;

  private static final int LAYOUT_VIEWVIDEOSETITEM = 301;

  private static final int LAYOUT_VIEWVIDEOSETLIST = 302;

  /**
   * Index 303, view_video_set_list_item, is the last value paired with a LayoutIds field. The six
   * constants after it continue the numbering from 304 and are paired with app.R.layout fields.
   */
  private static final int LAYOUT_VIEWVIDEOSETLISTITEM = 303;
  /**
   * Index 304 and the five after it use layout ids from app.R.layout rather than LayoutIds, both
   * in INTERNAL_LAYOUT_ID_LOOKUP and in InnerLayoutIdLookup. Whichever expression a layout uses,
   * both tables must yield the same int for it.
   */
  private static final int LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONHEADER = 304;
  /**
   * Index 305 is partial_rating_item. Its put comes before the put for 309, and its case comes
   * after the case for 309. Neither order matters, because SparseIntArray and switch both select
   * by value.
   */
  private static final int LAYOUT_PARTIALRATINGITEM = 305;
  /**
   * Index 306 is component_channel_workshop_section_access_item_content, kept apart from index 43,
   * whose layout name it extends. Case 306 accepts only
   * layout/component_channel_workshop_section_access_item_content_0.
   */
  private static final int LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONACCESSITEMCONTENT = 306;
  /**
   * Index 307 is partial_date_schedule_option, which is separate from index 225,
   * partial_date_schedule_picker; each has its own tag.
   */
  private static final int LAYOUT_PARTIALDATESCHEDULEOPTION = 307;
  /**
   * Index 308 is partial_push_option_body. Its case builds
   * databinding.PartialPushOptionBodyBinding, with the package written inline.
   */
  private static final int LAYOUT_PARTIALPUSHOPTIONBODY = 308;
  /**
   * Index 309, partial_card_text, is the highest value. A new layout should take 310 or any other
   * unused positive value.
   */
  private static final int LAYOUT_PARTIALCARDTEXT = 309;

  // Maps layout resource ids to the local LAYOUT_* indexes used by getDataBinder.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(303);

  static {
    // The static block runs once, when the class is initialized, before any method can read the
    // table, and nothing in this class writes to the table afterwards. Each put maps a layout
    // resource id to its local index; here LayoutIds.activity_test becomes 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_test, LAYOUT_ACTIVITYTEST);
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts affects only insertion cost, never the result of get.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.bottom_popup_title, LAYOUT_BOTTOMPOPUPTITLE);
    // A put with a key already present replaces the stored value. If two layout fields ever held
    // the same id, the later put would win, and the earlier layout would dispatch to the later
    // layout's case and fail its tag test.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.zalvero_alert_dialog, LAYOUT_CAMPUZALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.zalvero_calendar_day, LAYOUT_CAMPUZCALENDARDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.zalvero_calendar_view, LAYOUT_CAMPUZCALENDARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.channel_date_header_layout, LAYOUT_CHANNELDATEHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.channel_feed_item, LAYOUT_CHANNELFEEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.channel_feed_item_controls, LAYOUT_CHANNELFEEDITEMCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.channel_forwarded_partial, LAYOUT_CHANNELFORWARDEDPARTIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.channel_image_message_inc, LAYOUT_CHANNELIMAGEMESSAGEINC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.channel_image_message_out, LAYOUT_CHANNELIMAGEMESSAGEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.channel_reply_partial, LAYOUT_CHANNELREPLYPARTIAL);
    // LayoutIds.channel_text_message_inc maps to 13. With the view tag
    // layout/channel_text_message_inc_0 the switch builds ChannelMessageBinding4; with any other
    // tag, case 13 throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.channel_text_message_inc, LAYOUT_CHANNELTEXTMESSAGEINC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.channel_text_message_out, LAYOUT_CHANNELTEXTMESSAGEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.channel_text_partial, LAYOUT_CHANNELTEXTPARTIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_access_check, LAYOUT_COMPONENTACCESSCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_access_check_dialog_user, LAYOUT_COMPONENTACCESSCHECKDIALOGUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_access_section, LAYOUT_COMPONENTACCESSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_accesses, LAYOUT_COMPONENTACCESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_asset_slide, LAYOUT_COMPONENTASSETSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_auth, LAYOUT_COMPONENTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_auth_email, LAYOUT_COMPONENTAUTHEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_auth_jwt, LAYOUT_COMPONENTAUTHJWT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_auth_magic_link, LAYOUT_COMPONENTAUTHMAGICLINK);
    // LayoutIds.component_auth_ng_ostrov maps to 25, the case that builds
    // ComponentAuthNgOstrovBinding. The neighbouring register_part and spbilf entries map to 26
    // and 27.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_auth_ng_ostrov, LAYOUT_COMPONENTAUTHNGOSTROV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_auth_ng_register_part, LAYOUT_COMPONENTAUTHNGREGISTERPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_auth_ng_spbilf, LAYOUT_COMPONENTAUTHNGSPBILF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_auth_phone_call, LAYOUT_COMPONENTAUTHPHONECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_auth_phone_sms, LAYOUT_COMPONENTAUTHPHONESMS);
    // Two digits meet in this trace: LayoutIds.component_auth_phone_sms_1 maps to 30, and case 30
    // compares the tag against layout/component_auth_phone_sms_1_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_auth_phone_sms_1, LAYOUT_COMPONENTAUTHPHONESMS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_auth_phone_sms_2, LAYOUT_COMPONENTAUTHPHONESMS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_broadcast_live, LAYOUT_COMPONENTBROADCASTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_calendar, LAYOUT_COMPONENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_calendar_header, LAYOUT_COMPONENTCALENDARHEADER);
    // LayoutIds.component_zalvero_auth_registration_dialog maps to 35, and case 35 builds
    // RegistrationFormBinding. Index 24 builds RegistrationFormBindingImpl, a different class
    // whose name shares the same stem.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_zalvero_auth_registration_dialog, LAYOUT_COMPONENTCAMPUZAUTHREGISTRATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_carousel, LAYOUT_COMPONENTCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_channel_create, LAYOUT_COMPONENTCHANNELCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_channel_input_attach, LAYOUT_COMPONENTCHANNELINPUTATTACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_channel_list_item, LAYOUT_COMPONENTCHANNELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_channel_workshop, LAYOUT_COMPONENTCHANNELWORKSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_channel_workshop_avatar_view, LAYOUT_COMPONENTCHANNELWORKSHOPAVATARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_channel_workshop_section_access, LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONACCESS);
    // LayoutIds.component_channel_workshop_section_access_item maps to 43. The longer
    // ..._access_item_content layout is put at the end of this block and maps to 306.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_channel_workshop_section_access_item, LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONACCESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_channel_workshop_section_archive, LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONARCHIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_channel_workshop_section_primary, LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONPRIMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_channel_workshop_section_secondary, LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONSECONDARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_comment, LAYOUT_COMPONENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_comment_target_form_submission, LAYOUT_COMPONENTCOMMENTTARGETFORMSUBMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_comment_target_news, LAYOUT_COMPONENTCOMMENTTARGETNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_comment_target_post, LAYOUT_COMPONENTCOMMENTTARGETPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_comments, LAYOUT_COMPONENTCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_comments_controls, LAYOUT_COMPONENTCOMMENTSCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_company_list_item_small, LAYOUT_COMPONENTCOMPANYLISTITEMSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_contest_list_item, LAYOUT_COMPONENTCONTESTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_contest_registration, LAYOUT_COMPONENTCONTESTREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_contest_unregister_dialog, LAYOUT_COMPONENTCONTESTUNREGISTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_create_news, LAYOUT_COMPONENTCREATENEWS);
    // LayoutIds.component_current_events_list_no_data maps to 58. Index 288, view_current_events,
    // is a different layout put much later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_current_events_list_no_data, LAYOUT_COMPONENTCURRENTEVENTSLISTNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_date_tabs, LAYOUT_COMPONENTDATETABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_default_list_item, LAYOUT_COMPONENTDEFAULTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_dossier, LAYOUT_COMPONENTDOSSIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_editorial_synopsis_show_info, LAYOUT_COMPONENTEDITORIALSYNOPSISSHOWINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_event_workshop, LAYOUT_COMPONENTEVENTWORKSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_event_workshop_schedule_date, LAYOUT_COMPONENTEVENTWORKSHOPSCHEDULEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_event_workshop_schedule_line, LAYOUT_COMPONENTEVENTWORKSHOPSCHEDULELINE);
    // The key is the layout id field spelled component_event_workshop_schedule_line_closeble, and
    // the value is index 66. The constant repeats the same spelling.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_event_workshop_schedule_line_closeble, LAYOUT_COMPONENTEVENTWORKSHOPSCHEDULELINECLOSEBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_event_workshop_select_option, LAYOUT_COMPONENTEVENTWORKSHOPSELECTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_exhibit_slider_item, LAYOUT_COMPONENTEXHIBITSLIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_filter_block, LAYOUT_COMPONENTFILTERBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_fire, LAYOUT_COMPONENTFIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_fire_auth, LAYOUT_COMPONENTFIREAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_fire_event_choose, LAYOUT_COMPONENTFIREEVENTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_fire_event_marks, LAYOUT_COMPONENTFIREEVENTMARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_fire_next_event_choose, LAYOUT_COMPONENTFIRENEXTEVENTCHOOSE);
    // LayoutIds.component_footer_wide_banner maps to 75, whose case builds LineListBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_footer_wide_banner, LAYOUT_COMPONENTFOOTERWIDEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_fragment_playback, LAYOUT_COMPONENTFRAGMENTPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_full_screen_banner, LAYOUT_COMPONENTFULLSCREENBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_gallery, LAYOUT_COMPONENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_gallery_list_item, LAYOUT_COMPONENTGALLERYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_group_list_item, LAYOUT_COMPONENTGROUPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_group_list_item_in, LAYOUT_COMPONENTGROUPLISTITEMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_indoor, LAYOUT_COMPONENTINDOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_indoor_snippet, LAYOUT_COMPONENTINDOORSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_input_code, LAYOUT_COMPONENTINPUTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_instance, LAYOUT_COMPONENTINSTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_instance_dates, LAYOUT_COMPONENTINSTANCEDATES);
    // LayoutIds.component_instance_time_part maps to 87, the last of three component_instance
    // entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_instance_time_part, LAYOUT_COMPONENTINSTANCETIMEPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_leader_list_item, LAYOUT_COMPONENTLEADERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_list_qr_code, LAYOUT_COMPONENTLISTQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_list_section, LAYOUT_COMPONENTLISTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_list_user_education, LAYOUT_COMPONENTLISTUSEREDUCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_menu_image, LAYOUT_COMPONENTMENUIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_menu_list_separate_screen_item, LAYOUT_COMPONENTMENULISTSEPARATESCREENITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_nearest_event_list_item, LAYOUT_COMPONENTNEARESTEVENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_note_edit_entity, LAYOUT_COMPONENTNOTEEDITENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_note_list_item, LAYOUT_COMPONENTNOTELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_note_view_entity, LAYOUT_COMPONENTNOTEVIEWENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_payment, LAYOUT_COMPONENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_photo_list_item, LAYOUT_COMPONENTPHOTOLISTITEM);
    // Trace for index 100: LayoutIds.component_place_entity_section_information_link is the key
    // and 100 is the value. Case 100 expects
    // layout/component_place_entity_section_information_link_0 before it builds SiteLinkBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_place_entity_section_information_link, LAYOUT_COMPONENTPLACEENTITYSECTIONINFORMATIONLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_place_entity_section_information_phone, LAYOUT_COMPONENTPLACEENTITYSECTIONINFORMATIONPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_place_short, LAYOUT_COMPONENTPLACESHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_place_structure, LAYOUT_COMPONENTPLACESTRUCTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_points_history, LAYOUT_COMPONENTPOINTSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_points_list_item, LAYOUT_COMPONENTPOINTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_product_list_grid_item, LAYOUT_COMPONENTPRODUCTLISTGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_profile_new, LAYOUT_COMPONENTPROFILENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_profile_new_info, LAYOUT_COMPONENTPROFILENEWINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_profile_new_info_item, LAYOUT_COMPONENTPROFILENEWINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_program_entity_menu_item, LAYOUT_COMPONENTPROGRAMENTITYMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_push_list_item, LAYOUT_COMPONENTPUSHLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_push_workshop, LAYOUT_COMPONENTPUSHWORKSHOP);
    // LayoutIds.component_push_workshop_additional_option_channel maps to 113. The _date variant
    // on the next line maps to 114 and is bound by SendNowBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_push_workshop_additional_option_channel, LAYOUT_COMPONENTPUSHWORKSHOPADDITIONALOPTIONCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_push_workshop_additional_option_date, LAYOUT_COMPONENTPUSHWORKSHOPADDITIONALOPTIONDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_push_workshop_addressee, LAYOUT_COMPONENTPUSHWORKSHOPADDRESSEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_push_workshop_addressee_option, LAYOUT_COMPONENTPUSHWORKSHOPADDRESSEEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_question_entity, LAYOUT_COMPONENTQUESTIONENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_quiz_header, LAYOUT_COMPONENTQUIZHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_quiz_state_empty, LAYOUT_COMPONENTQUIZSTATEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_quiz_state_result, LAYOUT_COMPONENTQUIZSTATERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_quiz_state_vote, LAYOUT_COMPONENTQUIZSTATEVOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_saas_event_list, LAYOUT_COMPONENTSAASEVENTLIST);
    // LayoutIds.component_saas_event_list_search_bar maps to 123. The component_search_bar layout,
    // without saas in its name, maps to 126 three lines later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_saas_event_list_search_bar, LAYOUT_COMPONENTSAASEVENTLISTSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_saas_instances, LAYOUT_COMPONENTSAASINSTANCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_saas_menu_image, LAYOUT_COMPONENTSAASMENUIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_search_bar, LAYOUT_COMPONENTSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_search_by_hashtag, LAYOUT_COMPONENTSEARCHBYHASHTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_search_synopses, LAYOUT_COMPONENTSEARCHSYNOPSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_section_header, LAYOUT_COMPONENTSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_settings, LAYOUT_COMPONENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_slider, LAYOUT_COMPONENTSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_static_list_item, LAYOUT_COMPONENTSTATICLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_synergy_auth, LAYOUT_COMPONENTSYNERGYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_synopsis_create, LAYOUT_COMPONENTSYNOPSISCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_synopsis_edit, LAYOUT_COMPONENTSYNOPSISEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_synopsis_list, LAYOUT_COMPONENTSYNOPSISLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_synopsis_show_info, LAYOUT_COMPONENTSYNOPSISSHOWINFO);
    // LayoutIds.component_time_counter_plate maps to 138, the first of four time counter entries
    // that run to 141.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_time_counter_plate, LAYOUT_COMPONENTTIMECOUNTERPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_time_counter_vm_carousel, LAYOUT_COMPONENTTIMECOUNTERVMCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_time_counter_vm_footer, LAYOUT_COMPONENTTIMECOUNTERVMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_time_counter_vm_full_screen, LAYOUT_COMPONENTTIMECOUNTERVMFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_timeline, LAYOUT_COMPONENTTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_top_bar, LAYOUT_COMPONENTTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_user_contacts_list_item, LAYOUT_COMPONENTUSERCONTACTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_user_point_add, LAYOUT_COMPONENTUSERPOINTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_user_point_search, LAYOUT_COMPONENTUSERPOINTSEARCH);
    // LayoutIds.component_user_point_search_by_qr maps to 147, whose case builds QrScannerBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_user_point_search_by_qr, LAYOUT_COMPONENTUSERPOINTSEARCHBYQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_user_profile, LAYOUT_COMPONENTUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_video_list_item, LAYOUT_COMPONENTVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_video_set_list, LAYOUT_COMPONENTVIDEOSETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.component_votes_result_slider, LAYOUT_COMPONENTVOTESRESULTSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_container, LAYOUT_DIALOGCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.element_dialog_radio_button, LAYOUT_ELEMENTDIALOGRADIOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.expanding_search_view, LAYOUT_EXPANDINGSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.filler_rate_events, LAYOUT_FILLERRATEEVENTS);
    // LayoutIds.filler_send_question_to_expert maps to 156 and is bound by QuestionTitleBinding.
    // filler_rate_events, just above, maps to 155.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.filler_send_question_to_expert, LAYOUT_FILLERSENDQUESTIONTOEXPERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.filter_block_horizontal_arrangement, LAYOUT_FILTERBLOCKHORIZONTALARRANGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.filter_block_image_brick, LAYOUT_FILTERBLOCKIMAGEBRICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.filter_block_text_brick, LAYOUT_FILTERBLOCKTEXTBRICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fire_achievement_fragment, LAYOUT_FIREACHIEVEMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.full_size_page, LAYOUT_FULLSIZEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_access_transaction, LAYOUT_ITEMACCESSTRANSACTION);
    // LayoutIds.item_ad maps to 163 and item_advertizing, two lines down, maps to 165.
    // item_add_attachment, at 164, sits between them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_ad, LAYOUT_ITEMAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_add_attachment, LAYOUT_ITEMADDATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_advertizing, LAYOUT_ITEMADVERTIZING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_alphabetic_divider, LAYOUT_ITEMALPHABETICDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_bottom_menu, LAYOUT_ITEMBOTTOMMENU);
    // LayoutIds.item_zalvero_event_divider maps to 168. Case 168 builds
    // ItemCampuzEventDividerBinding, whose name follows the constant's spelling rather than the
    // layout's.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_zalvero_event_divider, LAYOUT_ITEMCAMPUZEVENTDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_connection_error, LAYOUT_ITEMCONNECTIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_current_event, LAYOUT_ITEMCURRENTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_dummy, LAYOUT_ITEMDUMMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_editor_fragment, LAYOUT_ITEMEDITORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_empty_conspects_in_stream, LAYOUT_ITEMEMPTYCONSPECTSINSTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_empty_data_info, LAYOUT_ITEMEMPTYDATAINFO);
    // LayoutIds.item_error_connection_empty maps to 176 and is bound by NoConnectBinding.
    // item_connection_error, at 169, is bound by NoConnectBinding2, so the two error layouts use
    // different classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_error_connection_empty, LAYOUT_ITEMERRORCONNECTIONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_error_empty, LAYOUT_ITEMERROREMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_feed_image, LAYOUT_ITEMFEEDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_fullscreen_progress, LAYOUT_ITEMFULLSCREENPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_hashtag, LAYOUT_ITEMHASHTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_instance, LAYOUT_ITEMINSTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_instance_add_more, LAYOUT_ITEMINSTANCEADDMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_instance_calendar, LAYOUT_ITEMINSTANCECALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_load_more, LAYOUT_ITEMLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_main_empty_data_info, LAYOUT_ITEMMAINEMPTYDATAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_media_box, LAYOUT_ITEMMEDIABOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_my_profile, LAYOUT_ITEMMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_my_profile_add_new_education, LAYOUT_ITEMMYPROFILEADDNEWEDUCATION);
    // LayoutIds.item_my_profile_big maps to 189, bound by ProfileHeaderBinding3, in the middle of
    // the my_profile run.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_my_profile_big, LAYOUT_ITEMMYPROFILEBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_my_profile_check_your_data, LAYOUT_ITEMMYPROFILECHECKYOURDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_my_profile_date, LAYOUT_ITEMMYPROFILEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_my_profile_editable_text, LAYOUT_ITEMMYPROFILEEDITABLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_my_profile_phone, LAYOUT_ITEMMYPROFILEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_my_profile_qr_code, LAYOUT_ITEMMYPROFILEQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_my_profile_roles_list, LAYOUT_ITEMMYPROFILEROLESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_my_profile_user_education, LAYOUT_ITEMMYPROFILEUSEREDUCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_place, LAYOUT_ITEMPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_program, LAYOUT_ITEMPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_progress, LAYOUT_ITEMPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_progress_simple, LAYOUT_ITEMPROGRESSSIMPLE);
    // LayoutIds.item_stream maps to 201 and is bound by AvatarAndFireBinding.
    // view_stream_list_item maps to 297, far below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_stream, LAYOUT_ITEMSTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_subtitle, LAYOUT_ITEMSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_synopsis, LAYOUT_ITEMSYNOPSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_synopsis_info, LAYOUT_ITEMSYNOPSISINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_synopsis_on_editor_fragment, LAYOUT_ITEMSYNOPSISONEDITORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_synopsis_without_preview, LAYOUT_ITEMSYNOPSISWITHOUTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_title, LAYOUT_ITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_vote_component, LAYOUT_ITEMVOTECOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_wide_banner, LAYOUT_ITEMWIDEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.navigation_controller_bottom_tab, LAYOUT_NAVIGATIONCONTROLLERBOTTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.navigation_controller_drawer, LAYOUT_NAVIGATIONCONTROLLERDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.option_item, LAYOUT_OPTIONITEM);
    // LayoutIds.partial_attached_images_1 through _5 map to 213 through 217 in order. The switch
    // uses the named constants rather than arithmetic on the digit, so no code depends on that
    // ordering.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_attached_images_1, LAYOUT_PARTIALATTACHEDIMAGES1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_attached_images_2, LAYOUT_PARTIALATTACHEDIMAGES2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_attached_images_3, LAYOUT_PARTIALATTACHEDIMAGES3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_attached_images_4, LAYOUT_PARTIALATTACHEDIMAGES4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_attached_images_5, LAYOUT_PARTIALATTACHEDIMAGES5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_component_fire_description, LAYOUT_PARTIALCOMPONENTFIREDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_component_meeting_date_time_field, LAYOUT_PARTIALCOMPONENTMEETINGDATETIMEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_component_meeting_participant_item, LAYOUT_PARTIALCOMPONENTMEETINGPARTICIPANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_component_place_week_day, LAYOUT_PARTIALCOMPONENTPLACEWEEKDAY);
    // LayoutIds.partial_contest_time maps to 222, whose case builds DateTimeBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_contest_time, LAYOUT_PARTIALCONTESTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_date_interval_select, LAYOUT_PARTIALDATEINTERVALSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_date_pager_tab, LAYOUT_PARTIALDATEPAGERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_date_schedule_picker, LAYOUT_PARTIALDATESCHEDULEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_date_time_interval, LAYOUT_PARTIALDATETIMEINTERVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_debug_button, LAYOUT_PARTIALDEBUGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_debug_switch, LAYOUT_PARTIALDEBUGSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_debug_text_input, LAYOUT_PARTIALDEBUGTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_description_expandable, LAYOUT_PARTIALDESCRIPTIONEXPANDABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_divider, LAYOUT_PARTIALDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_education_btn, LAYOUT_PARTIALEDUCATIONBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_education_checkbox, LAYOUT_PARTIALEDUCATIONCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_favorite, LAYOUT_PARTIALFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_fire_on_air, LAYOUT_PARTIALFIREONAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_footer_tab, LAYOUT_PARTIALFOOTERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_general_option, LAYOUT_PARTIALGENERALOPTION);
    // LayoutIds.partial_general_option2 maps to 238 and partial_general_option3 maps to 239. The
    // field names carry the digit with no underscore, matching the tag strings.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_general_option2, LAYOUT_PARTIALGENERALOPTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_general_option3, LAYOUT_PARTIALGENERALOPTION3);
    // LayoutIds.partial_geo_map_mini2 maps to 240, whose case builds MapFabBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_geo_map_mini2, LAYOUT_PARTIALGEOMAPMINI2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_grid_menu, LAYOUT_PARTIALGRIDMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_grid_span_2, LAYOUT_PARTIALGRIDSPAN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_image_slider, LAYOUT_PARTIALIMAGESLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_likes_counter, LAYOUT_PARTIALLIKESCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_meeting_actions, LAYOUT_PARTIALMEETINGACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_my_profile_text_field, LAYOUT_PARTIALMYPROFILETEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_news_attach, LAYOUT_PARTIALNEWSATTACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_opening_hours, LAYOUT_PARTIALOPENINGHOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_options, LAYOUT_PARTIALOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_participant_list, LAYOUT_PARTIALPARTICIPANTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_place_address, LAYOUT_PARTIALPLACEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_poll_checkbox_text, LAYOUT_PARTIALPOLLCHECKBOXTEXT);
    // LayoutIds.partial_poll_container maps to 253 and is bound by VoteBinding. The other poll
    // entries around it each map to their own index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_poll_container, LAYOUT_PARTIALPOLLCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_poll_image, LAYOUT_PARTIALPOLLIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_poll_result_image, LAYOUT_PARTIALPOLLRESULTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_poll_result_stars, LAYOUT_PARTIALPOLLRESULTSTARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_poll_result_text, LAYOUT_PARTIALPOLLRESULTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_poll_stars, LAYOUT_PARTIALPOLLSTARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_poll_write_in, LAYOUT_PARTIALPOLLWRITEIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_progress, LAYOUT_PARTIALPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_synergy_auth_field, LAYOUT_PARTIALSYNERGYAUTHFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_text_gap, LAYOUT_PARTIALTEXTGAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.partial_user_group_picker, LAYOUT_PARTIALUSERGROUPPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.photo_slider, LAYOUT_PHOTOSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.photo_slider_bottom_controls, LAYOUT_PHOTOSLIDERBOTTOMCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.photo_slider_photo_slide, LAYOUT_PHOTOSLIDERPHOTOSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.photo_slider_top_controls, LAYOUT_PHOTOSLIDERTOPCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.photo_slider_video_slide, LAYOUT_PHOTOSLIDERVIDEOSLIDE);
    // LayoutIds.playback_control_view maps to 269, whose case builds ActionBarBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.playback_control_view, LAYOUT_PLAYBACKCONTROLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.popup_divider, LAYOUT_POPUPDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.post_full_presentation, LAYOUT_POSTFULLPRESENTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.saas_dialog_wrap_match, LAYOUT_SAASDIALOGWRAPMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.saas_dialog_wrap_wrap, LAYOUT_SAASDIALOGWRAPWRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.saas_multiple_choice, LAYOUT_SAASMULTIPLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.saas_multiple_choice_checkbox_item, LAYOUT_SAASMULTIPLECHOICECHECKBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.saas_multiple_choice_select, LAYOUT_SAASMULTIPLECHOICESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.saas_simple_text, LAYOUT_SAASSIMPLETEXT);
    // LayoutIds.saas_single_choice maps to 278 and its rb_item layout maps to 279. They are bound
    // by SingleChoiceBinding and RadioBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.saas_single_choice, LAYOUT_SAASSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.saas_single_choice_rb_item, LAYOUT_SAASSINGLECHOICERBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.user_verified_badge, LAYOUT_USERVERIFIEDBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_access_list_item, LAYOUT_VIEWACCESSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_act_scenes, LAYOUT_VIEWACTSCENES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_add_video_set, LAYOUT_VIEWADDVIDEOSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_add_video_set_mini, LAYOUT_VIEWADDVIDEOSETMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_alert, LAYOUT_VIEWALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_banner_window, LAYOUT_VIEWBANNERWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_choose_stream_dialog, LAYOUT_VIEWCHOOSESTREAMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_current_events, LAYOUT_VIEWCURRENTEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_fire_content, LAYOUT_VIEWFIRECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_full_size_image_viewer, LAYOUT_VIEWFULLSIZEIMAGEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_group_picker_item, LAYOUT_VIEWGROUPPICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_hash_tag, LAYOUT_VIEWHASHTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_hash_tag_dialog, LAYOUT_VIEWHASHTAGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_pick_access, LAYOUT_VIEWPICKACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_role_picker, LAYOUT_VIEWROLEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_role_picker_all_roles_controller, LAYOUT_VIEWROLEPICKERALLROLESCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_stream_list_item, LAYOUT_VIEWSTREAMLISTITEM);
    // LayoutIds.view_university2035_auth maps to 298, which is bound by WebPageBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_university2035_auth, LAYOUT_VIEWUNIVERSITY2035AUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_user_picker_item_selectable, LAYOUT_VIEWUSERPICKERITEMSELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_user_rel_type_picker_wrap, LAYOUT_VIEWUSERRELTYPEPICKERWRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_video_set_item, LAYOUT_VIEWVIDEOSETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_video_set_list, LAYOUT_VIEWVIDEOSETLIST);
    // LayoutIds.view_video_set_list_item maps to 303, the last LayoutIds key.
    // component_video_set_list (150), view_video_set_list (302) and view_video_set_item (301) are
    // three more video set layouts, each with its own index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_video_set_list_item, LAYOUT_VIEWVIDEOSETLISTITEM);
    // From here on, the keys come from app.R.layout. If one of these fields held a different int
    // from the layoutId a caller passes for that layout, get would return 0 and getDataBinder
    // would return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.R.layout.component_channel_workshop_section_header, LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONHEADER);
    // app.R.layout.partial_rating_item maps to 305. The put order here is 304, 305, 309, 306, 307,
    // 308, which has no effect because get searches by key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.R.layout.partial_rating_item, LAYOUT_PARTIALRATINGITEM);
    // app.R.layout.partial_card_text maps to 309, the highest index, and its case builds
    // databinding.PartialCardTextBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.R.layout.partial_card_text, LAYOUT_PARTIALCARDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.R.layout.component_channel_workshop_section_access_item_content, LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONACCESSITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.R.layout.partial_date_schedule_option, LAYOUT_PARTIALDATESCHEDULEOPTION);
    // app.R.layout.partial_push_option_body maps to 308 and is the last put. SparseIntArray grows
    // its arrays as entries are added, so the size passed to its constructor only sets the
    // starting capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.R.layout.partial_push_option_body, LAYOUT_PARTIALPUSHOPTIONBODY);
  }

  /**
   * Returns the other mappers a caller may consult besides this one. A new list and new mapper
   * instances are created on every call, so callers never share the result.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 equals the number of mappers added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first dependency is the androidx data binding base adapters mapper, named with its full
    // package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second dependency is another class named DataBinderMapperImpl in a different package.
    // Its full name is required here because the simple name already refers to this class.
    result.add(new biz.i20.fire_android.DataBinderMapperImpl());
    // The ArrayList is returned typed as List. It is a fresh object, so a caller that adds to it
    // does not affect later calls.
    return result;
  }

  /**
   * Builds the binding for one inflated root view. Trace: with layoutId LayoutIds.item_dummy and a
   * view tagged layout/item_dummy_0, the lookup gives 172, the tag check passes and a new
   * ItemDummyBinding is returned. With the same id and the tag layout/item_title_0, it throws
   * IllegalArgumentException. With an id that is not in the table, it returns null without looking
   * at the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 when layoutId is not a key, including when layoutId itself is 0. No LAYOUT_
    // constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts known to this table reach the tag check. Unknown ids skip straight to the final
    // return of null.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in, and tags of child views are never examined.
      // It is typed Object, and the cases compare it with String literals.
      final Object tag = view.getTag();
      // A missing tag is checked once, before the switch, so every case below can assume the tag
      // is non-null.
      if(tag == null) {
        // A null tag throws RuntimeException, while a wrong tag throws IllegalArgumentException.
        // Both are unchecked, and a handler that catches RuntimeException sees both.
        throw new RuntimeException("view must have a tag");
      }
      // Every case ends in a return or a throw, so none falls through. A new case must do the
      // same; otherwise control would run into the next case's tag check and throw an error naming
      // the wrong layout.
      switch(localizedLayoutId) {
        // Case 1 accepts the tag layout/activity_test_0 and builds ContainerBinding2. Because
        // equals is called on the String literal, a tag of any non-String type compares false and
        // leads to the throw.
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            // A new binding object is constructed on every call for this layout; the mapper keeps
            // no cache of earlier bindings.
            return new ContainerBinding2(component, view);
          }
          // The message names the layout and appends the received tag by string concatenation, so
          // a wrong tag such as layout/activity_test_1 appears in full in the exception text.
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMPOPUPTITLE: {
          if ("layout/bottom_popup_title_0".equals(tag)) {
            return new BottomPopupTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_title is invalid. Received: " + tag);
        }
        // Case 3 checks layout/zalvero_alert_dialog_0 and builds DialogBinding. The exception text
        // also uses the layout name rather than the constant's spelling, which helps when matching
        // a crash message to a layout.
        case  LAYOUT_CAMPUZALERTDIALOG: {
          if ("layout/zalvero_alert_dialog_0".equals(tag)) {
            return new DialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for zalvero_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPUZCALENDARDAY: {
          if ("layout/zalvero_calendar_day_0".equals(tag)) {
            // This TextBinding is imported from app.databinding. view_hash_tag, at index 292, uses
            // TextBinding3 from the same package, so the two cases cannot be told apart by their
            // simple names' stems alone.
            return new TextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for zalvero_calendar_day is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPUZCALENDARVIEW: {
          if ("layout/zalvero_calendar_view_0".equals(tag)) {
            return new CampuzCalendarViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for zalvero_calendar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELDATEHEADERLAYOUT: {
          if ("layout/channel_date_header_layout_0".equals(tag)) {
            // DateItemBinding is imported from app.databinding. As with every case, the import
            // list decides which package a simple class name refers to, and Java would reject
            // importing two classes with the same simple name.
            return new DateItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_date_header_layout is invalid. Received: " + tag);
        }
        // Case 7 handles channel_feed_item. Consider a channel_feed_item view passed with
        // LayoutIds.channel_feed_item_controls: it lands in case 8 and throws there, quoting
        // layout/channel_feed_item_0 as the received tag.
        case  LAYOUT_CHANNELFEEDITEM: {
          if ("layout/channel_feed_item_0".equals(tag)) {
            return new FeedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_feed_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELFEEDITEMCONTROLS: {
          if ("layout/channel_feed_item_controls_0".equals(tag)) {
            return new ChannelFeedItemControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_feed_item_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELFORWARDEDPARTIAL: {
          if ("layout/channel_forwarded_partial_0".equals(tag)) {
            // ChannelForwardedPartialBinding comes from the databinding package rather than
            // app.databinding. The two packages are mixed across the cases, and both are resolved
            // through the imports at the top.
            return new ChannelForwardedPartialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_forwarded_partial is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELIMAGEMESSAGEINC: {
          if ("layout/channel_image_message_inc_0".equals(tag)) {
            // Case 10 builds ChannelMessageBinding3, while cases 13 and 15 build
            // ChannelMessageBinding4 and ChannelMessageBinding2. The digit on a binding name does
            // not follow the index order.
            return new ChannelMessageBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_image_message_inc is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELIMAGEMESSAGEOUT: {
          if ("layout/channel_image_message_out_0".equals(tag)) {
            return new ChannelImageMessageOutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_image_message_out is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELREPLYPARTIAL: {
          if ("layout/channel_reply_partial_0".equals(tag)) {
            return new ChannelReplyPartialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_reply_partial is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELTEXTMESSAGEINC: {
          if ("layout/channel_text_message_inc_0".equals(tag)) {
            return new ChannelMessageBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_text_message_inc is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELTEXTMESSAGEOUT: {
          if ("layout/channel_text_message_out_0".equals(tag)) {
            // The outgoing text message layout is bound by ChannelScreenBinding, not by one of the
            // ChannelMessageBinding classes used by its neighbours.
            return new ChannelScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_text_message_out is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELTEXTPARTIAL: {
          if ("layout/channel_text_partial_0".equals(tag)) {
            return new ChannelMessageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_text_partial is invalid. Received: " + tag);
        }
        // Cases 16 and 17 differ only by the _dialog_user ending. Because equals compares the
        // whole tag, layout/component_access_check_dialog_user_0 fails case 16 even though it
        // begins with that case's layout name.
        case  LAYOUT_COMPONENTACCESSCHECK: {
          if ("layout/component_access_check_0".equals(tag)) {
            return new ComponentAccessCheckBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_access_check is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTACCESSCHECKDIALOGUSER: {
          if ("layout/component_access_check_dialog_user_0".equals(tag)) {
            return new ComponentAccessCheckDialogUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_access_check_dialog_user is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTACCESSSECTION: {
          if ("layout/component_access_section_0".equals(tag)) {
            // component_access_section is bound by TextGapBinding, while partial_text_gap, at
            // index 262, is bound by PartialTextGapBinding. The similar names belong to different
            // classes in different packages.
            return new TextGapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_access_section is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTACCESSES: {
          if ("layout/component_accesses_0".equals(tag)) {
            return new ComponentAccessesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_accesses is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTASSETSLIDE: {
          if ("layout/component_asset_slide_0".equals(tag)) {
            return new ComponentAssetSlideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_asset_slide is invalid. Received: " + tag);
        }
        // Case 21, component_auth, heads the auth run. The cases for 22 to 31 follow in the same
        // order as their constants, although switch matching does not depend on case order.
        case  LAYOUT_COMPONENTAUTH: {
          if ("layout/component_auth_0".equals(tag)) {
            return new ComponentAuthBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTAUTHEMAIL: {
          if ("layout/component_auth_email_0".equals(tag)) {
            // The email auth layout is bound by AuthRegisterBinding2, and the spbilf layout at
            // case 27 is bound by AuthRegisterBinding.
            return new AuthRegisterBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for component_auth_email is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTAUTHJWT: {
          if ("layout/component_auth_jwt_0".equals(tag)) {
            // component_auth_jwt is bound by AgreementsBinding, a class whose name does not repeat
            // the layout's words.
            return new AgreementsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_auth_jwt is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTAUTHMAGICLINK: {
          if ("layout/component_auth_magic_link_0".equals(tag)) {
            // component_auth_magic_link is the only case in the switch whose class name ends in
            // Impl, RegistrationFormBindingImpl. Case 35 builds RegistrationFormBinding.
            return new RegistrationFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_auth_magic_link is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTAUTHNGOSTROV: {
          if ("layout/component_auth_ng_ostrov_0".equals(tag)) {
            return new ComponentAuthNgOstrovBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_auth_ng_ostrov is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTAUTHNGREGISTERPART: {
          if ("layout/component_auth_ng_register_part_0".equals(tag)) {
            // component_auth_ng_register_part is bound by QuestionFlowBinding.
            return new QuestionFlowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_auth_ng_register_part is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTAUTHNGSPBILF: {
          if ("layout/component_auth_ng_spbilf_0".equals(tag)) {
            return new AuthRegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_auth_ng_spbilf is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTAUTHPHONECALL: {
          if ("layout/component_auth_phone_call_0".equals(tag)) {
            // component_auth_phone_call is bound by ComposeBinding.
            return new ComposeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_auth_phone_call is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTAUTHPHONESMS: {
          if ("layout/component_auth_phone_sms_0".equals(tag)) {
            // component_auth_phone_sms is bound by AuthPhoneBinding, while its _1 and _2 variants
            // below use classes named after their layouts.
            return new AuthPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_auth_phone_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTAUTHPHONESMS1: {
          // The digit of the layout name comes before the fixed _0, so
          // layout/component_auth_phone_sms_1_0 is the only accepted tag.
          // layout/component_auth_phone_sms_0 belongs to case 29 and fails here.
          if ("layout/component_auth_phone_sms_1_0".equals(tag)) {
            return new ComponentAuthPhoneSms1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_auth_phone_sms_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTAUTHPHONESMS2: {
          if ("layout/component_auth_phone_sms_2_0".equals(tag)) {
            return new ComponentAuthPhoneSms2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_auth_phone_sms_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTBROADCASTLIVE: {
          if ("layout/component_broadcast_live_0".equals(tag)) {
            return new FireButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_broadcast_live is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCALENDAR: {
          if ("layout/component_calendar_0".equals(tag)) {
            return new ComponentCalendarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCALENDARHEADER: {
          if ("layout/component_calendar_header_0".equals(tag)) {
            return new ComponentCalendarHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_calendar_header is invalid. Received: " + tag);
        }
        // Case 35 uses the layout's spelling, component_zalvero_auth_registration_dialog, in both
        // the tag literal and the error message.
        case  LAYOUT_COMPONENTCAMPUZAUTHREGISTRATIONDIALOG: {
          if ("layout/component_zalvero_auth_registration_dialog_0".equals(tag)) {
            return new RegistrationFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_zalvero_auth_registration_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCAROUSEL: {
          if ("layout/component_carousel_0".equals(tag)) {
            // component_carousel is bound by PagerBinding3. component_gallery (case 78) and
            // partial_image_slider (case 243) use PagerBinding5 and PagerBinding2.
            return new PagerBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for component_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCHANNELCREATE: {
          if ("layout/component_channel_create_0".equals(tag)) {
            return new ComponentChannelCreateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_channel_create is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCHANNELINPUTATTACH: {
          if ("layout/component_channel_input_attach_0".equals(tag)) {
            return new ComponentChannelInputAttachBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_channel_input_attach is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCHANNELLISTITEM: {
          if ("layout/component_channel_list_item_0".equals(tag)) {
            // component_channel_list_item is bound by ChatItemBinding.
            return new ChatItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_channel_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCHANNELWORKSHOP: {
          if ("layout/component_channel_workshop_0".equals(tag)) {
            // component_channel_workshop is bound by WorkshopBinding. Its section layouts in the
            // cases below use classes named after themselves.
            return new WorkshopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_channel_workshop is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCHANNELWORKSHOPAVATARVIEW: {
          if ("layout/component_channel_workshop_avatar_view_0".equals(tag)) {
            // ComponentChannelWorkshopAvatarViewBinding is imported from app.databinding, unlike
            // the section bindings of cases 42 to 46, which come from databinding.
            return new ComponentChannelWorkshopAvatarViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_channel_workshop_avatar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONACCESS: {
          if ("layout/component_channel_workshop_section_access_0".equals(tag)) {
            return new ComponentChannelWorkshopSectionAccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_channel_workshop_section_access is invalid. Received: " + tag);
        }
        // Case 43 accepts only layout/component_channel_workshop_section_access_item_0. A view
        // from the ..._access_item_content layout must arrive with that layout's id, which selects
        // case 306.
        case  LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONACCESSITEM: {
          if ("layout/component_channel_workshop_section_access_item_0".equals(tag)) {
            return new ComponentChannelWorkshopSectionAccessItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_channel_workshop_section_access_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONARCHIVE: {
          if ("layout/component_channel_workshop_section_archive_0".equals(tag)) {
            return new ComponentChannelWorkshopSectionArchiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_channel_workshop_section_archive is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONPRIMARY: {
          if ("layout/component_channel_workshop_section_primary_0".equals(tag)) {
            return new ComponentChannelWorkshopSectionPrimaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_channel_workshop_section_primary is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONSECONDARY: {
          if ("layout/component_channel_workshop_section_secondary_0".equals(tag)) {
            return new ComponentChannelWorkshopSectionSecondaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_channel_workshop_section_secondary is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCOMMENT: {
          if ("layout/component_comment_0".equals(tag)) {
            return new ComponentCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCOMMENTTARGETFORMSUBMISSION: {
          if ("layout/component_comment_target_form_submission_0".equals(tag)) {
            // The form submission target uses CommentsBinding and the news target in case 49 uses
            // CommentsBinding2. The post target in case 50 has a class named after its layout.
            return new CommentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_comment_target_form_submission is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCOMMENTTARGETNEWS: {
          if ("layout/component_comment_target_news_0".equals(tag)) {
            return new CommentsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for component_comment_target_news is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCOMMENTTARGETPOST: {
          if ("layout/component_comment_target_post_0".equals(tag)) {
            return new ComponentCommentTargetPostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_comment_target_post is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCOMMENTS: {
          if ("layout/component_comments_0".equals(tag)) {
            return new ComponentCommentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCOMMENTSCONTROLS: {
          if ("layout/component_comments_controls_0".equals(tag)) {
            // component_comments_controls is bound by CommentLikeBinding.
            return new CommentLikeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_comments_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCOMPANYLISTITEMSMALL: {
          if ("layout/component_company_list_item_small_0".equals(tag)) {
            return new CompanyListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_company_list_item_small is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCONTESTLISTITEM: {
          if ("layout/component_contest_list_item_0".equals(tag)) {
            // component_contest_list_item is bound by RegistrationBinding, while
            // component_contest_registration in case 55 uses ComponentContestRegistrationBinding.
            return new RegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_contest_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCONTESTREGISTRATION: {
          if ("layout/component_contest_registration_0".equals(tag)) {
            return new ComponentContestRegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_contest_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCONTESTUNREGISTERDIALOG: {
          if ("layout/component_contest_unregister_dialog_0".equals(tag)) {
            return new ComponentContestUnregisterDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_contest_unregister_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCREATENEWS: {
          if ("layout/component_create_news_0".equals(tag)) {
            return new ComponentCreateNewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_create_news is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCURRENTEVENTSLISTNODATA: {
          if ("layout/component_current_events_list_no_data_0".equals(tag)) {
            // component_current_events_list_no_data is bound by FrameVisibilityBinding.
            return new FrameVisibilityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_current_events_list_no_data is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTDATETABS: {
          if ("layout/component_date_tabs_0".equals(tag)) {
            return new ComponentDateTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_date_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTDEFAULTLISTITEM: {
          if ("layout/component_default_list_item_0".equals(tag)) {
            return new ComponentDefaultListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_default_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTDOSSIER: {
          if ("layout/component_dossier_0".equals(tag)) {
            // component_dossier is bound by ThemeDaysBinding.
            return new ThemeDaysBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_dossier is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTEDITORIALSYNOPSISSHOWINFO: {
          if ("layout/component_editorial_synopsis_show_info_0".equals(tag)) {
            // component_editorial_synopsis_show_info is bound by ListSeekBinding, while
            // component_synopsis_show_info in case 137 uses ShareBarBinding.
            return new ListSeekBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_editorial_synopsis_show_info is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTEVENTWORKSHOP: {
          if ("layout/component_event_workshop_0".equals(tag)) {
            return new ComponentEventWorkshopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_event_workshop is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTEVENTWORKSHOPSCHEDULEDATE: {
          if ("layout/component_event_workshop_schedule_date_0".equals(tag)) {
            return new ComponentEventWorkshopScheduleDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_event_workshop_schedule_date is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTEVENTWORKSHOPSCHEDULELINE: {
          if ("layout/component_event_workshop_schedule_line_0".equals(tag)) {
            // The schedule line layout is bound by EndGapBinding, and its closeble variant below
            // is bound by EventWorkshopScheduleBinding.
            return new EndGapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_event_workshop_schedule_line is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTEVENTWORKSHOPSCHEDULELINECLOSEBLE: {
          // The literal spells closeble exactly as the layout does. equals matches letter for
          // letter and is case-sensitive.
          if ("layout/component_event_workshop_schedule_line_closeble_0".equals(tag)) {
            return new EventWorkshopScheduleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_event_workshop_schedule_line_closeble is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTEVENTWORKSHOPSELECTOPTION: {
          if ("layout/component_event_workshop_select_option_0".equals(tag)) {
            return new ComponentEventWorkshopSelectOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_event_workshop_select_option is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTEXHIBITSLIDERITEM: {
          if ("layout/component_exhibit_slider_item_0".equals(tag)) {
            return new ComponentExhibitSliderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_exhibit_slider_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFILTERBLOCK: {
          if ("layout/component_filter_block_0".equals(tag)) {
            return new ComponentFilterBlockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_filter_block is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFIRE: {
          if ("layout/component_fire_0".equals(tag)) {
            // component_fire is bound by FireMarksBinding, while component_fire_event_marks in
            // case 73 uses ComponentFireEventMarksBinding.
            return new FireMarksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_fire is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFIREAUTH: {
          if ("layout/component_fire_auth_0".equals(tag)) {
            return new ComponentFireAuthBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_fire_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFIREEVENTCHOOSE: {
          if ("layout/component_fire_event_choose_0".equals(tag)) {
            return new ComponentFireEventChooseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_fire_event_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFIREEVENTMARKS: {
          if ("layout/component_fire_event_marks_0".equals(tag)) {
            return new ComponentFireEventMarksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_fire_event_marks is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFIRENEXTEVENTCHOOSE: {
          if ("layout/component_fire_next_event_choose_0".equals(tag)) {
            return new ComponentFireNextEventChooseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_fire_next_event_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFOOTERWIDEBANNER: {
          if ("layout/component_footer_wide_banner_0".equals(tag)) {
            return new LineListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_footer_wide_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFRAGMENTPLAYBACK: {
          if ("layout/component_fragment_playback_0".equals(tag)) {
            return new ComponentFragmentPlaybackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_fragment_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFULLSCREENBANNER: {
          if ("layout/component_full_screen_banner_0".equals(tag)) {
            return new ComponentFullScreenBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_full_screen_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTGALLERY: {
          if ("layout/component_gallery_0".equals(tag)) {
            return new PagerBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for component_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTGALLERYLISTITEM: {
          if ("layout/component_gallery_list_item_0".equals(tag)) {
            // component_gallery_list_item is bound by CardItemBinding2.
            return new CardItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for component_gallery_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTGROUPLISTITEM: {
          if ("layout/component_group_list_item_0".equals(tag)) {
            return new ComponentGroupListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_group_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTGROUPLISTITEMIN: {
          // The tag for case 81, layout/component_group_list_item_in_0, contains case 80's layout
          // name as a prefix. Whole-string equality keeps the two apart.
          if ("layout/component_group_list_item_in_0".equals(tag)) {
            return new ComponentGroupListItemInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_group_list_item_in is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTINDOOR: {
          if ("layout/component_indoor_0".equals(tag)) {
            return new ComponentIndoorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_indoor is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTINDOORSNIPPET: {
          if ("layout/component_indoor_snippet_0".equals(tag)) {
            return new ComponentIndoorSnippetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_indoor_snippet is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTINPUTCODE: {
          if ("layout/component_input_code_0".equals(tag)) {
            return new ComponentInputCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_input_code is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTINSTANCE: {
          if ("layout/component_instance_0".equals(tag)) {
            return new ComponentInstanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_instance is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTINSTANCEDATES: {
          if ("layout/component_instance_dates_0".equals(tag)) {
            return new ComponentInstanceDatesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_instance_dates is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTINSTANCETIMEPART: {
          if ("layout/component_instance_time_part_0".equals(tag)) {
            return new DateTimeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for component_instance_time_part is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLEADERLISTITEM: {
          if ("layout/component_leader_list_item_0".equals(tag)) {
            // component_leader_list_item is bound by ScoreCardBinding.
            return new ScoreCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_leader_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLISTQRCODE: {
          if ("layout/component_list_qr_code_0".equals(tag)) {
            return new ComponentListQrCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_list_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLISTSECTION: {
          if ("layout/component_list_section_0".equals(tag)) {
            return new ComponentListSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_list_section is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLISTUSEREDUCATION: {
          if ("layout/component_list_user_education_0".equals(tag)) {
            // component_list_user_education is bound by EducationListBinding, while
            // item_my_profile_user_education in case 196 uses MyProfileEducationBinding.
            return new EducationListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_list_user_education is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTMENUIMAGE: {
          if ("layout/component_menu_image_0".equals(tag)) {
            return new ComponentMenuImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_menu_image is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTMENULISTSEPARATESCREENITEM: {
          if ("layout/component_menu_list_separate_screen_item_0".equals(tag)) {
            return new ComponentMenuListSeparateScreenItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_menu_list_separate_screen_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTNEARESTEVENTLISTITEM: {
          if ("layout/component_nearest_event_list_item_0".equals(tag)) {
            // component_nearest_event_list_item is bound by FireOnAirBinding, whereas
            // partial_fire_on_air in case 235 uses PartialFireOnAirBinding.
            return new FireOnAirBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_nearest_event_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTNOTEEDITENTITY: {
          if ("layout/component_note_edit_entity_0".equals(tag)) {
            return new ComponentNoteEditEntityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_note_edit_entity is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTNOTELISTITEM: {
          if ("layout/component_note_list_item_0".equals(tag)) {
            return new ComponentNoteListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_note_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTNOTEVIEWENTITY: {
          if ("layout/component_note_view_entity_0".equals(tag)) {
            // component_note_view_entity is bound by NoteViewBinding. The edit and list layouts in
            // cases 95 and 96 use classes named after their layouts.
            return new NoteViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_note_view_entity is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPAYMENT: {
          if ("layout/component_payment_0".equals(tag)) {
            return new WebViewBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for component_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPHOTOLISTITEM: {
          if ("layout/component_photo_list_item_0".equals(tag)) {
            return new ComponentPhotoListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_photo_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPLACEENTITYSECTIONINFORMATIONLINK: {
          if ("layout/component_place_entity_section_information_link_0".equals(tag)) {
            return new SiteLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_place_entity_section_information_link is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPLACEENTITYSECTIONINFORMATIONPHONE: {
          if ("layout/component_place_entity_section_information_phone_0".equals(tag)) {
            // component_place_entity_section_information_phone is bound by PhoneBinding, and its
            // _link sibling above by SiteLinkBinding.
            return new PhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_place_entity_section_information_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPLACESHORT: {
          if ("layout/component_place_short_0".equals(tag)) {
            return new ComponentPlaceShortBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_place_short is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPLACESTRUCTURE: {
          if ("layout/component_place_structure_0".equals(tag)) {
            return new ComponentPlaceStructureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_place_structure is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPOINTSHISTORY: {
          if ("layout/component_points_history_0".equals(tag)) {
            // component_points_history is bound by AppBarBinding2, and component_points_list_item
            // below by ItemInfoBinding.
            return new AppBarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for component_points_history is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPOINTSLISTITEM: {
          if ("layout/component_points_list_item_0".equals(tag)) {
            return new ItemInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_points_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPRODUCTLISTGRIDITEM: {
          if ("layout/component_product_list_grid_item_0".equals(tag)) {
            return new ComponentProductListGridItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_product_list_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPROFILENEW: {
          if ("layout/component_profile_new_0".equals(tag)) {
            // component_profile_new is bound by ProfileScreenBinding, and
            // component_profile_new_info below by SectionsBinding.
            return new ProfileScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_profile_new is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPROFILENEWINFO: {
          if ("layout/component_profile_new_info_0".equals(tag)) {
            return new SectionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_profile_new_info is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPROFILENEWINFOITEM: {
          if ("layout/component_profile_new_info_item_0".equals(tag)) {
            return new ComponentProfileNewInfoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_profile_new_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPROGRAMENTITYMENUITEM: {
          if ("layout/component_program_entity_menu_item_0".equals(tag)) {
            // component_program_entity_menu_item is bound by TextButtonBinding.
            return new TextButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_program_entity_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPUSHLISTITEM: {
          if ("layout/component_push_list_item_0".equals(tag)) {
            // component_push_list_item is bound by ScheduleCardBinding.
            return new ScheduleCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_push_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPUSHWORKSHOP: {
          if ("layout/component_push_workshop_0".equals(tag)) {
            return new ComponentPushWorkshopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_push_workshop is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPUSHWORKSHOPADDITIONALOPTIONCHANNEL: {
          if ("layout/component_push_workshop_additional_option_channel_0".equals(tag)) {
            return new ComponentPushWorkshopAdditionalOptionChannelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_push_workshop_additional_option_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPUSHWORKSHOPADDITIONALOPTIONDATE: {
          if ("layout/component_push_workshop_additional_option_date_0".equals(tag)) {
            return new SendNowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_push_workshop_additional_option_date is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPUSHWORKSHOPADDRESSEE: {
          if ("layout/component_push_workshop_addressee_0".equals(tag)) {
            // component_push_workshop_addressee is bound by AddresseeOptionsBinding, while the
            // addressee_option layout in case 116 uses a class named after it.
            return new AddresseeOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_push_workshop_addressee is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPUSHWORKSHOPADDRESSEEOPTION: {
          if ("layout/component_push_workshop_addressee_option_0".equals(tag)) {
            return new ComponentPushWorkshopAddresseeOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_push_workshop_addressee_option is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTQUESTIONENTITY: {
          if ("layout/component_question_entity_0".equals(tag)) {
            // component_question_entity is bound by QuestionEditBinding.
            return new QuestionEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_question_entity is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTQUIZHEADER: {
          if ("layout/component_quiz_header_0".equals(tag)) {
            return new ComponentQuizHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_quiz_header is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTQUIZSTATEEMPTY: {
          if ("layout/component_quiz_state_empty_0".equals(tag)) {
            return new ComponentQuizStateEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_quiz_state_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTQUIZSTATERESULT: {
          if ("layout/component_quiz_state_result_0".equals(tag)) {
            return new PollsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_quiz_state_result is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTQUIZSTATEVOTE: {
          if ("layout/component_quiz_state_vote_0".equals(tag)) {
            return new PollsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for component_quiz_state_vote is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSAASEVENTLIST: {
          if ("layout/component_saas_event_list_0".equals(tag)) {
            return new ComponentSaasEventListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_saas_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSAASEVENTLISTSEARCHBAR: {
          if ("layout/component_saas_event_list_search_bar_0".equals(tag)) {
            // component_saas_event_list_search_bar uses SearchBarBinding2, while
            // component_search_bar in case 126 uses ComponentSearchBarBinding.
            return new SearchBarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for component_saas_event_list_search_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSAASINSTANCES: {
          if ("layout/component_saas_instances_0".equals(tag)) {
            // component_saas_instances is bound by EditListBinding.
            return new EditListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_saas_instances is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSAASMENUIMAGE: {
          if ("layout/component_saas_menu_image_0".equals(tag)) {
            return new ComponentSaasMenuImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_saas_menu_image is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSEARCHBAR: {
          if ("layout/component_search_bar_0".equals(tag)) {
            return new ComponentSearchBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_search_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSEARCHBYHASHTAG: {
          if ("layout/component_search_by_hashtag_0".equals(tag)) {
            // component_search_by_hashtag is bound by ChatSearchBinding.
            return new ChatSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_search_by_hashtag is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSEARCHSYNOPSES: {
          if ("layout/component_search_synopses_0".equals(tag)) {
            return new ComponentSearchSynopsesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_search_synopses is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSECTIONHEADER: {
          if ("layout/component_section_header_0".equals(tag)) {
            return new ComponentSectionHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSETTINGS: {
          if ("layout/component_settings_0".equals(tag)) {
            // component_settings is bound by NotificationSettingsBinding.
            return new NotificationSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSLIDER: {
          if ("layout/component_slider_0".equals(tag)) {
            // component_slider is bound by SliderBinding, while component_votes_result_slider in
            // case 151 uses its own class.
            return new SliderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSTATICLISTITEM: {
          if ("layout/component_static_list_item_0".equals(tag)) {
            return new ComponentStaticListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_static_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSYNERGYAUTH: {
          if ("layout/component_synergy_auth_0".equals(tag)) {
            // component_synergy_auth is bound by SynergyAuthBinding, and
            // partial_synergy_auth_field in case 261 by PartialSynergyAuthFieldBinding.
            return new SynergyAuthBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_synergy_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSYNOPSISCREATE: {
          if ("layout/component_synopsis_create_0".equals(tag)) {
            // component_synopsis_create is bound by LikeButtonBinding.
            return new LikeButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_synopsis_create is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSYNOPSISEDIT: {
          if ("layout/component_synopsis_edit_0".equals(tag)) {
            return new ComponentSynopsisEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_synopsis_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSYNOPSISLIST: {
          if ("layout/component_synopsis_list_0".equals(tag)) {
            // component_synopsis_list is bound by ListScreenBinding.
            return new ListScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_synopsis_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSYNOPSISSHOWINFO: {
          if ("layout/component_synopsis_show_info_0".equals(tag)) {
            return new ShareBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_synopsis_show_info is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTIMECOUNTERPLATE: {
          if ("layout/component_time_counter_plate_0".equals(tag)) {
            return new ComponentTimeCounterPlateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_time_counter_plate is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTIMECOUNTERVMCAROUSEL: {
          if ("layout/component_time_counter_vm_carousel_0".equals(tag)) {
            return new ComponentTimeCounterVmCarouselBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_time_counter_vm_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTIMECOUNTERVMFOOTER: {
          if ("layout/component_time_counter_vm_footer_0".equals(tag)) {
            // component_time_counter_vm_footer is bound by TimeCounterBinding. The other three
            // time counter layouts use classes named after them.
            return new TimeCounterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_time_counter_vm_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTIMECOUNTERVMFULLSCREEN: {
          if ("layout/component_time_counter_vm_full_screen_0".equals(tag)) {
            return new ComponentTimeCounterVmFullScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_time_counter_vm_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTIMELINE: {
          if ("layout/component_timeline_0".equals(tag)) {
            return new ComponentTimelineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_timeline is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTOPBAR: {
          if ("layout/component_top_bar_0".equals(tag)) {
            // component_top_bar is bound by TopBarBinding.
            return new TopBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTUSERCONTACTSLISTITEM: {
          if ("layout/component_user_contacts_list_item_0".equals(tag)) {
            // component_user_contacts_list_item is bound by ContactsListItemBinding, and
            // item_contact in case 170 by ProfileCardBinding2.
            return new ContactsListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_user_contacts_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTUSERPOINTADD: {
          if ("layout/component_user_point_add_0".equals(tag)) {
            return new ComponentUserPointAddBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_user_point_add is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTUSERPOINTSEARCH: {
          if ("layout/component_user_point_search_0".equals(tag)) {
            return new ComponentUserPointSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_user_point_search is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTUSERPOINTSEARCHBYQR: {
          if ("layout/component_user_point_search_by_qr_0".equals(tag)) {
            return new QrScannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_user_point_search_by_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTUSERPROFILE: {
          if ("layout/component_user_profile_0".equals(tag)) {
            return new ComponentUserProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTVIDEOLISTITEM: {
          if ("layout/component_video_list_item_0".equals(tag)) {
            // component_video_list_item is bound by AvatarBinding3, and component_video_set_list
            // below by StreamsBinding.
            return new AvatarBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for component_video_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTVIDEOSETLIST: {
          if ("layout/component_video_set_list_0".equals(tag)) {
            return new StreamsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_video_set_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTVOTESRESULTSLIDER: {
          if ("layout/component_votes_result_slider_0".equals(tag)) {
            return new ComponentVotesResultSliderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_votes_result_slider is invalid. Received: " + tag);
        }
        // Case 152 begins the layouts without the component_ prefix. Dispatch works exactly the
        // same; only the tag literal changes.
        case  LAYOUT_DIALOGCONTAINER: {
          if ("layout/dialog_container_0".equals(tag)) {
            return new DialogContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEMENTDIALOGRADIOBUTTON: {
          if ("layout/element_dialog_radio_button_0".equals(tag)) {
            // element_dialog_radio_button is bound by RadioOptionBinding, while
            // saas_single_choice_rb_item in case 279 uses RadioBinding.
            return new RadioOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for element_dialog_radio_button is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDINGSEARCHVIEW: {
          if ("layout/expanding_search_view_0".equals(tag)) {
            return new ExpandingSearchViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for expanding_search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FILLERRATEEVENTS: {
          if ("layout/filler_rate_events_0".equals(tag)) {
            return new FillerRateEventsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for filler_rate_events is invalid. Received: " + tag);
        }
        case  LAYOUT_FILLERSENDQUESTIONTOEXPERT: {
          if ("layout/filler_send_question_to_expert_0".equals(tag)) {
            return new QuestionTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for filler_send_question_to_expert is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERBLOCKHORIZONTALARRANGEMENT: {
          if ("layout/filter_block_horizontal_arrangement_0".equals(tag)) {
            // filter_block_horizontal_arrangement is bound by FilterBlocksBinding. The image and
            // text brick layouts after it use their own classes.
            return new FilterBlocksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_block_horizontal_arrangement is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERBLOCKIMAGEBRICK: {
          if ("layout/filter_block_image_brick_0".equals(tag)) {
            return new FilterBlockImageBrickBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_block_image_brick is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERBLOCKTEXTBRICK: {
          if ("layout/filter_block_text_brick_0".equals(tag)) {
            return new FilterBlockTextBrickBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_block_text_brick is invalid. Received: " + tag);
        }
        case  LAYOUT_FIREACHIEVEMENTFRAGMENT: {
          if ("layout/fire_achievement_fragment_0".equals(tag)) {
            return new ContactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fire_achievement_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSIZEPAGE: {
          if ("layout/full_size_page_0".equals(tag)) {
            return new FullSizePageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for full_size_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCESSTRANSACTION: {
          if ("layout/item_access_transaction_0".equals(tag)) {
            // item_access_transaction is bound by FlowItemBinding.
            return new FlowItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_access_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAD: {
          if ("layout/item_ad_0".equals(tag)) {
            // item_ad is bound by ImageOverlayBinding2.
            return new ImageOverlayBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDATTACHMENT: {
          if ("layout/item_add_attachment_0".equals(tag)) {
            return new ItemAddAttachmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADVERTIZING: {
          if ("layout/item_advertizing_0".equals(tag)) {
            return new ItemAdvertizingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_advertizing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALPHABETICDIVIDER: {
          if ("layout/item_alphabetic_divider_0".equals(tag)) {
            // item_alphabetic_divider is bound by SingleTextBinding3, and view_access_list_item in
            // case 281 by SingleTextBinding2.
            return new SingleTextBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alphabetic_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMMENU: {
          if ("layout/item_bottom_menu_0".equals(tag)) {
            return new ItemBottomMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAMPUZEVENTDIVIDER: {
          if ("layout/item_zalvero_event_divider_0".equals(tag)) {
            return new ItemCampuzEventDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zalvero_event_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONNECTIONERROR: {
          if ("layout/item_connection_error_0".equals(tag)) {
            return new NoConnectBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_connection_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACT: {
          if ("layout/item_contact_0".equals(tag)) {
            return new ProfileCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCURRENTEVENT: {
          if ("layout/item_current_event_0".equals(tag)) {
            return new ItemCurrentEventBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_current_event is invalid. Received: " + tag);
        }
        // Case 172 completes the trace in the method comment: LayoutIds.item_dummy gives 172,
        // layout/item_dummy_0 passes the check, and ItemDummyBinding is built.
        case  LAYOUT_ITEMDUMMY: {
          if ("layout/item_dummy_0".equals(tag)) {
            return new ItemDummyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dummy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITORFRAGMENT: {
          if ("layout/item_editor_fragment_0".equals(tag)) {
            // item_editor_fragment is bound by ImageCardBinding.
            return new ImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_editor_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYCONSPECTSINSTREAM: {
          if ("layout/item_empty_conspects_in_stream_0".equals(tag)) {
            return new ItemEmptyConspectsInStreamBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_conspects_in_stream is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYDATAINFO: {
          if ("layout/item_empty_data_info_0".equals(tag)) {
            // item_empty_data_info is bound by EmptyMessageBinding.
            return new EmptyMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_data_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMERRORCONNECTIONEMPTY: {
          if ("layout/item_error_connection_empty_0".equals(tag)) {
            return new NoConnectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_error_connection_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMERROREMPTY: {
          if ("layout/item_error_empty_0".equals(tag)) {
            return new ItemErrorEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_error_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDIMAGE: {
          if ("layout/item_feed_image_0".equals(tag)) {
            return new ItemFeedImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFULLSCREENPROGRESS: {
          if ("layout/item_fullscreen_progress_0".equals(tag)) {
            // item_fullscreen_progress is bound by ProgressBinding2. item_progress and
            // item_progress_simple, in cases 199 and 200, use classes named after them.
            return new ProgressBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fullscreen_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHASHTAG: {
          if ("layout/item_hashtag_0".equals(tag)) {
            return new ItemHashtagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hashtag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTANCE: {
          if ("layout/item_instance_0".equals(tag)) {
            return new ItemInstanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTANCEADDMORE: {
          if ("layout/item_instance_add_more_0".equals(tag)) {
            return new ItemInstanceAddMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instance_add_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTANCECALENDAR: {
          if ("layout/item_instance_calendar_0".equals(tag)) {
            // item_instance_calendar is bound by CalendarItemBinding.
            return new CalendarItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instance_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADMORE: {
          if ("layout/item_load_more_0".equals(tag)) {
            return new ItemLoadMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_load_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINEMPTYDATAINFO: {
          if ("layout/item_main_empty_data_info_0".equals(tag)) {
            return new ItemMainEmptyDataInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_empty_data_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIABOX: {
          if ("layout/item_media_box_0".equals(tag)) {
            // item_media_box is bound by TripItemBinding.
            return new TripItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_box is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROFILE: {
          if ("layout/item_my_profile_0".equals(tag)) {
            return new ItemMyProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROFILEADDNEWEDUCATION: {
          if ("layout/item_my_profile_add_new_education_0".equals(tag)) {
            return new ItemMyProfileAddNewEducationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_profile_add_new_education is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROFILEBIG: {
          if ("layout/item_my_profile_big_0".equals(tag)) {
            return new ProfileHeaderBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_profile_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROFILECHECKYOURDATA: {
          if ("layout/item_my_profile_check_your_data_0".equals(tag)) {
            return new ItemMyProfileCheckYourDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_profile_check_your_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROFILEDATE: {
          if ("layout/item_my_profile_date_0".equals(tag)) {
            return new ItemMyProfileDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_profile_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROFILEEDITABLETEXT: {
          if ("layout/item_my_profile_editable_text_0".equals(tag)) {
            return new ItemMyProfileEditableTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_profile_editable_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROFILEPHONE: {
          if ("layout/item_my_profile_phone_0".equals(tag)) {
            return new ItemMyProfilePhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_profile_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROFILEQRCODE: {
          if ("layout/item_my_profile_qr_code_0".equals(tag)) {
            return new ItemMyProfileQrCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_profile_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROFILEROLESLIST: {
          if ("layout/item_my_profile_roles_list_0".equals(tag)) {
            return new ItemMyProfileRolesListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_profile_roles_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROFILEUSEREDUCATION: {
          if ("layout/item_my_profile_user_education_0".equals(tag)) {
            return new MyProfileEducationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_profile_user_education is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLACE: {
          if ("layout/item_place_0".equals(tag)) {
            return new ItemPlaceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_place is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRAM: {
          if ("layout/item_program_0".equals(tag)) {
            return new ItemProgramBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_program is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRESS: {
          if ("layout/item_progress_0".equals(tag)) {
            return new ItemProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRESSSIMPLE: {
          if ("layout/item_progress_simple_0".equals(tag)) {
            return new ItemProgressSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_progress_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTREAM: {
          if ("layout/item_stream_0".equals(tag)) {
            return new AvatarAndFireBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stream is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBTITLE: {
          if ("layout/item_subtitle_0".equals(tag)) {
            return new ItemSubtitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYNOPSIS: {
          if ("layout/item_synopsis_0".equals(tag)) {
            return new ItemSynopsisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_synopsis is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYNOPSISINFO: {
          if ("layout/item_synopsis_info_0".equals(tag)) {
            return new ItemSynopsisInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_synopsis_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYNOPSISONEDITORFRAGMENT: {
          if ("layout/item_synopsis_on_editor_fragment_0".equals(tag)) {
            return new ItemSynopsisOnEditorFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_synopsis_on_editor_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYNOPSISWITHOUTPREVIEW: {
          if ("layout/item_synopsis_without_preview_0".equals(tag)) {
            return new ItemSynopsisWithoutPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_synopsis_without_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLE: {
          if ("layout/item_title_0".equals(tag)) {
            return new ItemTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOTECOMPONENT: {
          if ("layout/item_vote_component_0".equals(tag)) {
            return new ItemVoteComponentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vote_component is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIDEBANNER: {
          if ("layout/item_wide_banner_0".equals(tag)) {
            // item_wide_banner is bound by ImageBinding.
            return new ImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wide_banner is invalid. Received: " + tag);
        }
        // Cases 210 and 211 handle the two navigation_controller layouts, bottom_tab and drawer,
        // each with its own tag.
        case  LAYOUT_NAVIGATIONCONTROLLERBOTTOMTAB: {
          if ("layout/navigation_controller_bottom_tab_0".equals(tag)) {
            return new NavigationControllerBottomTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_controller_bottom_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONCONTROLLERDRAWER: {
          if ("layout/navigation_controller_drawer_0".equals(tag)) {
            return new NavigationControllerDrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_controller_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_OPTIONITEM: {
          if ("layout/option_item_0".equals(tag)) {
            return new OptionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALATTACHEDIMAGES1: {
          if ("layout/partial_attached_images_1_0".equals(tag)) {
            return new PartialAttachedImages1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_attached_images_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALATTACHEDIMAGES2: {
          if ("layout/partial_attached_images_2_0".equals(tag)) {
            // partial_attached_images_2 is bound by FiveImageBinding. Images 1, 3, 4 and 5 use
            // classes named after their layouts.
            return new FiveImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_attached_images_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALATTACHEDIMAGES3: {
          // layout/partial_attached_images_3_0 is the only tag accepted for index 215. A tag
          // ending in _3_1 fails, and so does the tag of any other attached-images layout.
          if ("layout/partial_attached_images_3_0".equals(tag)) {
            return new PartialAttachedImages3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_attached_images_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALATTACHEDIMAGES4: {
          if ("layout/partial_attached_images_4_0".equals(tag)) {
            return new PartialAttachedImages4Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_attached_images_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALATTACHEDIMAGES5: {
          if ("layout/partial_attached_images_5_0".equals(tag)) {
            return new PartialAttachedImages5Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_attached_images_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALCOMPONENTFIREDESCRIPTION: {
          if ("layout/partial_component_fire_description_0".equals(tag)) {
            return new PartialComponentFireDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_component_fire_description is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALCOMPONENTMEETINGDATETIMEFIELD: {
          if ("layout/partial_component_meeting_date_time_field_0".equals(tag)) {
            return new PartialComponentMeetingDateTimeFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_component_meeting_date_time_field is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALCOMPONENTMEETINGPARTICIPANTITEM: {
          if ("layout/partial_component_meeting_participant_item_0".equals(tag)) {
            return new PartialComponentMeetingParticipantItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_component_meeting_participant_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALCOMPONENTPLACEWEEKDAY: {
          if ("layout/partial_component_place_week_day_0".equals(tag)) {
            return new PartialComponentPlaceWeekDayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_component_place_week_day is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALCONTESTTIME: {
          if ("layout/partial_contest_time_0".equals(tag)) {
            return new DateTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_contest_time is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALDATEINTERVALSELECT: {
          if ("layout/partial_date_interval_select_0".equals(tag)) {
            return new PartialDateIntervalSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_date_interval_select is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALDATEPAGERTAB: {
          if ("layout/partial_date_pager_tab_0".equals(tag)) {
            return new PartialDatePagerTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_date_pager_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALDATESCHEDULEPICKER: {
          if ("layout/partial_date_schedule_picker_0".equals(tag)) {
            return new PartialDateSchedulePickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_date_schedule_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALDATETIMEINTERVAL: {
          if ("layout/partial_date_time_interval_0".equals(tag)) {
            return new PartialDateTimeIntervalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_date_time_interval is invalid. Received: " + tag);
        }
        // Debug layouts are dispatched unconditionally; the switch has no branch that depends on
        // build settings.
        case  LAYOUT_PARTIALDEBUGBUTTON: {
          if ("layout/partial_debug_button_0".equals(tag)) {
            return new PartialDebugButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_debug_button is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALDEBUGSWITCH: {
          if ("layout/partial_debug_switch_0".equals(tag)) {
            return new PartialDebugSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_debug_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALDEBUGTEXTINPUT: {
          if ("layout/partial_debug_text_input_0".equals(tag)) {
            return new PartialDebugTextInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_debug_text_input is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALDESCRIPTIONEXPANDABLE: {
          if ("layout/partial_description_expandable_0".equals(tag)) {
            // partial_description_expandable is bound by MoreInfoBinding.
            return new MoreInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_description_expandable is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALDIVIDER: {
          if ("layout/partial_divider_0".equals(tag)) {
            return new PartialDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALEDUCATIONBTN: {
          if ("layout/partial_education_btn_0".equals(tag)) {
            return new PartialEducationBtnBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_education_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALEDUCATIONCHECKBOX: {
          if ("layout/partial_education_checkbox_0".equals(tag)) {
            return new PartialEducationCheckboxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_education_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALFAVORITE: {
          if ("layout/partial_favorite_0".equals(tag)) {
            return new PartialFavoriteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALFIREONAIR: {
          if ("layout/partial_fire_on_air_0".equals(tag)) {
            return new PartialFireOnAirBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_fire_on_air is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALFOOTERTAB: {
          if ("layout/partial_footer_tab_0".equals(tag)) {
            return new PartialFooterTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_footer_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALGENERALOPTION: {
          if ("layout/partial_general_option_0".equals(tag)) {
            return new PartialGeneralOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_general_option is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALGENERALOPTION2: {
          if ("layout/partial_general_option2_0".equals(tag)) {
            return new PartialGeneralOption2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_general_option2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALGENERALOPTION3: {
          if ("layout/partial_general_option3_0".equals(tag)) {
            return new PartialGeneralOption3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_general_option3 is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALGEOMAPMINI2: {
          if ("layout/partial_geo_map_mini2_0".equals(tag)) {
            return new MapFabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_geo_map_mini2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALGRIDMENU: {
          if ("layout/partial_grid_menu_0".equals(tag)) {
            return new PartialGridMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_grid_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALGRIDSPAN2: {
          if ("layout/partial_grid_span_2_0".equals(tag)) {
            return new PartialGridSpan2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_grid_span_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALIMAGESLIDER: {
          if ("layout/partial_image_slider_0".equals(tag)) {
            return new PagerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_image_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALLIKESCOUNTER: {
          if ("layout/partial_likes_counter_0".equals(tag)) {
            return new PartialLikesCounterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_likes_counter is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALMEETINGACTIONS: {
          if ("layout/partial_meeting_actions_0".equals(tag)) {
            // partial_meeting_actions is bound by StatusButtonsBinding.
            return new StatusButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_meeting_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALMYPROFILETEXTFIELD: {
          if ("layout/partial_my_profile_text_field_0".equals(tag)) {
            // partial_my_profile_text_field is bound by SettingRowBinding.
            return new SettingRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_my_profile_text_field is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALNEWSATTACH: {
          if ("layout/partial_news_attach_0".equals(tag)) {
            return new PartialNewsAttachBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_news_attach is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALOPENINGHOURS: {
          if ("layout/partial_opening_hours_0".equals(tag)) {
            return new PartialOpeningHoursBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_opening_hours is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALOPTIONS: {
          if ("layout/partial_options_0".equals(tag)) {
            return new PartialOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_options is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALPARTICIPANTLIST: {
          if ("layout/partial_participant_list_0".equals(tag)) {
            return new PartialParticipantListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_participant_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALPLACEADDRESS: {
          if ("layout/partial_place_address_0".equals(tag)) {
            return new PartialPlaceAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_place_address is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALPOLLCHECKBOXTEXT: {
          if ("layout/partial_poll_checkbox_text_0".equals(tag)) {
            return new PartialPollCheckboxTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_poll_checkbox_text is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALPOLLCONTAINER: {
          if ("layout/partial_poll_container_0".equals(tag)) {
            return new VoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_poll_container is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALPOLLIMAGE: {
          if ("layout/partial_poll_image_0".equals(tag)) {
            return new PartialPollImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_poll_image is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALPOLLRESULTIMAGE: {
          if ("layout/partial_poll_result_image_0".equals(tag)) {
            return new PartialPollResultImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_poll_result_image is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALPOLLRESULTSTARS: {
          if ("layout/partial_poll_result_stars_0".equals(tag)) {
            return new RatingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_poll_result_stars is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALPOLLRESULTTEXT: {
          if ("layout/partial_poll_result_text_0".equals(tag)) {
            return new PartialPollResultTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_poll_result_text is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALPOLLSTARS: {
          if ("layout/partial_poll_stars_0".equals(tag)) {
            return new RatingBarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_poll_stars is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALPOLLWRITEIN: {
          if ("layout/partial_poll_write_in_0".equals(tag)) {
            // partial_poll_write_in is bound by InputFieldBinding.
            return new InputFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_poll_write_in is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALPROGRESS: {
          if ("layout/partial_progress_0".equals(tag)) {
            return new PartialProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALSYNERGYAUTHFIELD: {
          if ("layout/partial_synergy_auth_field_0".equals(tag)) {
            return new PartialSynergyAuthFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_synergy_auth_field is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALTEXTGAP: {
          if ("layout/partial_text_gap_0".equals(tag)) {
            return new PartialTextGapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_text_gap is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALUSERGROUPPICKER: {
          if ("layout/partial_user_group_picker_0".equals(tag)) {
            return new PartialUserGroupPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_user_group_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOSLIDER: {
          if ("layout/photo_slider_0".equals(tag)) {
            return new PhotoSliderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOSLIDERBOTTOMCONTROLS: {
          if ("layout/photo_slider_bottom_controls_0".equals(tag)) {
            return new PhotoSliderBottomControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_slider_bottom_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOSLIDERPHOTOSLIDE: {
          if ("layout/photo_slider_photo_slide_0".equals(tag)) {
            // photo_slider_photo_slide is bound by ImageViewerBinding3, while the video slide in
            // case 268 uses PhotoSliderVideoSlideBinding.
            return new ImageViewerBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_slider_photo_slide is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOSLIDERTOPCONTROLS: {
          if ("layout/photo_slider_top_controls_0".equals(tag)) {
            return new PhotoSliderTopControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_slider_top_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOSLIDERVIDEOSLIDE: {
          if ("layout/photo_slider_video_slide_0".equals(tag)) {
            return new PhotoSliderVideoSlideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_slider_video_slide is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACKCONTROLVIEW: {
          if ("layout/playback_control_view_0".equals(tag)) {
            return new ActionBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for playback_control_view is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDIVIDER: {
          if ("layout/popup_divider_0".equals(tag)) {
            return new PopupDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTFULLPRESENTATION: {
          if ("layout/post_full_presentation_0".equals(tag)) {
            // post_full_presentation is bound by ChannelPageBinding.
            return new ChannelPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for post_full_presentation is invalid. Received: " + tag);
        }
        case  LAYOUT_SAASDIALOGWRAPMATCH: {
          if ("layout/saas_dialog_wrap_match_0".equals(tag)) {
            // saas_dialog_wrap_match is bound by TitleContentBinding, and saas_dialog_wrap_wrap
            // below by SaasDialogWrapWrapBinding.
            return new TitleContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for saas_dialog_wrap_match is invalid. Received: " + tag);
        }
        case  LAYOUT_SAASDIALOGWRAPWRAP: {
          if ("layout/saas_dialog_wrap_wrap_0".equals(tag)) {
            return new SaasDialogWrapWrapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for saas_dialog_wrap_wrap is invalid. Received: " + tag);
        }
        case  LAYOUT_SAASMULTIPLECHOICE: {
          if ("layout/saas_multiple_choice_0".equals(tag)) {
            return new SaasMultipleChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for saas_multiple_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_SAASMULTIPLECHOICECHECKBOXITEM: {
          if ("layout/saas_multiple_choice_checkbox_item_0".equals(tag)) {
            return new SaasMultipleChoiceCheckboxItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for saas_multiple_choice_checkbox_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SAASMULTIPLECHOICESELECT: {
          if ("layout/saas_multiple_choice_select_0".equals(tag)) {
            return new SaasMultipleChoiceSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for saas_multiple_choice_select is invalid. Received: " + tag);
        }
        case  LAYOUT_SAASSIMPLETEXT: {
          if ("layout/saas_simple_text_0".equals(tag)) {
            return new SaasSimpleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for saas_simple_text is invalid. Received: " + tag);
        }
        case  LAYOUT_SAASSINGLECHOICE: {
          if ("layout/saas_single_choice_0".equals(tag)) {
            return new SingleChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for saas_single_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_SAASSINGLECHOICERBITEM: {
          if ("layout/saas_single_choice_rb_item_0".equals(tag)) {
            return new RadioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for saas_single_choice_rb_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERVERIFIEDBADGE: {
          if ("layout/user_verified_badge_0".equals(tag)) {
            return new UserVerifiedBadgeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_verified_badge is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACCESSLISTITEM: {
          if ("layout/view_access_list_item_0".equals(tag)) {
            return new SingleTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_access_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTSCENES: {
          if ("layout/view_act_scenes_0".equals(tag)) {
            // view_act_scenes is bound by ListBinding3.
            return new ListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for view_act_scenes is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADDVIDEOSET: {
          if ("layout/view_add_video_set_0".equals(tag)) {
            // view_add_video_set is bound by IconTextItemBinding, and its mini variant by
            // IconTitleBinding.
            return new IconTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_video_set is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADDVIDEOSETMINI: {
          if ("layout/view_add_video_set_mini_0".equals(tag)) {
            return new IconTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_video_set_mini is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWALERT: {
          if ("layout/view_alert_0".equals(tag)) {
            // view_alert is bound by NoticeCardBinding.
            return new NoticeCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBANNERWINDOW: {
          if ("layout/view_banner_window_0".equals(tag)) {
            return new ViewBannerWindowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_banner_window is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHOOSESTREAMDIALOG: {
          if ("layout/view_choose_stream_dialog_0".equals(tag)) {
            return new ViewChooseStreamDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_choose_stream_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCURRENTEVENTS: {
          if ("layout/view_current_events_0".equals(tag)) {
            // view_current_events is bound by ComponentListBinding, which is imported from
            // app.databinding even though its name starts with Component.
            return new ComponentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_current_events is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFIRECONTENT: {
          if ("layout/view_fire_content_0".equals(tag)) {
            return new ViewFireContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_fire_content is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFULLSIZEIMAGEVIEWER: {
          if ("layout/view_full_size_image_viewer_0".equals(tag)) {
            return new ViewFullSizeImageViewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_full_size_image_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGROUPPICKERITEM: {
          if ("layout/view_group_picker_item_0".equals(tag)) {
            // view_group_picker_item is bound by CheckBoxItemBinding.
            return new CheckBoxItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_group_picker_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHASHTAG: {
          if ("layout/view_hash_tag_0".equals(tag)) {
            return new TextBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for view_hash_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHASHTAGDIALOG: {
          if ("layout/view_hash_tag_dialog_0".equals(tag)) {
            return new ViewHashTagDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_hash_tag_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPICKACCESS: {
          if ("layout/view_pick_access_0".equals(tag)) {
            // view_pick_access is bound by GeneralOptionsBinding. The partial_general_option
            // layouts use their own PartialGeneralOption classes.
            return new GeneralOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pick_access is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWROLEPICKER: {
          if ("layout/view_role_picker_0".equals(tag)) {
            // view_role_picker is bound by RolePickerBinding, and its all_roles_controller layout
            // by ViewRolePickerAllRolesControllerBinding.
            return new RolePickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_role_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWROLEPICKERALLROLESCONTROLLER: {
          if ("layout/view_role_picker_all_roles_controller_0".equals(tag)) {
            return new ViewRolePickerAllRolesControllerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_role_picker_all_roles_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTREAMLISTITEM: {
          if ("layout/view_stream_list_item_0".equals(tag)) {
            // view_stream_list_item is bound by TextItemBinding.
            return new TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_stream_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUNIVERSITY2035AUTH: {
          if ("layout/view_university2035_auth_0".equals(tag)) {
            return new WebPageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_university2035_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERPICKERITEMSELECTABLE: {
          if ("layout/view_user_picker_item_selectable_0".equals(tag)) {
            return new ViewUserPickerItemSelectableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_picker_item_selectable is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERRELTYPEPICKERWRAP: {
          if ("layout/view_user_rel_type_picker_wrap_0".equals(tag)) {
            return new ViewUserRelTypePickerWrapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_rel_type_picker_wrap is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEOSETITEM: {
          if ("layout/view_video_set_item_0".equals(tag)) {
            // view_video_set_item is bound by ImageItemBinding2.
            return new ImageItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_set_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEOSETLIST: {
          if ("layout/view_video_set_list_0".equals(tag)) {
            return new ViewVideoSetListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_set_list is invalid. Received: " + tag);
        }
        // Case 303 ends the cases for LayoutIds keys. The six cases below serve the app.R.layout
        // keys.
        case  LAYOUT_VIEWVIDEOSETLISTITEM: {
          if ("layout/view_video_set_list_item_0".equals(tag)) {
            return new ViewVideoSetListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_set_list_item is invalid. Received: " + tag);
        }
        // Case 304 names its binding class with the package written inline,
        // databinding.ComponentChannelWorkshopSectionHeaderBinding, so no import line covers it.
        // The same holds for the five cases after it.
        case  LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONHEADER: {
          if ("layout/component_channel_workshop_section_header_0".equals(tag)) {
            return new databinding.ComponentChannelWorkshopSectionHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_channel_workshop_section_header is invalid. Received: " + tag);
        }
        // Case 309 comes before cases 305 to 308. Switch matching is by value, so this order
        // changes nothing.
        case  LAYOUT_PARTIALCARDTEXT: {
          if ("layout/partial_card_text_0".equals(tag)) {
            return new databinding.PartialCardTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_card_text is invalid. Received: " + tag);
        }
        // Case 305 handles partial_rating_item. A view tagged for partial_poll_stars (258) but
        // passed with this id fails the check here and throws.
        case  LAYOUT_PARTIALRATINGITEM: {
          if ("layout/partial_rating_item_0".equals(tag)) {
            return new databinding.PartialRatingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_rating_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCHANNELWORKSHOPSECTIONACCESSITEMCONTENT: {
          if ("layout/component_channel_workshop_section_access_item_content_0".equals(tag)) {
            return new databinding.ComponentChannelWorkshopSectionAccessItemContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_channel_workshop_section_access_item_content is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALDATESCHEDULEOPTION: {
          if ("layout/partial_date_schedule_option_0".equals(tag)) {
            return new databinding.PartialDateScheduleOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_date_schedule_option is invalid. Received: " + tag);
        }
        // Case 308 is the last case, and the switch closes after it without a default branch.
        case  LAYOUT_PARTIALPUSHOPTIONBODY: {
          if ("layout/partial_push_option_body_0".equals(tag)) {
            return new databinding.PartialPushOptionBodyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_push_option_body is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, or if a positive index had no
    // matching case, since the switch has no default. A null result means this mapper built
    // nothing for the request.
    return null;
  }

  /**
   * Overload for a layout given as an array of root views. It returns null for a null or empty
   * array and checks that the first view carries a tag when the layout id is in the table. In
   * every case that does not throw, it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty checks run before any lookup, so neither throws, even when layoutId is
    // known.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload; a result of 0 means the id is not in
    // the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; later elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The message is the same as in the single-view overload, so the exception alone does not
        // show which overload threw it.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: maps a full tag string to its layout resource id. It returns 0 for a
   * null tag or one that is not in InnerLayoutIdLookup, and Android resource ids are never 0.
   * Example: layout/popup_divider_0 gives LayoutIds.popup_divider, while layout/popup_divider_1
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 here without touching the map. Looking it up would give the same 0,
    // since no null key is ever put.
    if (tag == null) {
      return 0;
    }
    // get returns null for an absent tag, so the boxed Integer is checked before unboxing;
    // unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. The nested class is initialized
   * on first access to its field, so the table is built by the first call here. SparseArray.get
   * returns null for an id that was never put, so unknown ids yield null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  // Maps binding variable ids back to their names.
  private static class InnerBrLookup {
    /**
     * The table holds exactly 69 names, one for each put below, so the capacity passed here
     * matches its final size.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(69);

    static {
      // Each key is an id field of app.res.BR and each value is that field's name as a string. The
      // name must match the field exactly, since convertBrIdToString returns it unchanged.
      sKeys.put(app.res.BR._all, "_all");
      // SparseArray.put with a key already present replaces the value. If two BR fields shared one
      // id, only the name put last would be returned for it.
      sKeys.put(app.res.BR.activity, "activity");
      // all and _all, on the line above, are separate variables with separate ids; only the
      // leading underscore tells them apart.
      sKeys.put(app.res.BR.all, "all");
      sKeys.put(app.res.BR.backgroundDrawable, "backgroundDrawable");
      // card and cardState are two entries. Lookup is by id, so the shared prefix plays no part.
      sKeys.put(app.res.BR.card, "card");
      sKeys.put(app.res.BR.cardState, "cardState");
      sKeys.put(app.res.BR.checked, "checked");
      sKeys.put(app.res.BR.clickListener, "clickListener");
      sKeys.put(app.res.BR.component, "component");
      sKeys.put(app.res.BR.count, "count");
      sKeys.put(app.res.BR.countryData, "countryData");
      // data and dataItem are separate variables with separate ids, and each id returns only its
      // own name.
      sKeys.put(app.res.BR.data, "data");
      sKeys.put(app.res.BR.dataItem, "dataItem");
      sKeys.put(app.res.BR.dialog, "dialog");
      sKeys.put(app.res.BR.divider, "divider");
      // enabled, enabledFlag and enabledState are three entries; each name is returned only for
      // its own id.
      sKeys.put(app.res.BR.enabled, "enabled");
      sKeys.put(app.res.BR.enabledFlag, "enabledFlag");
      sKeys.put(app.res.BR.enabledState, "enabledState");
      sKeys.put(app.res.BR.eventEnded, "eventEnded");
      sKeys.put(app.res.BR.expanded, "expanded");
      sKeys.put(app.res.BR.firstCount, "firstCount");
      sKeys.put(app.res.BR.firstText, "firstText");
      sKeys.put(app.res.BR.flag, "flag");
      sKeys.put(app.res.BR.focusListener, "focusListener");
      sKeys.put(app.res.BR.handler, "handler");
      sKeys.put(app.res.BR.holder, "holder");
      sKeys.put(app.res.BR.imageState, "imageState");
      // item is one of several generic variable names here, along with model, viewModel, data and
      // holder. This table only names them and records nothing about which layouts use them.
      sKeys.put(app.res.BR.item, "item");
      sKeys.put(app.res.BR.label, "label");
      sKeys.put(app.res.BR.leftValue, "leftValue");
      sKeys.put(app.res.BR.loaded, "loaded");
      sKeys.put(app.res.BR.loading, "loading");
      sKeys.put(app.res.BR.marksAmount, "marksAmount");
      sKeys.put(app.res.BR.maxValue, "maxValue");
      sKeys.put(app.res.BR.message, "message");
      sKeys.put(app.res.BR.minValue, "minValue");
      sKeys.put(app.res.BR.model, "model");
      sKeys.put(app.res.BR.navState, "navState");
      sKeys.put(app.res.BR.observable, "observable");
      sKeys.put(app.res.BR.option, "option");
      sKeys.put(app.res.BR.optionsPart, "optionsPart");
      sKeys.put(app.res.BR.overlay, "overlay");
      sKeys.put(app.res.BR.page, "page");
      sKeys.put(app.res.BR.pagerData, "pagerData");
      sKeys.put(app.res.BR.participantsAmount, "participantsAmount");
      // position is a name like any other here. The table maps ids to strings and holds no values
      // of the variables.
      sKeys.put(app.res.BR.position, "position");
      sKeys.put(app.res.BR.presenter, "presenter");
      sKeys.put(app.res.BR.previewModel, "previewModel");
      sKeys.put(app.res.BR.primaryText, "primaryText");
      sKeys.put(app.res.BR.rangeListener, "rangeListener");
      sKeys.put(app.res.BR.rightValue, "rightValue");
      sKeys.put(app.res.BR.secondCount, "secondCount");
      sKeys.put(app.res.BR.secondText, "secondText");
      sKeys.put(app.res.BR.secondaryText, "secondaryText");
      sKeys.put(app.res.BR.section, "section");
      sKeys.put(app.res.BR.selectedItem, "selectedItem");
      sKeys.put(app.res.BR.selectedValue, "selectedValue");
      sKeys.put(app.res.BR.settings, "settings");
      sKeys.put(app.res.BR.showProgress, "showProgress");
      sKeys.put(app.res.BR.sourceItem, "sourceItem");
      sKeys.put(app.res.BR.state, "state");
      sKeys.put(app.res.BR.subtitle, "subtitle");
      // text sits alongside primaryText, secondaryText, firstText and secondText as five separate
      // entries.
      sKeys.put(app.res.BR.text, "text");
      sKeys.put(app.res.BR.title, "title");
      sKeys.put(app.res.BR.userMarksAmount, "userMarksAmount");
      sKeys.put(app.res.BR.value, "value");
      sKeys.put(app.res.BR.view, "view");
      sKeys.put(app.res.BR.viewModel, "viewModel");
      // visible is the last put, which, counting _all at the top, brings the table to the 69
      // entries it was sized for.
      sKeys.put(app.res.BR.visible, "visible");
    }
  }


  // Maps view tags ("layout/<name>_0") back to layout resource ids.
  private static class InnerLayoutIdLookup {
    /**
     * Filled when the nested class is first used, which here means the first call to getLayoutId,
     * and not written afterwards. HashMap resizes as entries are added, so the constructor
     * argument is only a starting capacity.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(303);

    static {
      // Keys are the full tag strings, with the layout/ prefix and _0 suffix, identical to the
      // literals each switch case compares with. A key written differently here than in its case
      // would make getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_test_0", LayoutIds.activity_test);
      // HashMap.put on an existing key replaces the value, so a tag listed twice would map to
      // whichever id was put last.
      sKeys.put("layout/bottom_popup_title_0", LayoutIds.bottom_popup_title);
      // zalvero_alert_dialog appears here under its layout spelling, the same spelling as in the
      // case for index 3.
      sKeys.put("layout/zalvero_alert_dialog_0", LayoutIds.zalvero_alert_dialog);
      sKeys.put("layout/zalvero_calendar_day_0", LayoutIds.zalvero_calendar_day);
      sKeys.put("layout/zalvero_calendar_view_0", LayoutIds.zalvero_calendar_view);
      sKeys.put("layout/channel_date_header_layout_0", LayoutIds.channel_date_header_layout);
      sKeys.put("layout/channel_feed_item_0", LayoutIds.channel_feed_item);
      sKeys.put("layout/channel_feed_item_controls_0", LayoutIds.channel_feed_item_controls);
      sKeys.put("layout/channel_forwarded_partial_0", LayoutIds.channel_forwarded_partial);
      sKeys.put("layout/channel_image_message_inc_0", LayoutIds.channel_image_message_inc);
      sKeys.put("layout/channel_image_message_out_0", LayoutIds.channel_image_message_out);
      sKeys.put("layout/channel_reply_partial_0", LayoutIds.channel_reply_partial);
      sKeys.put("layout/channel_text_message_inc_0", LayoutIds.channel_text_message_inc);
      sKeys.put("layout/channel_text_message_out_0", LayoutIds.channel_text_message_out);
      sKeys.put("layout/channel_text_partial_0", LayoutIds.channel_text_partial);
      sKeys.put("layout/component_access_check_0", LayoutIds.component_access_check);
      sKeys.put("layout/component_access_check_dialog_user_0", LayoutIds.component_access_check_dialog_user);
      sKeys.put("layout/component_access_section_0", LayoutIds.component_access_section);
      sKeys.put("layout/component_accesses_0", LayoutIds.component_accesses);
      sKeys.put("layout/component_asset_slide_0", LayoutIds.component_asset_slide);
      sKeys.put("layout/component_auth_0", LayoutIds.component_auth);
      sKeys.put("layout/component_auth_email_0", LayoutIds.component_auth_email);
      sKeys.put("layout/component_auth_jwt_0", LayoutIds.component_auth_jwt);
      sKeys.put("layout/component_auth_magic_link_0", LayoutIds.component_auth_magic_link);
      sKeys.put("layout/component_auth_ng_ostrov_0", LayoutIds.component_auth_ng_ostrov);
      sKeys.put("layout/component_auth_ng_register_part_0", LayoutIds.component_auth_ng_register_part);
      sKeys.put("layout/component_auth_ng_spbilf_0", LayoutIds.component_auth_ng_spbilf);
      sKeys.put("layout/component_auth_phone_call_0", LayoutIds.component_auth_phone_call);
      sKeys.put("layout/component_auth_phone_sms_0", LayoutIds.component_auth_phone_sms);
      // The tag layout/component_auth_phone_sms_1_0 maps back to
      // LayoutIds.component_auth_phone_sms_1. Passing that id to getDataBinder leads to case 30,
      // which checks the same tag, closing the round trip.
      sKeys.put("layout/component_auth_phone_sms_1_0", LayoutIds.component_auth_phone_sms_1);
      sKeys.put("layout/component_auth_phone_sms_2_0", LayoutIds.component_auth_phone_sms_2);
      sKeys.put("layout/component_broadcast_live_0", LayoutIds.component_broadcast_live);
      sKeys.put("layout/component_calendar_0", LayoutIds.component_calendar);
      sKeys.put("layout/component_calendar_header_0", LayoutIds.component_calendar_header);
      sKeys.put("layout/component_zalvero_auth_registration_dialog_0", LayoutIds.component_zalvero_auth_registration_dialog);
      sKeys.put("layout/component_carousel_0", LayoutIds.component_carousel);
      sKeys.put("layout/component_channel_create_0", LayoutIds.component_channel_create);
      sKeys.put("layout/component_channel_input_attach_0", LayoutIds.component_channel_input_attach);
      sKeys.put("layout/component_channel_list_item_0", LayoutIds.component_channel_list_item);
      sKeys.put("layout/component_channel_workshop_0", LayoutIds.component_channel_workshop);
      sKeys.put("layout/component_channel_workshop_avatar_view_0", LayoutIds.component_channel_workshop_avatar_view);
      sKeys.put("layout/component_channel_workshop_section_access_0", LayoutIds.component_channel_workshop_section_access);
      sKeys.put("layout/component_channel_workshop_section_access_item_0", LayoutIds.component_channel_workshop_section_access_item);
      sKeys.put("layout/component_channel_workshop_section_archive_0", LayoutIds.component_channel_workshop_section_archive);
      sKeys.put("layout/component_channel_workshop_section_primary_0", LayoutIds.component_channel_workshop_section_primary);
      sKeys.put("layout/component_channel_workshop_section_secondary_0", LayoutIds.component_channel_workshop_section_secondary);
      sKeys.put("layout/component_comment_0", LayoutIds.component_comment);
      sKeys.put("layout/component_comment_target_form_submission_0", LayoutIds.component_comment_target_form_submission);
      sKeys.put("layout/component_comment_target_news_0", LayoutIds.component_comment_target_news);
      sKeys.put("layout/component_comment_target_post_0", LayoutIds.component_comment_target_post);
      sKeys.put("layout/component_comments_0", LayoutIds.component_comments);
      sKeys.put("layout/component_comments_controls_0", LayoutIds.component_comments_controls);
      sKeys.put("layout/component_company_list_item_small_0", LayoutIds.component_company_list_item_small);
      sKeys.put("layout/component_contest_list_item_0", LayoutIds.component_contest_list_item);
      sKeys.put("layout/component_contest_registration_0", LayoutIds.component_contest_registration);
      sKeys.put("layout/component_contest_unregister_dialog_0", LayoutIds.component_contest_unregister_dialog);
      sKeys.put("layout/component_create_news_0", LayoutIds.component_create_news);
      sKeys.put("layout/component_current_events_list_no_data_0", LayoutIds.component_current_events_list_no_data);
      sKeys.put("layout/component_date_tabs_0", LayoutIds.component_date_tabs);
      sKeys.put("layout/component_default_list_item_0", LayoutIds.component_default_list_item);
      sKeys.put("layout/component_dossier_0", LayoutIds.component_dossier);
      sKeys.put("layout/component_editorial_synopsis_show_info_0", LayoutIds.component_editorial_synopsis_show_info);
      sKeys.put("layout/component_event_workshop_0", LayoutIds.component_event_workshop);
      sKeys.put("layout/component_event_workshop_schedule_date_0", LayoutIds.component_event_workshop_schedule_date);
      // schedule_line and schedule_line_closeble are distinct keys. HashMap compares whole
      // strings, so one never finds the other.
      sKeys.put("layout/component_event_workshop_schedule_line_0", LayoutIds.component_event_workshop_schedule_line);
      sKeys.put("layout/component_event_workshop_schedule_line_closeble_0", LayoutIds.component_event_workshop_schedule_line_closeble);
      sKeys.put("layout/component_event_workshop_select_option_0", LayoutIds.component_event_workshop_select_option);
      sKeys.put("layout/component_exhibit_slider_item_0", LayoutIds.component_exhibit_slider_item);
      sKeys.put("layout/component_filter_block_0", LayoutIds.component_filter_block);
      sKeys.put("layout/component_fire_0", LayoutIds.component_fire);
      sKeys.put("layout/component_fire_auth_0", LayoutIds.component_fire_auth);
      sKeys.put("layout/component_fire_event_choose_0", LayoutIds.component_fire_event_choose);
      sKeys.put("layout/component_fire_event_marks_0", LayoutIds.component_fire_event_marks);
      sKeys.put("layout/component_fire_next_event_choose_0", LayoutIds.component_fire_next_event_choose);
      sKeys.put("layout/component_footer_wide_banner_0", LayoutIds.component_footer_wide_banner);
      sKeys.put("layout/component_fragment_playback_0", LayoutIds.component_fragment_playback);
      sKeys.put("layout/component_full_screen_banner_0", LayoutIds.component_full_screen_banner);
      sKeys.put("layout/component_gallery_0", LayoutIds.component_gallery);
      sKeys.put("layout/component_gallery_list_item_0", LayoutIds.component_gallery_list_item);
      sKeys.put("layout/component_group_list_item_0", LayoutIds.component_group_list_item);
      sKeys.put("layout/component_group_list_item_in_0", LayoutIds.component_group_list_item_in);
      sKeys.put("layout/component_indoor_0", LayoutIds.component_indoor);
      sKeys.put("layout/component_indoor_snippet_0", LayoutIds.component_indoor_snippet);
      sKeys.put("layout/component_input_code_0", LayoutIds.component_input_code);
      sKeys.put("layout/component_instance_0", LayoutIds.component_instance);
      sKeys.put("layout/component_instance_dates_0", LayoutIds.component_instance_dates);
      sKeys.put("layout/component_instance_time_part_0", LayoutIds.component_instance_time_part);
      sKeys.put("layout/component_leader_list_item_0", LayoutIds.component_leader_list_item);
      sKeys.put("layout/component_list_qr_code_0", LayoutIds.component_list_qr_code);
      sKeys.put("layout/component_list_section_0", LayoutIds.component_list_section);
      sKeys.put("layout/component_list_user_education_0", LayoutIds.component_list_user_education);
      sKeys.put("layout/component_menu_image_0", LayoutIds.component_menu_image);
      sKeys.put("layout/component_menu_list_separate_screen_item_0", LayoutIds.component_menu_list_separate_screen_item);
      sKeys.put("layout/component_nearest_event_list_item_0", LayoutIds.component_nearest_event_list_item);
      sKeys.put("layout/component_note_edit_entity_0", LayoutIds.component_note_edit_entity);
      sKeys.put("layout/component_note_list_item_0", LayoutIds.component_note_list_item);
      sKeys.put("layout/component_note_view_entity_0", LayoutIds.component_note_view_entity);
      sKeys.put("layout/component_payment_0", LayoutIds.component_payment);
      sKeys.put("layout/component_photo_list_item_0", LayoutIds.component_photo_list_item);
      // Round trip for index 100: this tag gives
      // LayoutIds.component_place_entity_section_information_link, which INTERNAL_LAYOUT_ID_LOOKUP
      // turns into 100.
      sKeys.put("layout/component_place_entity_section_information_link_0", LayoutIds.component_place_entity_section_information_link);
      sKeys.put("layout/component_place_entity_section_information_phone_0", LayoutIds.component_place_entity_section_information_phone);
      sKeys.put("layout/component_place_short_0", LayoutIds.component_place_short);
      sKeys.put("layout/component_place_structure_0", LayoutIds.component_place_structure);
      sKeys.put("layout/component_points_history_0", LayoutIds.component_points_history);
      sKeys.put("layout/component_points_list_item_0", LayoutIds.component_points_list_item);
      sKeys.put("layout/component_product_list_grid_item_0", LayoutIds.component_product_list_grid_item);
      sKeys.put("layout/component_profile_new_0", LayoutIds.component_profile_new);
      sKeys.put("layout/component_profile_new_info_0", LayoutIds.component_profile_new_info);
      sKeys.put("layout/component_profile_new_info_item_0", LayoutIds.component_profile_new_info_item);
      sKeys.put("layout/component_program_entity_menu_item_0", LayoutIds.component_program_entity_menu_item);
      sKeys.put("layout/component_push_list_item_0", LayoutIds.component_push_list_item);
      sKeys.put("layout/component_push_workshop_0", LayoutIds.component_push_workshop);
      sKeys.put("layout/component_push_workshop_additional_option_channel_0", LayoutIds.component_push_workshop_additional_option_channel);
      sKeys.put("layout/component_push_workshop_additional_option_date_0", LayoutIds.component_push_workshop_additional_option_date);
      sKeys.put("layout/component_push_workshop_addressee_0", LayoutIds.component_push_workshop_addressee);
      sKeys.put("layout/component_push_workshop_addressee_option_0", LayoutIds.component_push_workshop_addressee_option);
      sKeys.put("layout/component_question_entity_0", LayoutIds.component_question_entity);
      sKeys.put("layout/component_quiz_header_0", LayoutIds.component_quiz_header);
      sKeys.put("layout/component_quiz_state_empty_0", LayoutIds.component_quiz_state_empty);
      sKeys.put("layout/component_quiz_state_result_0", LayoutIds.component_quiz_state_result);
      sKeys.put("layout/component_quiz_state_vote_0", LayoutIds.component_quiz_state_vote);
      sKeys.put("layout/component_saas_event_list_0", LayoutIds.component_saas_event_list);
      sKeys.put("layout/component_saas_event_list_search_bar_0", LayoutIds.component_saas_event_list_search_bar);
      sKeys.put("layout/component_saas_instances_0", LayoutIds.component_saas_instances);
      sKeys.put("layout/component_saas_menu_image_0", LayoutIds.component_saas_menu_image);
      sKeys.put("layout/component_search_bar_0", LayoutIds.component_search_bar);
      sKeys.put("layout/component_search_by_hashtag_0", LayoutIds.component_search_by_hashtag);
      sKeys.put("layout/component_search_synopses_0", LayoutIds.component_search_synopses);
      sKeys.put("layout/component_section_header_0", LayoutIds.component_section_header);
      sKeys.put("layout/component_settings_0", LayoutIds.component_settings);
      sKeys.put("layout/component_slider_0", LayoutIds.component_slider);
      sKeys.put("layout/component_static_list_item_0", LayoutIds.component_static_list_item);
      sKeys.put("layout/component_synergy_auth_0", LayoutIds.component_synergy_auth);
      sKeys.put("layout/component_synopsis_create_0", LayoutIds.component_synopsis_create);
      sKeys.put("layout/component_synopsis_edit_0", LayoutIds.component_synopsis_edit);
      sKeys.put("layout/component_synopsis_list_0", LayoutIds.component_synopsis_list);
      sKeys.put("layout/component_synopsis_show_info_0", LayoutIds.component_synopsis_show_info);
      sKeys.put("layout/component_time_counter_plate_0", LayoutIds.component_time_counter_plate);
      sKeys.put("layout/component_time_counter_vm_carousel_0", LayoutIds.component_time_counter_vm_carousel);
      sKeys.put("layout/component_time_counter_vm_footer_0", LayoutIds.component_time_counter_vm_footer);
      sKeys.put("layout/component_time_counter_vm_full_screen_0", LayoutIds.component_time_counter_vm_full_screen);
      sKeys.put("layout/component_timeline_0", LayoutIds.component_timeline);
      sKeys.put("layout/component_top_bar_0", LayoutIds.component_top_bar);
      sKeys.put("layout/component_user_contacts_list_item_0", LayoutIds.component_user_contacts_list_item);
      sKeys.put("layout/component_user_point_add_0", LayoutIds.component_user_point_add);
      sKeys.put("layout/component_user_point_search_0", LayoutIds.component_user_point_search);
      sKeys.put("layout/component_user_point_search_by_qr_0", LayoutIds.component_user_point_search_by_qr);
      sKeys.put("layout/component_user_profile_0", LayoutIds.component_user_profile);
      sKeys.put("layout/component_video_list_item_0", LayoutIds.component_video_list_item);
      sKeys.put("layout/component_video_set_list_0", LayoutIds.component_video_set_list);
      sKeys.put("layout/component_votes_result_slider_0", LayoutIds.component_votes_result_slider);
      sKeys.put("layout/dialog_container_0", LayoutIds.dialog_container);
      sKeys.put("layout/element_dialog_radio_button_0", LayoutIds.element_dialog_radio_button);
      sKeys.put("layout/expanding_search_view_0", LayoutIds.expanding_search_view);
      sKeys.put("layout/filler_rate_events_0", LayoutIds.filler_rate_events);
      sKeys.put("layout/filler_send_question_to_expert_0", LayoutIds.filler_send_question_to_expert);
      sKeys.put("layout/filter_block_horizontal_arrangement_0", LayoutIds.filter_block_horizontal_arrangement);
      sKeys.put("layout/filter_block_image_brick_0", LayoutIds.filter_block_image_brick);
      sKeys.put("layout/filter_block_text_brick_0", LayoutIds.filter_block_text_brick);
      sKeys.put("layout/fire_achievement_fragment_0", LayoutIds.fire_achievement_fragment);
      sKeys.put("layout/full_size_page_0", LayoutIds.full_size_page);
      sKeys.put("layout/item_access_transaction_0", LayoutIds.item_access_transaction);
      sKeys.put("layout/item_ad_0", LayoutIds.item_ad);
      sKeys.put("layout/item_add_attachment_0", LayoutIds.item_add_attachment);
      sKeys.put("layout/item_advertizing_0", LayoutIds.item_advertizing);
      sKeys.put("layout/item_alphabetic_divider_0", LayoutIds.item_alphabetic_divider);
      sKeys.put("layout/item_bottom_menu_0", LayoutIds.item_bottom_menu);
      sKeys.put("layout/item_zalvero_event_divider_0", LayoutIds.item_zalvero_event_divider);
      sKeys.put("layout/item_connection_error_0", LayoutIds.item_connection_error);
      sKeys.put("layout/item_contact_0", LayoutIds.item_contact);
      sKeys.put("layout/item_current_event_0", LayoutIds.item_current_event);
      // layout/item_dummy_0 gives LayoutIds.item_dummy, the id used in the getDataBinder trace
      // that leads to case 172.
      sKeys.put("layout/item_dummy_0", LayoutIds.item_dummy);
      sKeys.put("layout/item_editor_fragment_0", LayoutIds.item_editor_fragment);
      sKeys.put("layout/item_empty_conspects_in_stream_0", LayoutIds.item_empty_conspects_in_stream);
      sKeys.put("layout/item_empty_data_info_0", LayoutIds.item_empty_data_info);
      sKeys.put("layout/item_error_connection_empty_0", LayoutIds.item_error_connection_empty);
      sKeys.put("layout/item_error_empty_0", LayoutIds.item_error_empty);
      sKeys.put("layout/item_feed_image_0", LayoutIds.item_feed_image);
      sKeys.put("layout/item_fullscreen_progress_0", LayoutIds.item_fullscreen_progress);
      sKeys.put("layout/item_hashtag_0", LayoutIds.item_hashtag);
      sKeys.put("layout/item_instance_0", LayoutIds.item_instance);
      sKeys.put("layout/item_instance_add_more_0", LayoutIds.item_instance_add_more);
      sKeys.put("layout/item_instance_calendar_0", LayoutIds.item_instance_calendar);
      sKeys.put("layout/item_load_more_0", LayoutIds.item_load_more);
      sKeys.put("layout/item_main_empty_data_info_0", LayoutIds.item_main_empty_data_info);
      sKeys.put("layout/item_media_box_0", LayoutIds.item_media_box);
      sKeys.put("layout/item_my_profile_0", LayoutIds.item_my_profile);
      sKeys.put("layout/item_my_profile_add_new_education_0", LayoutIds.item_my_profile_add_new_education);
      sKeys.put("layout/item_my_profile_big_0", LayoutIds.item_my_profile_big);
      sKeys.put("layout/item_my_profile_check_your_data_0", LayoutIds.item_my_profile_check_your_data);
      sKeys.put("layout/item_my_profile_date_0", LayoutIds.item_my_profile_date);
      sKeys.put("layout/item_my_profile_editable_text_0", LayoutIds.item_my_profile_editable_text);
      sKeys.put("layout/item_my_profile_phone_0", LayoutIds.item_my_profile_phone);
      sKeys.put("layout/item_my_profile_qr_code_0", LayoutIds.item_my_profile_qr_code);
      sKeys.put("layout/item_my_profile_roles_list_0", LayoutIds.item_my_profile_roles_list);
      sKeys.put("layout/item_my_profile_user_education_0", LayoutIds.item_my_profile_user_education);
      sKeys.put("layout/item_place_0", LayoutIds.item_place);
      sKeys.put("layout/item_program_0", LayoutIds.item_program);
      sKeys.put("layout/item_progress_0", LayoutIds.item_progress);
      sKeys.put("layout/item_progress_simple_0", LayoutIds.item_progress_simple);
      sKeys.put("layout/item_stream_0", LayoutIds.item_stream);
      sKeys.put("layout/item_subtitle_0", LayoutIds.item_subtitle);
      sKeys.put("layout/item_synopsis_0", LayoutIds.item_synopsis);
      sKeys.put("layout/item_synopsis_info_0", LayoutIds.item_synopsis_info);
      sKeys.put("layout/item_synopsis_on_editor_fragment_0", LayoutIds.item_synopsis_on_editor_fragment);
      sKeys.put("layout/item_synopsis_without_preview_0", LayoutIds.item_synopsis_without_preview);
      sKeys.put("layout/item_title_0", LayoutIds.item_title);
      sKeys.put("layout/item_vote_component_0", LayoutIds.item_vote_component);
      sKeys.put("layout/item_wide_banner_0", LayoutIds.item_wide_banner);
      sKeys.put("layout/navigation_controller_bottom_tab_0", LayoutIds.navigation_controller_bottom_tab);
      sKeys.put("layout/navigation_controller_drawer_0", LayoutIds.navigation_controller_drawer);
      sKeys.put("layout/option_item_0", LayoutIds.option_item);
      // The five attached-images tags differ only in the digit before _0, and each maps to its own
      // layout id.
      sKeys.put("layout/partial_attached_images_1_0", LayoutIds.partial_attached_images_1);
      sKeys.put("layout/partial_attached_images_2_0", LayoutIds.partial_attached_images_2);
      sKeys.put("layout/partial_attached_images_3_0", LayoutIds.partial_attached_images_3);
      sKeys.put("layout/partial_attached_images_4_0", LayoutIds.partial_attached_images_4);
      sKeys.put("layout/partial_attached_images_5_0", LayoutIds.partial_attached_images_5);
      sKeys.put("layout/partial_component_fire_description_0", LayoutIds.partial_component_fire_description);
      sKeys.put("layout/partial_component_meeting_date_time_field_0", LayoutIds.partial_component_meeting_date_time_field);
      sKeys.put("layout/partial_component_meeting_participant_item_0", LayoutIds.partial_component_meeting_participant_item);
      sKeys.put("layout/partial_component_place_week_day_0", LayoutIds.partial_component_place_week_day);
      sKeys.put("layout/partial_contest_time_0", LayoutIds.partial_contest_time);
      sKeys.put("layout/partial_date_interval_select_0", LayoutIds.partial_date_interval_select);
      sKeys.put("layout/partial_date_pager_tab_0", LayoutIds.partial_date_pager_tab);
      sKeys.put("layout/partial_date_schedule_picker_0", LayoutIds.partial_date_schedule_picker);
      sKeys.put("layout/partial_date_time_interval_0", LayoutIds.partial_date_time_interval);
      sKeys.put("layout/partial_debug_button_0", LayoutIds.partial_debug_button);
      sKeys.put("layout/partial_debug_switch_0", LayoutIds.partial_debug_switch);
      sKeys.put("layout/partial_debug_text_input_0", LayoutIds.partial_debug_text_input);
      sKeys.put("layout/partial_description_expandable_0", LayoutIds.partial_description_expandable);
      sKeys.put("layout/partial_divider_0", LayoutIds.partial_divider);
      sKeys.put("layout/partial_education_btn_0", LayoutIds.partial_education_btn);
      sKeys.put("layout/partial_education_checkbox_0", LayoutIds.partial_education_checkbox);
      sKeys.put("layout/partial_favorite_0", LayoutIds.partial_favorite);
      sKeys.put("layout/partial_fire_on_air_0", LayoutIds.partial_fire_on_air);
      sKeys.put("layout/partial_footer_tab_0", LayoutIds.partial_footer_tab);
      sKeys.put("layout/partial_general_option_0", LayoutIds.partial_general_option);
      // The general_option2 and general_option3 tags have no underscore before the digit, matching
      // their layout names and the switch literals.
      sKeys.put("layout/partial_general_option2_0", LayoutIds.partial_general_option2);
      sKeys.put("layout/partial_general_option3_0", LayoutIds.partial_general_option3);
      sKeys.put("layout/partial_geo_map_mini2_0", LayoutIds.partial_geo_map_mini2);
      sKeys.put("layout/partial_grid_menu_0", LayoutIds.partial_grid_menu);
      // partial_grid_span_2 keeps its underscore, so this key is layout/partial_grid_span_2_0.
      sKeys.put("layout/partial_grid_span_2_0", LayoutIds.partial_grid_span_2);
      sKeys.put("layout/partial_image_slider_0", LayoutIds.partial_image_slider);
      sKeys.put("layout/partial_likes_counter_0", LayoutIds.partial_likes_counter);
      sKeys.put("layout/partial_meeting_actions_0", LayoutIds.partial_meeting_actions);
      sKeys.put("layout/partial_my_profile_text_field_0", LayoutIds.partial_my_profile_text_field);
      sKeys.put("layout/partial_news_attach_0", LayoutIds.partial_news_attach);
      sKeys.put("layout/partial_opening_hours_0", LayoutIds.partial_opening_hours);
      sKeys.put("layout/partial_options_0", LayoutIds.partial_options);
      sKeys.put("layout/partial_participant_list_0", LayoutIds.partial_participant_list);
      sKeys.put("layout/partial_place_address_0", LayoutIds.partial_place_address);
      sKeys.put("layout/partial_poll_checkbox_text_0", LayoutIds.partial_poll_checkbox_text);
      sKeys.put("layout/partial_poll_container_0", LayoutIds.partial_poll_container);
      sKeys.put("layout/partial_poll_image_0", LayoutIds.partial_poll_image);
      sKeys.put("layout/partial_poll_result_image_0", LayoutIds.partial_poll_result_image);
      sKeys.put("layout/partial_poll_result_stars_0", LayoutIds.partial_poll_result_stars);
      sKeys.put("layout/partial_poll_result_text_0", LayoutIds.partial_poll_result_text);
      sKeys.put("layout/partial_poll_stars_0", LayoutIds.partial_poll_stars);
      sKeys.put("layout/partial_poll_write_in_0", LayoutIds.partial_poll_write_in);
      sKeys.put("layout/partial_progress_0", LayoutIds.partial_progress);
      sKeys.put("layout/partial_synergy_auth_field_0", LayoutIds.partial_synergy_auth_field);
      sKeys.put("layout/partial_text_gap_0", LayoutIds.partial_text_gap);
      sKeys.put("layout/partial_user_group_picker_0", LayoutIds.partial_user_group_picker);
      sKeys.put("layout/photo_slider_0", LayoutIds.photo_slider);
      sKeys.put("layout/photo_slider_bottom_controls_0", LayoutIds.photo_slider_bottom_controls);
      sKeys.put("layout/photo_slider_photo_slide_0", LayoutIds.photo_slider_photo_slide);
      sKeys.put("layout/photo_slider_top_controls_0", LayoutIds.photo_slider_top_controls);
      sKeys.put("layout/photo_slider_video_slide_0", LayoutIds.photo_slider_video_slide);
      sKeys.put("layout/playback_control_view_0", LayoutIds.playback_control_view);
      // Example from getLayoutId: this key returns LayoutIds.popup_divider, while a variant such
      // as layout/popup_divider_1 is absent and returns 0.
      sKeys.put("layout/popup_divider_0", LayoutIds.popup_divider);
      sKeys.put("layout/post_full_presentation_0", LayoutIds.post_full_presentation);
      sKeys.put("layout/saas_dialog_wrap_match_0", LayoutIds.saas_dialog_wrap_match);
      sKeys.put("layout/saas_dialog_wrap_wrap_0", LayoutIds.saas_dialog_wrap_wrap);
      sKeys.put("layout/saas_multiple_choice_0", LayoutIds.saas_multiple_choice);
      sKeys.put("layout/saas_multiple_choice_checkbox_item_0", LayoutIds.saas_multiple_choice_checkbox_item);
      sKeys.put("layout/saas_multiple_choice_select_0", LayoutIds.saas_multiple_choice_select);
      sKeys.put("layout/saas_simple_text_0", LayoutIds.saas_simple_text);
      sKeys.put("layout/saas_single_choice_0", LayoutIds.saas_single_choice);
      sKeys.put("layout/saas_single_choice_rb_item_0", LayoutIds.saas_single_choice_rb_item);
      sKeys.put("layout/user_verified_badge_0", LayoutIds.user_verified_badge);
      sKeys.put("layout/view_access_list_item_0", LayoutIds.view_access_list_item);
      sKeys.put("layout/view_act_scenes_0", LayoutIds.view_act_scenes);
      sKeys.put("layout/view_add_video_set_0", LayoutIds.view_add_video_set);
      sKeys.put("layout/view_add_video_set_mini_0", LayoutIds.view_add_video_set_mini);
      sKeys.put("layout/view_alert_0", LayoutIds.view_alert);
      sKeys.put("layout/view_banner_window_0", LayoutIds.view_banner_window);
      sKeys.put("layout/view_choose_stream_dialog_0", LayoutIds.view_choose_stream_dialog);
      sKeys.put("layout/view_current_events_0", LayoutIds.view_current_events);
      sKeys.put("layout/view_fire_content_0", LayoutIds.view_fire_content);
      sKeys.put("layout/view_full_size_image_viewer_0", LayoutIds.view_full_size_image_viewer);
      sKeys.put("layout/view_group_picker_item_0", LayoutIds.view_group_picker_item);
      sKeys.put("layout/view_hash_tag_0", LayoutIds.view_hash_tag);
      sKeys.put("layout/view_hash_tag_dialog_0", LayoutIds.view_hash_tag_dialog);
      sKeys.put("layout/view_pick_access_0", LayoutIds.view_pick_access);
      sKeys.put("layout/view_role_picker_0", LayoutIds.view_role_picker);
      sKeys.put("layout/view_role_picker_all_roles_controller_0", LayoutIds.view_role_picker_all_roles_controller);
      sKeys.put("layout/view_stream_list_item_0", LayoutIds.view_stream_list_item);
      // The digits in view_university2035_auth are part of the name, and the key ends with the
      // usual _0 after them.
      sKeys.put("layout/view_university2035_auth_0", LayoutIds.view_university2035_auth);
      sKeys.put("layout/view_user_picker_item_selectable_0", LayoutIds.view_user_picker_item_selectable);
      sKeys.put("layout/view_user_rel_type_picker_wrap_0", LayoutIds.view_user_rel_type_picker_wrap);
      sKeys.put("layout/view_video_set_item_0", LayoutIds.view_video_set_item);
      sKeys.put("layout/view_video_set_list_0", LayoutIds.view_video_set_list);
      // This is the last key that uses LayoutIds. The six keys after it use app.R.layout ids, the
      // same expressions used for those layouts in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_video_set_list_item_0", LayoutIds.view_video_set_list_item);
      // Round trip for index 304: this tag gives
      // app.R.layout.component_channel_workshop_section_header, which the lookup turns into 304,
      // and case 304 checks this same tag.
      sKeys.put("layout/component_channel_workshop_section_header_0", app.R.layout.component_channel_workshop_section_header);
      sKeys.put("layout/partial_rating_item_0", app.R.layout.partial_rating_item);
      // partial_card_text is put before the access item content tag, in the same order as in
      // INTERNAL_LAYOUT_ID_LOOKUP. HashMap ignores insertion order for lookups.
      sKeys.put("layout/partial_card_text_0", app.R.layout.partial_card_text);
      sKeys.put("layout/component_channel_workshop_section_access_item_content_0", app.R.layout.component_channel_workshop_section_access_item_content);
      sKeys.put("layout/partial_date_schedule_option_0", app.R.layout.partial_date_schedule_option);
      // Last entry. A layout added elsewhere in the class also needs a matching key here, or
      // getLayoutId returns 0 for its tag.
      sKeys.put("layout/partial_push_option_body_0", app.R.layout.partial_push_option_body);
    }
  }
}
