/*
 * Background parser that splits the stored response on a separator literal and turns each segment
 * containing "author" into a oneword with Gson. Each item is normalized and appended to the
 * fragment's list, and a UiResultTask is then posted to the fragment's handler.
 */
package app.music;

import com.google.gson.Gson;
import com.elderex.reader.entity.oneword;

import java.util.Random;

public final class OnewordParseThread extends Thread {
    public final OnewordFragment.LoadCallback owner;

    public OnewordParseThread(OnewordFragment.LoadCallback owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();
        String[] data = owner.outer.responseText.split("￥￥");
        Gson gson = new Gson();

        for (String value : data) {
            if (value.contains("author")) {
                oneword quote = gson.fromJson(value, oneword.class);
                quote.setContent(quote.getContent().replace("\\\"", "\""));
                // Like and share counts are set to random values from 1000 to 1999, and every item
                // starts unliked.
                quote.setText_like(String.valueOf(new Random().nextInt(1000) + 1000));
                quote.setText_share(String.valueOf(new Random().nextInt(1000) + 1000));
                quote.setLike(false);
                // Author falls back to the source when it is empty or the text "null"; an @ is
                // then added if absent, so an empty author with source Book becomes @Book.
                if (quote.getAuthor().equals("null") || quote.getAuthor().isEmpty()) {
                    quote.setAuthor(quote.getSource());
                }
                if (!quote.getAuthor().startsWith("@")) {
                    quote.setAuthor("@" + quote.getAuthor());
                }

                owner.outer.onewords.add(quote);

            }
        }

        owner.outer.handler.post(new common.UiResultTask(this, 10));
    }
}
