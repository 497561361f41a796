/*
 * Stores one account as an immutable value: base URL, token, parent id and name, school label,
 * selectedChildAdm and lastSeenAnnouncementId. Changes go through copy, which builds a new
 * instance in which only selectedChildAdm or lastSeenAnnouncementId can differ from the source.
 * getAccountKey gives an identifier that stays the same across such copies. equals and hashCode
 * cover all seven fields.
 */
package com.lorvazo.parentapp.model;

import helpers.ObjectHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SavedAccount {
    private final String baseUrl;
    private final int lastSeenAnnouncementId;
    private final String parentName;
    private final int parentId;
    private final String schoolLabel;
    private final String selectedChildAdm;
    private final String token;

    /**
     * Only baseUrl and schoolLabel are checked for null here; token, parentName and
     * selectedChildAdm may be null.
     */
    public SavedAccount(String baseUrl, String token, int parentId, String parentName, String schoolLabel, String selectedChildAdm, int lastSeenAnnouncementId) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(schoolLabel, "schoolLabel");
        this.baseUrl = baseUrl;
        this.token = token;
        this.parentId = parentId;
        this.parentName = parentName;
        this.schoolLabel = schoolLabel;
        this.selectedChildAdm = selectedChildAdm;
        this.lastSeenAnnouncementId = lastSeenAnnouncementId;
    }

    // Bit 32 of mask keeps the current selectedChildAdm, bit 64 the current lastSeenAnnouncementId.
    public static SavedAccount copy(SavedAccount savedAccount, String selectedChildAdm, int lastSeenAnnouncementId, int mask) {
        int newLastSeenId;
        // The five fields baseUrl, token, parentId, parentName and schoolLabel always come from
        // the source; only the two arguments can change the result.
        String baseUrl = savedAccount.baseUrl;
        String token = savedAccount.token;
        int parentId = savedAccount.parentId;
        String parentName = savedAccount.parentName;
        String schoolLabel = savedAccount.schoolLabel;
        // With mask 0 both arguments are used, e.g. copy(acc, "B", 9, 0) yields selectedChildAdm
        // "B" and lastSeenAnnouncementId 9; with mask 32 the passed "B" is ignored and the
        // source's value stays.
        if ((mask & 32) != 0) {
            selectedChildAdm = savedAccount.selectedChildAdm;
        }
        // Mask 96 sets both bits and so yields a copy equal to the source.
        if ((mask & 64) != 0) {
            newLastSeenId = savedAccount.lastSeenAnnouncementId;
        } else {
            newLastSeenId = lastSeenAnnouncementId;
        }
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        // Unlike the constructor, copying requires a non-null token, so copying an account built
        // with a null token throws here.
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(schoolLabel, "schoolLabel");
        return new SavedAccount(baseUrl, token, parentId, parentName, schoolLabel, selectedChildAdm, newLastSeenId);
    }

    /**
     * Joins baseUrl and parentId with a bar, e.g. baseUrl "school-a" and parentId 7 give
     * "school-a|7"; token, child selection and announcement id are left out, so every copy keeps
     * the key of its source.
     */
    public final String getAccountKey() {
        return this.baseUrl + "|" + this.parentId;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final int getLastSeenAnnouncementId() {
        return this.lastSeenAnnouncementId;
    }

    public final String getParentName() {
        return this.parentName;
    }

    public final String getSchoolLabel() {
        return this.schoolLabel;
    }

    public final String getSelectedChildAdm() {
        return this.selectedChildAdm;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 31 between steps;
        // parentName and selectedChildAdm add 0 when null, keeping the hash consistent with
        // equals.
        int baseUrlHash = this.baseUrl.hashCode() * 31;
        int tokenHash = ObjectHelper.combineHash(this.token, baseUrlHash, 31);
        int parentIdHash = (Integer.hashCode(this.parentId) + tokenHash) * 31;
        String parentName = this.parentName;
        int schoolLabelHash = ObjectHelper.combineHash(this.schoolLabel, (parentIdHash + (parentName == null ? 0 : parentName.hashCode())) * 31, 31);
        String selectedChildAdm = this.selectedChildAdm;
        return Integer.hashCode(this.lastSeenAnnouncementId) + ((schoolLabelHash + (selectedChildAdm != null ? selectedChildAdm.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "SavedAccount(baseUrl=" + this.baseUrl + ", token=" + this.token + ", parentId=" + this.parentId + ", parentName=" + this.parentName + ", schoolLabel=" + this.schoolLabel + ", selectedChildAdm=" + this.selectedChildAdm + ", lastSeenAnnouncementId=" + this.lastSeenAnnouncementId + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedAccount)) {
            return false;
        }
        SavedAccount savedAccount = (SavedAccount) obj;
        if (!Intrinsics.areEqual(this.baseUrl, savedAccount.baseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, savedAccount.token)) {
            return false;
        }
        if (this.parentId != savedAccount.parentId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentName, savedAccount.parentName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.schoolLabel, savedAccount.schoolLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedChildAdm, savedAccount.selectedChildAdm)) {
            return false;
        }
        // The announcement id is the last field checked, so two accounts that match everywhere
        // else are still unequal if their ids differ.
        if (this.lastSeenAnnouncementId == savedAccount.lastSeenAnnouncementId) {
            return true;
        }
        return false;
    }
}
