/*
 * Holds one child's school record that Gson reads: admission number, name, father name, gender,
 * date of birth, class, section, group, campus, session, roll number and photo URL, all as
 * strings. getDisplayLabel builds a one-line label from the name or admission number plus the
 * class and section. equals, hashCode and toString cover all twelve fields in declaration order.
 * Only some fields have getters; the rest are reached only through those three methods.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Child {

    /**
     * getDisplayLabel uses this as the label when name is null. hashCode hashes it with no null
     * test, so hashing needs it to be set.
     */
    @SerializedName("admission_no")
    private String admissionNo;

    @SerializedName("name")
    private String name;

    @SerializedName("father_name")
    private String fatherName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("dob")
    private String dob;

    /**
     * The JSON key "class" is a Java keyword, so it can't be a field name; the annotation maps it
     * onto className instead.
     */
    @SerializedName("class")
    private String className;

    @SerializedName("section")
    private String section;

    @SerializedName("group")
    private String group;

    @SerializedName("campus")
    private String campus;

    @SerializedName("session")
    private String session;

    @SerializedName("roll_no")
    private String rollNo;

    /**
     * Kept as the raw string from JSON. This class neither loads nor checks it.
     */
    @SerializedName("photo_url")
    private String photoUrl;

    public final String getAdmissionNo() {
        return this.admissionNo;
    }

    public final String getClassName() {
        return this.className;
    }

    /**
     * Builds from name, falling back to admissionNo when name is null, then a class part. With
     * className "5", section "B" adds "5-B". With section null or blank, it adds
     * "5" alone. With className null it adds nothing.
     */
    public final String getDisplayLabel() {
        String label = this.name;
        if (label == null) {
            label = this.admissionNo;
        }
        // Starts the parts list with the label alone. The class part, when present, is appended
        // after it, so the label always comes first.
        List parts = CollectionsKt.mutableListOf(label);
        String className = this.className;
        // The class part is added only when className is non-null and not blank.
        // The same test on section decides between the bare class and class-dash-section.
        if (className != null && !StringsKt.isBlank(className)) {
            String section = this.section;
            // Reads this.className and this.section again instead of the locals. The values are
            // the same, since nothing writes them in between.
            parts.add(section == null || StringsKt.isBlank(section) ? this.className : this.className + "-" + this.section);
        }
        // Joins with " • " and no prefix or postfix. A limit of -1 means no truncation, so "..."
        // is never used. For name null, admissionNo "A12", className "5" and section "B", the
        // result is "A12 • 5-B". With className blank it is just "A12".
        return CollectionsKt.joinToString(parts, " • ", "", "", -1, "...", null);
    }

    public final String getName() {
        return this.name;
    }

    public final String getSection() {
        return this.section;
    }

    @Override
    public final String toString() {
        String admissionNo = this.admissionNo;
        String name = this.name;
        String fatherName = this.fatherName;
        String gender = this.gender;
        String dob = this.dob;
        String className = this.className;
        String section = this.section;
        String group = this.group;
        String campus = this.campus;
        String session = this.session;
        String rollNo = this.rollNo;
        String photoUrl = this.photoUrl;
        // Prints all twelve fields in declaration order, and a null field appears as the text
        // null.
        StringBuilder sb = new StringBuilder("Child(admissionNo=");
        sb.append(admissionNo);
        sb.append(", name=");
        sb.append(name);
        sb.append(", fatherName=");
        sb.append(fatherName);
        sb.append(", gender=");
        sb.append(gender);
        sb.append(", dob=");
        sb.append(dob);
        sb.append(", className=");
        sb.append(className);
        sb.append(", section=");
        sb.append(section);
        sb.append(", group=");
        sb.append(group);
        sb.append(", campus=");
        sb.append(campus);
        sb.append(", session=");
        sb.append(session);
        sb.append(", rollNo=");
        sb.append(rollNo);
        sb.append(", photoUrl=");
        sb.append(photoUrl);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Starts the 31-based fold from admissionNo. Each later field adds 0 when null, and
        // photoUrl ends the fold without a further multiply, so twelve terms go in exactly as
        // equals compares them.
        int afterAdmissionNo = this.admissionNo.hashCode() * 31;
        String name = this.name;
        int afterName = (afterAdmissionNo + (name == null ? 0 : name.hashCode())) * 31;
        String fatherName = this.fatherName;
        int afterFatherName = (afterName + (fatherName == null ? 0 : fatherName.hashCode())) * 31;
        String gender = this.gender;
        int afterGender = (afterFatherName + (gender == null ? 0 : gender.hashCode())) * 31;
        String dob = this.dob;
        int afterDob = (afterGender + (dob == null ? 0 : dob.hashCode())) * 31;
        String className = this.className;
        int afterClassName = (afterDob + (className == null ? 0 : className.hashCode())) * 31;
        String section = this.section;
        int afterSection = (afterClassName + (section == null ? 0 : section.hashCode())) * 31;
        String group = this.group;
        int afterGroup = (afterSection + (group == null ? 0 : group.hashCode())) * 31;
        String campus = this.campus;
        int afterCampus = (afterGroup + (campus == null ? 0 : campus.hashCode())) * 31;
        String session = this.session;
        int afterSession = (afterCampus + (session == null ? 0 : session.hashCode())) * 31;
        String rollNo = this.rollNo;
        int afterRollNo = (afterSession + (rollNo == null ? 0 : rollNo.hashCode())) * 31;
        String photoUrl = this.photoUrl;
        return afterRollNo + (photoUrl != null ? photoUrl.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Child)) {
            return false;
        }
        Child other = (Child) obj;
        // Makes twelve null-safe comparisons in declaration order, and the first mismatch returns
        // false.
        if (!Intrinsics.areEqual(this.admissionNo, other.admissionNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fatherName, other.fatherName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gender, other.gender)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dob, other.dob)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.className, other.className)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.section, other.section)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.group, other.group)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.campus, other.campus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.session, other.session)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rollNo, other.rollNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photoUrl, other.photoUrl)) {
            return false;
        }
        return true;
    }
}
