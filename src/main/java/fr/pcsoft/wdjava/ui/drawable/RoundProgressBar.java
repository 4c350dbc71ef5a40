package fr.pcsoft.wdjava.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.ui.widget.DisplayUtils;

/**
 * A progress bar drawn over a translucent rounded rectangle.
 */
class RoundProgressBar extends ProgressBar {

  final ProgressIndicator outer;

  private Paint backgroundPaint;
  private RectF bounds;

  RoundProgressBar(ProgressIndicator outer,Context context,AttributeSet attrs,int defStyle) {
    super(context, attrs, defStyle);
    this.outer = outer;
    init();
  }

  /**
   * Prepares the view's drawing tools.
   */
  private void init(){
    backgroundPaint = new Paint();
    backgroundPaint.setColor(Color.GRAY);
    backgroundPaint.setAlpha(80);
    backgroundPaint.setStyle(Paint.Style.FILL);

    bounds = new RectF();
  }

  /**
   * Draws the rounded background and then the ProgressBar onto
   * the given canvas.
   * @param canvas the canvas to draw the view's elements onto.
   */
  @Override
  protected synchronized void onDraw(Canvas canvas) {
    bounds.set(0.0f, 0, getWidth(), getHeight());
    canvas.drawRoundRect(bounds, DisplayUtils.DP_5, DisplayUtils.DP_5, backgroundPaint);
    super.onDraw(canvas);
  }

}
