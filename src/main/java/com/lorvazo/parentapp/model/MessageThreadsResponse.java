/*
 * Wraps the thread list reply read by Gson: an ok flag, a retention period in days, the
 * MessageThread list, the MessageContact list and an error text. equals and hashCode compare ok,
 * retentionDays, threads, contacts and error, in that order.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MessageThreadsResponse {
    @SerializedName("contacts")
    private List<MessageContact> contacts;
    @SerializedName("error")
    private String error;
    @SerializedName("ok")
    private boolean ok;

    /**
     * Raw List of the MessageContact entries from the contacts key.
     */
    public final List getContacts() {
        return this.contacts;
    }

    public final boolean getOk() {
        return this.ok;
    }

    public final int getRetentionDays() {
        return this.retentionDays;
    }

    public final List getThreads() {
        return this.threads;
    }

    @SerializedName("retention_days")
    private int retentionDays;
    @SerializedName("threads")
    private List<MessageThread> threads;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageThreadsResponse)) {
            return false;
        }
        MessageThreadsResponse messageThreadsResponse = (MessageThreadsResponse) obj;
        if (this.ok != messageThreadsResponse.ok || this.retentionDays != messageThreadsResponse.retentionDays || !Intrinsics.areEqual(this.threads, messageThreadsResponse.threads) || !Intrinsics.areEqual(this.contacts, messageThreadsResponse.contacts) || !Intrinsics.areEqual(this.error, messageThreadsResponse.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines ok, retentionDays, threads and contacts with factor 31, then adds error's hash.
        // Both lists are dereferenced directly. With ok false, 0 days, two empty lists (hash 1
        // each) and no error, the value is 1142396469.
        int hashCode = (this.contacts.hashCode() + ((this.threads.hashCode() + ((Integer.hashCode(this.retentionDays) + (Boolean.hashCode(this.ok) * 31)) * 31)) * 31)) * 31;
        String str = this.error;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "MessageThreadsResponse(ok=" + this.ok + ", retentionDays=" + this.retentionDays + ", threads=" + this.threads + ", contacts=" + this.contacts + ", error=" + this.error + ')';
    }
}
