/*
 * Carries an attendance reply from the server: an "ok" flag, an AttendanceSummary of counts, the
 * list of AttendanceRecord entries and an "error" string, all filled in by Gson. Getters expose
 * the flag, the summary and the records. equals and hashCode delegate to the nested summary and
 * record types, so their own equality decides whether two replies match.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AttendanceResponse {

    @SerializedName("ok")
    private boolean ok;

    @SerializedName("summary")
    private AttendanceSummary summary;

    @SerializedName("records")
    private List<AttendanceRecord> records;

    @SerializedName("error")
    private String error;

    public final boolean getOk() {
        return this.ok;
    }

    public final AttendanceSummary getSummary() {
        return this.summary;
    }

    /**
     * Returns a raw List, so callers cast each element to AttendanceRecord. It stays null when the
     * reply lacks "records".
     */
    public final List getRecords() {
        return this.records;
    }

    @Override
    public final String toString() {
        boolean ok = this.ok;
        AttendanceSummary summary = this.summary;
        List records = this.records;
        String error = this.error;
        StringBuilder sb = new StringBuilder("AttendanceResponse(ok=");
        sb.append(ok);
        sb.append(", summary=");
        sb.append(summary);
        sb.append(", records=");
        sb.append(records);
        sb.append(", error=");
        sb.append(error);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        int afterOk = Boolean.hashCode(this.ok) * 31;
        AttendanceSummary summary = this.summary;
        // summary may be null and then adds 0. records, by contrast, is hashed directly, so
        // hashCode needs it to be set.
        int afterSummary = (afterOk + (summary == null ? 0 : summary.hashCode())) * 31;
        List<AttendanceRecord> records = this.records;
        int result = ((afterSummary + records.hashCode()) * 31) + (this.error == null ? 0 : this.error.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttendanceResponse)) {
            return false;
        }
        AttendanceResponse other = (AttendanceResponse) obj;
        if (this.ok != other.ok) {
            return false;
        }
        // Null-safe comparison through areEqual, which uses AttendanceSummary.equals when both
        // summaries are set.
        if (!Intrinsics.areEqual(this.summary, other.summary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.records, other.records)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        return true;
    }
}
