/*
 * Pairs a comment, assigned after construction, with the list position given to the constructor.
 */
package app.article.callbacks;

import com.elderex.reader.json.comment;

public class CommentWrapper {


    public comment comment;
    public int position;

    public CommentWrapper(int position) {
        this.position = position;
    }
}
