/*
 * Runs a single-track music player screen on one MediaPlayer, with a spinning circular cover,
 * title and singer text, a seek bar, time labels and a list adapter over the shared play history.
 * loadDefaultPlaylist seeds playlist rows when none exist and reads the auto-play setting. It then
 * calls playRandomMusic, which resets the player and picks a stored song or hands the built-in
 * list to MusicSaveThread. playMusicFromJson shows the song and loads its cover through Glide, and
 * only when that request ends does prepareAndPlay set the data source and start
 * PlayerPrepareThread, whose prepared listener takes over. startPlayback starts sound, rotation
 * and a once-a-second progress loop, and the helper listeners and tasks built with this fragment
 * share its public fields as their state.
 */
package app.music;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import common.UiStateTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.article.callbacks.ClickDispatcher;
import app.ui.binding.ErrorBinding;
import app.ui.binding.FragmentMusicBinding;
import app.ui.binding.ItemMusicBinding;
import app.ui.binding.ItemMusicPlayingBinding;

import com.freedom.lauzy.playpauseviewlib.PlayPauseView;
import com.elderex.reader.R;
import com.elderex.reader.database.music;
import com.elderex.reader.database.music_history;
import com.elderex.reader.database.play_list;
import com.skydoves.androidveil.VeilLayout;
import com.tencent.mmkv.MMKV;

import image.ImageLoadCallback;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import playback.PlaybackState;
import playback.PlaylistLoaderThread;
import store.MusicStore;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import dates.DateFormatUtils;
import views.ViewBindings;

import java.io.IOException;

import org.litepal.LitePal;
import com.bumptech.glide.Glide;

/**
 * Holds all player state in public fields so the listener, runnable and thread classes constructed
 * with this fragment can read and change it. Most methods touch binding, so they need the view to
 * have been created.
 */
public class MusicFragment extends androidx.fragment.app.Fragment {

    /**
     * Item view type that onCreateViewHolder maps to the plain, removable history row; any other
     * value from a history entry's getViewtype gets the now-playing row layout.
     */
    public static final int ITEM_VIEW_TYPE = 0;

    /**
     * Assigned only in onCreateView, so it is null before the view exists; playRandomMusic checks
     * for that null and defers its work.
     */
    public FragmentMusicBinding binding;
    public MusicStore musicStore;
    /**
     * One player for the fragment's whole life, reset before each new data source and released in
     * onDestroy; because the field is final it is never replaced after release.
     */
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public boolean isPlaylistShowing = false;
    /**
     * While true, ensureStarted returns at once, so a second start cannot stack on a load in
     * progress; loadDefaultPlaylist and onViewStateRestored set it, and the deferred branch of
     * playRandomMusic clears it.
     */
    public boolean isLoading = false;
    /**
     * Replaced by every startRotation call and cancelled on pause, so at most one animator drives
     * the cover's rotation at a time.
     */
    public ObjectAnimator rotateAnimator;
    /**
     * Together with totalDuration, formatted by updateTimeText into the two time labels; neither
     * field is assigned anywhere in this class after its initial zero.
     */
    public int currentPosition = 0;
    public int totalDuration = 0;
    /**
     * Volatile because the progress thread started in startPlayback polls it while the main thread
     * writes it.
     */
    public volatile boolean isPlaying = false;
    // Counts the progress loops started; only the latest one keeps running
    public volatile int progressLoop = 0;
    /**
     * Set to true by playRandomMusic each time a new track is chosen.
     */
    public boolean isReset = true;
    /**
     * When true, playRandomMusic leaves the seek bar position alone instead of zeroing it;
     * onCreateView clears it for each new view.
     */
    public boolean keepProgress = false;
    /**
     * Set by onViewStateRestored before the saved song is replayed, together with savedProgress,
     * which holds the seek position saved under the "dur" key.
     */
    public boolean isRestoring = false;
    public int savedProgress = 0;

    /**
     * Whether the next prepared track goes to the top of the play history. Cleared for a restored
     * track or one replayed from the history; the prepare thread sets it again.
     */
    public boolean addToHistory = true;

    // 标志 Fragment 是否已经附加到 Activity
    public boolean isAttached = false;

