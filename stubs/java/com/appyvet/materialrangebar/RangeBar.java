// Stand-in for RangeBar of the materialrangebar library, which no registry serves here.
// A bar of ticks with a left and a right pin that the user drags; each move of a pin to another
// tick tells the listener the pin indexes and values. The scale comes from the layout attributes
// mrb_tickStart, mrb_tickEnd and mrb_tickInterval (stubs/res/values/attrs.xml), by default 0 to 5,
// step 1.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    private final float tickStart;
    private final float tickInterval;
    private final int tickCount;
    private final float density = getResources().getDisplayMetrics().density;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int leftIndex = 0;
    private int rightIndex;
    // The pin being dragged: -1 none, 0 left, 1 right.
    private int dragged = -1;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    /**
     * Only the three scale attributes are read here, so the library's other layout attributes,
     * such as pin colour and bar weight, have no effect in this stub.
     */
    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray scale = context.obtainStyledAttributes(attrs, R.styleable.RangeBar);
        tickStart = scale.getFloat(R.styleable.RangeBar_mrb_tickStart, 0);
        tickInterval = scale.getFloat(R.styleable.RangeBar_mrb_tickInterval, 1);
        tickCount = (int) ((scale.getFloat(R.styleable.RangeBar_mrb_tickEnd, 5) - tickStart) / tickInterval) + 1;
        scale.recycle();
        rightIndex = tickCount - 1;
        barPaint.setStrokeWidth(2 * density);
        pinPaint.setColor(Color.rgb(0, 150, 136));
        pinPaint.setStrokeWidth(4 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (56 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float pinRadius() {
        return 8 * density;
    }

    private float barLeft() {
        return getPaddingLeft() + 2 * pinRadius();
    }

    private float tickSpacing() {
        float barRight = getWidth() - getPaddingRight() - 2 * pinRadius();
        return (barRight - barLeft()) / (tickCount - 1);
    }

    private float tickX(int index) {
        return barLeft() + index * tickSpacing();
    }

    private float barY() {
        return getHeight() - getPaddingBottom() - 2 * pinRadius();
    }

    private String tickValue(int index) {
        float value = tickStart + index * tickInterval;
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    /**
     * Pins are drawn as plain circles with their value printed above, whereas the library draws
     * floating pin markers.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = barY();
        barPaint.setColor(Color.LTGRAY);
        canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, barPaint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawCircle(tickX(i), y, 2 * density, barPaint);
        }
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, pinPaint);
        float textY = y - pinRadius() - 4 * density;
        for (int index : new int[]{leftIndex, rightIndex}) {
            canvas.drawCircle(tickX(index), y, pinRadius(), pinPaint);
            canvas.drawText(tickValue(index), tickX(index), textY, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int index = Math.round((event.getX() - barLeft()) / tickSpacing());
        index = Math.max(0, Math.min(tickCount - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The pin nearer to the touch is taken; on a tie the one on the touched side.
                float toLeft = Math.abs(event.getX() - tickX(leftIndex));
                float toRight = Math.abs(event.getX() - tickX(rightIndex));
                dragged = toLeft < toRight || (toLeft == toRight && event.getX() < tickX(leftIndex)) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                movePin(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                movePin(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                movePin(index);
                dragged = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return false;
        }
    }

    private void movePin(int index) {
        int left = leftIndex;
        int right = rightIndex;
        if (dragged == 0) {
            left = Math.min(index, rightIndex);
        } else if (dragged == 1) {
            right = Math.max(index, leftIndex);
        }
        if (left == leftIndex && right == rightIndex) {
            return;
        }
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, tickValue(leftIndex), tickValue(rightIndex));
        }
    }

    public interface OnRangeBarChangeListener {

        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }
}
