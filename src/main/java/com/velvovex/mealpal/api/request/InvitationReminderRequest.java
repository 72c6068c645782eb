/*
 * Carries the email of the person to remind, plus source attributes built from the given Location.
 */
package com.velvovex.mealpal.api.request;

public class InvitationReminderRequest {

    private String receiver_email;
    private SourceAttributes source_attributes;

    public InvitationReminderRequest(String receiver_email, SourceAttributes.Location location) {
        this.receiver_email = receiver_email;
        // A new SourceAttributes is made for each request, so its platform is the fixed string set
        // by that constructor and its location is the one passed in.
        this.source_attributes = new SourceAttributes(location);
    }

    public String getReceiver_email() {
        return receiver_email;
    }

    public SourceAttributes getSource_attributes() {
        return source_attributes;
    }

    public void setReceiver_email(String receiver_email) {
        this.receiver_email = receiver_email;
    }

    public void setSource_attributes(SourceAttributes source_attributes) {
        this.source_attributes = source_attributes;
    }
}
