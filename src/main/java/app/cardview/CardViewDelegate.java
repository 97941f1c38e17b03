package app.cardview;

/**
 * The card a CardView background helper works on (androidx.cardview.widget.CardViewWrapper).
 */
public interface CardViewDelegate {
}
