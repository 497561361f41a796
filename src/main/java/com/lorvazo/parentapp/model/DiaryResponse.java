/*
 * Wraps the diary entries that a server reply carries under "ok", "entries" and "error", as Gson
 * fills them in. Getters expose the flag and the entries. equals, hashCode and toString cover all
 * three fields in declaration order.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import helpers.ObjectHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DiaryResponse {

    @SerializedName("ok")
    private boolean ok;

    @SerializedName("entries")
    private List<DiaryEntry> entries;

    @SerializedName("error")
    private String error;

    /**
     * Returns a raw List, so callers cast each element to DiaryEntry. It is null when the reply
     * lacks "entries".
     */
    public final List getEntries() {
        return this.entries;
    }

    public final boolean getOk() {
        return this.ok;
    }

    @Override
    public final String toString() {
        boolean ok = this.ok;
        List<DiaryEntry> entries = this.entries;
        String error = this.error;
        StringBuilder sb = new StringBuilder("DiaryResponse(ok=");
        sb.append(ok);
        sb.append(", entries=");
        sb.append(entries);
        sb.append(", error=");
        return ObjectHelper.appendFinal(sb, error, ")");
    }

    @Override
    public final int hashCode() {
        int afterOk = Boolean.hashCode(this.ok) * 31;
        List<DiaryEntry> entries = this.entries;
        // entries is hashed directly, so it must be set. Its hash depends on each DiaryEntry's
        // hashCode in order, and error adds 0 when null.
        int result = ((afterOk + entries.hashCode()) * 31) + (this.error == null ? 0 : this.error.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiaryResponse)) {
            return false;
        }
        DiaryResponse other = (DiaryResponse) obj;
        if (this.ok != other.ok) {
            return false;
        }
        if (!Intrinsics.areEqual(this.entries, other.entries)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        return true;
    }
}
