/*
 * Draws percentages as a line chart over text labels: grid lines at 0, 50 and 100, labels along
 * the bottom, a dashed comparison series and a solid main series with dots and value labels.
 * Callers set the public labels, values and compareValues lists, and the label count fixes how
 * many x slots exist. onDraw derives the plot rectangle from fixed dp margins and gives drawSeries
 * mapping functions built from it. Height is fixed at 200dp.
 */
package app.ui.parent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.View;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.theme.ColorUtils;
import com.lorvazo.parentapp.R;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TrendChartView extends View {
   /**
    * While this is empty nothing is drawn; series entries past the label count still get x
    * positions, beyond the right edge.
    */
   public List labels;
   /**
    * Nullable Doubles in percent; a null breaks the line and gets no dot.
    */
   public List values;
   /**
    * Same shape as values; drawn dashed, beneath the main line and without value labels.
    */
   public List compareValues;
   public final Paint gridPaint;
   public final Paint axisPaint;
   public final Paint labelPaint;
   public final Paint linePaint;
   public final Paint dashedPaint;
   public final Paint circlePaint;

   public TrendChartView(Context context) {
      super(context, null);
      EmptyList empty = EmptyList.INSTANCE;
      this.labels = empty;
      this.values = empty;
      this.compareValues = empty;
      // Colors are resolved from the theme once, here; grid, axis text and the dashed series share
      // the variant color.
      int axisColor = ColorUtils.resolveThemeColor(this, R.attr.colorOnSurfaceVariant);
      int lineColor = ColorUtils.resolveThemeColor(this, R.attr.colorPrimary);
      // Flag 1 is Paint.ANTI_ALIAS_FLAG; the grid uses the axis color at alpha 40 of 255.
      Paint grid = new Paint(1);
      grid.setColor(axisColor);
      grid.setAlpha(40);
      grid.setStrokeWidth(this.dpToPx(1.0F));
      this.gridPaint = grid;
      Paint axis = new Paint(1);
      axis.setColor(axisColor);
      // Unit 2 is sp, so axis text follows the font scale; dpToPx uses unit 1, dp.
      axis.setTextSize(TypedValue.applyDimension(2, 10.0F, this.getResources().getDisplayMetrics()));
      this.axisPaint = axis;
      Paint label = new Paint(1);
      label.setColor(ColorUtils.resolveThemeColor(this, R.attr.colorOnSurface));
      label.setTextSize(TypedValue.applyDimension(2, 10.0F, this.getResources().getDisplayMetrics()));
      label.setFakeBoldText(true);
      label.setTextAlign(Paint.Align.CENTER);
      this.labelPaint = label;
      Paint line = new Paint(1);
      line.setColor(lineColor);
      line.setStrokeWidth(this.dpToPx(2.5F));
      Paint.Style style = Paint.Style.STROKE;
      line.setStyle(style);
      this.linePaint = line;
      Paint dashed = new Paint(1);
      dashed.setColor(axisColor);
      dashed.setStrokeWidth(this.dpToPx(2.0F));
      dashed.setStyle(style);
      // Dash pattern: 6dp drawn, then a 5dp gap.
      float[] intervals = {this.dpToPx(6.0F), this.dpToPx(5.0F)};
      dashed.setPathEffect(new DashPathEffect(intervals, 0.0F));
      this.dashedPaint = dashed;
      // Its color is copied from the series paint on each drawSeries call, so one paint serves
      // both series.
      this.circlePaint = new Paint(1);
   }

   // Spreads the points evenly between start and end; a single point is centred.
   public static final float xPosition(float start, float end, int count, int index) {
      // Example: start 30, end 330, count 4, index 2 gives 300 * 2 / 3 + 30 = 230; count 1 or 0
      // puts every index at 180.
      return count > 1 ? (end - start) * index / (count - 1) + start : (start + end) / 2;
   }

   // Clamps the percentage to 0..100 and maps it so that 100 lies at the top.
   public static final float yPosition(float top, float bottom, double percent) {
      double start = top;
      double range = bottom - top;
      double one = 1;
      double bound = 0.0;
      if (!(percent < 0.0)) {
         bound = 100.0;
         if (percent > 100.0) {
            percent = bound;
         }
      } else {
         percent = bound;
      }
      // Example with top 18 and bottom 174: 100 gives 18, 50 gives 0.5 * 156 + 18 = 96, and 0 or
      // any negative gives 174.
      return (float) ((one - percent / 100) * range + start);
   }

   public final float dpToPx(float dp) {
      return TypedValue.applyDimension(1, dp, this.getResources().getDisplayMetrics());
   }

   /**
    * Works in two passes over the series: one path for the line, then dots and optional value
    * labels. xMapper gets the entry's position and yMapper its value.
    */
   public final void drawSeries(Canvas canvas, List series, Paint paint, Function1 xMapper, Function1 yMapper, boolean showValues) {
      Path path = new Path();
      Iterator iterator = series.iterator();
      int index = 0;
      // pathIndex counts every entry, nulls included, so a gap does not shift later points left.
      int pathIndex = 0;
      boolean started = false;
      while (iterator.hasNext()) {
         Object item = iterator.next();
         int next = pathIndex + 1;
         // Raises Kotlin's index-overflow error once the counter passes Integer.MAX_VALUE.
         if (pathIndex < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }
         Double value = (Double) item;
         if (value == null) {
            // A missing value breaks the line.
            started = false;
         } else {
            float x = ((Number) xMapper.invoke(pathIndex)).floatValue();
            // After a gap the next value opens a new subpath with moveTo, so the gap is not
            // bridged; a lone value between gaps adds only a moveTo and shows as a dot alone.
            if (started) {
               path.lineTo(x, ((Number) yMapper.invoke(value)).floatValue());
            } else {
               path.moveTo(x, ((Number) yMapper.invoke(value)).floatValue());
            }
            started = true;
         }
         pathIndex = next;
      }
      canvas.drawPath(path, paint);
      Paint circle = this.circlePaint;
      circle.setColor(paint.getColor());
      for (Object item : series) {
         int next = index + 1;
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }
         Double value = (Double) item;
         if (value != null) {
            // Dots have a 3.5dp radius in the series color; value labels sit 7dp above the dot,
            // rounded to whole numbers, e.g. 72.6 shows as 73.
            canvas.drawCircle(((Number) xMapper.invoke(index)).floatValue(), ((Number) yMapper.invoke(value)).floatValue(), this.dpToPx(3.5F), circle);
            if (showValues) {
               canvas.drawText(String.format("%.0f", Arrays.copyOf(new Object[]{value}, 1)),
                       ((Number) xMapper.invoke(Integer.valueOf(index))).floatValue(),
                       ((Number) yMapper.invoke(value)).floatValue() - this.dpToPx(7.0F), this.labelPaint);
            }
         }
         index = next;
      }
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // With no labels there are no x slots, so even the grid is skipped.
      int size = this.labels.size();
      if (size == 0) {
         return;
      }
      // Margins are 30dp left, where the axis numbers go, 16dp right, 18dp top and 26dp bottom,
      // where labels sit 8dp above the bottom edge.
      float left = this.dpToPx(30.0F);
      float right = this.getWidth() - this.dpToPx(16.0F);
      float top = this.dpToPx(18.0F);
      float bottom = this.getHeight() - this.dpToPx(26.0F);
      Paint axis = this.axisPaint;
      axis.setTextAlign(Paint.Align.RIGHT);
      // Each grid value gets a horizontal line and its number, right-aligned 4dp left of the plot
      // and drawn 3dp below the line's y.
      for (Integer number : CollectionsKt.listOf(new Integer[]{0, 50, 100})) {
         int percent = number.intValue();
         double value = percent;
         canvas.drawLine(left, yPosition(top, bottom, value), right, yPosition(top, bottom, value), this.gridPaint);
         String text = String.valueOf(percent);
         float textX = left - this.dpToPx(4.0F);
         float lineY = yPosition(top, bottom, value);
         canvas.drawText(text, textX, this.dpToPx(3.0F) + lineY, axis);
      }
      axis.setTextAlign(Paint.Align.CENTER);
      Iterator iterator = this.labels.iterator();
      int index = 0;
      while (iterator.hasNext()) {
         Object item = iterator.next();
         int next = index + 1;
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }
         String label = (String) item;
         // Labels longer than 9 characters keep 8 plus an ellipsis: "September" (9) stays,
         // "Septembers" becomes "Septembe…".
         if (label.length() > 9) {
            label = StringsKt.take(label, 8).concat("\u2026");
         }
         canvas.drawText(label, xPosition(left, right, size, index), this.getHeight() - this.dpToPx(8.0F), axis);
         index = next;
      }
      // The comparison series is drawn first, so the main line paints over it.
      this.drawSeries(canvas, this.compareValues, this.dashedPaint, new ChartXPositionFunction(left, right, size, 0), new ChartYPositionFunction(top, bottom, 0), false);
      this.drawSeries(canvas, this.values, this.linePaint, new ChartXPositionFunction(left, right, size, 1), new ChartYPositionFunction(top, bottom, 1), true);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Takes whatever width the spec offers and a fixed 200dp height, ignoring the height spec.
      this.setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), (int) this.dpToPx(200.0F));
   }
}