    // 播放列表适配器
    public PlaylistAdapter playlistAdapter = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        isAttached = true;
    }

    /**
     * Looks up every required view in turn and records the next ID in missingId before each
     * lookup, so a null result ends the nesting with missingId naming that view. Once all are
     * found it builds the binding, wires the controls and sets the time font, and it runs a
     * deferred auto-play if one was requested before the view existed.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not
        // applied; the caller attaches the returned root.
        View view = inflater.inflate(R.layout.fragment_music, null, false);
        // Starts at the first required ID; if button_menu is missing, this value reaches the
        // exception below unchanged.
        int missingId = R.id.button_menu;
        ImageView buttonMenu = (ImageView) ViewBindings.findChildViewById(view, R.id.button_menu);
        if (buttonMenu != null) {
            missingId = R.id.button_next;
            ImageView buttonNext = (ImageView) ViewBindings.findChildViewById(view, R.id.button_next);
            if (buttonNext != null) {
                missingId = R.id.button_play;
                PlayPauseView buttonPlay = (PlayPauseView) ViewBindings.findChildViewById(view, R.id.button_play);
                if (buttonPlay != null) {
                    missingId = R.id.button_pre;
                    ImageView buttonPre = (ImageView) ViewBindings.findChildViewById(view, R.id.button_pre);
                    if (buttonPre != null) {
                        missingId = R.id.button_share;
                        ImageView buttonShare = (ImageView) ViewBindings.findChildViewById(view, R.id.button_share);
                        if (buttonShare != null) {
                            missingId = R.id.cover;
                            ImageView cover = (ImageView) ViewBindings.findChildViewById(view, R.id.cover);
                            if (cover != null) {
                                missingId = R.id.layout_album_cover;
                                ConstraintLayout layoutAlbumCover = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                        R.id.layout_album_cover);
                                if (layoutAlbumCover != null) {
                                    // The three views ending in 2 are looked up with no null check
                                    // and are not passed to the binding, so their absence never
                                    // throws.
                                    ConstraintLayout layoutAlbumCover2 = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                            R.id.layout_album_cover2);
                                    missingId = R.id.layout_error;
                                    View layoutError = ViewBindings.findChildViewById(view, R.id.layout_error);
                                    if (layoutError != null) {
                                        // The error layout is an included block, so its child
                                        // views come from a separate binding built on that root.
                                        ErrorBinding errorBinding = ErrorBinding.bind(layoutError);
                                        missingId = R.id.progressAll;
                                        TextView progressAll = (TextView) ViewBindings.findChildViewById(view,
                                                R.id.progressAll);
                                        if (progressAll != null) {
                                            missingId = R.id.progressBar;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view,
                                                    R.id.progressBar);
                                            if (progressBar != null) {
                                                missingId = R.id.progressCurrent;
                                                TextView progressCurrent = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.progressCurrent);
                                                if (progressCurrent != null) {
                                                    missingId = R.id.seekBar;
                                                    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view,
                                                            R.id.seekBar);
                                                    if (seekBar != null) {
                                                        missingId = R.id.stroke;
                                                        // The stroke view is only required to exist; no
                                                        // reference to it is kept.
                                                        if (ViewBindings.findChildViewById(view, R.id.stroke) != null) {
                                                            missingId = R.id.title_song;
                                                            TextView titleSong = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.title_song);
                                                            if (titleSong != null) {
                                                                TextView titleSong2 = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.title_song2);
                                                                missingId = R.id.title_songer;
                                                                TextView titleSonger = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.title_songer);
                                                                if (titleSonger != null) {
                                                                    TextView titleSonger2 = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.title_songer2);
                                                                    missingId = R.id.veilLayout;
                                                                    VeilLayout veilLayout = (VeilLayout) ViewBindings.findChildViewById(view,
                                                                            R.id.veilLayout);
                                                                    if (veilLayout != null) {
                                                                        // Built only after all required views are non-null;
                                                                        // every listener below takes this fragment and reads
                                                                        // binding through it, so wiring has to follow this
                                                                        // assignment.
                                                                        binding = new FragmentMusicBinding((ConstraintLayout) view,
                                                                                buttonMenu, buttonNext, buttonPlay, buttonPre,
                                                                                buttonShare, cover, layoutAlbumCover, errorBinding,
                                                                                progressAll, progressBar, progressCurrent, seekBar,
                                                                                titleSong, titleSonger, veilLayout);
                                                                        //停止keepProgress
                                                                        keepProgress = false;
                                                                        //分享
                                                                        buttonShare.setOnClickListener(new PlayerMenuClickListener(this, 0));

                                                                        // Set on the long-lived player each time a view is
                                                                        // created, which replaces any listener bound to an
                                                                        // earlier view.
                                                                        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

                                                                        //上一曲
                                                                        binding.buttonPre.setOnClickListener(new PlayerControlClickListener(this, 0));
                                                                        //下一曲
                                                                        binding.buttonNext.setOnClickListener(new ClickDispatcher(this, 5));
                                                                        //播放、暂停
                                                                        binding.buttonPlay.setPlayPauseListener(new PlayPauseListener(this));
                                                                        //拖动状态改变
                                                                        binding.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
                                                                        //打开歌单
                                                                        binding.buttonMenu.setOnClickListener(new PlayerMenuClickListener(this, 1));

                                                                        // 设置字体
                                                                        Typeface tf = Typeface.createFromAsset(getResources().getAssets(),
                                                                                "fonts/Mitype2019-70.ttf");
                                                                        binding.progressAll.setTypeface(tf);
                                                                        binding.progressCurrent.setTypeface(tf);

                                                                        //是否需要随机播放音乐
                                                                        if (pendingAutoPlay) {
                                                                            // Cleared before the call so the request runs once;
                                                                            // it replays the whole of loadDefaultPlaylist, so
                                                                            // the auto-play setting is read again at this point.
                                                                            pendingAutoPlay = false;
                                                                            loadDefaultPlaylist();
                                                                        }
                                                                        return binding.rootView;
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
                    }
                }
            }
        }
        // Reached only when one required lookup returned null; getResourceName turns the recorded
        // ID into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // 添加标志位来记录是否有待处理的自动播放请求
    public boolean pendingAutoPlay = false;

    public int counter = 0;

    /**
     * Saves what onViewStateRestored needs to rebuild playback: the play flag, the current song as
     * Gson JSON, the seek bar position and maximum, and the shared playlist index. It reads
     * binding, so the view must still exist when this runs.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("resumeMusic", true);
        outState.putBoolean("playing", isPlaying);
        // Gson writes a null song as the text null, which on restore parses back to null, so
        // playMusicFromJson takes its failure branch and posts UiResultTask.
        outState.putString("data", jsonHelper.toJson(currentSong));
        // The same seek bar position is saved under both "dur" and "progress"; restore reads
        // "progress" into the seek bar and "dur" into savedProgress.
        outState.putInt("dur", binding.seekBar.getProgress());
        outState.putInt("progress", binding.seekBar.getProgress());
        outState.putInt("progress_total", binding.seekBar.getMax());
        // The index lives in the static PlaybackState, so it is copied out here and re-applied by
        // TrackIndexRunnable after restore.
        outState.putInt("pos_playing", PlaybackState.currentIndex);

    }

    @Override
    public final void onViewStateRestored(Bundle data) {
        super.onViewStateRestored(data);
        if (data != null) {
            isLoading = true;
            binding.veilLayout.veil();
            addToHistory = false;
            isRestoring = true;
            // Max is set before progress because SeekBar clamps progress to the current max: with
            // the default max of 100, a saved progress of 120000 set first would become 100.
            binding.seekBar.setMax(data.getInt("progress_total"));
            binding.seekBar.setProgress(data.getInt("progress"));
            savedProgress = data.getInt("dur", 0);
            String dataString = data.getString("data");
            // This local shadows the field; it is passed on to decide whether to start after
            // preparing, and the field itself is left unchanged.
            boolean isPlaying = data.getBoolean("playing", false);
            playMusicFromJson(dataString, isPlaying);
            int position = data.getInt("pos_playing");
            // The saved index is applied 200 ms later through the handler instead of right away.
            handler.postDelayed(new TrackIndexRunnable(position), 200L);
        }
    }

    /**
     * Clearing isPlaying makes the progress loop stop at its next check; reset then release frees
     * the player, and nothing in this class re-creates it afterwards.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        isPlaying = false;
        mediaPlayer.reset();
        mediaPlayer.release();
        isAttached = false;
    }

    /**
     * Only the animation stops on pause; the player keeps running, and the cover keeps the angle
     * it had reached.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (isPlaying && rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    /**
     * startRotation begins from the cover's current angle, so the spin picks up where onPause left
     * it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (isPlaying) {
            startRotation();
        }
    }

    /* *****************************************播放控制类********************************************************** */
    public final void setPlaybackState(boolean play) {
        if (play) {
            if (!mediaPlayer.isPlaying()) {
                startPlayback();
            }
            binding.buttonPlay.play();
        } else {
            if (mediaPlayer.isPlaying()) {
                isPlaying = false;
                mediaPlayer.pause();
                if (rotateAnimator != null) {
                    rotateAnimator.cancel();
                }
            }
            binding.buttonPlay.pause();
        }
    }

    /**
     * Swaps the loading spinner for the play button, starts sound and rotation, then starts a
     * background loop that posts UiStateTask to the main thread once a second. Each call takes a
     * new progressLoop number: start gives 1, a quick pause and restart gives 2, and the first
     * thread wakes, sees 1 differs from 2, and exits.
     */
    public final void startPlayback() {
        binding.buttonPlay.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.INVISIBLE);
        mediaPlayer.start();
        isPlaying = true;
        startRotation();
        int loop = ++progressLoop;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // isPlaying is read from this background thread while the main thread writes it,
                // so the loop may run one extra tick after playback stops; a loop still asleep
                // when playback starts again ends, as the new start runs its own.
                while (isPlaying && loop == progressLoop) {
                    try {
                        handler.post(new UiStateTask(MusicFragment.this, 7));
                        Thread.sleep(1000L); // 1000毫秒
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * The old animator is cancelled first so two animators never drive the same property. The new
     * one turns from the current angle through one full turn, for example 90 to 450 degrees, every
     * 7000 ms at constant speed and repeats without end.
     */
    public final void startRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        rotateAnimator = ObjectAnimator.ofFloat(binding.layoutAlbumCover, "rotation",
                binding.layoutAlbumCover.getRotation(), binding.layoutAlbumCover.getRotation() + 360.0F);
        rotateAnimator.setDuration(7000L);
        rotateAnimator.setInterpolator(new LinearInterpolator()); // 防止动画加速减速
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }

    /**
     * Takes the first stored music row with a non-null name (findFirst, with no random order) and
     * plays it through playMusicFromJson. With no such row, the built-in list is handed to
     * MusicSaveThread instead. The argument decides whether playback starts once the track is
     * prepared.
     */
    public final void playRandomMusic(boolean play) {
        System.out.println("获取随机音乐");
        if (binding == null) {//在视图没有初始化的情况下单独处理
            // Remembers the request for onCreateView and clears isLoading, so a later
            // ensureStarted is not blocked by a load that never ran.
            pendingAutoPlay = true;
            isLoading = false;
            return;
        }
        // Marks that a fresh track is being set up, before any player or view state is changed.
        isReset = true;
        if (isPlaying) {
            // Pausing first clears isPlaying and stops the animation, which ends the old progress
            // loop before the player is reset.
            setPlaybackState(false);
        }
        mediaPlayer.reset();
        binding.buttonPlay.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        // Zeroing the angle makes the next startRotation spin the new cover from upright.
        binding.layoutAlbumCover.setRotation(0.0f);
        binding.progressAll.setText(R.string.songe_time_start);
        binding.veilLayout.veil();
        if (!keepProgress) {
            binding.seekBar.setProgress(0);
        }
        binding.buttonPlay.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        // The song is turned back into JSON below so this path and a restore both go through the
        // same playMusicFromJson entry point.
        currentSong = LitePal.where("name is not null").findFirst(music.class);
        if (currentSong != null) {
            String data = jsonHelper.toJson(currentSong);
            playMusicFromJson(data, play);
        } else {
            String data = this.defaultPlaylistJson;
            // The built-in text is only handed on when it contains the cover key; the thread's
            // true flag is passed along unchanged.
            if (data.contains("pic")) {
                new MusicSaveThread(this, data, true).start();
            }
        }
    }

    /**
     * Built-in song list used only when the music table has no named row; playRandomMusic passes
     * it to MusicSaveThread as is.
     */
    public String defaultPlaylistJson = "\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/3eVhNBf4fv133FRgMj4IPQ\\u003d\\u003d/109951164628978750.jpg\",\"name\":\"\u76db\u590f\u7684\u679c\u5b9e\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d277382\",\"author\":\"\u83ab\u6587\u851a\",\"songID\":\"1662525199879\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/ZwOyxtml-t4cra3hRy7CkQ\\u003d\\u003d/6634453162971822.jpg\",\"name\":\"\u4e00\u751f\u6240\u7231\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d25707139\",\"author\":\"\u5362\u51a0\u5ef7\",\"songID\":\"1662524484969\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/AJmUHo9JgzwZyOCSiZiHlQ\\u003d\\u003d/109951166183527742.jpg\",\"name\":\"\u53d8\u5e9f\u4e3a\u5b9d\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1861640530\",\"author\":\"\u859b\u4e4b\u8c26\",\"songID\":\"1662532038100\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/EL0hRkD3vGDkcprm9-SHUA\\u003d\\u003d/109951164870122195.jpg\",\"name\":\"U\\u0026I\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1437540776\",\"author\":\"Tobu\",\"songID\":\"1662525166637\"}\uffe5\uffe5{\"pic\":\"https://p4.music.126.net/lSiX6JMBdZuRFbPV9r4jbw\\u003d\\u003d/109951167523375865.jpg\",\"name\":\"\u662f\u771f\u7684\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1954102042\",\"author\":\"\u9b4f\u5de1\",\"songID\":\"1662524597359\"}\uffe5\uffe5{\"pic\":\"https://p4.music.126.net/1VyUObcNZ1skcN5zavYqSg\\u003d\\u003d/109951164238719593.jpg\",\"name\":\"\u6697\u604b\u662f\u4e00\u4e2a\u4eba\u7684\u4e8b\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1380075991\",\"author\":\"\u5bbf\u7fbd\u9633\",\"songID\":\"1662525914388\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/lCblKUB1hLND5FxiVI1_Lw\\u003d\\u003d/109951164919449758.jpg\",\"name\":\"\u665a\u98ce\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1441758494\",\"author\":\"7copy\",\"songID\":\"1662525961428\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/5bOCgmHPTYPhH9sOT27RfQ\\u003d\\u003d/109951167826767204.jpg\",\"name\":\"\u821e\u53f0\u4e0a\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1976421853\",\"author\":\"\u59dc\u4e91\u5347\",\"songID\":\"1662524975097\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/N61oLy0iLfEkZTHD2j87iA\\u003d\\u003d/18693896697392706.jpg\",\"name\":\"\u601d\u5ff5\u662f\u4e00\u79cd\u75c5\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d185700\",\"author\":\"\u5f20\u9707\u5cb3\",\"songID\":\"1662524739556\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/mZo-l_wEVz0CGIJhcBg63A\\u003d\\u003d/109951167289784258.jpg\",\"name\":\"\u5e73\u884c\u7ebf\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1937725093\",\"author\":\"\u6c99\u4e00\u6c40EL\",\"songID\":\"1662524506035\"}\uffe5\uffe5{\"pic\":\"https://p4.music.126.net/h4ZD-a816koYj0NqkUXa8A\\u003d\\u003d/2259496395110814.jpg\",\"name\":\"\u65e5\u548c\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d701026\",\"author\":\"Canappeco\",\"songID\":\"1662525191569\"}\uffe5\uffe5{\"pic\":\"https://p4.music.126.net/ddSZ69KiBwq3w8irsnqKUg\\u003d\\u003d/109951165789519306.jpg\",\"name\":\"\u706f\u5149\u7a7f\u8fc7\u6211\u7684\u8eab\u4f53\n(feat.Naggy)\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1825882279\",\"author\":\"\u963f\u56fe\u4ec0\u51b2\u6d6a\u7537\u5b69\",\"songID\":\"1662525290597\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/5Q000H-UbuwoWNYirLCuLg\\u003d\\u003d/109951163436843308.jpg\",\"name\":\"\u9752\u6625\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d156154\",\"author\":\"\u738b\u68b5\u745e\",\"songID\":\"1662525966836\"}\uffe5\uffe5{\"pic\":\"https://p4.music.126.net/75tMD6EhGxE4CmSHKsW4FA\\u003d\\u003d/109951162814979250.jpg\",\"name\":\"Luciddream\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d443205125\",\"author\":\"LevitateXC\",\"songID\":\"1662524585077\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/NFwP3J0I-mBubFOsfM1UEQ\\u003d\\u003d/109951166097645854.jpg\",\"name\":\"\u4e09\u4e2a\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1371757910\",\"author\":\"\u9648\u58f9\u5343\",\"songID\":\"1662524554134\"}\uffe5\uffe5{\"pic\":\"https://p4.music.126.net/pr1xkan9NAb_xw9VGN_C-w\\u003d\\u003d/109951167379869503.jpg\",\"name\":\"\u6f2b\u6b65\u4eba\u751f\u8def\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d229285\",\"author\":\"\u9093\u4e3d\u541b\",\"songID\":\"1662524644109\"}\uffe5\uffe5{\"pic\":\"https://p4.music.126.net/3F_8ukky5fQi5Y_tJPKxzA\\u003d\\u003d/3250156394106879.jpg\",\"name\":\"Love\nOn The Brain (Don Diablo Remix)\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d436147423\",\"author\":\"Don\nDiablo\",\"songID\":\"1662532092218\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/L3Ctd-Sm43ZGf-iltTS7eA\\u003d\\u003d/7749357952693809.jpg\",\"name\":\"hugs\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d30284972\",\"author\":\"Kuma\",\"songID\":\"1662524923252\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/KyBR4ZDYFlzQJE_uyvfjpA\\u003d\\u003d/109951166118671647.jpg\",\"name\":\"\u57ce\u5e9c\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d167885\",\"author\":\"\u8bb8\u5d69\",\"songID\":\"1662525322534\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/mheHoRSKpJvdpQW8DORUoA\\u003d\\u003d/1367792473255454.jpg\",\"name\":\"*****\nBetter Have My Money (BUSTED by\nHerobust)\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d411315006\",\"author\":\"Herobust\",\"songID\":\"1662524702427\"}\uffe5\uffe5{\"pic\":\"https://p4.music.126.net/V0r5Zd7gvOZ2VOwzUiNJLg\\u003d\\u003d/109951165416769217.jpg\",\"name\":\"\u5931\u793c\u3057\u307e\u3059\u304c\u3001RIP\u2661\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1490097841\",\"author\":\"\u68ee\u30ab\u30ea\u30aa\u30da\",\"songID\":\"1662525718373\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/yb4HHSDFTOEhsd5KAqhNzQ\\u003d\\u003d/3240260770208389.jpg\",\"name\":\"\u9047\u89c1\u4f60\u7684\u65f6\u5019\u6240\u6709\u661f\u661f\u90fd\u843d\u5230\u6211\u5934\u4e0a\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d30089063\",\"author\":\"\u9ad8\u59d7\",\"songID\":\"1662524619131\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/0HizWgCrNTh-j8tmTMFNaA\\u003d\\u003d/109951162808687042.jpg\",\"name\":\"\u521d\u9047\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d440355946\",\"author\":\"\u56db\u5b63\u97f3\u8272\",\"songID\":\"1662525164738\"}\uffe5\uffe5{\"pic\":\"https://p4.music.126.net/cc_7LdhHvgCfiNOFK5QCiw\\u003d\\u003d/109951164141976716.jpg\",\"name\":\"\u56de\u5230\u6708\u7403\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1371366705\",\"author\":\"\u6ce5\u9cc5Zinco\",\"songID\":\"1662524407253\"}\uffe5\uffe5{\"pic\":\"https://p4.music.126.net/Ws9dXmRTdl5oV-LaQivaYQ\\u003d\\u003d/46179488378962.jpg\",\"name\":\"\u5c9b\u6b4c\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d293649\",\"author\":\"\u6c64\u65ed\",\"songID\":\"1662524384453\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/xrWSChs7pIOWFjOz5eQIzw\\u003d\\u003d/109951164855840145.jpg\",\"name\":\"Empty\nLove\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1435828582\",\"author\":\"Lulleaux\",\"songID\":\"1662524395765\"}\uffe5\uffe5{\"pic\":\"https://p4.music.126.net/qHbZkTJg3o76hR_5EkZ7Dw\\u003d\\u003d/882907837157024.jpg\",\"name\":\"Do\nIt On My\nOwn\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1932139\",\"author\":\"Remady\",\"songID\":\"1662524290643\"}\uffe5\uffe5{\"pic\":\"https://p4.music.126.net/ANkEPJ-StFj5pTUDf0Prkw\\u003d\\u003d/109951163413119867.jpg\",\"name\":\"Made\nto Love You - Acoustic\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d452168339\",\"author\":\"Dan\nOwen\",\"songID\":\"1662532232624\"}\uffe5\uffe5{\"pic\":\"https://p3.music.126.net/b3P2R1o_s_WmhYgtmf59VQ\\u003d\\u003d/109951163959092596.jpg\",\"name\":\"Here\nWe Go\nAgain\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1355149884\",\"author\":\"Sigma\",\"songID\":\"1662524699353\"}\uffe5\uffe5{\"pic\":\"https://p4.music.126.net/MgH6SepYHboKPr6FR8yg-w\\u003d\\u003d/109951167040040692.jpg\",\"name\":\"\u4e0d\u7231\u6211\",\"url\":\"https://music.163.com/song/media/outer/url?id\\u003d1463168014\",\"author\":\"\u859b\u4e4b\u8c26\",\"songID\":\"1662525189817\"}";

    /**
     * One Gson instance both writes the song for saved state and reads it back, so both sides use
     * the same music class shape.
     */
    public Gson jsonHelper = new Gson();
    public music currentSong;

    /**
     * Parses the song and, when it has a name, shows title and singer and, if attached, starts a
     * circle-cropped cover load into the cover view. Both the success and failure callbacks go on
     * to prepareAndPlay, so the player is prepared only after the cover request ends, and not at
     * all when the fragment is detached at this point.
     */
    public final void playMusicFromJson(String dataString, boolean isPlaying) {
        // 将 JSON 字符串转换为 song 对象
        currentSong = jsonHelper.fromJson(dataString, music.class);
        if (currentSong != null && currentSong.getName() != null) {
            binding.titleSong.setText(currentSong.getName());
            binding.titleSonger.setText(currentSong.getAuthor());
            // 添加安全检查，确保 Fragment 已附加到 Activity
            if (isAttached) {
                // 使用 Glide 加载封面图片，并在加载完成后调用 prepareAndPlay
                Glide.with(getContext()
                        .getApplicationContext())
                        .load(currentSong.getPic())
                        .apply(new RequestOptions().transform(new CircleCrop()))
                        .placeholder(R.drawable.background_album_cover_preview)
                        .error(R.drawable.background_album_cover_preview)
                        .listener(new ImageLoadCallback<Drawable>() {

                            // Glide may call back after the fragment is gone, so the isAttached
                            // check is repeated here rather than relying on the one made before
                            // the request.
                            @Override
                            public final void onResourceReady(Object resource) {
                                if (isAttached) {
                                    // 图片加载成功后调用prepareAndPlay
                                    prepareAndPlay(MusicFragment.this, isPlaying);
                                }
                            }

                            @Override
                            public final void onLoadFailed() {
                                // A failed cover load still goes on to playback, so a missing
                                // image never blocks the song; like a load, it can finish after
                                // the fragment has been removed.
                                if (isAttached) {
                                    binding.veilLayout.unVeil();
                                    MusicFragment.prepareAndPlay(MusicFragment.this, isPlaying);
                                }
                            }
                        })
                        .into(binding.cover);
            }
        } else {
            // Reached when the JSON gives no song or a song without a name, for example the text
            // null saved for a missing song; UiResultTask with code 8 handles it on the handler's
            // thread.
            handler.post(new common.UiResultTask(this, 8));
        }
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; the progress thread's UiStateTask posts run there.
     */
    public final Handler handler = new Handler();

    /**
     * Static, and takes the fragment explicitly, so it can be called from the Glide callbacks. It
     * removes the veil, resets the player to its idle state (setDataSource only works from there)
     * and sets the song URL. It then installs a prepared listener carrying the play flag and hands
     * the rest to PlayerPrepareThread.
     */
    public static void prepareAndPlay(MusicFragment fragment, boolean isPlaying) {
        fragment.binding.veilLayout.unVeil();
        try {
            fragment.mediaPlayer.reset();
            fragment.mediaPlayer.setDataSource(fragment.currentSong.getUrl());
        } catch (IOException iOException) {
            // An IOException from setDataSource is only logged; the listener is still set and the
            // prepare thread still starts.
            iOException.printStackTrace();
        }
        fragment.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(fragment, isPlaying));
        new PlayerPrepareThread(fragment).start();
    }

    /**
     * Returns at once while a load is in progress. The static PlaybackState.started flag lets
     * PlaylistLoaderThread start only once for the whole process, while the default playlist load
     * runs on every call that gets past the guard.
     */
    public final void ensureStarted() {
        if (isLoading) {
            return;
        }
        if (!PlaybackState.started) {
            PlaybackState.started = true;
            new PlaylistLoaderThread().start();
        }
        loadDefaultPlaylist();
    }

    /**
     * Seeds the play_list table with four fixed IDs only when no row has a playID, so an existing
     * list is never added to. It then marks loading, reads the auto_play setting from MMKV (true
     * when unset) and hands it to playRandomMusic as the play flag.
     */
    public final void loadDefaultPlaylist() {
        if (LitePal.where("playID is not null").findFirst(play_list.class) == null) {
            String[] defaultPlaylists = {
                    "7598097765",
                    "7598119692",
                    "7598149583",
                    "7598295674"
            };
            //默认添加这几个列表
            for (int i = 0; i < defaultPlaylists.length; i++) {
                String s = defaultPlaylists[i];
                // Each save inserts one new row.
                new play_list(s).save();
            }
        }
        this.isLoading = true;
        boolean autoPlay = MMKV.defaultMMKV().decodeBool("auto_play", true);
        //获取随机歌曲播放、true播放音乐，false不播放
        playRandomMusic(autoPlay);
    }

    /**
     * Shows the static PlaybackState.history list, so rows follow that shared list; each entry's
     * getViewtype picks the row layout.
     */
    public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The fragment, read by the row listeners
        public final MusicFragment outer = MusicFragment.this;

        /**
         * Now-playing rows only show text. Removable rows also get a row click
         * (ActionClickListener with code 0) and a close-button click (RemoveClickListener), both
         * given the position at bind time.
         */
        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            music_history item = PlaybackState.history.get(position);

            if (holder instanceof PlayingViewHolder) {
                PlayingViewHolder playingViewHolder = (PlayingViewHolder) holder;
                playingViewHolder.binding.title.setText(item.getTitle());
                // The singer is shown with a " - " prefix so it reads as a suffix to the title.
                playingViewHolder.binding.author.setText(" - " + item.getSinger());
            } else {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.binding.title.setText(item.getTitle());
                itemViewHolder.binding.author.setText(" - " + item.getSinger());

                itemViewHolder.binding.itemLayout.setOnClickListener(new ActionClickListener(this, item, position, 0));

                itemViewHolder.binding.buttonClose.setOnClickListener(new RemoveClickListener(this, position));
            }
        }

        /**
         * Uses the same missing-view pattern as onCreateView. Type 0 inflates item_music and needs
         * author, button_close and title; any other type inflates item_music_playing and needs
         * author, imageView2 and title. missingId stays at author when author is absent and is
         * changed only after a later lookup fails.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int missingId = R.id.author;
            if (viewType == ITEM_VIEW_TYPE) {
                View view = LayoutInflater.from(MusicFragment.this.getContext())
                        .inflate(R.layout.item_music, parent, false);
                TextView author = (TextView) ViewBindings.findChildViewById(view, R.id.author);
                if (author != null) {
                    ImageView buttonClose = (ImageView) ViewBindings.findChildViewById(view, R.id.button_close);
                    if (buttonClose != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (title != null) {
                            // The root layout is passed twice because the binding keeps it both as
                            // its root and as the clickable item layout.
                            ItemMusicBinding binding = new ItemMusicBinding(layout, author, buttonClose, layout, title);
                            return new ItemViewHolder(binding);
                        }
                        missingId = R.id.title;
                    } else {
                        missingId = R.id.button_close;
                    }
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            View view = LayoutInflater.from(MusicFragment.this.getContext())
                    .inflate(R.layout.item_music_playing, parent, false);
            TextView author = (TextView) ViewBindings.findChildViewById(view, R.id.author);
            if (author != null) {
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView2);
                if (imageView != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        ItemMusicPlayingBinding binding = new ItemMusicPlayingBinding(layout, author, imageView, layout, title);
                        return new PlayingViewHolder(binding);
                    }
                    missingId = R.id.title;
                } else {
                    missingId = R.id.imageView2;
                }
            }
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }

        @Override
        public final int getItemCount() {
            // Reads the shared list's size on every call, so the count follows
            // PlaybackState.history as it changes.
            return PlaybackState.history.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // The view type is stored on each history entry, so the now-playing row is whichever
            // entry carries a type other than ITEM_VIEW_TYPE.
            return PlaybackState.history.get(position).getViewtype();
        }

        /**
         * Holder for the now-playing row; it keeps the binding so onBindViewHolder can set its
         * text.
         */
        public final class PlayingViewHolder extends RecyclerView.ViewHolder {
            public ItemMusicPlayingBinding binding;

            public PlayingViewHolder(ItemMusicPlayingBinding binding) {
                super(binding.rootView);
                this.binding = binding;
            }
        }

        /**
         * Holder for a removable history row; its binding exposes the item layout and the close
         * button that get listeners on bind.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public ItemMusicBinding binding;

            public ItemViewHolder(ItemMusicBinding binding) {
                super(binding.rootView);
                this.binding = binding;
            }
        }
    }

    /**
     * Splits each value into minutes and seconds with DateFormatUtils and passes both parts
     * through twoDigits before joining them with a colon. The same steps are applied to
     * currentPosition for the current label and to totalDuration for the total label.
     */
    @SuppressLint("SetTextI18n")
    public final void updateTimeText() {
        //更新当前播放位置
        int seconds = DateFormatUtils.secondsOf(currentPosition);
        int minutes = DateFormatUtils.minutesOf(currentPosition);
        String time = DateFormatUtils.twoDigits(minutes) + ":" + DateFormatUtils.twoDigits(seconds);
        binding.progressCurrent.setText(time);

        //更新当前歌曲总时长
        int totalSeconds = DateFormatUtils.secondsOf(totalDuration);
        int totalMinutes = DateFormatUtils.minutesOf(totalDuration);
        String totalTime = DateFormatUtils.twoDigits(totalMinutes) + ":" + DateFormatUtils.twoDigits(totalSeconds);
        binding.progressAll.setText(totalTime);
    }
}
