/*
 * Wraps the announcement list that a server reply carries under "ok", "announcements" and "error",
 * as Gson fills them in. Callers read the flag and the list through getters. equals, hashCode and
 * toString compare, hash and print all three fields in declaration order.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import helpers.ObjectHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AnnouncementsResponse {

    @SerializedName("ok")
    private boolean ok;

    @SerializedName("announcements")
    private List<Announcement> announcements;

    @SerializedName("error")
    private String error;

    public final boolean getOk() {
        return this.ok;
    }

    /**
     * Returns the list as a raw List, so callers cast each element to Announcement. A reply
     * without the "announcements" key leaves this null.
     */
    public final List getAnnouncements() {
        return this.announcements;
    }

    @Override
    public final String toString() {
        boolean ok = this.ok;
        List announcements = this.announcements;
        String error = this.error;
        StringBuilder sb = new StringBuilder("AnnouncementsResponse(ok=");
        sb.append(ok);
        sb.append(", announcements=");
        sb.append(announcements);
        sb.append(", error=");
        return ObjectHelper.appendFinal(sb, error, ")");
    }

    @Override
    public final int hashCode() {
        int afterOk = Boolean.hashCode(this.ok) * 31;
        List<Announcement> announcements = this.announcements;
        // The list is hashed with no null test, so hashCode needs announcements to be set; only
        // error falls back to 0 when null. List.hashCode combines each Announcement's hashCode in
        // list order, so two lists holding the same items in a different order usually hash
        // differently.
        int result = ((afterOk + announcements.hashCode()) * 31) + (this.error == null ? 0 : this.error.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnouncementsResponse)) {
            return false;
        }
        AnnouncementsResponse other = (AnnouncementsResponse) obj;
        if (this.ok != other.ok) {
            return false;
        }
        // areEqual on two lists relies on List.equals, which compares the elements pairwise in
        // order through Announcement.equals.
        if (!Intrinsics.areEqual(this.announcements, other.announcements)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        return true;
    }
}
