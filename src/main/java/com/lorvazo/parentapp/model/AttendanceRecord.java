/*
 * Holds one attendance entry that Gson reads, mapping the keys "att_date", "att_type", "in_time",
 * "exit_time" and "student_subject" onto shorter field names. Getters expose date, type and the
 * two times. subject has no getter, but it still takes part in toString, equals and hashCode. All
 * five fields are compared, hashed and printed in declaration order, so instances that are equal
 * share a hash.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import helpers.ObjectHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AttendanceRecord {

    @SerializedName("att_date")
    private String date;

    @SerializedName("att_type")
    private String type;

    @SerializedName("in_time")
    private String inTime;

    @SerializedName("exit_time")
    private String exitTime;

    /**
     * The "student_subject" key lands here. With no getter, this field is reachable only through
     * toString, equals and hashCode.
     */
    @SerializedName("student_subject")
    private String subject;

    public final String getDate() {
        return this.date;
    }

    public final String getExitTime() {
        return this.exitTime;
    }

    public final String getInTime() {
        return this.inTime;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public final String toString() {
        String date = this.date;
        String type = this.type;
        String inTime = this.inTime;
        String exitTime = this.exitTime;
        String subject = this.subject;
        // Prints all five fields in declaration order, and a null field appears as the text null.
        StringBuilder sb = new StringBuilder("AttendanceRecord(date=");
        sb.append(date);
        sb.append(", type=");
        sb.append(type);
        sb.append(", inTime=");
        sb.append(inTime);
        sb.append(", exitTime=");
        sb.append(exitTime);
        sb.append(", subject=");
        return ObjectHelper.appendFinal(sb, subject, ")");
    }

    @Override
    public final int hashCode() {
        String date = this.date;
        // Each step multiplies the running value by 31 before adding the next field, and a null
        // string counts 0. With all five fields null the result is 0.
        int afterDate = (date == null ? 0 : date.hashCode()) * 31;
        String type = this.type;
        int afterType = (afterDate + (type == null ? 0 : type.hashCode())) * 31;
        String inTime = this.inTime;
        int afterInTime = (afterType + (inTime == null ? 0 : inTime.hashCode())) * 31;
        String exitTime = this.exitTime;
        int afterExitTime = (afterInTime + (exitTime == null ? 0 : exitTime.hashCode())) * 31;
        String subject = this.subject;
        return afterExitTime + (subject != null ? subject.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttendanceRecord)) {
            return false;
        }
        AttendanceRecord other = (AttendanceRecord) obj;
        // Fields are checked in declaration order and the first mismatch returns false. areEqual
        // treats two nulls as equal.
        if (!Intrinsics.areEqual(this.date, other.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, other.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inTime, other.inTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exitTime, other.exitTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subject, other.subject)) {
            return false;
        }
        return true;
    }
}
