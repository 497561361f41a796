package f4;

/**
 * Base64 alphabets as bytes.
 */
public abstract class a_2 {

    public static final byte[] a;


    static {
            // reading the field makes sure k_2 is initialised first
            k_2 instance = k_2.l;
            // a has 64 entries, and a 6-bit value 0..63 indexes its character. For example, 26
            // gives 'a'.
            a = V1.e_2.d("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").i;
            V1.e_2.d("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
        }



}
