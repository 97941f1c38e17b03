/*
 * Closes the underline screen on a tap. The down position is stored on the activity, and an up
 * event within 5 px on both axes, on a view that has an id, finishes it.
 */
package app.article.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.elderex.reader.article.underlineActivity;

public final class TouchFinishListener  implements View.OnTouchListener {
    public final underlineActivity activity;

    public TouchFinishListener(underlineActivity underlineActivity) {
        this.activity = underlineActivity;
    }


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.startX = event.getX();
            this.activity.startY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Views without an id (View.NO_ID) never close the screen.
            if (v.getId() != View.NO_ID && Math.abs(activity.startX - event.getX()) <= 5.0f && Math.abs(this.activity.startY - event.getY()) <= 5.0f) {
                activity.finish();
            }
        }
        // Returns false so the event still reaches the view's own handling. For example, down at
        // (100,100) and up at (103,96) finishes the screen; up at (106,100) does not.
        return false;
    }
}
