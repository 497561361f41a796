/*
 * Turns a percentage into a y coordinate by calling TrendChartView.yPosition with top and bottom
 * edges fixed at construction. drawSeries calls invoke with each non-null Double; any Number is
 * read as a double.
 */
package app.ui.parent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Maps a percentage value to its y coordinate on the chart.
public final class ChartYPositionFunction extends FunctionReferenceImpl implements Function1 {
   public final int kind;
   public final float top;
   public final float bottom;

   public ChartYPositionFunction(float top, float bottom, int kind) {
      super(1, C3.i_2.class, "y", "onDraw$y(FFD)F", 0);
      this.kind = kind;
      this.top = top;
      this.bottom = bottom;
   }

   @Override
   public final Object invoke(Object value) {
      // The branches are identical; onDraw uses 0 for the dashed comparison series and 1 for the
      // main line.
      switch (this.kind) {
         case 0: {
            double percent = ((Number) value).doubleValue();
            return TrendChartView.yPosition(this.top, this.bottom, percent);
         }
         default: {
            double percent = ((Number) value).doubleValue();
            return TrendChartView.yPosition(this.top, this.bottom, percent);
         }
      }
   }
}
