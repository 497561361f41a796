/*
 * Summarizes one message thread for a student as Gson reads it: thread id, student, recipient,
 * class and section, the last message's text, sender type and time, and an unread count.
 * getRecipientDisplayName turns the recipient code into a display label. equals, hashCode and
 * toString use all ten fields in one order, id first and unread last.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import helpers.ObjectHelper;

public final class MessageThread {
    /**
     * id and unread are ints, so a missing key reads as 0 rather than null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("last_at")
    private String lastAt;
    @SerializedName("last_sender_type")
    private String lastSenderType;
    @SerializedName("last_text")
    private String lastText;

    public final int getId() {
        return this.id;
    }

    public final String getLastAt() {
        return this.lastAt;
    }

    public final String getLastSenderType() {
        return this.lastSenderType;
    }

    public final String getLastText() {
        return this.lastText;
    }

    public final String getRecipient() {
        return this.recipient;
    }

    @SerializedName("recipient")
    private String recipient;
    /**
     * className and section have no getters; they matter only to equals, hashCode and toString.
     */
    @SerializedName("class")
    private String className;
    @SerializedName("section")
    private String section;

    /**
     * Only the exact string "office" maps to "School Office". Any other value yields "Class
     * Teacher", including null or a different case such as "Office".
     */
    public final String getRecipientDisplayName() {
        return Intrinsics.areEqual(this.recipient, "office") ? "School Office" : "Class Teacher";
    }

    public final String getStudentAdmissionNo() {
        return this.studentAdmissionNo;
    }

    public final String getStudentName() {
        return this.studentName;
    }

    public final int getUnread() {
        return this.unread;
    }

    @SerializedName("student_admission_no")
    private String studentAdmissionNo;
    @SerializedName("student_name")
    private String studentName;
    @SerializedName("unread")
    private int unread;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageThread)) {
            return false;
        }
        MessageThread messageThread = (MessageThread) obj;
        if (this.id != messageThread.id || !Intrinsics.areEqual(this.studentAdmissionNo, messageThread.studentAdmissionNo) || !Intrinsics.areEqual(this.studentName, messageThread.studentName) || !Intrinsics.areEqual(this.recipient, messageThread.recipient) || !Intrinsics.areEqual(this.className, messageThread.className) || !Intrinsics.areEqual(this.section, messageThread.section) || !Intrinsics.areEqual(this.lastText, messageThread.lastText) || !Intrinsics.areEqual(this.lastSenderType, messageThread.lastSenderType) || !Intrinsics.areEqual(this.lastAt, messageThread.lastAt) || this.unread != messageThread.unread) {
            return false;
        }
        return true;
    }

    /**
     * Chains the ten fields with factor 31, counting null strings as 0. studentAdmissionNo and
     * recipient go through ObjectHelper.combineHash with the running value and 31; the other
     * strings use the inline null check.
     */
    @Override
    public final int hashCode() {
        String str = this.studentAdmissionNo;
        String str2 = this.studentName;
        int iHashCode = Integer.hashCode(this.id) * 31;
        // iHashCode already holds Integer.hashCode(id) * 31, which equals id * 31 because an int
        // hashes to itself. It is passed in as the running value.
        int iCombineHash = ObjectHelper.combineHash(str, iHashCode, 31);
        int i5 = 0;
        int hashCode;
        if (str2 == null) {
            hashCode = 0;
        } else {
            hashCode = str2.hashCode();
        }
        // studentName's hash is added and the sum is multiplied by 31. The result is then handed
        // to combineHash together with recipient.
        int i6 = ObjectHelper.combineHash(this.recipient, (iCombineHash + hashCode) * 31, 31);
        String str3 = this.className;
        int hashCode2;
        if (str3 == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = str3.hashCode();
        }
        int i7 = (i6 + hashCode2) * 31;
        String str4 = this.section;
        int hashCode3;
        if (str4 == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = str4.hashCode();
        }
        int i8 = (i7 + hashCode3) * 31;
        String str5 = this.lastText;
        int hashCode4;
        if (str5 == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = str5.hashCode();
        }
        int i9 = (i8 + hashCode4) * 31;
        String str6 = this.lastSenderType;
        int hashCode5;
        if (str6 == null) {
            hashCode5 = 0;
        } else {
            hashCode5 = str6.hashCode();
        }
        int i10 = (i9 + hashCode5) * 31;
        String str7 = this.lastAt;
        if (str7 != null) {
            i5 = str7.hashCode();
        }
        // unread is added last without a further multiply. For example, unread 3 adds exactly 3 to
        // previous * 31.
        return Integer.hashCode(this.unread) + ((i10 + i5) * 31);
    }

    @Override
    public final String toString() {
        return "MessageThread(id=" + this.id + ", studentAdmissionNo=" + this.studentAdmissionNo + ", studentName=" + this.studentName + ", recipient=" + this.recipient + ", className=" + this.className + ", section=" + this.section + ", lastText=" + this.lastText + ", lastSenderType=" + this.lastSenderType + ", lastAt=" + this.lastAt + ", unread=" + this.unread + ')';
    }
}
