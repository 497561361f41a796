// Stand-in for Gson's @SerializedName under the name json.JsonName: the field's JSON name. The project's Gson
// (json.Gson) reads it through its field-naming strategy.
package json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface JsonName {
    String value();
}
