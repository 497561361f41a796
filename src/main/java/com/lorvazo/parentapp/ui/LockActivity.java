package com.lorvazo.parentapp.ui;

import F0.f;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.G_2;

import app.ui.parent.LockClickListener;

import e.i_2;

import session.AppLock;

import app.dispatch.AnnouncementItemBinding;

/** Lock screen: prompts for authentication while the app lock is active. */
public final class LockActivity extends i_2 {
    public static int defaultValue;
    public AnnouncementItemBinding binding;
    public boolean dialogShown = false;

    @Override public final void onCreate(Bundle sis) {
        super.onCreate(sis);
        View view = getLayoutInflater().inflate(2131492893, null, false);
        // id is set before each lookup, so the exception at the end names the first view in lookup
        // order that the layout lacks.
        int id = 2131296372;
        Button firstButton = (Button) f.q(view, 2131296372);
        if (firstButton != null) {
            id = 2131296373;
            Button secondButton = (Button) f.q(view, 2131296373);
            if (secondButton != null) {
                id = 2131296788;
                TextView message = (TextView) f.q(view, 2131296788);
                if (message != null) {
                    LinearLayout root = (LinearLayout) view;
                    binding = new AnnouncementItemBinding(root, firstButton, secondButton, message);
                    setContentView(root);
                    ((Button) binding.primaryButton).setOnClickListener(new LockClickListener(this, 0));
                    ((Button) binding.secondaryButton).setOnClickListener(new LockClickListener(this, 1));
                    // Back presses go through a dedicated callback.
                    n().a(this, new G_2(this));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override public final void onResume() {
        super.onResume();
        // Once the lock no longer applies, resuming closes this screen instead of prompting again.
        if (!AppLock.isLockRequired(this)) { finish(); return; }
        showLockDialog();
    }

    public final void showLockDialog() {
        // The flag stops repeated onResume calls from stacking prompts. A failed prompt clears it,
        // so the unlock button can prompt again.
        if (dialogShown) return;
        dialogShown = true;
        String reason = getString(2131886123);
        // Success closes the lock screen. After an error the screen stays open.
        AppLock.authenticate(
            this, reason,
            detail -> finish(),
            errMsg -> dialogShown = false
        );
    }
}
