/*
 * Holds one chat message that Gson reads: id, sender type and name, text, an attachment flag, an
 * "at" time string and a "mine" flag. Getters cover every field except senderType, which still
 * takes part in equals, hashCode and toString. hashCode passes the string fields through
 * ObjectHelper.combineHash with a factor of 31. equals compares all seven fields in declaration
 * order, and the first mismatch returns false.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import helpers.ObjectHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessage {

    @SerializedName("id")
    private int id;

    @SerializedName("sender_type")
    private String senderType;

    @SerializedName("sender_name")
    private String senderName;

    @SerializedName("text")
    private String text;

    @SerializedName("has_attachment")
    private boolean hasAttachment;

    @SerializedName("at")
    private String at;

    /**
     * Taken directly from the JSON key "mine"; this class does not work it out from the sender
     * fields.
     */
    @SerializedName("mine")
    private boolean mine;

    public final String getAt() {
        return this.at;
    }

    public final boolean getHasAttachment() {
        return this.hasAttachment;
    }

    public final int getId() {
        return this.id;
    }

    public final boolean getMine() {
        return this.mine;
    }

    public final String getSenderName() {
        return this.senderName;
    }

    public final String getText() {
        return this.text;
    }

    public final int hashCode() {
        // Hashing starts from id times 31 and threads the running value through each field in
        // declaration order, so reordering these steps changes every hash.
        int afterId = Integer.hashCode(this.id) * 31;
        int afterSenderType = ObjectHelper.combineHash(this.senderType, afterId, 31);
        int afterSenderName = ObjectHelper.combineHash(this.senderName, afterSenderType, 31);
        int afterText = ObjectHelper.combineHash(this.text, afterSenderName, 31);
        // hasAttachment is folded in directly rather than through ObjectHelper.combineHash, contributing 1231 for
        // true or 1237 for false.
        int afterHasAttachment = (Boolean.hashCode(this.hasAttachment) + afterText) * 31;
        int afterAt = ObjectHelper.combineHash(this.at, afterHasAttachment, 31);
        // The last field is added without a further multiply by 31, which ends the fold.
        return Boolean.hashCode(this.mine) + afterAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMessage)) {
            return false;
        }
        ChatMessage other = (ChatMessage) obj;
        // Primitive fields compare with !=, and strings go through the null-safe areEqual.
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.senderType, other.senderType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.senderName, other.senderName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        if (this.hasAttachment != other.hasAttachment) {
            return false;
        }
        if (!Intrinsics.areEqual(this.at, other.at)) {
            return false;
        }
        if (this.mine != other.mine) {
            return false;
        }
        return true;
    }

    /**
     * Prints all seven fields in declaration order, with booleans shown as true or false and null
     * strings as null.
     */
    public final String toString() {
        int id = this.id;
        String senderType = this.senderType;
        String senderName = this.senderName;
        String text = this.text;
        boolean hasAttachment = this.hasAttachment;
        String at = this.at;
        boolean mine = this.mine;
        StringBuilder sb = new StringBuilder("ChatMessage(id=");
        sb.append(id);
        sb.append(", senderType=");
        sb.append(senderType);
        sb.append(", senderName=");
        sb.append(senderName);
        sb.append(", text=");
        sb.append(text);
        sb.append(", hasAttachment=");
        sb.append(hasAttachment);
        sb.append(", at=");
        sb.append(at);
        sb.append(", mine=");
        sb.append(mine);
        sb.append(")");
        return sb.toString();
    }
}
