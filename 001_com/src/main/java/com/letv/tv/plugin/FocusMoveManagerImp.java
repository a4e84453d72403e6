/*
 * Runs a render thread that animates a highlight frame on a SurfaceHolder from one rectangle to
 * another. startChange stores the target, divides each distance by moveTime into a per-step
 * increment and wakes the loop through the shared lock. run then alternates update, which advances
 * position and size by one step and clamps at the target, with draw, which clears the surface and
 * paints the frame. Once update reports arrival, the loop sets isPausing and waits on the lock
 * until the next startChange or destroy. Fields are shared between the caller's thread and this
 * thread without further locking.
 */
package com.letv.tv.plugin;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.letv.core.utils.DevicesUtils;

public class FocusMoveManagerImp extends Thread implements FocusMoveManager {

	private final SurfaceHolder holder;
	/**
	 * Loop flag; destroy clears it so run exits after its next wake-up.
	 */
	private boolean run;
	/**
	 * Per-step increments, computed in startChange as distance divided by moveTime.
	 */
	private float everyX = 0, everyY = 0, everyW = 0, everyH = 0;
	/**
	 * fromX/fromY is the current position and toX/toY the target; oldW/oldH is the current size
	 * moving toward newW/newH. Size therefore starts from whatever was last drawn, beginning at
	 * zero.
	 */
	private float fromX = 0, toX = 0, fromY = 0, toY = 0, newW = 0, newH = 0,
			oldW = 0, oldH = 0;
	/**
	 * Number of update steps a move takes; 1 makes the frame jump straight to its target.
	 */
	private int moveTime = 1;
	/**
	 * The loop waits on lock while this is set. It starts true, so nothing is drawn before the
	 * first startChange.
	 */
	private boolean isPausing = true;
	private float rx = 3, ry = 3, strokeWidth = 6;
	private final float radius = 10, changeStrokeWidth = 6;
	private boolean isHide = false;
	private final Object lock = new Object();
	/**
	 * new Handler() binds to the constructing thread's Looper, so the constructor must run on a
	 * thread that has one.
	 */
	private final Handler mHandler = new Handler();
	/**
	 * Frames drawn after update reported arrival; startChange resets it to 0.
	 */
	private int pauseCount = 0;


	

