/*
 * Gathers static helpers and a set of one-method interface implementations. Each null and state
 * check builds an exception, passes it through sanitizeStackTrace to drop this class's own frames,
 * and throws it, so the trace starts at the calling code. The permission check combines the
 * runtime permission with its app op, and the storage and device-id lookups read Android system
 * values. Reflective View access caches its Method or Field in static fields after one lookup, and
 * the card helpers read and write the CardBackground held by a CardViewWrapper. Broadcasts share
 * the static broadcastId.
 */
package app.corner;

import app.cardview.CardBackground;
import app.cardview.CardViewDelegate;
import app.cardview.CardViewWrapper;
import app.cardview.CardViewMath;
import app.compat.PlatformPermissionUtils;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.json.ResultMapFactory;
import kotlin.KotlinNothingValueException;
import kotlin.UninitializedPropertyAccessException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.ResourceEncoder;
import app.permission.PermissionResultCallback;
import app.permission.PermissionCallbacks;
import app.storage.StorageInfo;
import app.support.CancelListener;
import com.bumptech.glide.util.ByteBufferUtil;
import app.webkit.WebkitConverterProvider;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.google.android.material.shape.ShapePath;
import app.permission.PermissionResultDispatcher;
import androidx.appcompat.widget.WithHint;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.ViewModelStoreOwner;

import com.elderex.reader.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Helpers of many kinds: null checks, permission, storage and device lookups, the broadcasts to the
 * person page, card and view reflection, and the one-method interfaces it implements.
 * views.ViewBindings builds on it.
 */
public class MiscUtils implements ResourceEncoder, ResultMapFactory, CancelListener, WebkitConverterProvider, PermissionCallbacks {
    /**
     * Cached handle to View.setFrame, set by the first setFrame call; it stays null if the lookup
     * failed, and the call is then skipped.
     */
    public static Method setFrameMethod;
    /**
     * True after the first lookup attempt, whether or not it succeeded, so a failed lookup is not
     * repeated.
     */
    public static boolean setFrameMethodFetched;
    /**
     * Cached handle to View's mViewFlags field, filled in the same once-only way by
     * setTransitionVisibility.
     */
    public static Field mViewFlagsField;
    public static boolean mViewFlagsFetched;
    /**
     * Sent as the "broadcastID" extra by both broadcast senders; it is read at each send, so a
     * change affects only later broadcasts.
     */
    public static String broadcastId = "";

    public static boolean available;

    public static Typeface typeface;

