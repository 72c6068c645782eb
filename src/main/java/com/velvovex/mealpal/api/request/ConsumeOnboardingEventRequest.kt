/*
 * Reports an onboarding event name together with the client platform.
 */
package com.velvovex.mealpal.api.request

data class ConsumeOnboardingEventRequest(val platform: String, val event: String)
