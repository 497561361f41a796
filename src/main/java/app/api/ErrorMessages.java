package app.api;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import R3.A_2;
import R3.D_2;
import R3.q_2;

import com.lorvazo.parentapp.model.SimpleResponse;

import com.google.gson.Gson;

import h4.O_2;

import java.nio.charset.Charset;

/**
 * Pulls the human-readable error message out of a failed response's body,
 * falling back to the HTTP status code.
 */
public abstract class ErrorMessages {
    public static final Gson gson = new Gson();

    /**
     * Never returns null. Every path ends in either the parsed error text or the status-code
     * message.
     */
    public static String extractErrorMessage(O_2 response) {
        String errorBodyText = null;
        try {
            D_2 errorBody = response.c;
            if (errorBody != null) {
                f4.j_2 source = errorBody.f();
                String text;
                try {
                    // decode with the body's charset, the default charset otherwise
                    q_2 contentType = errorBody.b();
                    Charset charset;
                    if (contentType == null || (charset = contentType.a(Charsets.UTF_8)) == null) {
                        charset = Charsets.UTF_8;
                    }
                    text = source.N(S3.b_2.s(source, charset));
                } catch (Throwable thrown) {
                    Z3.l_2.i(source, thrown);
                    throw thrown;
                }
                Z3.l_2.i(source, null);
                errorBodyText = text;
            }
        } catch (Exception ignored) {
            // no readable error body - fall through
        }
        A_2 raw = response.a;
        if (errorBodyText != null && !StringsKt.isBlank(errorBodyText)) {
            try {
                SimpleResponse parsed = gson.fromJson(errorBodyText, SimpleResponse.class);
                // A body that parses but carries no error field also falls back to the status
                // code.
                if (parsed != null && parsed.getError() != null) {
                    return parsed.getError();
                }
            } catch (Exception ignored) {
                // body wasn't the expected JSON shape - fall back to status code below
            }
        }
        // Example: a 500 with an empty body gives "Request failed (500).".
        return "Request failed (" + raw.l + ").";
    }
}
