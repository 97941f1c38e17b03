package app.cardview;

/**
 * The card a CardView background helper works on (CardViewWrapper).
 */
public interface CardViewDelegate {
}
