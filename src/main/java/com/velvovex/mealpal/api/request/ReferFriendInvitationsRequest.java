/*
 * Carries a sharing channel and source attributes, both supplied by the caller.
 */
package com.velvovex.mealpal.api.request;

public class ReferFriendInvitationsRequest {

    private String channel;
    private SourceAttributes source_attributes;

    /**
     * Unlike the other requests, this takes a SourceAttributes already built by the caller instead
     * of making one from a Location. A null passed here is stored as is.
     */
    public ReferFriendInvitationsRequest(String channel, SourceAttributes source_attributes) {
        this.channel = channel;
        this.source_attributes = source_attributes;
    }

    public String getChannel() {
        return channel;
    }

    public SourceAttributes getSource_attributes() {
        return source_attributes;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSource_attributes(SourceAttributes source_attributes) {
        this.source_attributes = source_attributes;
    }
}