    public static final int[] orientationAttrs = {android.R.attr.orientation};
    public static final int[] loadingTextAttrs = {R.attr.loadingText, R.attr.loadingTextAppearance};
    /**
     * One shared zero-length array, so getPermissions returns the same instance on every call.
     */
    public static final String[] emptyStrings = new String[0];
    public static final String[] heavenlyStems = {"\u7532", "\u4e59", "\u4e19", "\u4e01", "\u620a", "\u5df1", "\u5e9a", "\u8f9b",
            "\u58ec", "\u7678"};
    public static final String[] earthlyBranches = {"\u5b50", "\u4e11", "\u5bc5", "\u536f", "\u8fb0", "\u5df3", "\u5348", "\u672a",
            "\u7533", "\u9149", "\u620c", "\u4ea5"};
    public static final int[] colorStateListItemAttrs = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha,
            R.attr.lStar};
    public static final int[] fontFamilyAttrs = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage,
            R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
    public static final int[] fontFamilyFontAttrs = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle,
            R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
    public static final int[] gradientColorAttrs = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
            android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode,
            android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX,
            android.R.attr.endY};
    public static final int[] gradientColorItemAttrs = {android.R.attr.color, android.R.attr.offset};

    /**
     * Always throws; because of sanitizeStackTrace, the first frame of the trace is the caller's.
     */
    public static void throwKotlinNothingValueException() {
        KotlinNothingValueException exception = new KotlinNothingValueException();
        sanitizeStackTrace(exception, MiscUtils.class.getName());
        throw exception;
    }

    /**
     * Example: propertyName "adapter" gives "lateinit property adapter has not been initialized".
     */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        String message = "lateinit property " + propertyName + " has not been initialized";
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(message);
        sanitizeStackTrace(exception, MiscUtils.class.getName());
        throw exception;
    }

    /**
     * Returns the external storage directory with its total and available size, or null when it is not mounted.
     */
    public static StorageInfo getExternalStorageInfo() {
        // Both the writable ("mounted") and read-only ("mounted_ro") states count as present; any
        // other state returns null.
        String externalStorageState = Environment.getExternalStorageState();
        if (!"mounted".equals(externalStorageState) && !"mounted_ro".equals(externalStorageState)) {
            return null;
        }
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        StorageInfo storageInfo = new StorageInfo();
        storageInfo.directory = externalStorageDirectory;
        StatFs statFs = new StatFs(externalStorageDirectory.getAbsolutePath());
        // The block values are widened to long before multiplying, so large volumes do not
        // overflow; e.g. 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes.
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getBlockCount();
        long availableBlocks = statFs.getAvailableBlocks();
        storageInfo.totalBytes = blockCount * blockSize;
        storageInfo.availableBytes = availableBlocks * blockSize;
        return storageInfo;
    }

    /**
     * Example: expression "getIntent()" gives an IllegalStateException reading "getIntent() must
     * not be null".
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            IllegalStateException exception = new IllegalStateException(expression + " must not be null");
            sanitizeStackTrace(exception, MiscUtils.class.getName());
            throw exception;
        }
    }

    /**
     * Throws a NullPointerException with no message; the variants below differ only in message and
     * exception type.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            NullPointerException exception = new NullPointerException();
            sanitizeStackTrace(exception, MiscUtils.class.getName());
            throw exception;
        }
    }

    /**
     * The message is the name followed by " must not be null".
     */
    public static void checkValueNotNull(Object value, String name) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(name + " must not be null");
            sanitizeStackTrace(exception, MiscUtils.class.getName());
            throw exception;
        }
    }

    /**
     * Throws a NullPointerException whose message names the calling method and the parameter.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(buildParameterIsNullMessage(paramName));
            sanitizeStackTrace(exception, MiscUtils.class.getName());
            throw exception;
        }
    }

    /**
     * Same message as checkNotNullParameter, but the exception is an IllegalArgumentException.
     */
    public static void checkParameterIsNotNull(Object value, String paramName) {
        if (value == null) {
            IllegalArgumentException exception = new IllegalArgumentException(buildParameterIsNullMessage(paramName));
            sanitizeStackTrace(exception, MiscUtils.class.getName());
            throw exception;
        }
    }

    /**
     * Checks a permission and its app op: 0 when granted, -1 when denied, -2 when the app op is not allowed.
     */
    public static int checkPermission(Context context, String permission) {
        // The runtime permission is checked first for this process's pid and uid; only a result
        // other than denied goes on to the app-op check.
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        int granted = PackageManager.PERMISSION_GRANTED;
        if (checkPermission != PackageManager.PERMISSION_DENIED) {
            // A permission with no app op is decided by the runtime check alone.
            String op = PlatformPermissionUtils.permissionToOp(permission);
            if (op == null) {
                return granted;
            }
            // With no package name from the context, the first package sharing this uid is used
            // instead; a uid with no packages counts as denied.
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return PackageManager.PERMISSION_DENIED;
                }
                packageName = packagesForUid[0];
            }
            int currentUid = android.os.Process.myUid();
            String currentPackageName = context.getPackageName();
            int mode;
            // If packageName came from the uid's package list, the context's package name is null,
            // the two differ, and the proxy-op branch runs.
            if (currentUid == myUid && Objects.equals(currentPackageName, packageName)) {
                // On API 29 and up the op is checked for the calling uid, and only if that is
                // allowed, again for this uid with the context's op package name; both checks must
                // allow.
                if (Build.VERSION.SDK_INT >= 29) {
                    AppOpsManager manager = PlatformPermissionUtils.Api29Impl.getSystemService(context);
                    mode = PlatformPermissionUtils.Api29Impl.checkOpNoThrow(manager, op, Binder.getCallingUid(), packageName);
                    if (mode == AppOpsManager.MODE_ALLOWED) {
                        mode = PlatformPermissionUtils.Api29Impl.checkOpNoThrow(manager, op, myUid,
                                PlatformPermissionUtils.Api29Impl.getOpPackageName(context));
                    }
                } else {
                    mode = PlatformPermissionUtils.noteProxyOpNoThrow(context, op, packageName);
                }
            } else {
                mode = PlatformPermissionUtils.noteProxyOpNoThrow(context, op, packageName);
            }
            // Any mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED, falls
            // through to the app-op denial.
            if (mode == AppOpsManager.MODE_ALLOWED) {
                return granted;
            }
            return PermissionChecker.PERMISSION_DENIED_APP_OP;
        }
        return PackageManager.PERMISSION_DENIED;
    }

    /**
     * A null value is replaced by the default zone at call time; any other value is returned
     * unchanged, whatever its type.
     */
    public static Object orDefaultTimeZone(Object value) {
        return (value == null || value.equals(null)) ? TimeZone.getDefault() : value;
    }

    /**
     * Builds an identifier from the lengths of the device's build properties and its display id.
     */
    public static String getPseudoDeviceId() {
        // Each middle part is one digit, the property length mod 10; e.g. a BRAND of 7 characters
        // gives 7 and one of 12 gives 2. The full DISPLAY string goes last, so the id's length
        // varies between builds. The same build always gives the same id.
        StringBuilder builder = new StringBuilder("35/").append(Build.BOARD.length() % 10).append("/")
                .append(Build.BRAND.length() % 10).append("/").append(Build.DEVICE.length() % 10).append("/");
        String display = Build.DISPLAY;
        return builder.append(display.length() % 10).append("/").append(Build.HOST.length() % 10).append("/")
                .append(Build.ID.length() % 10).append("/").append(Build.MANUFACTURER.length() % 10).append("/")
                .append(Build.MODEL.length() % 10).append("/").append(Build.PRODUCT.length() % 10).append("/")
                .append(Build.TAGS.length() % 10).append("/").append(Build.TYPE.length() % 10).append("/")
                .append(Build.USER.length() % 10).append("/").append(display).toString();
    }

    /**
     * The lookup runs only on the first call; later calls reuse the cached Method or do nothing if
     * it was not found.
     */
    public void setFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameMethodFetched) {
            try {
                setFrameMethod = View.class.getDeclaredMethod("setFrame",
                        int.class, int.class, int.class, int.class);
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
            }
            setFrameMethodFetched = true;
        }
        if (setFrameMethod != null) {
            try {
                // An exception thrown inside setFrame is rethrown unchecked with its cause; an
                // access failure is ignored and the frame is left as it was.
                setFrameMethod.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * The background is updated only when the elevation or either padding flag differs from what
     * it holds, but the shadow padding is recomputed on every call.
     */
    public void setMaxElevation(CardViewDelegate cardView, float maxElevation) {
        CardBackground background = getCardBackground(cardView);
        final CardViewWrapper cardViewWrapper = (CardViewWrapper) cardView;
        final boolean useCompatPadding = cardViewWrapper.cardView.getUseCompatPadding();
        final boolean preventCornerOverlap = cardViewWrapper.getPreventCornerOverlap();
        if (maxElevation != background.maxElevation
                || background.useCompatPadding != useCompatPadding
                || background.preventCornerOverlap != preventCornerOverlap) {
            background.maxElevation = maxElevation;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            // Bounds are recomputed, then invalidateSelf requests a redraw with the new shadow.
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Without compat padding the shadow padding is zeroed. With it, each padding is rounded up
        // to whole pixels, e.g. a computed 3.2 becomes 4.
        if (!cardViewWrapper.cardView.getUseCompatPadding()) {
            cardViewWrapper.setShadowPadding(0, 0, 0, 0);
        } else {
            // Read back from the background updated above, so this equals the maxElevation just
            // set.
            final float elevation = getMaxElevation(cardView);
            final float cornerRadius = getCornerRadius(cardView);
            int hPadding = (int) Math.ceil(CardViewMath.horizontalPadding(elevation, cornerRadius,
                    cardViewWrapper.getPreventCornerOverlap()));
            int vPadding = (int) Math.ceil(CardViewMath.verticalPadding(elevation, cornerRadius,
                    cardViewWrapper.getPreventCornerOverlap()));
            cardViewWrapper.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
        }
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // data must be a Resource holding a GifDrawable; anything else throws
        // ClassCastException.
        GifDrawable drawable = (GifDrawable) ((Resource) data).get();
        boolean success;
        try {
            // Writes the drawable's own buffer straight to the file, which matches the SOURCE
            // strategy that getEncodeStrategy reports.
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
            success = true;
        } catch (IOException e) {
            // An IOException is reported as false rather than thrown.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            success = false;
        }
        return success;
    }

    /**
     * Casts both the delegate and its background, so a delegate that is not a CardViewWrapper
     * throws ClassCastException; the card getters in this class all read through here.
     */
    public CardBackground getCardBackground(CardViewDelegate cardView) {
        return (CardBackground) ((CardViewWrapper) cardView).cardBackground;
    }

    public static final void invisible(View view) {
        // A null view throws a NullPointerException naming "$this$invisible".
        checkNotNullParameter(view, "$this$invisible");
        // Hidden but still taking layout space.
        view.setVisibility(View.INVISIBLE);
    }

    public static boolean hasInputType(EditText text) {
        // TYPE_NULL means the field takes no text input.
        return text.getInputType() != InputType.TYPE_NULL;
    }

    /**
     * Fills in the hint text from the nearest parent that provides one.
     */
    public static InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info, View view) {
        // Only fills a hint when a connection exists and the editor set none. It walks up the
        // parents while they are Views, stops at the first WithHint, and returns the same
        // connection in every case.
        if (connection != null && info.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    info.hintText = ((WithHint) parent).getHint();
                    return connection;
                }
            }
            return connection;
        }
        return connection;
    }

    /**
     * Always throws; there is no path that returns.
     */
    public static void throwReifiedOnly() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    /**
     * Removes the stack frames up to and including the last one of the given class.
     */
    public static Throwable sanitizeStackTrace(Throwable throwable, String className) {
        // Example: frames [MiscUtils.check, MiscUtils.sanitize, Caller.run, Main.main] with
        // className MiscUtils leave [Caller.run, Main.main]; frames of this class that come after
        // the last match are kept too.
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;
        for (int index = 0; index < length; index++) {
            if (className.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }
        // With no matching frame, lastIndex goes from -1 to 0 and the whole trace is kept.
        lastIndex++;
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex, length));
        return throwable;
    }

    /**
     * Changes the caller's intent in place, replacing any action it already had.
     */
    public static void sendBroadcast(Context context, Intent intent, String action) {
        intent.setAction(action);
        intent.putExtra("broadcastID", broadcastId);
        context.sendBroadcast(intent);
    }

    /**
     * Builds its own intent instead of taking one; receivers get the same broadcastID extra as
     * from sendBroadcast.
     */
    public static void sendUserFragmentBroadcast(Context context) {
        Intent intent = new Intent("userfragment");
        intent.putExtra("broadcastID", broadcastId);
        intent.putExtra("action", 2);
        context.sendBroadcast(intent);
    }

    public static void setViewTreeViewModelStoreOwner(View view, ViewModelStoreOwner owner) {
        // Replaces any owner tagged earlier on this view.
        view.setTag(R.id.view_tree_view_model_store_owner, owner);
    }

    public static boolean objectsEqual(Object first, Object second) {
        // Two nulls are equal and null never equals a non-null value; otherwise first.equals
        // decides.
        return first == null ? second == null : first.equals(second);
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Returns its argument so the check can sit inside an expression.
     */
    public static Object requireNonNullArgument(Object argument) {
        Objects.requireNonNull(argument, "Argument must not be null");
        return argument;
    }

    /**
     * With min above max, a value below min returns min even though it exceeds max. Example:
     * clamp(15, 0, 10) gives 10.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static int compare(int x, int y) {
        // Returns exactly -1, 0 or 1, with the same sign as Integer.compare.
        return x < y ? -1 : x == y ? 0 : 1;
    }

    public static String buildParameterIsNullMessage(String paramName) {
        // The method named in the message is taken from a fixed depth of the current stack, so the
        // chain of calls from the checking method down to here must keep its current length.
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: method " + element.getClassName() + "."
                + element.getMethodName() + ", parameter " + paramName;
    }

    /**
     * Looks up the view with the given id among the children of a view group, not the group itself.
     */
    public static View findViewInChildren(View view, int id) {
        // A view that is not a ViewGroup gives null. Each child's findViewById also searches that
        // child's descendants, so the first match in child order wins.
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View found = group.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The radius is read from the card background, not from the view.
     */
    public float getCornerRadius(CardViewDelegate cardView) {
        return getCardBackground(cardView).radius;
    }

    /**
     * Replaces the visibility bits of the view's mViewFlags with the given value.
     */
    public void setTransitionVisibility(View view, int visibility) {
        // Same once-only lookup as setFrame; if the field is missing, later calls do nothing.
        if (!mViewFlagsFetched) {
            try {
                mViewFlagsField = View.class.getDeclaredField("mViewFlags");
                mViewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            mViewFlagsFetched = true;
        }
        Field viewFlagsField = mViewFlagsField;
        if (viewFlagsField != null) {
            try {
                // Read-modify-write: every flag outside the 0xc mask keeps the value just read.
                int flags = viewFlagsField.getInt(view);
                // The & binds before the |, so the 0xc bits are cleared first and then visibility is OR-ed
                // in. Bits of visibility outside 0xc would also be set.
                mViewFlagsField.setInt(view, visibility | flags & ~0xc);
            } catch (IllegalAccessException e) {
            }
        }
    }

    @Override
    public void onPermissionsGranted(Activity activity, List allPermissions, List granted, boolean all, PermissionResultCallback callback) {
        // Only the granted list and the all-granted flag are passed on; the activity and the full
        // permission list are not used.
        PermissionResultDispatcher.dispatchGranted(granted, all, callback);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public String[] getPermissions() {
        // No permissions are requested through this object.
        return emptyStrings;
    }

    @Override
    public void onPermissionsDenied(Activity activity, List allPermissions, List denied, boolean never, PermissionResultCallback callback) {
        // Only the denied list and the never flag are passed on.
        PermissionResultDispatcher.dispatchDenied(denied, never, callback);
    }

    @Override
    public Object newResultMap() {
        // Each call returns a new map that keeps entries in insertion order.
        return new LinkedHashMap<>();
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // Always throws UnsupportedOperationException; callers have to avoid reaching it.
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    public void drawEdge(float length, float verticalOffset, float maxShadowSize, ShapePath shapePath) {
        // The edge is a single straight line of the given length along x; the offset and shadow
        // size do not change the path.
        shapePath.lineTo(length, 0.0F);
    }

    public float getMaxElevation(CardViewDelegate cardView) {
        // Returns the value that setMaxElevation stored in the background.
        return getCardBackground(cardView).maxElevation;
    }
}
