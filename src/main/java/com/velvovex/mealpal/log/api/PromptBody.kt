/*
 * Turns a prompt outcome and a prompt type into the body posted to the prompts endpoint. body
 * picks one of three classes by state. Each class carries the type's key as name, a flag named for
 * the outcome that defaults to true, and a default source attribute.
 */
package com.velvovex.mealpal.log.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvovex.mealpal.domain.SourceAttributesV2
import com.velvovex.mealpal.log.AppLogManager

@JsonIgnoreProperties(ignoreUnknown = true)
object PromptBody {
    /**
     * The when has no else branch, so a new State value stops compilation until a branch is added
     * here. For example, Postponed with CreditCard gives name credit_card and postponed true.
     */
    fun body(state: AppLogManager.State, type: PromtsResponse.Type): Any = when (state) {

        AppLogManager.State.Dismissed -> PromptBody.Dismissed(name = type.key)
        AppLogManager.State.Postponed -> PromptBody.Postponed(name = type.key)
        AppLogManager.State.FulFilled -> PromptBody.FulFilled(name = type.key)

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Dismissed(
        @JsonProperty("dismissed") val dismissed: Boolean = true,
        @JsonProperty("name") val name: String,
        @JsonProperty("source_attributes") val source_attributes: SourceAttributesV2 = SourceAttributesV2.WorkAddressModal
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Postponed(
        @JsonProperty("postponed") val postponed: Boolean = true,
        @JsonProperty("name") val name: String,
        @JsonProperty("source_attributes") val source_attributes: SourceAttributesV2 = SourceAttributesV2.WorkAddressModal
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    class FulFilled(
        @JsonProperty("fulfilled") val fulfilled: Boolean = true,
        @JsonProperty("name") val name: String,
        @JsonProperty("source_attributes") val source_attributes: SourceAttributesV2 = SourceAttributesV2.WorkAddressModal
    )
}
