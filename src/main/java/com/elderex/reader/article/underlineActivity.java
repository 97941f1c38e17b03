/*
 * Shows the comments attached to one underlined text range (posStart..posEnd) of an article, as a
 * card placed beside the selection on screen. onCreate reads the range, article and touch
 * coordinates from the launching Intent and derives the card margin from screen size, orientation
 * and touch position. It then seeds items with a header row, and with the cached rows from
 * ArticleState.underlineCommentTable plus a bottom row when present. CommentAdapter turns each
 * item's position field into a header, comment or bottom view. UnderlineReceiver, registered in
 * onCreate and unregistered in onDestroy, edits items in place, and saveComments writes the
 * comment rows back under the same range key.
 */
package com.elderex.reader.article;

import layouts.PopBottomBinding;

import app.clicks.ClickAction;
import listeners.ActionClickListener;

import theme.DarkModeUtils;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.elderex.reader.R;
import com.elderex.reader.entity.article;
import com.elderex.reader.json.comment;

import app.article.callbacks.CommentItemClickHandler;
import app.article.callbacks.ItemClickListener;
import comments.ListTouchListener;
import comments.UnderlineListItem;
import app.article.callbacks.ClickDispatcher;

import databinding.ActivityUnderlineBinding;
import databinding.ItemUnderlineCommentBinding;
import databinding.ItemUnderlineHeaderBinding;

import screen.ScreenUtils;

import helpers.ActivityHelper;
import app.article.callbacks.ArticleState;

import handlers.HolderClickListener;

import java.util.ArrayList;
import java.util.Collection;

