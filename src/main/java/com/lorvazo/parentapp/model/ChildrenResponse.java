/*
 * Wraps the list of children that a server reply carries, together with an "ok" flag and an
 * "error" string, as Gson fills them in. Getters expose the flag and the list. equals, hashCode
 * and toString cover all three fields in declaration order.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import helpers.ObjectHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChildrenResponse {

    @SerializedName("ok")
    private boolean ok;

    @SerializedName("children")
    private List<Child> children;

    @SerializedName("error")
    private String error;

    /**
     * Returns a raw List, so callers cast each element to Child. The list is null when the reply
     * has no "children" key.
     */
    public final List getChildren() {
        return this.children;
    }

    public final boolean getOk() {
        return this.ok;
    }

    @Override
    public final String toString() {
        boolean ok = this.ok;
        List<Child> children = this.children;
        String error = this.error;
        StringBuilder sb = new StringBuilder("ChildrenResponse(ok=");
        sb.append(ok);
        sb.append(", children=");
        sb.append(children);
        sb.append(", error=");
        return ObjectHelper.appendFinal(sb, error, ")");
    }

    @Override
    public final int hashCode() {
        int afterOk = Boolean.hashCode(this.ok) * 31;
        List<Child> children = this.children;
        // children is hashed directly, so it must be set. The list hash combines each Child's
        // hashCode in order, then error adds 0 when null.
        int result = ((afterOk + children.hashCode()) * 31) + (this.error == null ? 0 : this.error.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChildrenResponse)) {
            return false;
        }
        ChildrenResponse other = (ChildrenResponse) obj;
        if (this.ok != other.ok) {
            return false;
        }
        // List equality compares the children pairwise in order through Child.equals.
        if (!Intrinsics.areEqual(this.children, other.children)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        return true;
    }
}
