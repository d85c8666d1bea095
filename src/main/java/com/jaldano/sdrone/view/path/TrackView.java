/*
 * Lets the user draw a path by finger and then flies a plane icon along it. Touches add line
 * segments to points, and on release doMove resamples them into movePoints spaced movePx apart. A
 * MyLoop thread, started in surfaceCreated, redraws about every 30 ms. While a flight runs it
 * takes one resampled point per frame as the plane's location and updates the step direction read
 * through getCurrentTouchPoint. The touch handler, the drawing and the point-list methods share
 * the view's monitor, so touches and frames do not change the lists under each other.
 */
package com.jaldano.sdrone.view.path;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.jaldano.sdrone.R;

import java.util.ArrayList;
import java.util.List;

public class TrackView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

    private SurfaceHolder holder;
    /**
     * A flat list of segments, four floats each (x1, y1, x2, y2), the layout Canvas.drawLines
     * reads.
     */
    private List<Float> points = new ArrayList<>(800);
    private boolean isDraw = true;
    private Canvas canvas;
    private Context context;
    private PointF location;
    private boolean isMove;

    private float lastX;
    private float lastY;

    private float width;
    private float height;
    private Thread loop;

    private int num = 0;
    /**
     * Spacing of the resampled points in pixels, which is also the distance the plane moves per
     * frame.
     */
    private float movePx = 5f;

    private final long freshTime = 30;

    private Bitmap plane;
    private List<PointF> movePoints = new ArrayList<>(1500);
    int count;

    /**
     * Direction of the next step, each component in -1..1, written by setTriangle on the loop
     * thread.
     */
    private float sinX = 0, cosY = 0;

    public TrackView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public TrackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * These are static, so all TrackView instances share them. init sets paint up for the red
     * path, and paint2 keeps its defaults for the plane bitmap.
     */
    static Paint paint = new Paint();
    static Paint paint2 = new Paint();

    public float getSin() {
        return sinX;
    }

    public float getCos() {
        return cosY;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        count++;
        loop = new Thread(new MyLoop());

        Log.d("test", "" + count);
        plane = BitmapFactory.decodeResource(getResources(), R.mipmap.plane);

        isDraw = true;
        loop.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("test", "surfaceDestroyed = " + isDraw);
        // The loop is done with this surface before it goes; surfaceCreated starts a new one.
        isDraw = false;
        try {
            loop.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the path and ends the loop without waiting for it, unlike surfaceDestroyed.
     */
    public void stop() {
        reset();
        isDraw = false;
        Log.d("test", "stop=" + isDraw);

    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Size is taken on the first touch, with movePx = 2 * width / 400, so an 800 px wide view
        // steps 4 px. This replaces any spacing set earlier through setSpeedLevel.
        if (width == 0 || height == 0) {
            width = getWidth();
            height = getHeight();

            movePx = 2 * width / 400;
            Log.d("width", "" + width);
        }

        boolean isDown = false;
        PointF point = new PointF(x, y);
        // Segments are recorded only while the finger is inside the view.
        if (containPoint(point)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new press starts a new path, and isMove false stops any earlier flight
                    // from being stepped or drawn.
                    points.clear();
                    lastX = x;
                    lastY = y;
                    isMove = false;
                    isDown = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move adds the segment from the previous touch to this one, so n moves
                    // plus the release give n + 1 segments, or 4(n + 1) floats.
                    points.add(lastX);
                    points.add(lastY);
                    points.add(x);
                    points.add(y);
                    lastX = x;
                    lastY = y;
                    isDown = true;
                    break;
                case MotionEvent.ACTION_UP:
                    points.add(lastX);
                    points.add(lastY);
                    points.add(x);
                    points.add(y);
                    doMove();
                    break;
            }
        } else {
            // Lifting outside the view still starts a flight over what was recorded so far. Other
            // events outside return true so the gesture keeps coming here.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isMove = true;
                doMove();
            } else {
                isDown = true;
            }
        }

        return isDown;
    }

    void init() {
        holder = getHolder();
        holder.addCallback(this);
        setOnTouchListener(this);
        if (!isInEditMode()) {
            // Draws above the window with a see-through format, so only the path and the plane
            // show.
            setZOrderOnTop(true);
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(5);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
    }

    boolean containPoint(PointF point) {
        return !(point.x < 0 || point.y < 0 || point.x > width || point.y > height);
    }

    /**
     * points is copied into a float array for drawLines. The copy stops early once stop() turns
     * isDraw off. Touches wait while it runs, so the list holds still.
     */
    synchronized void doDraw(Canvas canvas) {
        super.draw(canvas);
        float[] arr = new float[points.size()];
        for (int i = 0; i < points.size(); i++) {
            if (!isDraw) {
                Log.d("test", "-------doDraw ----isDraw-----");
                break;
            }
            arr[i] = points.get(i);
        }

        if (isDraw) {
            canvas.drawLines(arr, paint);
            if (isMove) {
                // The plane is drawn as a square 30 / 400 of the view width on each side, 60 px on
                // an 800 px view, centred on location.
                float rectWidth = 30 * width / 400;
                canvas.drawBitmap(plane, null,
                        new RectF(location.x - rectWidth / 2f, location.y - rectWidth / 2f
                        , location.x + rectWidth / 2f, location.y + rectWidth / 2f), paint2);
            }
        }

    }

    // Resamples the drawn line segments into points spaced movePx apart
    synchronized void doMove() {
        movePoints.clear();
        num = 0;
        float lastOverDistance = 0;

        // lastOverDistance is the length walked since the last placed point. Example with movePx
        // 4: a 3 px segment only raises it to 3. A following 6 px segment gives 9 and count 2,
        // placing points at 1 and 5 px along it and carrying 1 px over.
        for (int i = 0; i < points.size(); i += 4) {
            if (i == 0) {
                movePoints.add(new PointF(points.get(0), points.get(1)));
            }
            float distance = getDistance(points.get(i), points.get(i + 1), points.get(i + 2), points.get(i + 3));
            // The update keeps lastOverDistance below movePx, so reaching the else branch needs
            // distance > 0, and addPoint never divides by zero.
            if ((distance + lastOverDistance) < movePx) {
                lastOverDistance += distance;
            } else {
                float totalDistance = distance + lastOverDistance;
                int count = (int) (totalDistance / movePx);
                addPoint(lastOverDistance, points.get(i), points.get(i + 1), points.get(i + 2), points.get(i + 3), distance, count);
                lastOverDistance = (lastOverDistance + distance) - count * movePx;

            }

        }
        // With nothing drawn there is nothing to fly.
        isMove = !movePoints.isEmpty();
        Log.d("test", "size=" + points.size());
        Log.d("test", "size2=" + movePoints.size());
    }

    float getDistance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    void addPoint(float lastOverDistance, float x, float y, float x2, float y2, float distance, int count) {

        // Despite their names these are the segment's unit direction, dx / distance and dy /
        // distance.
        float sinRatio = (x2 - x) / distance;
        float cosRatio = (y2 - y) / distance;

        if (lastOverDistance == 0) {
            // (x, y) is already the last point placed, so the first new one is a step on.
            x += movePx * sinRatio;
            y += movePx * cosRatio;
            movePoints.add(new PointF(x, y));
        } else {
            // Both branches put the first new point movePx - lastOverDistance along the segment;
            // with nothing carried that is a full step.
            x += (movePx - lastOverDistance) * sinRatio;
            y += (movePx - lastOverDistance) * cosRatio;
            movePoints.add(new PointF(x, y));
        }

        // Adds count - 1 further points a full step apart; the carried remainder lies past the
        // last one.
        for (int j = 1; j < count; j++) {
            x += movePx * sinRatio;
            y += movePx * cosRatio;
            movePoints.add(new PointF(x, y));
        }

    }

    synchronized PointF getMovePoint() {
        PointF point = null;

        // Returns null once no points are left. Taking the last point ends the flight: num, isMove
        // and both lists are reset, so each path is flown once.
        if (num < movePoints.size()) {
            point = movePoints.get(num);
            num++;
            if (num == movePoints.size()) {
                num = 0;
                isMove = false;
                movePoints.clear();
                points.clear();
            }
        }

        return point;
    }

    synchronized void setTriangle() {
        // Runs after getMovePoint has advanced num, so it measures the step after the plane's new
        // location. Points movePx apart on one segment give a unit vector; across a corner the
        // chord is shorter, and so is the vector.
        PointF point1 = movePoints.get(num);
        PointF point2 = movePoints.get(num + 1);
        sinX = (point2.x - point1.x) / movePx;
        cosY = (point2.y - point1.y) / movePx;
    }


    public synchronized void reset() {
        isMove = false;
        movePoints.clear();
        points.clear();
    }

    /**
     * Levels 1 to 5 give 5 to 25 px per frame, and other values leave movePx as it is. At level 3
     * with 30 ms frames that is about 500 px per second.
     */
    public void setSpeedLevel(int level) {
        if (level == 1) {
            movePx = 5;
        } else if (level == 2) {
            movePx = 10;
        } else if (level == 3) {
            movePx = 15;
        } else if (level == 4) {
            movePx = 20;
        } else if (level == 5) {
            movePx = 25;
        }
    }

    /**
     * The current step direction in the sticks' sense, each -1..1: x is getSin(), to the right, and
     * y is -getCos(), upwards, since getCos() grows down the screen.
     */
    public PointF getCurrentTouchPoint() {
        return new PointF(getSin(), -getCos());
    }

    public boolean isMove() {
        return isMove;
    }

    class MyLoop implements Runnable {

        @Override
        public void run() {
            // Ends once stop() or surfaceDestroyed clears isDraw. surfaceCreated starts a fresh
            // loop.
            while (isDraw) {
                Canvas canvas = null;
                try {
                    if (isMove) {
                        location = getMovePoint();
                        setTriangle();
                    }

                    long time = System.currentTimeMillis();

                    canvas = holder.lockCanvas();

                    if (canvas != null) {
                        // Clears the previous frame, since the surface is translucent.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        if (getVisibility() == View.VISIBLE) {

                            doDraw(canvas);

                            if (!isDraw) {
                                continue;
                            }
                            // Sleeps for what is left of the 30 ms slot, so a 12 ms pass sleeps 18
                            // ms. The canvas is posted only afterwards, in finally.
                            Thread.sleep(Math.max(0, freshTime - (System.currentTimeMillis() - time)));
                        } else {
                            System.out.println("不画");
                        }
                        TrackView.this.canvas = canvas;
                    } else {
                        // Without a surface the steps keep the frame pace too.
                        Thread.sleep(freshTime);
                    }
                } catch (Exception e) {
                    Log.w("test", "draw path pass skipped: " + e);
                } finally {
                    // Each locked canvas is posted, also when a pass ends early or throws.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }

            }
            Log.d("test", "draw path view exit");
        }
    }

}