	/**
	 * Builds every paint up front, so draw allocates only rectangles. sfPaint's stroke width is
	 * specialMaxPath; field initializers run before this body, so it is already 23.
	 */
	public FocusMoveManagerImp(SurfaceHolder holder) {
		super();
		this.holder = holder;
		this.run = true;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(strokeWidth);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.parseColor("#52caff"));
		shaderPaint = new Paint();
		shaderPaint.setShadowLayer(radius, 0, 0, Color.parseColor("#52caff"));
		shaderPaint.setStyle(Paint.Style.STROKE);
		shaderPaint.setStrokeWidth(changeStrokeWidth);
		int[] colors = new int[2];
		colors[0] = Color.parseColor("#47ffffff");
		colors[1] = Color.parseColor("#382f2f2f");
		gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors);
		gd.setGradientType(GradientDrawable.RECTANGLE);
		gd.setCornerRadius(5);
		windowPaint = new Paint();
		windowPaint.setColor(Color.parseColor("#32000000"));
		windowPaint.setAntiAlias(true);
		
		sfPaint = new Paint();
		sfPaint.setAntiAlias(true);
		sfPaint.setStrokeWidth(specialMaxPath);
		sfPaint.setStyle(Paint.Style.STROKE);
		sfPaint.setColor(Color.argb(120, 64, 255, 255));
		
		// When the device disallows animation, a single step is used, so a move completes in one
		// frame.
		isAnimationPermitted = DevicesUtils.isAnimationPermitted();
		if(!isAnimationPermitted){
			moveTime = 1;
		}
	}

	public void run() {
		while (run) {
			try {
				synchronized (lock) {
					// The condition is re-checked after each wake, so a notifyAll that arrives
					// while still paused just waits again. clearScreen wipes the surface first if
					// the frame is hidden.
					while (isPausing && run) {
						clearScreen();
						lock.wait();
					}
				}

				if (!run) {
					break;
				}
				// update returns true while any value is short of its target; arrival flips
				// isPausing, and the next iteration waits.
				isPausing = !update();
				if(isAnimationPermitted){
					if (pauseCount == 10) {
						if (isHide) {
							draw();
						}
						continue;
					} else if (isPausing) {
						pauseCount++;
					}
					// The arrival frame is drawn too, so the frame rests exactly on the clamped
					// target.
					draw();
				}else{
					draw();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Clears only while hidden; a visible frame stays on screen while paused. The finally posts
	 * the canvas on every path, so the surface is never left locked.
	 */
	private void clearScreen() {
		if (isHide) {
			Canvas c = null;
			try {
				if (null != holder) {
					c = holder.lockCanvas();
					if (null == c) {
						return;
					}
					c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != c) {
					holder.unlockCanvasAndPost(c);
				}
			}
		}
	}

	public synchronized void start() {
		run = true;
		super.start();
	}

	/**
	 * Clears run and wakes the waiting loop, so it sees the flag and leaves run.
	 */
	public void destroy() {
		isPausing = true;
		run = false;
		notifyInvalidate();
		Thread.currentThread().interrupt();
	}

	/**
	 * Position starts from the caller's fX/fY, but size starts from the current oldW/oldH.
	 * Example: fX=100, tX=400, moveTime=10 gives everyX=30, so ten update steps reach 400. With
	 * moveTime 0, a non-zero distance gives an infinite step, and the clamp in update jumps
	 * straight to the target.
	 */
	public void startChange(float fX, float tX, float fY, float tY, float nW,
							float nH) {
		isPausing = true;
		fromX = fX;
		toX = tX;
		everyX = ((toX - fromX)) / moveTime;
		fromY = fY;
		toY = tY;
		everyY = ((toY - fromY)) / moveTime;
		newW = nW;
		everyW = ((newW - oldW)) / moveTime;
		newH = nH;
		everyH = ((newH - oldH)) / moveTime;
		isPausing = false;
		pauseCount = 0;
		isSpecial=false;
		mHandler.removeCallbacksAndMessages(null);
		// The loop is woken only after all targets and steps are written.
		notifyInvalidate();
	}

	/**
	 * Each value moves only while it is still on the side of the target its step points toward,
	 * and an overshoot is snapped back. A zero step leaves the value alone. The snap makes the
	 * final value equal the target exactly, even after float rounding, so the final != checks turn
	 * false.
	 */
	public boolean update() {
		if (everyX < 0) {
			if (fromX > toX) {
				fromX += everyX;
				if (fromX < toX) {
					fromX = toX;
				}
			}
		} else if (everyX > 0) {
			if (fromX < toX) {
				fromX += everyX;
				if (fromX > toX) {
					fromX = toX;
				}
			}
		}
		if (everyY < 0) {
			if (fromY > toY) {
				fromY += everyY;
				if (fromY < toY) {
					fromY = toY;
				}
			}
		} else if (everyY > 0) {
			if (fromY < toY) {
				fromY += everyY;
				if (fromY > toY) {
					fromY = toY;
				}
			}
		}
		if (everyW < 0) {
			if (oldW > newW) {
				oldW += everyW;
				if (oldW < newW) {
					oldW = newW;
				}
			}

		} else if (everyW > 0) {
			if (oldW < newW) {
				oldW += everyW;
				if (oldW > newW) {
					oldW = newW;
				}
			}
		}
		if (everyH < 0) {
			if (oldH > newH) {
				oldH += everyH;
				if (oldH < newH) {
					oldH = newH;
				}
			}
		} else if (everyH > 0) {
			if (oldH < newH) {
				oldH += everyH;
				if (oldH > newH) {
					oldH = newH;
				}
			}
		}
		return fromX != toX || fromY != toY || oldW != newW || oldH != newH;
	}

	/**
	 * Each frame clears the surface, then paints the halo if active, a shade over the bottom half,
	 * a gradient over the top half and the rounded outline on top. Example: x=100, y=200, size
	 * 300x100 puts the shade on rows 250-300 and the gradient on rows 200-250.
	 */
	public void draw() {
		Canvas c = null;
		try {
			c = holder.lockCanvas();
			if (null == c) {
				return;
			}
			c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			// These early returns still pass through finally, so the cleared canvas is posted and
			// the frame disappears. This one applies when the right and bottom edges both reach
			// the screen size.
			if (fromX + oldW >= LetvGlobalData.ScreenWidth && fromY + oldH >= LetvGlobalData.ScreenHeight) {
				return;
			}
			if (isHide) {
				return;
			}
			specialFunction(c);
			c.drawRect(new Rect((int) fromX, (int) (fromY + oldH / 2f), (int) (fromX + oldW), (int) (fromY + oldH)), windowPaint);
			gd.setBounds(new Rect((int) fromX, (int) fromY, (int) (fromX + oldW), (int) (fromY + oldH / 2f)));
			gd.draw(c);
			c.drawRoundRect(new RectF(fromX, fromY, fromX + oldW, fromY + oldH), rx, ry, mPaint);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != c) {
				holder.unlockCanvasAndPost(c);
			}
		}
	}

	private final Paint mPaint,shaderPaint,windowPaint,sfPaint;
	private final GradientDrawable gd;
	// for special effect
	float specialStartPath=0;
	float specialSpeed=-0.45f;
	int alaphSpeed=-2,alphaStart=0,specialMaxAplha=100,specialMaxPath=23;
	int offsetPath=8;
	int delaySpecialTime=2000;
	
	private boolean isSpecial = false;
	private boolean isAnimationPermitted=true;//判断是否开启了动画
	/**
	 * While isSpecial is set, each call pulses a halo. specialStartPath moves between 0 and
	 * specialMaxPath in steps of 0.45, and alpha moves between 0 and 100 in steps of 2; each
	 * reverses at a bound. Both start at 0, so the first call turns their speeds positive. The
	 * rectangle grows by specialStartPath minus offsetPath, from 8 px inside the frame at 0 to 15
	 * px outside at 23.
	 */
	private void specialFunction(Canvas c){
		if(isSpecial){
			// The bound is checked before stepping, so the path can pass it by up to one step,
			// reaching 23.4 after 52 steps, before turning.
			if(specialStartPath<=0||specialStartPath>=specialMaxPath){
				specialSpeed=-specialSpeed;
			}
			if(alphaStart<=0||alphaStart>=specialMaxAplha){
				alaphSpeed=-alaphSpeed;
			}
			specialStartPath+=specialSpeed;
			alphaStart+=alaphSpeed;
			sfPaint.setAlpha(alphaStart);
			c.drawRoundRect(new RectF(fromX-specialStartPath+offsetPath, fromY-specialStartPath+offsetPath, fromX+oldW+specialStartPath-offsetPath, fromY+oldH+specialStartPath-offsetPath), rx, ry, sfPaint);		
		}
	}
	
	public int getMoveTime() {
		return moveTime;
	}

	/**
	 * Only startChange reads this, so a new value applies from the next move.
	 */
	public void setMoveTime(int moveTime) {
		this.moveTime = moveTime;
	}

	public float getRx() {
		return rx;
	}

	public void setRx(float rx) {
		this.rx = rx;
	}

	public float getRy() {
		return ry;
	}

	public void setRy(float ry) {
		this.ry = ry;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public boolean isHide() {
		return isHide;
	}

	/**
	 * clearScreen makes hiding take effect at once, even while the loop waits; draw also returns
	 * early while hidden.
	 */
	public void setHide(boolean isHide) {
		this.isHide = isHide;
		clearScreen();
	}

	/**
	 * Wakes the render loop from lock.wait; notifyAll requires holding the lock's monitor.
	 */
	private void notifyInvalidate() {
		synchronized (lock) {
			lock.notifyAll();
		}
	}
}
