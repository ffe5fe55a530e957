// Stand-in for ParticleView of the particle library, which no registry serves here.
// Light dots drift over a dark backdrop while the view is resumed and stand still when paused.
package me.ibrahimsn.particle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class ParticleView extends View {

    private static final int PARTICLES = 30;
    private static final long FRAME_MS = 33;

    private final float[] x = new float[PARTICLES];
    private final float[] y = new float[PARTICLES];
    private final float[] dx = new float[PARTICLES];
    private final float[] dy = new float[PARTICLES];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 3 * getResources().getDisplayMetrics().density;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            step();
            invalidate();
            if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public ParticleView(Context context) {
        this(context, null);
    }

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.WHITE);
        if (getBackground() == null) {
            setBackgroundColor(Color.rgb(38, 50, 92));
        }
        // Positions are kept as fractions of the view size; speeds as fractions per frame.
        Random random = new Random();
        for (int i = 0; i < PARTICLES; i++) {
            x[i] = random.nextFloat();
            y[i] = random.nextFloat();
            dx[i] = (random.nextFloat() - 0.5f) / 200;
            dy[i] = (random.nextFloat() - 0.5f) / 200;
        }
    }

    public void resume() {
        if (!running) {
            running = true;
            post(frame);
        }
    }

    public void pause() {
        running = false;
        removeCallbacks(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    private void step() {
        for (int i = 0; i < PARTICLES; i++) {
            x[i] += dx[i];
            y[i] += dy[i];
            // Dots bounce back at the edges.
            if (x[i] < 0 || x[i] > 1) {
                dx[i] = -dx[i];
                x[i] = Math.max(0, Math.min(1, x[i]));
            }
            if (y[i] < 0 || y[i] > 1) {
                dy[i] = -dy[i];
                y[i] = Math.max(0, Math.min(1, y[i]));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < PARTICLES; i++) {
            canvas.drawCircle(x[i] * getWidth(), y[i] * getHeight(), radius, dotPaint);
        }
    }
}
