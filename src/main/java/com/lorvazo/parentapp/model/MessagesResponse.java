/*
 * Wraps a message list reply read by Gson: an ok flag, a retention period in days, a ChatMessage
 * list and an error text. It is compared and hashed over those four fields.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MessagesResponse {
    @SerializedName("error")
    private String error;
    @SerializedName("messages")
    private List<ChatMessage> messages;

    /**
     * Raw List whose elements are ChatMessage objects built from the messages key.
     */
    public final List getMessages() {
        return this.messages;
    }

    public final boolean getOk() {
        return this.ok;
    }

    public final int getRetentionDays() {
        return this.retentionDays;
    }

    @SerializedName("ok")
    private boolean ok;
    @SerializedName("retention_days")
    private int retentionDays;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessagesResponse)) {
            return false;
        }
        MessagesResponse messagesResponse = (MessagesResponse) obj;
        if (this.ok != messagesResponse.ok || this.retentionDays != messagesResponse.retentionDays || !Intrinsics.areEqual(this.messages, messagesResponse.messages) || !Intrinsics.areEqual(this.error, messagesResponse.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With ok true (1231), retentionDays 30, an empty messages list (hash 1) and no error:
        // ((1231 * 31 + 30) * 31 + 1) * 31 = 36701582. messages must be non-null here.
        int iHashCode = (this.messages.hashCode() + ((Integer.hashCode(this.retentionDays) + (Boolean.hashCode(this.ok) * 31)) * 31)) * 31;
        String str = this.error;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "MessagesResponse(ok=" + this.ok + ", retentionDays=" + this.retentionDays + ", messages=" + this.messages + ", error=" + this.error + ')';
    }
}
