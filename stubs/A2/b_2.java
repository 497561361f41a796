// Stand-in for Gson's @SerializedName (obfuscated A2.b_2): the field's JSON name. The project's Gson (json.Gson)
// reads it through its field-naming strategy.
package A2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface b_2 {
    String value();
}
