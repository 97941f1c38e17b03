/*
 * Shows one article in a fragment. onCreateView checks every required child view and builds the
 * binding, then either shows the article already held in the shared ArticleState or requests it
 * from the server. fetchArticle shows a veiled skeleton and posts the request; on success it
 * stores the parsed article in ArticleState, and showArticle then fills the views on the handler's
 * thread. Any failure or unexpected body starts the request again. showArticle also starts a
 * HistoryRecordThread, and a receiver registered in onCreate and removed in onDestroy lets
 * broadcasts trigger a refetch or a redisplay.
 */
package app.music;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.elderex.reader.R;
import com.elderex.reader.entity.article;
import com.skydoves.androidveil.VeilLayout;

import views.ViewBindings;
import databinding.FragmentArticleBinding;
import app.ui.binding.ErrorBinding;
import app.ui.binding.SkeletonBinding;
import screen.ScreenUtils;
import http.HttpResponse;
import com.google.gson.Gson;
import listeners.ActivityClickListener;
import app.clicks.ClickAction;
import network.ApiClient;
import app.user.handlers.AppPrefs;
import app.article.callbacks.ArticleState;
import transform.BlurTransformation;
import utils.AppUtils;

import java.io.IOException;

public class ArticleFragment extends Fragment {
    /**
     * Set only once onCreateView finds every required view; fetchArticle and showArticle
     * dereference it, so they must not run before that point.
     */
    public FragmentArticleBinding binding;
    /**
     * Created and registered in onCreate; onDestroy unregisters this same instance.
     */
    public ArticleReceiver receiver;
    public com.elderex.reader.entity.article article;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * network callbacks post their view work back to that thread through it.
     */
    public final Handler uiHandler = new Handler();
    /**
     * True only when onCreate got a saved bundle whose "articleResume" flag was set.
     */
    public boolean resumeFromSaved = false;
    /**
     * Taken once per view creation; when true, showArticle loads the header image blurred.
     */
    public boolean networkUnavailable = false;
    /**
     * Holds the last raw body read by fetchArticle, stored before it is checked.
     */
    public String responseBody = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the XML root's layout params are not applied; this view
        // becomes the binding's root.
        View view = inflater.inflate(R.layout.fragment_article, null, false);
        // id of the first required view that is missing
        int missingId = R.id.author;
        TextView author = (TextView) ViewBindings.findChildViewById(view, R.id.author);
        // Each failed check stores the id it looked for and leaves this labelled block for the
        // throw after it. For example, a layout without R.id.content ends with "Missing required
        // view with ID: " plus that id's resource name.
        bind:
        {
            if (author != null) {
                TextView content = (TextView) ViewBindings.findChildViewById(view, R.id.content);
                if (content != null) {
                    ImageView header = (ImageView) ViewBindings.findChildViewById(view, R.id.header);
                    if (header != null) {
                        View itemPreview = ViewBindings.findChildViewById(view, R.id.item_preview);
                        if (itemPreview != null) {
                            if (ViewBindings.findChildViewById(itemPreview, R.id.author) != null) {
                                ViewBindings.findChildViewById(itemPreview, R.id.content);
                                if (ViewBindings.findChildViewById(itemPreview, R.id.header) != null) {
                                    // The cast requires item_preview's root to be a VeilLayout;
                                    // any other type throws ClassCastException here instead of the
                                    // missing-view error.
                                    VeilLayout veilLayout = (VeilLayout) itemPreview;
                                    ViewBindings.findChildViewById(itemPreview, R.id.textView);
                                    ViewBindings.findChildViewById(itemPreview, R.id.textView2);
                                    ViewBindings.findChildViewById(itemPreview, R.id.textView3);
                                    ViewBindings.findChildViewById(itemPreview, R.id.textView4);
                                    ViewBindings.findChildViewById(itemPreview, R.id.textView5);
                                    if (ViewBindings.findChildViewById(itemPreview, R.id.title) != null) {
                                        ViewBindings.findChildViewById(itemPreview, R.id.view);
                                        ViewBindings.findChildViewById(itemPreview, R.id.view_bottom);
                                        // The same VeilLayout serves as both the skeleton's root
                                        // view and its veil layout, so fetchArticle and
                                        // showArticle toggle and veil one view.
                                        SkeletonBinding skeleton = new SkeletonBinding(veilLayout, veilLayout);
                                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                R.id.layout_content);
                                        if (contentLayout != null) {
                                            View errorView = ViewBindings.findChildViewById(view, R.id.layout_error);
                                            if (errorView != null) {
                                                ErrorBinding error = ErrorBinding.bind(errorView);
                                                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                                if (title != null) {
                                                    if (ViewBindings.findChildViewById(view, R.id.view) != null) {
                                                        if (ViewBindings.findChildViewById(view, R.id.view_bottom) != null) {
                                                            binding = new FragmentArticleBinding((ConstraintLayout) view, author, content,
                                                                    header, skeleton, contentLayout, error, title);

                                                            networkUnavailable = !ScreenUtils.isNetworkAvailable(getContext());

                                                            //自定义字体
                                                            if (ViewBindings.customFontEnabled) {
                                                                // Applied only to the title, author and content
                                                                // views, using the static flag and typeface read at
                                                                // each view creation.
                                                                binding.title.setTypeface(ViewBindings.customTypeface);
                                                                binding.author.setTypeface(ViewBindings.customTypeface);
                                                                binding.content.setTypeface(ViewBindings.customTypeface);
                                                            }

                                                            binding.contentLayout.setOnClickListener(new ClickAction(this, 8));
                                                            binding.author.setOnClickListener(new ActivityClickListener(this, 4));

                                                            // After a saved state the article is taken from the
                                                            // shared ArticleState instead of being requested
                                                            // again, while it holds one (it does not before the
                                                            // first load, nor in a new process).
                                                            if (resumeFromSaved && ArticleState.currentArticle != null) {
                                                                this.article = ArticleState.currentArticle;
                                                                showArticle();
                                                            } else {
                                                                fetchArticle();
                                                            }

                                                            return binding.root;
                                                        }
                                                        // From here up the chain, each break skips the
                                                        // remaining checks.
                                                        missingId = R.id.view_bottom;
                                                        break bind;
                                                    }
                                                    missingId = R.id.view;
                                                    break bind;
                                                }
                                                missingId = R.id.title;
                                                break bind;
                                            }
                                            missingId = R.id.layout_error;
                                            break bind;
                                        }
                                        missingId = R.id.layout_content;
                                        break bind;
                                    }
                                    missingId = R.id.title;
                                } else {
                                    missingId = R.id.header;
                                }
                            }
                            // Failures inside the preview throw here. A missing author in the
                            // preview leaves missingId at its starting R.id.author, so the message
                            // names author.
                            String resourceName = itemPreview.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                        missingId = R.id.item_preview;
                    } else {
                        missingId = R.id.header;
                    }
                } else {
                    missingId = R.id.content;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must match the registration on the application context in onCreate, or the receiver
        // stays registered after the fragment ends.
        getActivity().getApplicationContext().unregisterReceiver(this.receiver);
    }

    //请求数据
    public void fetchArticle() {
        // Hides the content behind the veiled skeleton until showArticle reverses these three
        // steps.
        binding.contentLayout.setVisibility(View.INVISIBLE);
        binding.skeleton.rootView.setVisibility(View.VISIBLE);
        binding.skeleton.veilLayout.veil();
        // The body carries the user id from AppPrefs and asks for the content too; success is
        // judged from the body text alone.
        ApiClient.getInstance().post(ApiClient.PATH_ARTICLE_FULL, "(uid," + AppPrefs.getUid() + ")%%(containContent,true)", new ApiClient.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                responseBody = response.body.string();
                Gson gson = new Gson();
                // A body starting with "<lastestComment>" counts as success. Gson parses the text
                // that AppUtils.extractBetween returns for the "<article>" markers into the
                // article class.
                if (responseBody.startsWith("<lastestComment>")) {
                    String responseString = AppUtils.extractBetween(responseBody, "<article>", "<article>");
                    article = gson.fromJson(responseString, article.class);
                    // Published before showArticle runs, because showArticle reads ArticleState
                    // rather than this field.
                    ArticleState.currentArticle = article;
                    //主线程
                    uiHandler.post(() -> {
                        showArticle();
                    });
                } else {
                    //失败重新请求服务器
                    uiHandler.post(() -> {
                        // Any other body repeats the whole request with no delay and no attempt
                        // limit, and the skeleton stays visible meanwhile.
                        fetchArticle();
                    });
                }

            }

            @Override
            public void onFailure(IOException e) {
                uiHandler.post(() -> {
                    // An I/O failure retries the same way, posted so the skeleton calls run on the
                    // handler's thread.
                    fetchArticle();
                });
            }
        });

    }

