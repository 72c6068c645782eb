/*
 * Holds the referral tracker payload that Jackson fills from JSON: a list of bonuses and a list of
 * invitations that carry no bonus, each bound through @JsonProperty on its accessors, with unknown
 * JSON keys ignored. The nested Invitation and Bonus types keep raw strings and convert them only
 * when asked, turning timestamps into short localized dates and the status string into an enum.
 * empty() and isEmpty() give callers a non-null placeholder and a check that treats missing and
 * empty lists alike.
 */
package com.velvovex.mealpal.api.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReferTrackerResponse {

    private List<Bonus> refer_a_friend_bonuses;
    private List<Invitation> refer_a_friend_invitations_without_a_bonus;

    /**
     * Builds an instance with two empty mutable lists, so callers can iterate without null checks;
     * isEmpty() returns true for it.
     */
    public static ReferTrackerResponse empty() {
        ReferTrackerResponse ret = new ReferTrackerResponse();
        ret.refer_a_friend_bonuses = new ArrayList<>();
        ret.refer_a_friend_invitations_without_a_bonus = new ArrayList<>();
        return ret;
    }

    @JsonProperty("refer_a_friend_bonuses")
    public List<Bonus> getBonuses() {
        return refer_a_friend_bonuses;
    }

    @JsonProperty("refer_a_friend_invitations_without_a_bonus")
    public List<Invitation> getInvitations() {
        return refer_a_friend_invitations_without_a_bonus;
    }

    /**
     * True when each list is either null or has no elements; a single non-empty list is enough to
     * make it false.
     */
    public boolean isEmpty() {
        return ((refer_a_friend_bonuses == null || refer_a_friend_bonuses.size() <= 0)
                && (refer_a_friend_invitations_without_a_bonus == null ||
                refer_a_friend_invitations_without_a_bonus.size() <= 0));

    }

    @JsonProperty("refer_a_friend_bonuses")
    public void setBonuses(List<Bonus> items) {
        this.refer_a_friend_bonuses = items;
    }

    @JsonProperty("refer_a_friend_invitations_without_a_bonus")
    public void setInvitations(List<Invitation> items) {
        this.refer_a_friend_invitations_without_a_bonus = items;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Invitation {

        private String receiver_email;
        private String sent_at;
        private boolean can_be_reminded;


        public String getReceiver_email() {
            return receiver_email;
        }

        /**
         * The 'Z' in the pattern is matched as literal text, so sent_at is read as a local
         * date-time with no offset conversion, and only its date part is printed in the default
         * locale's short style; text not matching the pattern makes the parse throw a
         * DateTimeParseException.
         */
        public String getSentAtFormatted() {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
            LocalDateTime dateTime = formatter.parse(sent_at, LocalDateTime.FROM);
            return DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(dateTime);
        }

        public String getSent_at() {
            return sent_at;
        }

        public boolean isCan_be_reminded() {
            return can_be_reminded;
        }


        public void setCan_be_reminded(boolean can_be_reminded) {
            this.can_be_reminded = can_be_reminded;
        }

        public void setReceiver_email(String receiver_email) {
            this.receiver_email = receiver_email;
        }

        public void setSent_at(String sent_at) {
            this.sent_at = sent_at;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Bonus implements Serializable {
        public static final String KEY = "bonus";
        private String date;
        private String receiver_first_name;
        private String receiver_last_name;
        private String receiver_prize_text;
        private String sender_prize_text;
        private String status;
        private String time_until_review;

        public String getDate() {
            return date;
        }

        /**
         * Same conversion as Invitation.getSentAtFormatted(): the trailing 'Z' is matched as text,
         * the time part is dropped, and the date is printed in the short localized form.
         */
        public String getDateFormatted() {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
            LocalDateTime dateTime = formatter.parse(date, LocalDateTime.FROM);
            return DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(dateTime);
        }

        public String getReceiver_first_name() {
            return receiver_first_name;
        }

        public String getReceiver_last_name() {
            return receiver_last_name;
        }

        public String getReceiver_prize_text() {
            return receiver_prize_text;
        }

        public String getSender_prize_text() {
            return sender_prize_text;
        }

        /**
         * Compares the raw string against each label in turn, exactly and case-sensitively;
         * "pending_review" yields PENDING_REVIEW, while "Paid" or any unlisted value falls through
         * to UNKNOWN.
         */
        public Status getStatus() {
            if (Status.getLabel(Status.PAID).contentEquals(status)) {
                return Status.PAID;
            } else if (Status.getLabel(Status.COMPLETED).contentEquals(status)) {
                return Status.COMPLETED;
            } else if (Status.getLabel(Status.UNPAID).contentEquals(status)) {
                return Status.UNPAID;
            } else if (Status.getLabel(Status.PENDING_REVIEW).contentEquals(status)) {
                return Status.PENDING_REVIEW;
            } else if (Status.getLabel(Status.REJECTED).contentEquals(status)) {
                return Status.REJECTED;
            }
            return Status.UNKNOWN;
        }

        public String getTime_until_review() {
            return time_until_review;
        }


        public void setDate(String date) {
            this.date = date;
        }

        public void setReceiver_first_name(String receiver_first_name) {
            this.receiver_first_name = receiver_first_name;
        }

        public void setReceiver_last_name(String receiver_last_name) {
            this.receiver_last_name = receiver_last_name;
        }

        public void setReceiver_prize_text(String receiver_prize_text) {
            this.receiver_prize_text = receiver_prize_text;
        }

        public void setSender_prize_text(String sender_prize_text) {
            this.sender_prize_text = sender_prize_text;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTime_until_review(String time_until_review) {
            this.time_until_review = time_until_review;
        }

        /**
         * Each constant carries the lowercase label that getStatus() compares against the raw
         * status string; getLabel() exposes it.
         */
        public enum Status {
            UNKNOWN("unknown"),
            PAID("paid"),
            COMPLETED("completed"),
            UNPAID("unpaid"),
            PENDING_REVIEW("pending_review"),
            REJECTED("rejected");

            private String status;

            Status(String status) {
                this.status = status;
            }

            public static String getLabel(Status status) {
                return status.status;
            }
        }
    }


}
