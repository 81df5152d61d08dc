/*
 * Builds a list of Int resource ids from AppResources. It starts with the social network entries
 * and then lists the feature entries, such as news, map and tickets. menuIds has no backing field,
 * so every read runs the getter and returns a new list.
 */
package app.json

import app.res.AppResources

object MenuIdList {

    val menuIds: List<Int>

        get() {
            // Nothing is stored in the object, so the list is allocated again on every access.
            val list_ = mutableListOf<Int>()

            // The social network ids come first, followed by the general social entry.
            list_.add(AppResources.social_fb_menu)
            list_.add(AppResources.social_ig_menu)
            list_.add(AppResources.social_ok_menu)
            list_.add(AppResources.social_tw_menu)
            list_.add(AppResources.social_vk_menu)
            list_.add(AppResources.social_yt_menu)
            list_.add(AppResources.social_yzn_menu)
            list_.add(AppResources.social_fb_menu)
            list_.add(AppResources.social_tg_menu)
            list_.add(AppResources.social_menu)
            // The feature ids run roughly in alphabetical order of name from account_menu onward,
            // with buy_menu and next_menu at the end; insertion order is the order of the returned
            // list.
            list_.add(AppResources.draw_map_menu)
            list_.add(AppResources.account_menu)
            list_.add(AppResources.accreditation_menu)
            list_.add(AppResources.active_vote_menu)
            list_.add(AppResources.application_menu)
            list_.add(AppResources.auth_menu)
            list_.add(AppResources.city_menu)
            list_.add(AppResources.company_menu)
            list_.add(AppResources.conspects_menu)
            list_.add(AppResources.contacts_menu)
            list_.add(AppResources.conversation_menu)
            list_.add(AppResources.eat_menu)
            list_.add(AppResources.experts_menu)
            list_.add(AppResources.exponents_menu)
            list_.add(AppResources.exposition_menu)
            list_.add(AppResources.faq_menu)
            list_.add(AppResources.file_menu)
            list_.add(AppResources.filters_menu)
            list_.add(AppResources.fire_menu)
            list_.add(AppResources.fly_menu)
            list_.add(AppResources.headset_menu)
            list_.add(AppResources.home_menu)
            list_.add(AppResources.hotel_menu)
            list_.add(AppResources.important_menu)
            list_.add(AppResources.indoor_menu)
            // indoor_menu and indoor_menu2 are separate resources, and both are included.
            list_.add(AppResources.indoor_menu2)
            list_.add(AppResources.info_menu)
            list_.add(AppResources.library_menu)
            list_.add(AppResources.list_menu)
            list_.add(AppResources.logistics_menu)
            list_.add(AppResources.mail_menu)
            list_.add(AppResources.main_menu)
            list_.add(AppResources.manager_menu)
            list_.add(AppResources.map_menu)
            list_.add(AppResources.message_menu)
            list_.add(AppResources.my_list_menu)
            list_.add(AppResources.my_schedule_menu)
            list_.add(AppResources.networking_menu)
            list_.add(AppResources.news_menu)
            list_.add(AppResources.newspaper_menu)
            list_.add(AppResources.note_menu)
            list_.add(AppResources.now_menu)
            list_.add(AppResources.participant_menu)
            list_.add(AppResources.participants_menu)
            list_.add(AppResources.partner_menu)
            list_.add(AppResources.path_menu)
            list_.add(AppResources.press_people_menu)
            list_.add(AppResources.program_menu)
            list_.add(AppResources.question_menu)
            list_.add(AppResources.record_menu)
            list_.add(AppResources.reward_menu)
            list_.add(AppResources.scene_menu)
            list_.add(AppResources.search_menu)
            list_.add(AppResources.settings_menu)
            list_.add(AppResources.stream_menu)
            list_.add(AppResources.survey_menu)
            list_.add(AppResources.sport_menu)
            list_.add(AppResources.ticket_menu)
            list_.add(AppResources.transport_menu)
            list_.add(AppResources.video_menu)
            list_.add(AppResources.vote_menu)
            list_.add(AppResources.workshops_menu)
            list_.add(AppResources.buy_menu)
            list_.add(AppResources.next_menu)

            // The value is a MutableList exposed as List<Int>. A caller that casts it back can
            // edit only its own copy, because the next read builds a new one.
            return list_
        }

}
