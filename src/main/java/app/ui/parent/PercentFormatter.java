/*
 * Formats a nullable Double as a whole percent, e.g. 72.6 gives "73%", and null gives an en dash;
 * DEFAULT is one shared instance.
 */
package app.ui.parent;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PercentFormatter extends Lambda implements Function1 {
   public static final PercentFormatter DEFAULT = new PercentFormatter(1);

   @Override
   public final Object invoke(Object item) {
      Double value = (Double) item;
      return value == null ? "\u2013" : String.format("%.0f%%", Arrays.copyOf(new Object[]{value}, 1));
   }

   public PercentFormatter(int arity) {
      super(arity);
   }
}
