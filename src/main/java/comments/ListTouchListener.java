package comments;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.article.underlineActivity;

/**
 * The underline popup is drawn over the article; a tap on the list outside its rows closes it,
 * while a drag still scrolls the list.
 */
public final class ListTouchListener implements View.OnTouchListener {
    public final underlineActivity activity;

    public ListTouchListener(underlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is kept on the activity, so the up event can measure how far the
                // finger moved.
                this.activity.startX = event.getX();
                this.activity.startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A movement of a few pixels still counts as a tap.
                boolean isTap = Math.abs(event.getX() - this.activity.startX) < 10
                        && Math.abs(event.getY() - this.activity.startY) < 10;
                // No child under the point means the touch hit the empty list area, not a row.
                if (isTap && ((RecyclerView) v).findChildViewUnder(event.getX(), event.getY()) == null) {
                    this.activity.finish();
                    // No close animation, so the popup disappears at once.
                    this.activity.overridePendingTransition(0, 0);
                    // The up event is consumed so the list does nothing more with it.
                    return true;
                }
                break;
        }
        // Returning false leaves the event to RecyclerView, so drags still scroll.
        return false;
    }
}
