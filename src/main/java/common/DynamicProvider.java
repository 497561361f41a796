/*
 * Wraps a kind and a value as a no-argument function; a() returns the held SavedAccount's token
 * for every kind, because the switch has only a default branch.
 */
package common;

import com.lorvazo.parentapp.model.SavedAccount;

/**
 * Function objects selected by kind. Kind 4: the token provider of ApiClients.getClientForAccount,
 * giving the held account's token.
 */
public final class DynamicProvider implements B3.a_2 {
    public final int kind;
    public final Object value;

    public DynamicProvider(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object a() {
        switch (kind) {
            default:
                return ((SavedAccount) value).getToken();
        }
    }
}
