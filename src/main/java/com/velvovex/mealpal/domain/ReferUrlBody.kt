/*
 * Request body naming a sharing channel and its source attributes; the secondary constructor takes
 * a Channel enum and stores that constant's wire string, so callers need not write the string by
 * hand.
 */
package com.velvovex.mealpal.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ReferUrlBody(
  @JsonProperty("channel")
  val channel: String,
  @JsonProperty("source_attributes")
  val source_attributes: SourceAttributesV2
) {

  constructor(channel: Channel,
              location: SourceAttributesV2) : this(
    channel = channel.channel,
    source_attributes = location
  )

  /**
   * Each constant carries the exact snake_case string sent as the channel field.
   */
  enum class Channel( val channel: String) {
    PersonalFriendlyUrl("personal_friendly_url"),
    Messenger("messenger"),
    Universal("universal")
  }
}
