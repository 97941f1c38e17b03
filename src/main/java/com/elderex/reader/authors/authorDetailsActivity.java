/*
 * Shows an author's page with two parts: a header card filled from a lemma card lookup, and a list
 * of the author's articles fetched from the articles endpoint, plus a mark button. onCreate binds
 * every required view and then calls loadAuthorInfo, which starts both requests. Each network
 * callback parses on its own thread and hands UI work to mainHandler, so articles and the views
 * change only on the main thread. The liked flag, set from the articles response, feeds
 * finishWithResult, which both back paths use.
 */
package com.elderex.reader.authors;

import theme.ThemeAttrs;
import utils.AppUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.google.android.material.button.MaterialButton;
import com.elderex.reader.R;
import com.skydoves.androidveil.VeilLayout;

import app.ui.binding.ActivityAuthorDetailsBinding;
import app.ui.binding.ErrorBinding;
import app.ui.binding.TitleItemBinding;

import http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;

import app.user.handlers.AppPrefs;

import theme.DarkModeUtils;

import views.ViewBindings;

import network.ApiClient;
import com.gyf.immersionbar.ImmersionBar;

public class authorDetailsActivity extends BaseActivity {
   /**
    * Set once in onCreate and null until then, so loadAuthorInfo and every callback must run after
    * it is assigned.
    */
   public ActivityAuthorDetailsBinding binding;
   /**
    * Holds the raw body of the lemma card response, then its unicode-decoded form; the desc,
    * abstract and image fields are cut out of this text.
    */
   public String lemmaJson = "";
   /**
    * Body of the articles response; the (like) or (not like) marker is stripped from it before it
    * is split into items.
    */
   public String articlesResponse = "";
   /**
    * Backing list read by ArticleAdapter; entries are added only through mainHandler posts.
    */
   public ArrayList<Article> articles = new ArrayList<>();
   /**
    * Starts true and stays true when the articles response is empty or the request fails;
    * finishWithResult reports its inverse as hasDelete.
    */
   public boolean liked = true;
   /**
    * Header image address taken from the lemma card, with its escaped slashes restored.
    */
   public String imageUrl;
   public String authorName = "";
   /**
    * Built with the looper of the thread constructing the activity, the main thread, so runnables
    * posted from network callbacks run there.
    */
   public final Handler mainHandler = new Handler();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      boolean isDark = DarkModeUtils.isDarkMode(this);
      ImmersionBar statusBar = ImmersionBar.with(this);
      // Colours the navigation bar with the theme's background colour, Color.WHITE being passed as
      // the fallback, and picks status bar text and navigation icons to contrast with the current
      // mode.
      statusBar.navigationBarColorInt(ThemeAttrs.getColor(this, R.attr.backgroundColor, Color.WHITE));
      statusBar.statusBarDarkFont(!isDark);
      statusBar.navigationBarDarkIcon(isDark);
      statusBar.init();
      View view = this.getLayoutInflater().inflate(R.layout.activity_author_details, null, false);
      // missingId always holds the ID about to be checked, so the first lookup that fails is the
      // one named in the exception at the end.
      int missingId = R.id.button_back;
      // button_back, cardview, layout_header, scrollView, title_details and toolbar are only
      // checked for presence and are not kept in the binding.
      if (ViewBindings.findChildViewById(view, R.id.button_back) != null) {
         missingId = R.id.button_mark;
         MaterialButton buttonMark = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_mark);
         if (buttonMark != null) {
            missingId = R.id.cardview;
            if (ViewBindings.findChildViewById(view, R.id.cardview) != null) {
               missingId = R.id.des;
               TextView des = (TextView) ViewBindings.findChildViewById(view, R.id.des);
               if (des != null) {
                  missingId = R.id.details;
                  TextView details = (TextView) ViewBindings.findChildViewById(view, R.id.details);
                  if (details != null) {
                     missingId = R.id.icon;
                     ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
                     if (icon != null) {
                        missingId = R.id.layout_error;
                        View errorView = ViewBindings.findChildViewById(view, R.id.layout_error);
                        if (errorView != null) {
                           // The included error layout gets its own binding, which is passed into
                           // the activity binding.
                           ErrorBinding layoutError = ErrorBinding.bind(errorView);
                           missingId = R.id.layout_header;
                           if (ViewBindings.findChildViewById(view, R.id.layout_header) != null) {
                              missingId = R.id.name;
                              TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                              if (name != null) {
                                 missingId = R.id.progressBar;
                                 ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                                 if (progressBar != null) {
                                    missingId = R.id.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                                    if (recyclerView != null) {
                                       ConstraintLayout root = (ConstraintLayout) view;
                                       if (ViewBindings.findChildViewById(view, R.id.scrollView) != null) {
                                          TextView titleArticles = (TextView) ViewBindings.findChildViewById(view, R.id.title_articles);
                                          if (titleArticles != null) {
                                             if (ViewBindings.findChildViewById(view, R.id.title_details) != null) {
                                                if (ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                                   VeilLayout veilLayout = (VeilLayout) ViewBindings.findChildViewById(view, R.id.veilLayout);
                                                   if (veilLayout != null) {
                                                      View viewSplitMore4 = ViewBindings.findChildViewById(view, R.id.view_split_more4);
                                                      if (viewSplitMore4 != null) {
                                                         // Reached only when every lookup above returned a
                                                         // view.
                                                         this.binding = new ActivityAuthorDetailsBinding(root, buttonMark, des, details, icon,
                                                                 layoutError, name, progressBar, recyclerView, titleArticles, veilLayout,
                                                                 viewSplitMore4);
                                                         this.setContentView(root);
                                                         // loadAuthorInfo reads binding, so it must run after
                                                         // the binding is assigned.
                                                         this.loadAuthorInfo();
                                                         this.binding.buttonMark.setOnClickListener(new app.author.ui.AuthorClickListener(this, 0));
                                                         return;
                                                      }
                                                      missingId = R.id.view_split_more4;
                                                   } else {
                                                      missingId = R.id.veilLayout;
                                                   }
                                                } else {
                                                   missingId = R.id.toolbar;
                                                }
                                             } else {
                                                missingId = R.id.title_details;
                                             }
                                          } else {
                                             missingId = R.id.title_articles;
                                          }
                                       } else {
                                          missingId = R.id.scrollView;
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when some lookup returned null; getResourceName turns that ID into its full
      // resource name for the message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Applies the custom font if enabled, resolves the author name, then fires two independent
    * asynchronous requests: a lemma card GET handled by LemmaCallback and an articles POST handled
    * by the anonymous callback below. Neither waits for the other, so their results can arrive in
    * either order.
    */
   public final void loadAuthorInfo() {
      if (ViewBindings.customFontEnabled) {
         this.binding.name.setTypeface(ViewBindings.customTypeface);
         this.binding.des.setTypeface(ViewBindings.customTypeface);
      }

      this.authorName = this.getIntent().getStringExtra("name");
      // Without a name extra a fixed default name is used, so both requests always get a non-null
      // key.
      if (this.authorName == null) {
         this.authorName = "张学友";
      }

      // The name is encoded into the query, so spaces or '&' in it stay part of the name.
      String url = "https://baike.baidu.com/api/openapi/BaikeLemmaCardApi?scope=103&format=json&appid=YOUR_APP_ID&bk_key=" + Uri.encode(this.authorName) + "&bk_length=600";
      ApiClient.getInstance().get(url, new LemmaCallback());
      // Request body in (key,value) pairs joined by %%; for author A and uid 7 this gives
      // (articleName,A)%%(uid,7).
      String data = "(articleName," + this.authorName + ")%%" + "(uid," + AppPrefs.getUid() + ")";
      ApiClient.getInstance().post(ApiClient.authorArticlesUrl, data, new ApiClient.HttpCallback() {
         @Override
         public final void onResponse(HttpResponse response) throws IOException {
            authorDetailsActivity.this.articlesResponse = response.body.string();
            // A usable list needs a body other than "empty" that holds at least one <name> marker;
            // anything else posts the same task as a failed request.
            if (!"empty".equals(authorDetailsActivity.this.articlesResponse) && authorDetailsActivity.this.articlesResponse.contains("<name>")) {
               // Checked before the markers are stripped: a body starting with (like) sets liked
               // true, and anything else, including (not like), sets it false.
               authorDetailsActivity.this.liked = authorDetailsActivity.this.articlesResponse.startsWith("(like)");
               authorDetailsActivity.this.articlesResponse = authorDetailsActivity.this.articlesResponse.replace("(like)", "").replace("(not like)", "");
               // Each item carries a name and an id, each enclosed by a repeated <name> or <id>
               // tag; empty pieces from leading, trailing or doubled separators are skipped.
               String[] items = authorDetailsActivity.this.articlesResponse.split("￥￥");

               // This runs on the network callback thread; articles, which the adapter reads, is
               // changed only on the main thread, each add posted ahead of the post below.
               for(int i = 0; i < items.length; ++i) {
                  String item = items[i];
                  if (!item.isEmpty()) {
                     String name = AppUtils.extractBetween(item, "<name>", "<name>");
                     String id = AppUtils.extractBetween(item, "<id>", "<id>");
                     // name and id are captured now; the Article is built and added later on the
                     // main thread, in response order.
                     authorDetailsActivity.this.mainHandler.post(() -> authorDetailsActivity.this.articles.add(authorDetailsActivity.this.new Article(name, id)));
                  }
               }

               // Posted after all the adds, so when this task runs on the main thread the list is
               // already complete.
               authorDetailsActivity.this.mainHandler.post(new common.HandlerTask(authorDetailsActivity.this, 8));
            } else {
               authorDetailsActivity.this.mainHandler.post(new common.HandlerTask(authorDetailsActivity.this, 7));
            }

         }

         @Override
         public final void onFailure(IOException e) {
            // A network error posts the same task as an empty or unusable response.
            authorDetailsActivity.this.mainHandler.post(new common.HandlerTask(authorDetailsActivity.this, 7));
         }
      });
   }

   /**
    * Gives this view-click path the same result as the back key.
    */
   public void back(View view) {
      this.finishWithResult();
   }

   @Override
   public final boolean onKeyUp(int keyCode, KeyEvent event) {
      // Back is handled on key-up, which sends the result before the activity closes.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         this.finishWithResult();
         return true;
      } else {
         return super.onKeyUp(keyCode, event);
      }
   }

   /**
    * Sends result code 10 with hasDelete set to the inverse of liked at the moment of closing,
    * then finishes whether or not the data loaded.
    */
   public final void finishWithResult() {
      Intent intent = new Intent();
      intent.putExtra("hasDelete", !this.liked);
      this.setResult(10, intent);
      this.finish();
   }

   /**
    * Handles the lemma card response; the header image callback reaches this activity through
    * activity.
    */
   public final class LemmaCallback implements ApiClient.HttpCallback {
      // The enclosing activity, reached by callbacks created for this request
      public final authorDetailsActivity activity = authorDetailsActivity.this;

      /**
       * Runs on the network thread. It reads the body, decodes unicode escapes and cuts the card
       * fields out with plain text markers. It then posts either the header update or a fallback
       * task to the main thread.
       */
      @Override
      public final void onResponse(HttpResponse response) {
         try {
            authorDetailsActivity.this.lemmaJson = response.body.string();
         } catch (IOException e) {
            e.printStackTrace();
         }

         // Turn the unicode escape sequences of the response back into characters
         String json = authorDetailsActivity.this.lemmaJson;
         String decoded;
         if (json == null) {
            decoded = null;
         } else {
            StringBuffer buffer = new StringBuffer();
            int length = json.length();
            for (int i = 0; i < length; i++) {
               // The bound i < length - 5 guarantees that i+5, the last hex digit, lies inside the
               // string. Example: for a backslash, u, then 0041 starting at i = 0, the digits
               // parse to 65 and 'A' is appended; i += 5 plus the loop increment resumes at i = 6.
               // Upper-case U is accepted too.
               if (json.charAt(i) == '\\' && i < length - 5) {
                  int next = i + 1;
                  if (json.charAt(next) == 'u' || json.charAt(next) == 'U') {
                     try {
                        buffer.append((char) Integer.parseInt(json.substring(i + 2, i + 6), 16));
                        i += 5;
                        continue;
                     } catch (NumberFormatException e) {
                     }
                  }
               }
               // Reached for ordinary characters and for a backslash that does not start four
               // valid hex digits; such a backslash is copied unchanged.
               buffer.append(json.charAt(i));
            }
            decoded = buffer.toString();
         }
         authorDetailsActivity.this.lemmaJson = decoded;
         // A body that nowhere contains the text desc is treated as having no card for this name.
         if (authorDetailsActivity.this.lemmaJson.contains("desc")) {
            // Fields are cut by text markers, not by a JSON parser: desc ends at the first
            // quote-comma-quote after its key, and abstract ends at the first quote-comma.
            final String description = AppUtils.extractBetween(authorDetailsActivity.this.lemmaJson, "\"desc\":\"", "\",\"");
            final String abstractText = AppUtils.extractBetween(authorDetailsActivity.this.lemmaJson, "\"abstract\":\"", "\",");
            // JSON may write / as \/, so a\/b becomes a/b before the address is stored for the
            // header image load.
            authorDetailsActivity.this.imageUrl = AppUtils.extractBetween(authorDetailsActivity.this.lemmaJson, "\"image\":\"", "\",\"").replace("\\/", "/");
            // The view update is posted rather than done here because this callback runs off the
            // main thread.
            authorDetailsActivity.this.mainHandler.post(new app.author.ui.AuthorInfoUpdater(this, description, abstractText));
         } else {
            authorDetailsActivity.this.mainHandler.post(new common.UiResultTask(authorDetailsActivity.this, 5));
         }

      }

      @Override
      public final void onFailure(IOException e) {
         // On failure the task is posted after a 500 ms delay instead of at once.
         authorDetailsActivity.this.mainHandler.postDelayed(new app.article.callbacks.UiTask(authorDetailsActivity.this, 3), 500L);
      }
   }

   /**
    * One article row: the name shown as its title and the id, both handed as one object to the
    * row's click listener.
    */
   public final class Article {
      public String name;
      public String id;

      public Article(String name, String id) {
         this.name = name;
         this.id = id;
      }
   }

   /**
    * Holds no list of its own; it reads articles at count and bind time, so it always reflects the
    * list's current contents.
    */
   public final class ArticleAdapter extends RecyclerView.Adapter {
      public final authorDetailsActivity activity = authorDetailsActivity.this;

      @Override
      public final int getItemCount() {
         return authorDetailsActivity.this.articles.size();
      }

      @Override
      @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
      public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
         ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
         // position comes from RecyclerView and lies within getItemCount, the current list size.
         Article article = authorDetailsActivity.this.articles.get(position);
         holder.binding.title.setText(article.name);
         // A fresh listener is attached on every bind and tied to this row's Article, so a
         // recycled holder does not keep an earlier row's article.
         holder.binding.rootLayout.setOnClickListener(new app.article.callbacks.ActionClickListener(this, article, 1));
      }

      @Override
      public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(authorDetailsActivity.this.context)
                 .inflate(R.layout.item_article_for_author, parent, false);
         ConstraintLayout layout = (ConstraintLayout) view;
         TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
         // The same missing-view check as onCreate, applied to the one required child.
         if (title == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title));
            throw new NullPointerException(message);
         }
         // The inflated ConstraintLayout serves as both the binding root and the rootLayout that
         // onBindViewHolder makes clickable.
         TitleItemBinding itemBinding = new TitleItemBinding(layout, layout, title, 0);
         return new ArticleViewHolder(itemBinding);
      }

      public final class ArticleViewHolder extends RecyclerView.ViewHolder {
         public TitleItemBinding binding;

         public ArticleViewHolder(TitleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
         }
      }
   }

}
