/*
 * Stand-in for cdflynn's CheckView, which no registry here serves (see README): a view that
 * draws a tick once check() is called. Only what the app calls.
 */
package cdflynn.android.library.checkview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path tick = new Path();
  private boolean checked;

  public CheckView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setColor(Color.rgb(0x43, 0xA0, 0x47));
  }

  public void check() {
    checked = true;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!checked) {
      return;
    }
    float w = getWidth();
    float h = getHeight();
    paint.setStrokeWidth(Math.min(w, h) / 10f);
    tick.reset();
    tick.moveTo(w * 0.2f, h * 0.55f);
    tick.lineTo(w * 0.42f, h * 0.75f);
    tick.lineTo(w * 0.8f, h * 0.3f);
    canvas.drawPath(tick, paint);
  }
}
