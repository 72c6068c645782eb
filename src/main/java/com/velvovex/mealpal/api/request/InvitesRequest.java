/*
 * Carries a list of invitee emails, each wrapped as an object with one email key, plus source
 * attributes and an optional reservation id. The static from methods are the usual way to build
 * one. The two-argument form wraps the strings, and the three-argument form reuses it and then
 * adds the reservation id.
 */
package com.velvovex.mealpal.api.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies to all fields, so reservation_id and utm_content are left out of the JSON while they are
 * null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class InvitesRequest {

    private List<Email> invites;

    private String reservation_id;

    private SourceAttributes source_attributes;

    @JsonProperty("utm_content")
    private String utmContent = null;

    public InvitesRequest(List<InvitesRequest.Email> invites, SourceAttributes.Location location) {
        this.invites = invites;
        this.source_attributes = new SourceAttributes(location);
    }

    /**
     * Keeps the input order. An empty list gives an empty invites array, and a null list throws
     * NullPointerException in the loop.
     */
    public static InvitesRequest from(final List<String> emails, final SourceAttributes.Location location) {
        List<Email> e = new ArrayList<>();
        for (String email : emails) {
            e.add(new Email(email));
        }
        return new InvitesRequest(e, location);
    }

    public static InvitesRequest from(final String reservationId, final List<String> emails, final SourceAttributes.Location location) {
        InvitesRequest request = InvitesRequest.from(emails, location);
        request.reservation_id = reservationId;
        return request;
    }

    public List<Email> getInvites() {
        return invites;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public SourceAttributes getSource_attributes() {
        return source_attributes;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public void setInvites(List<Email> invites) {
        this.invites = invites;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public void setSource_attributes(SourceAttributes source_attributes) {
        this.source_attributes = source_attributes;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public static class Email {

        private String email;

        public Email(String email) {
            this.email = email;
        }

        /**
         * No-argument constructor that gives Jackson a way to build an Email when reading JSON.
         */
        public Email() {
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
