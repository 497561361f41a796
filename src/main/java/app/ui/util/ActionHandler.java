/*
 * Runs a one-argument action chosen by the kind fixed at construction, casting owner and argument
 * to what that kind expects. It always returns Unit.INSTANCE, and an unknown kind throws
 * IllegalStateException. Kind 5 turns off the login screen's loading state. It then starts
 * RegisterActivity with the school's API base URL and display name as the extras "server_url" and
 * "school_display_name". Kind 3 builds a multi-line summary of a FeeRecord, with placeholders for
 * missing fields, and shows it in a dialog.
 */
package app.ui.util;

import android.app.AlertDialog;
import android.content.Intent;

import app.ui.parent.FeesFragment;

import com.lorvazo.parentapp.model.DirectoryResolveResponse;
import com.lorvazo.parentapp.model.FeeRecord;
import com.lorvazo.parentapp.ui.LoginActivity;
import com.lorvazo.parentapp.ui.RegisterActivity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument actions chosen by kind. Kind 5: the directory's answer for the login screen's
 * register link opens registration for that school. Kind 3: a tap on a fee row (FeesFragment)
 * shows that fee record.
 */
public final class ActionHandler extends Lambda implements Function1 {
    public final int kind;
    public final Object owner;

    public ActionHandler(int kind, Object owner) {
        // Arity 1 for Kotlin's Lambda, matching Function1.
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 5: {
                LoginActivity activity = (LoginActivity) owner;
                DirectoryResolveResponse school = (DirectoryResolveResponse) arg;
                activity.setLoading(false);
                Intent intent = new Intent(activity, RegisterActivity.class);
                intent.putExtra("server_url", school.getApiBaseUrl());
                intent.putExtra("school_display_name", school.getDisplayName());
                activity.startActivity(intent);
                break;
            }
            case 3: {
                // A tap on a fee row shows that record in a dialog.
                FeesFragment fragment = (FeesFragment) owner;
                FeeRecord fee = (FeeRecord) arg;
                // When i() returns null, the tap is ignored and no dialog is shown.
                if (fragment.i() == null) {
                    break;
                }
                // A missing month or year is dropped before joining, so month M and year Y give
                // "M/Y", only a year gives "Y", and neither gives an empty period. The limit of -1
                // turns truncation off, so "..." never appears.
                String period = CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{fee.getMonth(), fee.getYear()}),
                        "/", "", "", -1, "...", null);
                // Missing amounts show as 0 and missing text fields as "-", so the message always
                // has seven lines.
                String text = "Period: " + period
                        + "\nDate: " + (fee.getDate() == null ? "-" : fee.getDate())
                        + "\nDue date: " + (fee.getDueDate() == null ? "-" : fee.getDueDate())
                        + "\nTotal: PKR " + (fee.getTotalFee() == null ? "0" : fee.getTotalFee())
                        + "\nPaid: PKR " + (fee.getFeePaid() == null ? "0" : fee.getFeePaid())
                        + "\nBalance: PKR " + (fee.getBalance() == null ? "0" : fee.getBalance())
                        + "\nStatus: " + (fee.getStatus() == null ? "-" : fee.getStatus());
                new AlertDialog.Builder(fragment.i())
                        .setTitle("Challan #" + (fee.getChallanNo() == null ? "-" : fee.getChallanNo()))
                        .setMessage(text)
                        .setPositiveButton("OK", null)
                        .show();
                break;
            }
            default:
                throw new IllegalStateException("ActionHandler kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
