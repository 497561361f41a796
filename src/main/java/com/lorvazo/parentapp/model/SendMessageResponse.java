/*
 * Maps a JSON reply with keys "ok", "thread_id", "message" and "error" through Gson, exposing ok,
 * threadId and the returned ChatMessage. error has no getter but still takes part in equals,
 * hashCode and toString.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SendMessageResponse {
    @SerializedName("ok")
    private boolean ok;

    /**
     * When the JSON lacks "thread_id", the field keeps its int default of 0, just as ok stays
     * false.
     */
    @SerializedName("thread_id")
    private int threadId;

    @SerializedName("message")
    private ChatMessage message;

    @SerializedName("error")
    private String error;

    public final ChatMessage getMessage() {
        return this.message;
    }

    public final boolean getOk() {
        return this.ok;
    }

    public final int getThreadId() {
        return this.threadId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendMessageResponse)) {
            return false;
        }
        SendMessageResponse sendMessageResponse = (SendMessageResponse) obj;
        if (this.ok != sendMessageResponse.ok) {
            return false;
        }
        if (this.threadId != sendMessageResponse.threadId) {
            return false;
        }
        // message is compared through ChatMessage's own equals, with two nulls counting as equal.
        if (!Intrinsics.areEqual(this.message, sendMessageResponse.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, sendMessageResponse.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The variable hashCode first holds the ok term and is then reused for the message hash,
        // which is 0 when message is null.
        int hashCode = Boolean.hashCode(this.ok) * 31;
        int threadIdHash = (Integer.hashCode(this.threadId) + hashCode) * 31;
        ChatMessage chatMessage = this.message;
        int errorHash = 0;
        if (chatMessage == null) {
            hashCode = 0;
        } else {
            hashCode = chatMessage.hashCode();
        }
        // Fields are folded in the order ok, threadId, message, error, the same order equals
        // checks them, with a multiply by 31 between steps.
        int messageHash = (threadIdHash + hashCode) * 31;
        String error = this.error;
        if (error != null) {
            errorHash = error.hashCode();
        }
        return messageHash + errorHash;
    }

    @Override
    public final String toString() {
        return "SendMessageResponse(ok=" + this.ok + ", threadId=" + this.threadId + ", message=" + this.message + ", error=" + this.error + ")";
    }
}
