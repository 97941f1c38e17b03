/*
 * Moves a spring-back offset toward a target by one frame per advance call, along X or Y as chosen
 * by axis. A SpringSolver gives the new velocity from the current velocity, the time step, the
 * target and the last offset. advance then adds velocity times step to that offset. A nonzero
 * pendingOffset is applied as a jump before any stepping, and once the target is reached one more
 * call sets idle. On the Y path the listener is cast to SpringBackBinder and its task is run after
 * every step, so any listener set here must be a SpringBackBinder.
 */
package com.elderex.reader.myViews.springbackLaytout;

import android.view.animation.AnimationUtils;

import spring.SpringBackBinder;
import spring.SpringSolver;

public final class SpringBackAnimator {

    public interface SpringBackCallback {

    }

    public SpringSolver solver;
    public int type;
    /**
     * advance returns false while this is true; nothing in this class clears it, so a new run
     * needs idle cleared and lastTime set by the caller.
     */
    public boolean idle = true;

    public int axis;
    public int pendingOffset;
    public double offsetY;
    public double offsetX;
    public double velocity;
    public double startX;
    public double startY;
    public double targetX;
    public double targetY;
    public double lastOffsetY;
    public double lastOffsetX;
    public double lastValue;
    public boolean targetReached;
    public long currentTime;
    public long lastTime;

    public SpringBackCallback listener;

    public SpringBackAnimator(int t) {
        type = t;
    }

    /**
     * 推进一帧阻尼动画
     *
     * @return 动画未运行时返回 false
     */
    public final boolean advance() {
        if (solver == null || idle) {
            return false;
        }
        // A pending offset takes a whole frame. It moves the position and becomes the base for the
        // next step, then returns without touching velocity or lastTime.
        if (pendingOffset != 0) {
            if (axis == 1) {
                offsetX = pendingOffset;
                lastOffsetX = offsetX;
            } else {
                offsetY = pendingOffset;
                lastOffsetY = offsetY;
            }
            pendingOffset = 0;
            return true;
        }
        // The frame after the target is reached still returns true but marks idle, so the call
        // after that returns false.
        if (targetReached) {
            idle = true;
            return true;
        }
        currentTime = AnimationUtils.currentAnimationTimeMillis();
        long deltaTime = currentTime - lastTime;
        // Elapsed time is turned into seconds. A zero gap counts as one 16 ms frame, and the cap
        // below turns a 40 ms gap into 0.016 s, so a long pause cannot cause one large jump.
        float t = (float) deltaTime / 1000.f;
        if (t == 0.f) {
            t = 0.016f;
        }

        // 阻尼的最大步长最多消耗16ms，避免跳帧
        t = Math.min(t, 0.016f);

        lastTime = currentTime;

        double newVelocity;

        double distance = 0.f;
        if (axis == 2) {
            newVelocity = solver.computeVelocity(velocity, t, targetY, lastOffsetY);
            distance = newVelocity * t;
            offsetY = lastOffsetY + distance;
            velocity = newVelocity;
            // On reaching the target the offset snaps exactly to it instead of keeping the
            // overshoot.
            if (hasReachedTarget(offsetY, startY, targetY)) {
                targetReached = true;
                offsetY = targetY;
            } else {
                lastOffsetY = offsetY;
            }
            if (listener != null) {
                SpringBackBinder binder = ((SpringBackBinder) listener);
                SpringBackLayout layout = binder.layout;
                SpringBackLayout.SpringTask task = binder.task;
                float springOffset = layout.springOffset;
                task.run();
            }
        } else {
            newVelocity = solver.computeVelocity(velocity, t, targetX, lastOffsetX);
            distance = newVelocity * t;
            offsetX = lastOffsetX + distance;
            velocity = newVelocity;
            if (hasReachedTarget(offsetX, startX, targetX)) {
                targetReached = true;
                offsetX = targetX;
            } else {
                lastOffsetX = offsetX;
            }
        }
        return true;
    }

    /**
     * Only stops the run and drops a pending jump; targetReached, velocity and the offsets keep
     * their values, so a restart must set them.
     */
    public final void reset() {
        idle = true;
        pendingOffset = 0;
    }

    /**
     * Treats the target as reached when pos has passed it coming from the start side, or, with
     * start equal to target, when the sign of pos differs from that of lastValue; otherwise when
     * pos is within 1.0 of it. Example: start 0, target 100: pos 100.5 has passed it, pos 99.2 is
     * within 1, pos 98.9 is not.
     */
    public final boolean hasReachedTarget(double pos, double initPos, double targetPos) {
        if (initPos < targetPos && pos > targetPos) {
            return true;
        }
        int sign = initPos > targetPos ? 1 : (initPos == targetPos ? 0 : -1);
        if ((sign > 0 && pos < targetPos)) {
            return true;
        }
        if (sign == 0 && Math.signum(lastValue) != Math.signum(pos)) {
            return true;
        }
        return !(Math.abs(pos - targetPos) >= 1.0);
    }
}
