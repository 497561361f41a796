/*
 * Describes one student a parent can message about, as read by Gson: admission number, name,
 * class, section, the class teacher names and whether messaging the class teacher is allowed. Only
 * four fields have getters. className and section are read only by equals, hashCode and toString.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MessageContact {
    @SerializedName("admission_no")
    private String admissionNo;
    /**
     * A boolean key absent from the JSON leaves this false, so the class teacher option reads as
     * not allowed.
     */
    @SerializedName("can_message_class_teacher")
    private boolean canMessageClassTeacher;
    @SerializedName("class")
    private String className;
    @SerializedName("class_teachers")
    private List<String> classTeachers;
    @SerializedName("name")
    private String name;
    @SerializedName("section")
    private String section;

    public final String getAdmissionNo() {
        return this.admissionNo;
    }

    public final boolean getCanMessageClassTeacher() {
        return this.canMessageClassTeacher;
    }

    /**
     * Raw List whose elements are the teacher name Strings from class_teachers.
     */
    public final List getClassTeachers() {
        return this.classTeachers;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageContact)) {
            return false;
        }
        MessageContact messageContact = (MessageContact) obj;
        if (!Intrinsics.areEqual(this.admissionNo, messageContact.admissionNo) || !Intrinsics.areEqual(this.name, messageContact.name) || !Intrinsics.areEqual(this.className, messageContact.className) || !Intrinsics.areEqual(this.section, messageContact.section) || !Intrinsics.areEqual(this.classTeachers, messageContact.classTeachers) || this.canMessageClassTeacher != messageContact.canMessageClassTeacher) {
            return false;
        }
        return true;
    }

    /**
     * Folds admissionNo, name, className, section, classTeachers and the flag with factor 31.
     * admissionNo and classTeachers are used without null checks, so both must be present before
     * hashing.
     */
    @Override
    public final int hashCode() {
        int iHashCode = this.admissionNo.hashCode() * 31;
        String str = this.name;
        int i5 = 0;
        int hashCode;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i6 = (iHashCode + hashCode) * 31;
        String str2 = this.className;
        int hashCode2;
        if (str2 == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = str2.hashCode();
        }
        int i7 = (i6 + hashCode2) * 31;
        String str3 = this.section;
        if (str3 != null) {
            i5 = str3.hashCode();
        }
        // The flag comes last through Boolean.hashCode, adding 1231 when true or 1237 when false.
        return Boolean.hashCode(this.canMessageClassTeacher) + ((this.classTeachers.hashCode() + ((i7 + i5) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "MessageContact(admissionNo=" + this.admissionNo + ", name=" + this.name + ", className=" + this.className + ", section=" + this.section + ", classTeachers=" + this.classTeachers + ", canMessageClassTeacher=" + this.canMessageClassTeacher + ')';
    }
}
