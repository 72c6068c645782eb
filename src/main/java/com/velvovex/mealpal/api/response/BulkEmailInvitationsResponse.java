/*
 * Holds the result of a bulk email invitation call as Jackson reads it from JSON. It splits the
 * invited addresses into those that already have accounts and those that do not, and adds a flag
 * for whether a threshold was crossed and a total invitation count. Snake_case keys map onto the
 * camelCase fields, and unknown keys are skipped.
 */
package com.velvovex.mealpal.api.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BulkEmailInvitationsResponse {
    /**
     * The annotation renames the whole property, so the getter and setter, despite their singular
     * "Email" names, read and write the same emails_with_existing_accounts key.
     */
    @JsonProperty("emails_with_existing_accounts")
    private List<String> emailWithExistingAccounts;
    @JsonProperty("emails_without_existing_accounts")
    private List<String> emailsWithoutExistingAccounts;
    /**
     * Primitive fields, so an absent key leaves false here and 0 for the total.
     */
    @JsonProperty("threshold_crossed")
    private boolean thresholdCrossed;
    @JsonProperty("total_number_of_invitations")
    private int totalNumberOfInvitations;

    public BulkEmailInvitationsResponse() {}

    public List<String> getEmailWithExistingAccounts() {
        return emailWithExistingAccounts;
    }

    public List<String> getEmailsWithoutExistingAccounts() {
        return emailsWithoutExistingAccounts;
    }

    public int getTotalNumberOfInvitations() {
        return totalNumberOfInvitations;
    }

    public boolean isThresholdCrossed() {
        return thresholdCrossed;
    }

    public void setEmailWithExistingAccounts(List<String> emailWithExistingAccounts) {
        this.emailWithExistingAccounts = emailWithExistingAccounts;
    }

    public void setEmailsWithoutExistingAccounts(List<String> emailsWithoutExistingAccounts) {
        this.emailsWithoutExistingAccounts = emailsWithoutExistingAccounts;
    }

    public void setThresholdCrossed(boolean thresholdCrossed) {
        this.thresholdCrossed = thresholdCrossed;
    }

    public void setTotalNumberOfInvitations(int totalNumberOfInvitations) {
        this.totalNumberOfInvitations = totalNumberOfInvitations;
    }
}
