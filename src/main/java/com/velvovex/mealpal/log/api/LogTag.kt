/*
 * Defines a closed set of analytics events as subclasses and objects of LogTag, each carrying a
 * group, a screen id (where), an action (what) and optional JSON metadata. Each family sealed
 * class fixes group and where, often choosing where from the lunch or dinner ProductType, and each
 * leaf fixes what and builds its metadata with the shared companion helpers. A caller constructs a
 * tag and calls log(), which passes it to AppLogManager; toBody() turns the same tag into a
 * LogBody stamped with the current UTC time. CancelPagePop is the exception: its instances come
 * only from companion factories that return null for unrecognised reasons.
 */
package com.velvovex.mealpal.log.api

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.ProductType.dinner
import com.velvovex.mealpal.domain.ProductType.lunch
import com.velvovex.mealpal.domain.SourceAttributesV2
import com.velvovex.mealpal.log.AppLogManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Root of every event. group, where and what are fixed at construction by the family and leaf
 * subclasses below. metadata stays null unless a leaf builds an object node for it.
 */
sealed class LogTag(val group: String, val where: String, val what: String, val metadata: JsonNode? = null) {



    companion object {
  /**
   * Pattern for the timestamp in toBody; the quoted T and Z are literal characters, not pattern
   * letters.
   */
  const val datePattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

      /**
       * One mapper shared by every tag, used only as a factory for empty object nodes.
       */
      private val mapper = ObjectMapper()
      /**
       * Returns a new empty ObjectNode on each call, so no two tags ever share a metadata object.
       * Because ObjectNode.put returns the node, leaf constructors can chain put and add calls
       * straight onto it.
       */
      private fun node() : ObjectNode {
          return mapper.createObjectNode()
      }

      /**
       * Writes the list as a JSON array of strings under key and returns the receiver, not the
       * array, so it can sit in a put chain. An empty list still produces the key with an empty
       * array, e.g. add("plan_ids", emptyList()) gives {"plan_ids":[]}.
       */
      internal fun ObjectNode.add(key: String, array: List<String>): ObjectNode {
          putArray(key).also {
              array.forEach { id -> it.add(id) }
          }
          return this
      }

      /**
       * Locale.US keeps the digits and separators fixed whatever the device locale is. The time
       * zone is set to UTC to match the literal Z suffix.
       */
      val dateFormat = SimpleDateFormat(datePattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    /**
     * Built once per instance from group. For the object singletons below this happens once for
     * the life of the process.
     */
    val source: SourceAttributesV2 = SourceAttributesV2.Custom(group)

    /**
     * Hands this tag to the shared AppLogManager instance; how the tag is then stored or sent is
     * decided there.
     */
    fun log() {
        AppLogManager.instance.log(this)
    }

    /**
     * The timestamp is taken when toBody runs, not when the tag was created, so a tag turned into
     * a body later carries the later time. Arguments go to LogBody in the order group, metadata,
     * source, time, what, where.
     */
    fun toBody(): LogBody {
        return LogBody(group, metadata, source, dateFormat.format(Date()), what, where)
    }

    /**
     * Base for the change/cancel screens. Its subclasses take group "change/cancel" from here and
     * supply only where, what and metadata.
     */
    sealed class ChangeCancel(where: String, what: String, metadata: JsonNode? = null) : LogTag("change/cancel", where, what, metadata)

    /**
     * The when is an expression with no else branch, so adding another ProductType constant stops
     * this and the similar when blocks below from compiling until a branch is added. Example:
     * ChangePlan.ClickBackArrow(dinner) gives where "0222_dinner_change-plan" and what
     * "click_back-arrow".
     */
    sealed class ChangePlan(productType: ProductType, what: String, metadata: JsonNode? = null) : ChangeCancel(where = when (productType) {
        lunch -> "0222_lunch_change-plan"
        dinner -> "0222_dinner_change-plan"
    }, what = what, metadata = metadata) {

        // Records both the plan in focus and the whole list shown. Jackson's put with a null
        // String writes an explicit JSON null, so a null planId still produces a "plan_id" key.
        class View(productType: ProductType, planId: String?, planIds: List<String>) : ChangePlan(productType = productType, what = "view", metadata = node().put("plan_id", planId).add("plan_ids", planIds))

        class ClickBackArrow(productType: ProductType) : ChangePlan(productType = productType, what = "click_back-arrow")

        // The only ChangePlan leaf that accepts a nullable product type; a null falls back to
        // lunch, so ClickHoldOrCancel(null) logs under "0222_lunch_change-plan".
        class ClickHoldOrCancel(productType: ProductType?) : ChangePlan(productType = productType ?: lunch, what = "click_hold-or-cancel")

        class ClickKeepPlan(productType: ProductType, planId: String?) : ChangePlan(productType = productType, what = "click_keep-plan", metadata = node().put("plan_id", planId))

        class ClickChoose(productType: ProductType, planId: String?) : ChangePlan(productType = productType, what = "click_choose-this-plan", metadata = node().put("plan_id", planId))

        class CloseApp(productType: ProductType) : ChangePlan(productType = productType, what = "close-app")
    }

    /**
     * Events on the hold screen, with where chosen by ProductType. The View, ClickBackArrow and
     * similar leaf names also appear in other families, so code must refer to them through their
     * enclosing class.
     */
    sealed class HoldPage(productType: ProductType, what: String, metadata: JsonNode? = null) : ChangeCancel(where = when (productType) {
        lunch -> "0222_lunch_hold-page"
        dinner -> "0222_dinner_hold-page"
    }, what = what, metadata = metadata) {

        class View(productType: ProductType) : HoldPage(productType = productType, what = "view")

        // The selected date is stored as given under "date". A null date becomes a JSON null, not
        // a missing key.
        class ClickDone(productType: ProductType, selectedDate: String?) : HoldPage(productType = productType, what = "click-done", metadata = node().put("date", selectedDate))

        class ClickHoldAccount(productType: ProductType) : HoldPage(productType = productType, what = "click_hold-account")

        class ClickBackArrow(productType: ProductType) : HoldPage(productType = productType, what = "click_back-arrow")

        class ClickCancelMyAccount(productType: ProductType) : HoldPage(productType = productType, what = "click_cancel-my-account")

        class ClickCalendarDatePencil(productType: ProductType) : HoldPage(productType = productType, what = "click_calendar-date-pencil-icon")

        class ToggleMonth(productType: ProductType) : HoldPage(productType = productType, what = "toggle-month")

        class ToggleDay(productType: ProductType) : HoldPage(productType = productType, what = "toggle-day")

        class ToggleYear(productType: ProductType) : HoldPage(productType = productType, what = "toggle-year")
    }

    /**
     * Events on the hold-reason screen, with where chosen by ProductType in the same way as the
     * other change/cancel families.
     */
    sealed class HoldReason(productType: ProductType, what: String, metadata: JsonNode? = null) : ChangeCancel(where = when (productType) {
        lunch -> "0222_lunch_hold-reasons-waffle-pop-page"
        dinner -> "0222_dinner_hold-reasons-waffle-pop-page"
    }, what = what, metadata = metadata) {

        class View(productType: ProductType) : HoldReason(productType = productType, what = "view")

        // The chosen reason string is written under "reason" exactly as passed; null becomes a
        // JSON null.
        class ClickHoldReason(productType: ProductType, holdReason: String?) : HoldReason(productType = productType, what = "click_hold_reason", metadata = node().put("reason", holdReason))

        class ClickDone(productType: ProductType) : HoldReason(productType = productType, what = "click_done")
    }

    /**
     * Unlike the families above, where is fixed for both product types and ProductType instead
     * selects the what string. Example: RemoveHold(dinner) logs what "click_dinner_remove-hold"
     * under where "0222_plan-page".
     */
    sealed class PlanPage(what: String, metadata: JsonNode? = null) : ChangeCancel(where = "0222_plan-page", what = what, metadata = metadata) {

        class RemoveHold(productType: ProductType) : PlanPage(what = when (productType) {
            lunch -> "click_lunch_remove-hold"
            dinner -> "click_dinner_remove-hold"
        })

        class ChangeDate(productType: ProductType) : PlanPage(what = when (productType) {
            lunch -> "click_lunch_change-hold-date"
            dinner -> "click_dinner_change-hold-date"
        })

        class ReactivateAccount(productType: ProductType) : PlanPage(what = when (productType) {
            lunch -> "click_lunch_reactivate-plan"
            dinner -> "click_dinner_reactivate-plan"
        })
    }

    /**
     * isFee selects which pair of where ids is used, and ProductType selects within the pair.
     * Example: View(lunch, true) gives "0722_lunch_savings-pop"; View(lunch, false) gives
     * "0222_lunch_wait-a-melon-pop".
     */
    sealed class CancelWarningPopup(isFee: Boolean, productType: ProductType, what: String, metadata: JsonNode? = null) : ChangeCancel(where = if (isFee) when (productType)
    {
        lunch -> "0722_lunch_savings-pop"
        dinner -> "0722_dinner_savings-pop"
    } else when (productType) {
        lunch -> "0222_lunch_wait-a-melon-pop"
        dinner -> "0222_dinner_wait-a-melon-pop"
    }, what = what, metadata = metadata) {

        class View(productType: ProductType, isFee: Boolean) : CancelWarningPopup(productType = productType, what = "view", isFee = isFee)

        // isFee also changes the action here: with isFee true it logs "click_keep-saving",
        // otherwise "click_dont-cancel". Both share the where chosen by the same flag.
        class ClickDontCancel(productType: ProductType, isFee: Boolean) : CancelWarningPopup(productType = productType, what = if(isFee) {"click_keep-saving"} else {"click_dont-cancel"}, isFee = isFee)

        class ClickCancelAnyway(productType: ProductType, isFee: Boolean) : CancelWarningPopup(productType = productType, what = "click_cancel-anyway", isFee = isFee)

        class ClickXButton(productType: ProductType, isFee: Boolean) : CancelWarningPopup(productType = productType, what = "click_x-button", isFee = isFee)

        class SwipeDownToClose(productType: ProductType, isFee: Boolean) : CancelWarningPopup(productType = productType, what = "swipe_down-to-close-cancel", isFee = isFee)
    }

    /**
     * Events on the cancel email-us screen, with where chosen by ProductType; none of its leaves
     * carry metadata.
     */
    sealed class CancelEmailUs(productType: ProductType, what: String, metadata: JsonNode? = null) : ChangeCancel(where = when (productType) {
        lunch -> "0222_lunch_cancel-email-us"
        dinner -> "0222_dinner_cancel-email-us"
    }, what = what, metadata = metadata) {

        class View(productType: ProductType) : CancelEmailUs(productType = productType, what = "view")

        class PutOnHold(productType: ProductType) : CancelEmailUs(productType = productType, what = "click_put-your-account-on-hold")

        class SwitchDifferentPlan(productType: ProductType) : CancelEmailUs(productType = productType, what = "click_switch-to-a-different-plan")

        class ClickEmailUs(productType: ProductType) : CancelEmailUs(productType = productType, what = "click_email-us")
    }

    /**
     * Events on the cancel screen, with where chosen by ProductType.
     */
    sealed class CancelPage(productType: ProductType, what: String, metadata: JsonNode? = null) : ChangeCancel(where = when (productType) {
        lunch -> "0222_lunch_cancel-page"
        dinner -> "0222_dinner_cancel-page"
    }, what = what, metadata = metadata) {

        class View(productType: ProductType) : CancelPage(productType = productType, what = "view")

        class ClickBackArrow(productType: ProductType) : CancelPage(productType = productType, what = "click_back-arrow")

        class ClickHoldInstead(productType: ProductType) : CancelPage(productType = productType, what = "click_hold-instead")

        // Carries the reason chosen on the cancel screen. The same kind of reason string decides
        // which CancelPagePop screen id is used, although nothing here links the two calls.
        class ClickCancelReason(productType: ProductType, reason: String?) : CancelPage(productType = productType, what = "click_cancel_reason", metadata = node().put("reason", reason))
    }

    /**
     * The private constructor means instances are only created by the companion factories, so
     * every CancelPagePop has a where taken from reasonWhereTag. None of these events carry
     * metadata.
     */
    class CancelPagePop private constructor(where: String, what: String, metadata: JsonNode? = null) : ChangeCancel(where = where, what = what, metadata = metadata) {

        companion object {
            // A missing product type falls back to lunch; unknown reasons produce no tag
            private fun reasonWhereTag(reason: String?, productType: ProductType?) = when (reason) {
                "churn_neighborhood" -> when (productType) { lunch, null -> "0222_lunch_cancel-page-nearby-options-pop"; dinner -> "0222_dinner_cancel-page-nearby-options-pop" }
                "churn_dietary" ->      when (productType) { lunch, null -> "0222_lunch_cancel-page-dietary-pop";              dinner -> "0222_dinner_cancel-page-dietary-pop" }
                "churn_working_from_home" -> when (productType) { lunch, null -> "1222_lunch_cancel-page-wfh-pop"; dinner -> "1222_dinner_cancel-page-wfh-pop" }
                "churn_moving" ->       when (productType) { lunch, null -> "0222_lunch_cancel-page-moving-pop";                dinner -> "0222_dinner_cancel-page-moving-pop" }
                "churn_timing" ->       when (productType) { lunch, null -> "0222_lunch_cancel-page-kitchen-hours-pop";         dinner -> "0222_dinner_cancel-page-kitchen-hours-pop" }
                "churn_travel" ->       when (productType) { lunch, null -> "0222_lunch_cancel-page-travel-pop";                dinner -> "0222_dinner_cancel-page-travel-pop" }
                "churn_meals" ->        when (productType) { lunch, null -> "0222_lunch_cancel-page-meal-selection-pop";        dinner -> "0222_dinner_cancel-page-meal-selection-pop" }
                "churn_other" ->        when (productType) { lunch, null -> "0222_lunch_cancel-page-other-pop";                 dinner -> "0222_dinner_cancel-page-other-pop" }
                "churn_price" ->        when (productType) { lunch, null -> "0222_lunch_cancel-page-expensive-pop";             dinner -> "0222_dinner_cancel-page-expensive-pop" }
                "churn_usage" ->        when (productType) { lunch, null -> "0222_lunch_cancel-page-too-many-meals-pop";        dinner -> "0222_dinner_cancel-page-too-many-meals-pop" }
                "churn_delivery" ->     when (productType) { lunch, null -> "0222_lunch_cancel-page-delivery-pop";              dinner -> "0222_dinner_cancel-page-delivery-pop" }
                "churn_vegetarian" ->   when (productType) { lunch, null -> "0222_lunch_cancel-page-veg-options-pop";           dinner -> "0222_dinner_cancel-page-veg-options-pop" }
                "churn_IT" ->           when (productType) { lunch, null -> "0222_lunch_cancel-page-tech-difficulties-pop";     dinner -> "0222_dinner_cancel-page-tech-difficulties-pop" }
                else                            -> null
            }

            /**
             * Every factory here follows one shape: it looks up the where id and returns null when
             * the reason is not recognised, so callers must handle a null result, for example with
             * ?.log(). Reasons match exactly and are case-sensitive. Example:
             * clickCancelAnyway(null, "churn_price") gives where
             * "0222_lunch_cancel-page-expensive-pop" and what "click_cancel-anyway".
             */
            fun clickCancelAnyway(productType: ProductType?, reason: String?) = reasonWhereTag(reason,productType)?.let { CancelPagePop(it,"click_cancel-anyway") }

            /**
             * Example: clickHoldAccount(dinner, "churn_moving") gives where
             * "0222_dinner_cancel-page-moving-pop"; clickHoldAccount(dinner, "churn_Moving") gives
             * null.
             */
            fun clickHoldAccount(productType: ProductType?, reason: String?) = reasonWhereTag(reason,productType)?.let { CancelPagePop(it,"click_hold-account") }

            fun clickXButton(productType: ProductType?, reason: String?) = reasonWhereTag(reason,productType)?.let { CancelPagePop(it,"click_x-button") }

            /**
             * The action string here is "swipe_down-to-close", while
             * CancelWarningPopup.SwipeDownToClose logs "swipe_down-to-close-cancel".
             */
            fun swipeToClose(productType: ProductType?, reason: String?) = reasonWhereTag(reason,productType)?.let { CancelPagePop(it,"swipe_down-to-close") }

            /**
             * Returns null for the same unrecognised reasons as the other factories, so no view
             * event is produced for them.
             */
            fun view(productType: ProductType?, reason: String?) = reasonWhereTag(reason,productType)?.let { CancelPagePop(it,"view") }

            fun clickDowngradeToSlower(productType: ProductType?, reason: String?) = reasonWhereTag(reason,productType)?.let { CancelPagePop(it,"click_downgrade-to-slower") }

            fun clickSatisfyDietaryNeeds(productType: ProductType?, reason: String?) = reasonWhereTag(reason,productType)?.let { CancelPagePop(it,"click_satisfy-dietary-needs") }

            fun clickJustPause(productType: ProductType?, reason: String?) = reasonWhereTag(reason,productType)?.let { CancelPagePop(it,"click_just-pause") }
        }
    }

    /**
     * Upsell popup events in group "upsell"; where is chosen by ProductType, e.g. dinner gives
     * "0721_dinner_upsell-pop".
     */
    sealed class Upsell(productType: ProductType, what: String, metadata: JsonNode? = null) : LogTag(group = "upsell", where = when(productType) { lunch -> "0721_lunch_upsell-pop"; dinner -> "0721_dinner_upsell-pop" }, what = what, metadata = metadata) {

        // Only the list of offered plan ids is recorded, written as a JSON array under "plan_ids".
        class View(productType: ProductType, planIds: List<String>) : Upsell(productType = productType, what = "view", metadata = node().add("plan_ids", planIds))

        // Records the single plan added; a null planId is written as a JSON null.
        class ClickAddPlan(productType: ProductType, planId: String?) : Upsell(productType = productType, what = "click_add-plan", metadata = node().put("plan_id", planId))

        class SwipeToClose(productType: ProductType) : Upsell(productType = productType, what = "swipe_to-close")

        class ClickXButton(productType: ProductType) : Upsell(productType = productType, what = "click_x-button")

    }

    /**
     * Has no metadata parameter, so every confirmation event has null metadata.
     */
    sealed class UpsellConfirmation(productType: ProductType, what: String) : LogTag(group = "upsell", where = when(productType) { lunch -> "0721_lunch_upsell-confirmation-pop"; dinner -> "0721_dinner_upsell-confirmation-pop" }, what = what) {

        class View(productType: ProductType) : UpsellConfirmation(productType = productType, what = "view")

        class SwipeToClose(productType: ProductType) : UpsellConfirmation(productType = productType, what = "swipe_to-close")
    }

    /**
     * Popup events in group "raf", all sharing the fixed where "1221_raf_pop".
     */
    sealed class RafPop(what: String, metadata: JsonNode? = null) : LogTag(group = "raf", where = "1221_raf_pop", what = what, metadata = metadata) {

        // Each prize text is only sent when it is present
        class View(receiverPrizeText: String?, senderPrizeText: String?) : RafPop(what = "view", metadata = node().run {
            receiverPrizeText?.let { put("receiver_prize_text", it) }
            senderPrizeText?.let { put("sender_prize_text", it) }
            this
        })

        /**
         * These leaves are classes with no parameters rather than objects, so each call creates a
         * new instance with its own source.
         */
        class ClickXButton : RafPop(what = "click_x-button")

        class ClickInvite : RafPop(what = "click_invite")

        class ClickUniqueLink : RafPop(what = "click_unique_link")

        class SwipeToClose : RafPop(what = "swipe_down-to-close")

        class CloseApp : RafPop(what = "close-app")
    }


    /**
     * Uses the same group string as ChangeCancel but extends LogTag directly, so an is
     * ChangeCancel check does not match these events.
     */
    sealed class CancelFeedback(productType: ProductType, what: String, metadata: JsonNode? = null) :
            LogTag("change/cancel", where = when(productType) { lunch -> "0322_lunch_cancel-feedback-page"; dinner -> "0322_dinner_cancel-feedback-page" }, what = what, metadata = metadata) {

        class View(productType: ProductType) : CancelFeedback(productType = productType, what = "View")

        // The rating is put as an Int, so it reaches the JSON as a number rather than a string.
        class ClickRating(productType: ProductType, rating: Int) : CancelFeedback(productType = productType, what = "click_rating-number", metadata = node().put("rating_number", rating))

        // The comment text is written verbatim under "comment"; the parameter is non-null, so the
        // key always holds a string.
        class ClickComment(productType: ProductType, comment: String) : CancelFeedback(productType = productType, what = "click_comment", metadata = node().put("comment", comment))

        class ClickSubmitFeedback(productType: ProductType) : CancelFeedback(productType = productType, what = "click_submit-feedback")

        class ClickReactivateAccount(productType: ProductType) : CancelFeedback(productType = productType, what = "click_reactivate-account")

        class ClickCloseApp(productType: ProductType) : CancelFeedback(productType = productType, what = "click_close-app")
    }

    /**
     * Leaves are objects, so each event is a single shared instance. The timestamp is still fresh
     * on every toBody call because toBody formats the time when called.
     */
    sealed class Savings(what: String, metadata: JsonNode? = null) : LogTag(group = "savings", where = "0522_savings-page", what = what, metadata = metadata) {
        object View : Savings(what = "view")

        object ClickBackArrow : Savings(what = "click_back-arrow")

        object ClickShare : Savings(what = "click_share")

        object CloseApp : Savings(what = "close-app")
    }

    sealed class InviteFriend(what: String, metadata: JsonNode? = null) : LogTag(group = "raf", where = "0522_invite-contacts-modal", what = what, metadata = metadata) {
        /**
         * The count is stored as a JSON number under "number_of_email_addresses".
         */
        class View(emailsNum: Int) : InviteFriend(what = "view", metadata = node().put("number_of_email_addresses", emailsNum))

        /**
         * Records as a JSON boolean whether the chosen friend has an email address.
         */
        class ClickAFriend(hasEmail: Boolean) : InviteFriend(what = "click_a-friend", metadata = node().put("has_email", hasEmail))

        object ClickTerms : InviteFriend(what = "click_terms")
    }

    /**
     * Events on the refer tab, in group "raf" with where "0522_refer-tab".
     */
    sealed class ReferTab(what: String, metadata: JsonNode? = null) : LogTag(group = "raf", where = "0522_refer-tab", what = what, metadata = metadata) {

        object View             : ReferTab(what = "view")
        object ClickEmailBox    : ReferTab(what = "click_email-box")
        /**
         * Keeps the address as a public property as well as writing it into metadata under
         * "email".
         */
        class ClickSendInvite(val email: String) : ReferTab(what = "click_send-invite", metadata = node().put("email", email))
        object ClickInviteContacts : ReferTab(what = "click_invite-contacts")
        object ClickText        : ReferTab(what = "click_text")
        object ClickCopyLink    : ReferTab(what = "click_copy-link")
        object ClickMore        : ReferTab(what = "click_more")
        object ClickTerms       : ReferTab(what = "click_terms")
        object ClickReferralHistory : ReferTab(what = "click_referral-history")
        /**
         * This object and the next are nested here but extend LogTag directly with their own where
         * ids, so they are not ReferTab subtypes and a when over ReferTab does not cover them.
         */
        object TermsShown : LogTag(group = "raf", where = "0522_refer-tab-terms", what = "view")
        object ClickGAMBanner : LogTag(group = "raf", where = "0323_refer-tab", what = "click_gift-a-meal-banner")
    }

    /**
     * Referral history events, in group "raf" with where "0323_referral-history".
     */
    sealed class HistoryReferral(what: String, metadata: JsonNode? = null) : LogTag(group = "raf", where = "0323_referral-history", what = what, metadata = metadata) {
        object View : HistoryReferral(what = "view")
        /**
         * The address is both exposed as a property and written into metadata under "email".
         */
        class ClickRemind(val email: String) : HistoryReferral(what = "click_remind", metadata = node().put("email", email))
        object ClickCongrats : HistoryReferral(what = "click_congrats")
    }

    /**
     * Events on the successful-referral screen, in group "raf" with where
     * "0323_successful-referral".
     */
    sealed class SuccessfulReferral(what: String, metadata: JsonNode? = null) : LogTag(group = "raf", where = "0323_successful-referral", what = what, metadata = metadata) {
        /**
         * The name is written under the metadata key "name", not "username".
         */
        class View(val username: String) : SuccessfulReferral(what = "view", metadata = node().put("name", username))
        object ClickBack : SuccessfulReferral(what = "click_back-arrow")
    }

    /**
     * Has no metadata parameter, so rating events never carry metadata.
     */
    sealed class Rating(what: String) : LogTag(group = "rating", where = "0422_in_app_review", what = what) {
        object View : Rating(what = "view")
        object ClickYes : Rating(what = "click_yes")
        object ClickNo : Rating(what = "click_no")
        object SwipeToClose : Rating(what = "swipe_to-close")
        object CloseApp : Rating(what = "close-app")
    }

    /**
     * Story banner events, in group "raf" with a fixed where; neither object carries metadata.
     */
    sealed class StoriesBanner(what: String) : LogTag(group = "raf", where = "0622_stories-banner", what = what) {
        object ViewRafStory : StoriesBanner(what = "view_raf-story")
        object ClickRafStory : StoriesBanner(what = "click_raf-story")
    }

    /**
     * Events on the gift-a-meal page, in group "raf"; only ClickSendFreeMeal carries metadata.
     */
    sealed class GAMPage(what: String, metadata: JsonNode? = null) : LogTag(group = "raf", where = "0323_gift-a-meal-page", what = what, metadata = metadata) {
        object View             : GAMPage(what = "view")
        object ClickEmailBox    : GAMPage(what = "click_email-box")
        /**
         * The email is kept as a property and written into metadata under "email".
         */
        class  ClickSendFreeMeal(val email: String) : GAMPage(what = "click_send-free-meal", metadata = node().put("email", email))
        object SwipeToClose     : GAMPage(what = "swipe_to-close")
    }

    /**
     * Events on the popup for a gift-a-meal that was already sent, in group "raf"; none carry
     * metadata.
     */
    sealed class GAMAlreadySent(what: String, metadata: JsonNode? = null) : LogTag(group = "raf", where = "0323_gift-a-meal-page-already-user-pop", what = what, metadata = metadata) {
        object View : GAMAlreadySent(what = "view")
        object ClickClose : GAMAlreadySent(what = "click_x-button")
        object ClickSentToAnotherFriend : GAMAlreadySent(what = "click_send-to-another-friend")
    }

    /**
     * desc becomes the part of where after the prefix that CycleRenewal adds.
     */
    enum class CycleRenewalWhere(val desc: String) {
        LIMIT_REACHED("credit_limit_reached_pop"),
        SET_TO_CANCEL("set_to_cancel_pop"),
        UPCOMING_HOLD("upcoming_hold_pop")
    }

    /**
     * The where string is "0223_" plus the enum's desc; for example LIMIT_REACHED gives
     * "0223_credit_limit_reached_pop". The group string "cycle renewal" contains a space, unlike
     * the other groups.
     */
    sealed class CycleRenewal(what: String, where: CycleRenewalWhere, metadata: JsonNode? = null) : LogTag(group = "cycle renewal", where = "0223_${where.desc}", what = what, metadata = metadata) {

        /**
         * The error text is stored under "error"; the parameter is non-null, so the key always
         * holds a string.
         */
        class View(where: CycleRenewalWhere, error: String) : CycleRenewal(what = "view", where = where, metadata = node().put("error", error))

        class ClickReserveMeal(where: CycleRenewalWhere) : CycleRenewal(what = "click_reserve_meal", where = where)

        class ClickX(where: CycleRenewalWhere) : CycleRenewal(what = "click_x", where = where)

        class ClickNevermind(where: CycleRenewalWhere) : CycleRenewal(what = "click_nevermind", where = where)
    }

    /**
     * Every leaf stores the schedule id under "schedule_id"; the arguments are passed by name, so
     * their order here does not matter.
     */
    sealed class MealDetails(what: String, metadata: JsonNode? = null) : LogTag(group = "Meal Details", what = what, metadata = metadata, where = "0723_meal_details") {

        class View(scheduleId: String) : MealDetails(what = "view", metadata = node().put("schedule_id", scheduleId))

        class ToggleSingleUse(scheduleId: String) : MealDetails(what = "toggle_single_use", metadata = node().put("schedule_id", scheduleId))

        class ToggleReusable(scheduleId: String) : MealDetails(what = "toggle_reusable", metadata = node().put("schedule_id", scheduleId))
    }

    /**
     * The where argument is only a suffix; the real screen id is "0723_" plus it. Several leaves
     * share the what "click_submit" or "click_nevermind" and differ only by where. Example:
     * ClickSoldOutSingle logs what "click_submit" under
     * "0723_reusable_package_single_use_sold_out_view".
     */
    sealed class Reusable(what: String, where: String, metadata: JsonNode? = null) : LogTag(group = "reusable package confirmation", what = what, metadata = metadata, where = "0723_$where") {

        class ClickNevermindReusable(scheduleId: String) : Reusable(what = "click_nevermind", where = "reusable_packaging_confirmation_pop", metadata = node().put("schedule_id", scheduleId))

        class ClickSubmitReusable(scheduleId: String) : Reusable(what = "click_submit", where = "reusable_packaging_confirmation_pop", metadata = node().put("schedule_id", scheduleId))

        class ClickNevermindSoldOut(scheduleId: String) : Reusable(what = "click_nevermind", where = "reusable_package_single_use_sold_out_view", metadata = node().put("schedule_id", scheduleId))

        /**
         * Shares its where with ClickNevermindSoldOut and ViewSingleUseSoldOut; only the what
         * string tells these three events apart.
         */
        class ClickSoldOutSingle(scheduleId: String) : Reusable(what = "click_submit", where = "reusable_package_single_use_sold_out_view", metadata = node().put("schedule_id", scheduleId))

        /**
         * The only leaf that uses the "reusable_packaging_single_use_pop" suffix.
         */
        class ClickSubmitSingleUse(scheduleId: String) : Reusable(what = "click_submit", where = "reusable_packaging_single_use_pop", metadata = node().put("schedule_id", scheduleId))

        class ViewReusable(scheduleId: String) : Reusable(what = "view", where = "reusable_packaging_confirmation_pop", metadata = node().put("schedule_id", scheduleId))

        class ViewSingleUseSoldOut(scheduleId: String) : Reusable(what = "view", where = "reusable_package_single_use_sold_out_view", metadata = node().put("schedule_id", scheduleId))
    }

    /**
     * Like Reusable, the where argument is a suffix that gets the "0823_" prefix. The view and
     * click_got_it events repeat across screens and are told apart only by where.
     */
    sealed class GreenScreen(what: String, where: String, metadata: JsonNode? = null) : LogTag(group = "greenscreen", what = what, where = "0823_$where", metadata = metadata) {

        /**
         * Whether the help button was shown is stored as a JSON boolean under
         * "help_button_showed".
         */
        class ViewScan(visible: Boolean) : GreenScreen(what = "view", where = "green_scan_screen", metadata = node().put("help_button_showed", visible))

        class ClickHelpNoContainer : GreenScreen(what = "click_help_no_container", where = "green_scan_screen")

        class ViewAnotherScanned(containerId: String) : GreenScreen(what = "view", where = "another_member_scanned", metadata = node().put("container_id", containerId))

        class ViewTypeOfPackaging(headline: String) : GreenScreen(what = "view", where = "type_of_packaging", metadata = node().put("headline", headline))

        class ClickReusablePackaging(headline: String) : GreenScreen(what = "click_reusable_packaging", where = "type_of_packaging", metadata = node().put("headline", headline))

        class ClickSingleUsePackaging(headline: String) : GreenScreen(what = "click_single_use_packaging", where = "type_of_packaging", metadata = node().put("headline", headline))

        /**
         * Chains two puts on one node, giving metadata such as {"headline":…,"packaging":…}; both
         * parameters are non-null.
         */
        class ClickSubmit(headline: String, packaging: String) : GreenScreen(what = "click_submit", where = "type_of_packaging", metadata = node().put("headline", headline).put("packaging", packaging))

        class ViewWhyCantYouScan : GreenScreen(what = "view", where = "why_cant_you_scan")

        /**
         * A null statement is written as a JSON null under "reason", not omitted.
         */
        class ClickReason(statement: String?) : GreenScreen(what = "click_reason", where = "why_cant_you_scan", metadata = node().put("reason", statement))

        /**
         * Uses the same "reason" key as ClickReason, with what "click_submit" under the same
         * where.
         */
        class ClickSubmitReason(statement: String?) : GreenScreen(what = "click_submit", where = "why_cant_you_scan", metadata = node().put("reason", statement))

        class ViewThanksAskNextTime : GreenScreen(what = "view", where = "thanks_ask_next_time")

        /**
         * Shares its what with ClickGotItUpdate; the where suffix "thanks_ask_next_time"
         * distinguishes them.
         */
        class ClickGotIt : GreenScreen(what = "click_got_it", where = "thanks_ask_next_time")

        class ViewThanksForTheUpdate : GreenScreen(what = "view", where = "thanks_for_the_update")

        class ClickGotItUpdate : GreenScreen(what = "click_got_it", where = "thanks_for_the_update")
    }

}
