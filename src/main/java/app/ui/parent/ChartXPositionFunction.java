/*
 * Turns a series index into an x coordinate by calling TrendChartView.xPosition with bounds and
 * point count fixed at construction. onDraw builds one per series and hands it to drawSeries,
 * which boxes each index through invoke.
 */
package app.ui.parent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Maps a point index to its x coordinate on the chart.
public final class ChartXPositionFunction extends FunctionReferenceImpl implements Function1 {
   /**
    * onDraw passes the label count here, not the series length, so series points line up with the
    * label slots.
    */
   public final int kind;
   public final int count;
   public final float start;
   public final float end;

   public ChartXPositionFunction(float start, float end, int count, int kind) {
      super(1, C3.i_2.class, "x", "onDraw$x(IFFI)F", 0);
      this.kind = kind;
      this.count = count;
      this.start = start;
      this.end = end;
   }

   @Override
   public final Object invoke(Object index) {
      // Both branches make the same call, so kind does not change the result; onDraw passes 0 for
      // the comparison series and 1 for the main one.
      switch (this.kind) {
         case 0: {
            int position = ((Number) index).intValue();
            return TrendChartView.xPosition(this.start, this.end, this.count, position);
         }
         default: {
            int position = ((Number) index).intValue();
            return TrendChartView.xPosition(this.start, this.end, this.count, position);
         }
      }
   }
}
