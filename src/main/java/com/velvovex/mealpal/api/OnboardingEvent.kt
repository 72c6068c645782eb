/*
 * Lists onboarding events, each with its string name. The companion builds a private map from name
 * to constant when it initializes.
 */
package com.velvovex.mealpal.api

enum class OnboardingEvent(val event: String) {
    UNDEFINED(""),
    SAW_TEXT_MOBILE_APP_LINK("saw_text_mobile_app_link"),
    SAW_WORKSPACE_GUIDE("saw_workspace_guide"),
    SAW_PORTION_SIZE_ONBOARDING("saw_portion_size_onboarding"),
    SAW_QR_CODE_SCAN_ONBOARDING("saw_qr_code_scan_onboarding");

    companion object {
        private val lookup = HashMap<String, OnboardingEvent>()

        init {
            for (e in OnboardingEvent.values()) {
                lookup[e.event] = e
            }
        }
    }
}