    //显示文章
    public void showArticle() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.skeleton.rootView.setVisibility(View.INVISIBLE);
        binding.skeleton.veilLayout.unVeil();
        // Overwrites the field with the shared article, so ArticleState.currentArticle must be
        // non-null here. The restore path checks this, and fetchArticle stores the article before
        // posting.
        this.article = ArticleState.currentArticle;
        //load data

        binding.title.setText(this.article.getTitle());
        binding.author.setText(this.article.getAuthor());
        binding.content.setText(this.article.getContent());
        // Uses the flag taken at view creation. Both branches share the same placeholder and error
        // drawable; only the offline branch adds the blur.
        if (this.networkUnavailable) {
            com.bumptech.glide.Glide.with(getContext()).load(article.getImg_url()).placeholder(R.drawable.place_holder_article_header).error(R.drawable.place_holder_article_header).transform(new BlurTransformation(15)).into(binding.header);
        } else {
            com.bumptech.glide.Glide.with(getContext()).load(article.getImg_url()).placeholder(R.drawable.place_holder_article_header).error(R.drawable.place_holder_article_header).into(binding.header);
        }

        //保存历史记录
        new HistoryRecordThread(this).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation this stays false, which sends onCreateView to fetchArticle.
        if (savedInstanceState != null) {
            this.resumeFromSaved = savedInstanceState.getBoolean("articleResume");
        }
        this.receiver = new ArticleReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("articleFragment");
        // Only intents with action "articleFragment" reach the receiver, and the application
        // context keeps it registered until onDestroy removes it.
        getActivity().getApplicationContext().registerReceiver(this.receiver, filter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Always true, so any restored instance skips the fetch if the shared article is there.
        outState.putBoolean("articleResume", true);
    }

}
