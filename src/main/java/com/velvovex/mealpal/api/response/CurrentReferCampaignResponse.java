/*
 * Jackson maps a refer-campaign JSON object into this class. Four snake_case keys reach camelCase
 * String fields through @JsonProperty, and unknown keys are ignored rather than failing
 * deserialization.
 */
package com.velvovex.mealpal.api.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrentReferCampaignResponse {

  private boolean promo;

  @JsonProperty("receiver_prize_text")
  private String receiverPrizeText;

  @JsonProperty("sender_prize_text")
  private String senderPrizeText;

  @JsonProperty("footer_content")
  private String footerContent;

  @JsonProperty("time_until_review")
  private String timeUntilReview;

  public String getFooterContent() {
    return footerContent;
  }

  public String getReceiverPrizeText() {
    return receiverPrizeText;
  }

  public String getSenderPrizeText() {
    return senderPrizeText;
  }

  public String getTimeUntilReview() {
    return timeUntilReview;
  }

  public boolean isPromo() {
    return promo;
  }

  public void setFooterContent(String footerContent) {
    this.footerContent = footerContent;
  }

  public void setPromo(boolean promo) {
    this.promo = promo;
  }

  public void setReceiverPrizeText(String receiverPrizeText) {
    this.receiverPrizeText = receiverPrizeText;
  }

  public void setSenderPrizeText(String senderPrizeText) {
    this.senderPrizeText = senderPrizeText;
  }

  public void setTimeUntilReview(String timeUntilReview) {
    this.timeUntilReview = timeUntilReview;
  }
}