import statusbar.StatusBarHelper;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class underlineActivity extends BaseActivity {

    public float startX;
    public float startY;
    /**
     * True when the list is laid out reversed and the card is placed by its bottom margin; false
     * when it is placed by its top margin. onCreate recomputes it.
     */
    public boolean isRightTouch = true;
    public final ActivityHelper helper = new ActivityHelper(this);
    /**
     * Rows for CommentAdapter; each row's position field is its view type (0 header, 1 comment,
     * anything else bottom row). onCreate adds the header first.
     */
    public ArrayList<UnderlineListItem> items = new ArrayList<UnderlineListItem>();
    public UnderlineReceiver receiver;
    public int screenWidth;
    public int screenHeight;

    public int maxOffset;

    public int minOffset;

    public int bottomOffset;

    public int topOffset;

    public boolean isLeftAligned;
    /**
     * Pixel margin applied to the header card: as bottomMargin when isReversed, otherwise as
     * topMargin.
     */
    public float margin=0;

    /**
     * Fallback margin used when the card would overflow and the isPortrait flag is false.
     */
    public int halfScreenHeight;
    public boolean isTablet;// 是否是平板
    public boolean isPortrait;// 是否是竖屏
    public boolean isTabletPortrait;// 是否是竖屏并且是平板
    public float[] touchPosition;// 触摸的位置
    public boolean isReversed = false;// 是否是反转布局
    public ActivityUnderlineBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityUnderlineBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.setTransparent();
        statusBar.statusBarDarkFont(false);
        statusBar.config.mode = 2;
        if (DarkModeUtils.isDarkTheme()) {
            // mode was set to 2 just above, so in a dark theme lightIcons always becomes true.
            statusBar.config.lightIcons = (statusBar.config.mode == 2 || statusBar.config.mode == 3);
        }
        statusBar.init();
        // A missing extra gives 0 or false; a missing string extra gives null, which replaces the
        // "" field defaults.
        posStart = getIntent().getIntExtra("pos_start", 0);
        posEnd = getIntent().getIntExtra("pos_end", 0);
        selectedText = getIntent().getStringExtra("selected");
        articleID = getIntent().getStringExtra("articleID");
        article = (com.elderex.reader.entity.article) getIntent().getSerializableExtra("article");
        isMe = getIntent().getBooleanExtra("isMe", false);
        System.out.println("articleID = " + articleID);
        System.out.println("pos_start = " + posStart);
        System.out.println("pos_end = " + posEnd);

        binding.imageView.setOnClickListener(new ClickDispatcher(this,0));

        binding.cardView.setOnClickListener(new ClickAction(this,2));


        isTablet = ScreenUtils.isTablet(context);
        // The value is inverted, so isPortrait holds the negation of what ScreenUtils.isPortrait
        // returns; every layout rule below depends on this.
        isPortrait = !ScreenUtils.isPortrait(context);
        // isLeftAligned needs a non-tablet and isTabletPortrait needs a tablet, so the two are
        // never both true.
        isLeftAligned = (isPortrait && !isTablet);
        isTabletPortrait = (isTablet && isPortrait);

        // The Intent must carry at least two floats under "xy", because indexes 0 and 1 are read
        // below.
        touchPosition = getIntent().getFloatArrayExtra("xy");

        screenHeight = ScreenUtils.getScreenSize(context)[1];
        screenWidth = ScreenUtils.getScreenSize(context)[0];

        // touchPosition holds the selection's top [0] and bottom [1] on screen; a selection whose
        // middle lies past the middle of the extent gets the card above it (isRightTouch).
        isRightTouch=this.touchPosition[0]>(isPortrait?screenWidth:screenHeight)-this.touchPosition[1];

        // With isLeftAligned, minOffset is 0, topOffset is 10dp and bottomOffset equals maxOffset
        // (height minus 110dp). Otherwise minOffset is 20dp, topOffset is 10% of the height and
        // bottomOffset is 80% of it.
        minOffset = isLeftAligned ? 0 : ScreenUtils.dpToPx(context, 20);
        maxOffset = screenHeight - ScreenUtils.dpToPx(context, 110);
        topOffset = isLeftAligned ? ScreenUtils.dpToPx(context, 10) : (int) (screenHeight * 0.1);
        bottomOffset = isLeftAligned ? this.maxOffset : screenHeight - (int) (screenHeight * 0.2);

        // A value out of range is not clamped to minOffset or maxOffset; it is replaced by
        // topOffset or bottomOffset.
        float marginTop = isRightTouch ? this.touchPosition[0] : this.touchPosition[1] - ScreenUtils.dpToPx(context, 50);
        if (marginTop < minOffset) {
            marginTop = topOffset;
        } else if (marginTop > maxOffset) marginTop = bottomOffset;
        halfScreenHeight=(int)(screenHeight*0.5);//屏幕中间的位置

        // Trace: margin = H - marginTop. When !isRightTouch the next step gives H - (H -
        // marginTop) = marginTop, used as the top margin. When isRightTouch it stays H - marginTop
        // as the bottom margin, so the card's bottom edge sits at marginTop.
        margin=screenHeight-marginTop;
        isReversed=isRightTouch;//是否反转布局
        if(!isRightTouch){
            margin=screenHeight-margin;
        }
        if(isLeftAligned && isRightTouch){
            margin=screenHeight-bottomOffset;
        }
        // In the unclamped !isRightTouch case this adds back the 50dp subtracted above, so the
        // card's top lands at touchPosition[1].
        margin=margin+(isRightTouch?ScreenUtils.dpToPx(context, 10):ScreenUtils.dpToPx(context, 50));

        // On a tablet with a reversed layout, margin is measured from screenWidth. When
        // touchPosition[0] passes maxOffset, margin becomes H - bottomOffset, which is 110dp.
        if(isTabletPortrait){
            if(isRightTouch){
                bottomOffset = screenHeight - ScreenUtils.dpToPx(context, 110);
                maxOffset = screenWidth - ScreenUtils.dpToPx(context, 110);
                margin=screenWidth-this.touchPosition[0]+ScreenUtils.dpToPx(context, 10);
                if(this.touchPosition[0]>maxOffset){
                    margin=(screenHeight-bottomOffset);
                }
            }
        }
        // Overflow guard on the width (isPortrait) or height: with extent 1080 and margin 950, 950
        // + 162 > 1080, so margin is reset.
        if(margin+((isPortrait?screenWidth:screenHeight)*0.15)>(isPortrait?screenWidth:screenHeight)){
            margin=isPortrait?topOffset:halfScreenHeight;
        }

        items.add(new UnderlineListItem(0));

        adapter = new CommentAdapter();
        // reverseLayout follows isReversed, so the header at index 0 is drawn at the bottom, which
        // matches the bottomMargin set in onBindViewHolder.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, isReversed);
        layoutManager.setStackFromEnd(false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnTouchListener(new ListTouchListener(this));
        // Without a cached entry the list holds only the header until UnderlineReceiver's action
        // 16 appends the rows.
        if (ArticleState.hasLoaded && ArticleState.underlineCommentTable.contains(posStart, posEnd)) {

            // items receives the row references, not the cached list itself, so saveComments
            // clearing that list leaves items intact.
            items.addAll((Collection) ArticleState.underlineCommentTable.get(posStart, posEnd));
            UnderlineListItem comment = new UnderlineListItem(2);
            items.add(comment);
            adapter.notifyDataSetChanged();
        }
        //注册广播
        receiver = new UnderlineReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("underlineActivity");
        // Registered on this activity and unregistered when it is destroyed.
        registerReceiver(receiver, intentFilter);
    }

    public CommentAdapter adapter;
    /**
     * posStart and posEnd form the key into ArticleState.underlineCommentTable and are sent back
     * to articleActivity by UnderlineReceiver.
     */
    public int posStart = 0;
    public int posEnd = 0;
    public String selectedText = "";
    public String articleID = "";
    /**
     * The true default is replaced in onCreate by the Intent's "isMe", which defaults to false.
     */
    public boolean isMe = true;
    public article article;
    public String extraText = "";

    public final Handler handler = new Handler();


    public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The enclosing activity, read by the row listeners
        public final underlineActivity activity = underlineActivity.this;


        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
            // Fetched before the type check but used only for comment rows.
            UnderlineListItem commentItem = items.get(position);
            if (holder instanceof UnderlineViewHolder) {
                UnderlineViewHolder headerHolder = (UnderlineViewHolder) holder;
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) headerHolder.binding.card.getLayoutParams();
                // isReversed is fixed for the activity's lifetime, so each bind sets only one of
                // the two margins.
                if(isReversed){
                    params.bottomMargin = (int) margin;
                }else {
                    params.topMargin = (int) margin;
                }

                headerHolder.binding.card.setLayoutParams(params);
                // When isMe is true, the title keeps its layout text.
                if(!isMe){
                    // 更改标题文字
                    headerHolder.binding.title.setText(getResources().getString(R.string.title_underline));
                }
                headerHolder.binding.actionButton.setOnClickListener(new ActionClickListener(this,3));

                headerHolder.binding.toggleButton.setOnClickListener(new HolderClickListener(this,headerHolder,1));

                headerHolder.binding.optionButton.setOnClickListener(new ClickDispatcher(this,1));

                headerHolder.binding.menuButton.setOnClickListener(new ClickAction(this,3));

            } else if (holder instanceof CommentViewHolder) {
                CommentViewHolder commentHolder = (CommentViewHolder) holder;
                commentHolder.binding.userName.setText(commentItem.comment.getUserName());
                commentHolder.binding.content.setText(commentItem.comment.getContent());


                // The circular placeholder is shown both while loading and when loading fails.
                Glide.with(context).load(commentItem.comment.getIcon()).apply((new RequestOptions()).transform(new CircleCrop())).placeholder(R.drawable.background_placeholder_circle).error(R.drawable.background_placeholder_circle).into(commentHolder.binding.icon);
                //点赞数
                if (commentItem.comment.getNumber_like() == 0) {
                    commentHolder.binding.likeCount.setText("");
                } else commentHolder.binding.likeCount.setText(commentItem.comment.getNumber_like() + "");

                //评论数
                if (commentItem.comment.getNumber_comments() == 0) {
                    commentHolder.binding.commentCount.setText("");
                } else commentHolder.binding.commentCount.setText(commentItem.comment.getNumber_comments() + "");
                //设置点赞状态
                if (commentItem.comment.isHasLove()) {
                    commentHolder.binding.likeIcon.setImageResource(R.drawable.ic_button_like_white);
                } else {
                    commentHolder.binding.likeIcon.setImageResource(R.drawable.ic_button_pop_dislike);
                }
                commentHolder.binding.likeButton.setOnClickListener(new ItemClickListener(this,commentItem,commentHolder,0));


                // The handler keeps the position from bind time; UnderlineReceiver's
                // notifyItemRangeChanged after a removal rebinds later rows so they get their new
                // positions.
                commentHolder.binding.commentButton.setOnClickListener(new CommentItemClickHandler(this,commentItem,position,1));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            //判断类型
            switch (viewType) {
                // View type 0 is the header and 1 a comment; any other value, such as the 2 used
                // for the bottom row, inflates item_pop_bottom without attaching it.
                case 0:
                    viewHolder =  new UnderlineViewHolder(ItemUnderlineHeaderBinding.inflate(LayoutInflater.from(context), parent));
                    break;
                case 1:
                   viewHolder = new CommentViewHolder( ItemUnderlineCommentBinding.inflate(LayoutInflater.from(context), parent));

                    break;
                default:
                    View item_bottom_pop = LayoutInflater.from(context).inflate(R.layout.item_pop_bottom, parent, false);
                    viewHolder = new BottomPopViewHolder( PopBottomBinding.bind(item_bottom_pop));
                    break;
            }

            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the row's position field, not its index in the list.
            return items.get(position).position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }




        public class UnderlineViewHolder extends RecyclerView.ViewHolder {
            public ItemUnderlineHeaderBinding binding;

            public UnderlineViewHolder(@NonNull ItemUnderlineHeaderBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }


        public class CommentViewHolder extends RecyclerView.ViewHolder {
            public ItemUnderlineCommentBinding binding;

            public CommentViewHolder(@NonNull ItemUnderlineCommentBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public class BottomPopViewHolder extends RecyclerView.ViewHolder {
            public BottomPopViewHolder(PopBottomBinding binding) {
                super(binding.rootView);
            }
        }

    }


    /**
     * When the range is already cached, that list is cleared and refilled in place; otherwise a
     * new list is filled. Only type-1 rows are kept, e.g. [header, c1, c2, bottom] saves [c1, c2],
     * and the list is then put back under (posStart, posEnd).
     */
    public void saveComments() {
        ArrayList<UnderlineListItem> saveComments = new ArrayList<>();
        if (ArticleState.underlineCommentTable.contains(posStart, posEnd)) {
            saveComments = (ArrayList<UnderlineListItem>) ArticleState.underlineCommentTable.get(posStart, posEnd);
        }
        saveComments.clear();
        for (UnderlineListItem item : this.items) {
            if (item.position == 1) {
                saveComments.add(item);
            }
        }
        ArticleState.underlineCommentTable.put(posStart, posEnd, saveComments);
    }


    /**
     * Type 1 makes the row render through CommentViewHolder and survive saveComments.
     */
    public static UnderlineListItem wrapComment(comment data) {
        UnderlineListItem commentItem = new UnderlineListItem(1);
        commentItem.comment = data;
        return commentItem;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on key up: the activity finishes with no exit animation and the
        // event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        // Balances the registerReceiver call made in onCreate.
        super.onDestroy();
        //注销广播
        unregisterReceiver(receiver);
    }
}
