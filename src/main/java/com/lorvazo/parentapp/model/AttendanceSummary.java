/*
 * Holds attendance counts that Gson reads from the single-letter keys "P", "A" and "L" plus
 * "total". They are plain ints, so a missing key leaves the count at 0. Getters expose present,
 * absent and leave. total is seen only through toString, equals and hashCode.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

public final class AttendanceSummary {

    @SerializedName("P")
    private int present;

    @SerializedName("A")
    private int absent;

    @SerializedName("L")
    private int leave;

    @SerializedName("total")
    private int total;

    public final int getAbsent() {
        return this.absent;
    }

    public final int getLeave() {
        return this.leave;
    }

    public final int getPresent() {
        return this.present;
    }

    @Override
    public final String toString() {
        int present = this.present;
        int absent = this.absent;
        int leave = this.leave;
        int total = this.total;
        StringBuilder sb = new StringBuilder("AttendanceSummary(present=");
        sb.append(present);
        sb.append(", absent=");
        sb.append(absent);
        sb.append(", leave=");
        sb.append(leave);
        sb.append(", total=");
        sb.append(total);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-based fold as the other models, written inline with present first and
        // total last. For present 1, absent 0, leave 0 and total 1: 0 + 1·31 = 31, then 31·31 =
        // 961, then 961·31 = 29791, then 29791 + 1 = 29792.
        return Integer.hashCode(this.total) + ((Integer.hashCode(this.leave) + ((Integer.hashCode(this.absent) + (Integer.hashCode(this.present) * 31)) * 31)) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttendanceSummary)) {
            return false;
        }
        AttendanceSummary other = (AttendanceSummary) obj;
        // Compares the four counts in declaration order, and the first difference returns false.
        if (this.present != other.present) {
            return false;
        }
        if (this.absent != other.absent) {
            return false;
        }
        if (this.leave != other.leave) {
            return false;
        }
        if (this.total != other.total) {
            return false;
        }
        return true;
    }
}
