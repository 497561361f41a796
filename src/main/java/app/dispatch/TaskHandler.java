/*
 * Routes many unrelated jobs through one object whose constructor fixes an integer tag and fills
 * two untyped slots, primary and secondary, with what that job needs. Network callbacks for
 * announcements (tag 10) and message threads (any other tag) show a fresh response, fall back to
 * JSON cached per account, or show an error, and they save or reuse that cache as they go. Image
 * helpers turn a luminance source into a black/white BitMatrix, binarize single rows, count colour
 * changes along a line, and find the nearest filled slot in a bounded Entry table. Other methods
 * wrap calls in an executor, build a parameter list, copy padding for window insets, add text
 * spans and route events. Each method casts the slots to the types its own constructor stored, so
 * a handler must be built with the constructor that matches the methods later called on it.
 */
package app.dispatch;

import viewcompat.SpanSource;
import viewcompat.WindowInsets;

import padding.InsetsListener;
import padding.PaddingState;

import http.HttpResponse;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.p_2;
import androidx.emoji2.text.w_2;
import androidx.emoji2.text.x_2;
import androidx.lifecycle.z_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.impl.WorkDatabase;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lorvazo.parentapp.model.AnnouncementsResponse;
import com.lorvazo.parentapp.model.MessageThreadsResponse;
import com.lorvazo.parentapp.model.SavedAccount;

import support.EmojiConfig;
import support.Preconditions;

import calls.ApiCall;
import calls.ApiResult;
import calls.CallAdapter;
import calls.CallCallback;
import calls.CallDelegate;
import calls.ExecutorCall;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.api.ErrorMessages;

import app.ui.parent.AnnouncementsFragment;
import app.ui.parent.ExamResultsFragment;

import app.session.AccountStore;
import barcode.Bounds;
import barcode.Entry;
import bits.Binarizer;
import bits.BitMatrix;
import bits.BitRow;
import i3.AccountCache;
import kotlin.collections.EmptyList;
import cache.CacheEntry;
import cache.CacheDatabase;
import detect.MatrixDecoder;
import events.EventRouter;
import helpers.ObjectHelper;
import listeners.ListenerHandle;
import listeners.ListenerKey;
import listeners.ListenerRemover;
import scan.LuminanceSource;
import scan.NotFoundException;
import scan.Point;
import solver.Holder;
import solver.Variable;
import state.Event;
import tasks.CacheWriter;
import kotlin.jvm.internal.Intrinsics;
import toasts.ToastHolder;

import jobs.ChatViewHolder;
import jobs.ClickEvent;
import jobs.TapEvent;

/**
 * One class serves every interface listed here; no method checks the tag before casting primary or
 * secondary, so calling a method on a handler built for another role ends in a ClassCastException
 * or a NullPointerException.
 */
public class TaskHandler implements SpanSource, p_2, ListenerRemover, CallAdapter, CallCallback, ChatViewHolder {
    /**
     * Picks the branch in onCallFailure, onCallResponse and toString; it is set once by whichever
     * constructor ran and never changes afterwards.
     */
    public final int tag;
    /**
     * Holds whatever the chosen role needs; it is not final because d() creates it lazily on first
     * use.
     */
    public Object primary;
    /**
     * Second role-specific slot; getBinaryMatrix() overwrites it with the finished matrix, so it
     * doubles as a result cache.
     */
    public Object secondary;

    /**
     * Tag 6: keeps the callback and the key together so that removeListener can later delete
     * exactly this key from that callback's listener map.
     */
    public TaskHandler(ThreadsCallback callback, ListenerKey listenerKey) {
        this.tag = 6;
        this.secondary = callback;
        this.primary = listenerKey;
    }

    /**
     * General constructor where the caller chooses the tag. The network callbacks expect a Context
     * in first and the matching fragment in second; wrapWithExecutor expects an Executor (or null)
     * in second; onApplyWindowInsets expects an InsetsListener and a PaddingState.
     */
    public TaskHandler(Object first, int tag, Object second) {
        this.tag = tag;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Tag 7: the argument is checked before it is stored, and the empty list then collects the
     * "name=value" strings that toString prints inside the argument's class name.
     */
    public TaskHandler(Object generatedClass) {
        this.tag = 7;
        Preconditions.checkNotNull(generatedClass);
        this.secondary = generatedClass;
        this.primary = new ArrayList<>();
    }

    /**
     * Tag 0: the same database goes both into primary and into the WorkStore built for secondary.
     */
    public TaskHandler(WorkDatabase workDatabase) {
        this.tag = 0;
        this.primary = workDatabase;
        this.secondary = new WorkStore(workDatabase, 3);
    }

    /**
     * Tag 4: one Entry slot per value in the inclusive range, so start 10 and end 14 give 5 slots,
     * indexed through toOffset.
     */
    public TaskHandler(Bounds bounds) {
        this.tag = 4;
        this.primary = new Bounds(bounds);
        this.secondary = new Entry[bounds.end - bounds.start + 1];
    }

    /**
     * Tag 1: secondary stays null here, which is what tells getBinaryMatrix() that no matrix has
     * been built yet.
     */
    public TaskHandler(Binarizer binarizer) {
        this.tag = 1;
        this.primary = binarizer;
    }

    /**
     * Tag 3: the matrix is read by countTransitions and isInBounds; a NotFoundException thrown
     * while building the MatrixDecoder escapes the constructor.
     */
    public TaskHandler(BitMatrix blackMatrix) throws NotFoundException {
        this.tag = 3;
        this.primary = blackMatrix;
        this.secondary = new MatrixDecoder(blackMatrix);
    }

    /**
     * Tag 12: only secondary is filled, so primary stays null and toString case 12 then prints "[
     * ] null".
     */
    public TaskHandler(Holder holder) {
        this.tag = 12;
        this.secondary = holder;
    }

    /**
     * Kind 13 builds event state plus a router and feeds it the initial event; every other kind
     * gets two empty SparseIntArrays, of which clear2 only clears primary.
     */
    public TaskHandler(int kind) {
        this.tag = kind;
        switch (kind) {
            case 13:
                this.primary = new z_2();
                this.secondary = new EventRouter();
                // Has to run after both fields are assigned, because addListener casts primary and
                // secondary.
                this.addListener(ChatViewHolder.INITIAL_EVENT);
                break;
            default:
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
        }

    }

    /**
     * Counts completed rows when count items are laid out at most limit per row. For limit of 1 or
     * more, a trailing partial row is not counted, so the result is count / limit: count 7 with
     * limit 3 gives 2. For limit 0 or below, every item adds a row and the final check adds one
     * more, so count 0 with limit 0 returns 1.
     */
    public static int countWrappedRows(int count, int limit) {
        int column;
        int index;
        int rows;
        boolean overflow;
        label35:
        {
            column = 0;
            index = 0;

            // column stays in 0..limit-1 whenever limit is positive, because reaching limit closes
            // a row and resets it to 0.
            for (rows = 0; index < count; ++index) {
                int next = column + 1;
                column = next;
                if (next == limit) {
                    rows += 1;
                    column = 0;
                } else if (next > limit) {
                    rows += 1;
                    column = 1;
                }
            }

            // With a positive limit, column is always below limit here, so this extra row is added
            // only when limit is 0 or negative.
            if (column + 1 > limit) {
                overflow = true;
                break label35;
            }

            overflow = false;
        }

        if (overflow) {
            rows += 1;
        }

        return rows;
    }

    /**
     * Moves each coordinate one unit away from the centre, and a coordinate equal to the centre
     * moves in the positive direction: point (5,5) with centre (10,3) becomes (4,6). The centreY
     * parameter is reused to hold the new y.
     */
    public static Point nudgePointOutward(Point point, float centerX, float centerY) {
        float x;
        if (point.x < centerX) {
            x = point.x - 1.0F;
        } else {
            x = point.x + 1.0F;
        }

        if (point.y < centerY) {
            centerY = point.y - 1.0F;
        } else {
            centerY = point.y + 1.0F;
        }

        return new Point(x, centerY);
    }

    /**
     * Returns the point 1/(divisions+1) of the way from "from" to "to": from (0,0) to (10,20) with
     * divisions 4 gives (2,4).
     */
    public static Point interpolatePoint(Point from, Point to, int divisions) {
        return new Point(from.x + (to.x - from.x) / (float) (divisions + 1), from.y + (to.y - from.y) / (float) (divisions + 1));
    }

    @Override
    public Type getType() {
        // The cast holds only if the constructor stored a Type in primary.
        return (Type) this.primary;
    }

    @Override
    public Object b() {
        // Returns primary after a cast; a null primary is returned as null.
        return (androidx.emoji2.text.z_2) this.primary;
    }

    /**
     * Deletes the entry under the stored key from the tag-6 callback's listeners map; the handle
     * passed in is not used.
     */
    @Override
    public void removeListener(ListenerHandle listenerHandle) {
        ((Map) ((ThreadsCallback) this.secondary).listeners).remove((ListenerKey) this.primary);
    }

    /**
     * Returns true on both paths. When bit value 4 of metadata.c is set, no span is added.
     * Otherwise a span built from the metadata is placed over start..end on a spannable wrapper of
     * the text.
     */
    @Override
    public boolean d(CharSequence text, int start, int end, w_2 metadata) {
        // Any nonzero result of the mask means the bit is set, so checking > 0 is the same as
        // checking != 0 for this single bit.
        if ((metadata.c & 4) > 0) {
            return true;
        } else {
            // The wrapper is made on the first span that is needed: text that is already Spannable
            // is reused, and any other text is copied into a SpannableString. Later calls add
            // their spans to this same wrapper.
            if ((androidx.emoji2.text.z_2) this.primary == null) {
                this.primary = new androidx.emoji2.text.z_2(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
            }

            ((EmojiConfig) this.secondary).getClass();
            ((androidx.emoji2.text.z_2) this.primary).setSpan(new x_2(metadata), start, end, 33);
            // The getClass() call above throws a NullPointerException if secondary is null, so an
            // EmojiConfig has to be present before spans are set.
            return true;
        }
    }

    /**
     * Wraps the delegate so that its callbacks run on the stored executor; with no executor, the
     * delegate is returned unchanged.
     */
    @Override
    public Object wrapWithExecutor(CallDelegate delegate) {
        Executor executor = (Executor) this.secondary;
        return executor != null ? new ExecutorCall(executor, delegate) : delegate;
    }

    /**
     * Handles a transport failure. Tag 10 serves the announcements screen and any other tag serves
     * the messages screen. Each branch tries the last JSON saved for the active account. If that
     * JSON parses, it is shown with an "Offline" toast; otherwise the screen shows "Could not
     * reach the server: " followed by the error text.
     */
    @Override
    public void onCallFailure(ApiCall call, Throwable error) {
        Object cached = null;
        // Prefix used when no account is active, giving keys such as "no-account::announcements".
        String noAccount = "no-account";
        switch (this.tag) {
            case 10: {
                Context appContext = (Context) this.primary;
                String accountKey = AccountStore.getActiveAccountKey(appContext);
                // An active account key "abc" yields the cache key "abc::announcements".
                String cacheKey = (accountKey != null ? accountKey : noAccount).concat("::announcements");
                CacheEntry entry = ObjectHelper.findEntry(CacheDatabase.Companion.getInstance(appContext), cacheKey);
                if (entry != null) {
                    // A parse failure is swallowed, so a corrupt entry leaves cached null and is
                    // handled like a missing one.
                    try {
                        cached = AccountCache.gson.fromJson(entry.json, AnnouncementsResponse.class);
                    } catch (Exception ignored) {
                    }
                }
                AnnouncementsFragment fragment = (AnnouncementsFragment) this.secondary;
                if (cached != null) {
                    AnnouncementsResponse response = (AnnouncementsResponse) cached;
                    // The screen is touched only when both checks pass; otherwise the cached data
                    // is parsed and then dropped without any UI change.
                    if (fragment.q() && fragment.binding != null) {
                        ((CircularProgressIndicator) fragment.binding.progress).setVisibility(View.GONE);
                        ((SwipeRefreshLayout) fragment.binding.refresh).setRefreshing(false);
                        List list = response.getAnnouncements();
                        // A missing list is treated as empty, so the empty-state message appears
                        // instead of a NullPointerException.
                        if (list == null) {
                            list = EmptyList.INSTANCE;
                        }
                        if (list.isEmpty()) {
                            // An empty cached list shows only the message, without the offline
                            // toast.
                            AnnouncementsFragment.showMessage(fragment, "No announcements yet.");
                        } else {
                            ((LinearLayout) fragment.binding.emptyState).setVisibility(View.GONE);
                            ((RecyclerView) fragment.binding.recycler).setVisibility(View.VISIBLE);
                            fragment.adapter.items = list;
                            fragment.adapter.notifyDataSetChanged();
                            // The shown list is also written into the saved account record through
                            // a CacheWriter, keyed by that account's key.
                            SavedAccount savedAccount = AccountStore.getAccount(fragment.M());
                            if (savedAccount != null) {
                                AccountStore.updateAccount(fragment.M(), savedAccount.getAccountKey(), new CacheWriter(2, list));
                            }
                            Context context = fragment.M();
                            // ToastHolder.current is shared static state; cancelling the previous
                            // toast first means only the newest one is on screen.
                            Toast previous = ToastHolder.current;
                            if (previous != null) {
                                previous.cancel();
                            }
                            Toast toast = Toast.makeText(context.getApplicationContext(),
                                    "Offline - showing last saved announcements.", Toast.LENGTH_SHORT);
                            toast.show();
                            ToastHolder.current = toast;
                        }
                    }
                } else {
                    // The error's message is appended to the fixed prefix before it reaches
                    // showMessage.
                    String message = Intrinsics.stringPlus("Could not reach the server: ", error.getMessage());
                    if (fragment.q() && fragment.binding != null) {
                        ((CircularProgressIndicator) fragment.binding.progress).setVisibility(View.GONE);
                        ((SwipeRefreshLayout) fragment.binding.refresh).setRefreshing(false);
                        AnnouncementsFragment.showMessage(fragment, message == null ? "Could not load announcements." : message);
                    }
                }
                return;
            }

            // Messages branch, taken for every tag other than 10; it follows the same
            // cache-then-error order with its own cache key and views.
            default: {
                Context appContext = (Context) this.primary;
                String accountKey = AccountStore.getActiveAccountKey(appContext);
                String cacheKey = (accountKey != null ? accountKey : noAccount).concat("::message_threads");
                CacheEntry entry = ObjectHelper.findEntry(CacheDatabase.Companion.getInstance(appContext), cacheKey);
                if (entry != null) {
                    try {
                        cached = AccountCache.gson.fromJson(entry.json, MessageThreadsResponse.class);
                    } catch (Exception ignored) {
                    }
                }
                ExamResultsFragment fragment = (ExamResultsFragment) this.secondary;
                if (cached != null) {
                    MessageThreadsResponse response = (MessageThreadsResponse) cached;
                    if (fragment.q() && fragment.binding != null) {
                        ((SwipeRefreshLayout) fragment.binding.refresh).setRefreshing(false);
                        // Both fields are replaced from the cached response before the empty check
                        // below reads results.
                        fragment.results = response.getThreads();
                        fragment.visibleResults = response.getContacts();
                        // The retention period from the response is placed between the two
                        // sentences of the notice.
                        String notice = ObjectHelper.concat("Messages and photos are deleted ", response.getRetentionDays(),
                                " days after they are sent. The school may review messages.");
                        ((TextView) fragment.binding.notice).setText(notice);
                        // Unlike the announcements branch, the offline toast below is shown here
                        // even when the cached thread list is empty.
                        if (fragment.results.isEmpty()) {
                            ExamResultsFragment.showMessage(fragment, "No messages yet. Tap \u201c\uff0b New\u201d to write to your child's class teacher or the school office.");
                        } else {
                            ((TextView) fragment.binding.emptyText).setVisibility(View.GONE);
                            fragment.adapter.items = fragment.results;
                            fragment.adapter.notifyDataSetChanged();
                        }
                        Context context = fragment.M();
                        Toast previous = ToastHolder.current;
                        if (previous != null) {
                            previous.cancel();
                        }
                        Toast toast = Toast.makeText(context.getApplicationContext(),
                                "Offline - showing last saved messages.", Toast.LENGTH_SHORT);
                        toast.show();
                        ToastHolder.current = toast;
                    }
                } else {
                    String message = Intrinsics.stringPlus("Could not reach the server: ", error.getMessage());
                    if (fragment.q() && fragment.binding != null) {
                        ((SwipeRefreshLayout) fragment.binding.refresh).setRefreshing(false);
                        ExamResultsFragment.showMessage(fragment, message == null ? "Could not load messages." : message);
                    }
                }
                return;
            }
        }
    }

    /**
     * Adds one entry "name=value" in call order; note that the value comes first in the parameter
     * list, and a null value is written as "null". For example, ("5", "page") stores "page=5".
     */
    public void addQueryParam(Object value, String name) {
        ((ArrayList) primary).add(name + "=" + value);
    }

    /**
     * Passes the listener a fresh copy of the stored padding on each call, so changes the listener
     * makes to that copy never reach the PaddingState kept in secondary.
     */
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        PaddingState paddingState = new PaddingState();
        PaddingState initial = (PaddingState) secondary;
        paddingState.start = initial.start;
        paddingState.top = initial.top;
        paddingState.end = initial.end;
        paddingState.bottom = initial.bottom;
        return ((InsetsListener) primary).onApplyWindowInsets(view, insets, paddingState);
    }

    // Builds the black/white matrix once: a global histogram threshold for small images,
    // otherwise a local threshold averaged over 5x5 neighbouring 8x8 blocks.
    public BitMatrix getBinaryMatrix() {
        // Once set, secondary short-circuits every later call, and binarizer.matrix also caches
        // the result for other users of the same Binarizer.
        if ((BitMatrix) this.secondary == null) {
            Binarizer binarizer = (Binarizer) this.primary;
            BitMatrix matrix = binarizer.matrix;
            if (matrix == null) {
                LuminanceSource source = binarizer.source;
                int width = source.width;
                int height = source.height;
                // Images under 40 pixels on either side get one global threshold; larger ones get
                // the block-based path below.
                if (width < 40 || height < 40) {
                    BitMatrix bitMatrix = new BitMatrix(width, height);
                    // The shared row buffer is only grown, never shrunk, so it can be reused
                    // across calls.
                    if (binarizer.row.length < width) {
                        binarizer.row = new byte[width];
                    }
                    int[] buckets = binarizer.buckets;
                    // The histogram has 32 buckets of 8 luminance levels each (pixel >> 3), so a
                    // pixel of 200 falls in bucket 25; the buckets are shared with getBlackRow,
                    // which is why they are reset first.
                    for (int bucket = 0; bucket < 32; bucket++) {
                        buckets[bucket] = 0;
                    }
                    // Samples the rows at 1/5 through 4/5 of the height over the middle three
                    // fifths of the width; for a 30x30 image that means rows 6, 12, 18 and 24 and
                    // x from 6 up to 23.
                    for (int sample = 1; sample < 5; sample++) {
                        byte[] localRow = source.getRow(height * sample / 5, binarizer.row);
                        int right = (width << 2) / 5;
                        for (int x = width / 5; x < right; x++) {
                            buckets[(localRow[x] & 0xff) >> 3]++;
                        }
                    }
                    // Pixels strictly darker than this estimated black point become set bits.
                    int blackPoint = Binarizer.estimateBlackPoint(buckets);
                    byte[] pixels = source.getMatrix();
                    for (int y = 0; y < height; y++) {
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            if ((pixels[offset + x] & 0xff) < blackPoint) {
                                bitMatrix.set(x, y);
                            }
                        }
                    }
                    binarizer.matrix = bitMatrix;
                } else {
                    byte[] pixels = source.getMatrix();
                    // Block counts round up so partial edge blocks are included: width 50 gives 6
                    // full blocks with 2 pixels left over, so 7 blocks.
                    int subWidth = width >> 3;
                    if ((width & 7) != 0) {
                        subWidth++;
                    }
                    int subHeight = height >> 3;
                    if ((height & 7) != 0) {
                        subHeight++;
                    }
                    // The last block is pulled back to start at size - 8 so that it overlaps its
                    // neighbour instead of reading past the edge; with height 50, block 6 would
                    // start at 48 but starts at 42.
                    int maxYOffset = height - 8;
                    int maxXOffset = width - 8;
                    int[][] blackPoints = new int[subHeight][subWidth];
                    for (int y = 0; y < subHeight; y++) {
                        int yOffset = y << 3;
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset;
                        }
                        for (int x = 0; x < subWidth; x++) {
                            int xOffset = x << 3;
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset;
                            }
                            int offset = yOffset * width + xOffset;
                            int blockY = 0;
                            int sum = 0;
                            int max = 0;
                            int min = 255;
                            // Each block gets a sum, a minimum and a maximum over its 64 pixels.
                            while (blockY < 8) {
                                for (int blockX = 0; blockX < 8; blockX++) {
                                    int pixel = pixels[offset + blockX] & 0xff;
                                    sum += pixel;
                                    if (pixel < min) {
                                        min = pixel;
                                    }
                                    if (pixel > max) {
                                        max = pixel;
                                    }
                                }
                                // Once contrast exceeds 24, min and max no longer matter, so the
                                // inner loop only adds up the remaining rows; it leaves blockY at
                                // 8, and the increment that follows ends the outer loop.
                                if (max - min > 24) {
                                    // Enough contrast: only the sum of the remaining rows is needed.
                                    while (true) {
                                        blockY++;
                                        offset += width;
                                        if (blockY >= 8) {
                                            break;
                                        }
                                        for (int blockX = 0; blockX < 8; blockX++) {
                                            sum += pixels[offset + blockX] & 0xff;
                                        }
                                    }
                                }
                                blockY++;
                                offset += width;
                            }
                            // Mean of the 64 pixels, since sum >> 6 is sum / 64.
                            int average = sum >> 6;
                            // A low-contrast block is taken as background and gets min / 2. If the
                            // blended neighbours exceed min, their value is used instead: left 80
                            // (weighted twice), above 60 and above-left 40 give (160+60+40)/4 =
                            // 65, so min 50 becomes 65 while min 100 keeps 50.
                            if (max - min <= 24) {
                                average = min / 2;
                                if (y > 0 && x > 0) {
                                    int[] above = blackPoints[y - 1];
                                    int neighbourAverage = (blackPoints[y][x - 1] * 2 + above[x] + above[x - 1]) / 4;
                                    if (min < neighbourAverage) {
                                        average = neighbourAverage;
                                    }
                                }
                            }
                            blackPoints[y][x] = average;
                        }
                    }
                    BitMatrix bitMatrix = new BitMatrix(width, height);
                    for (int y = 0; y < subHeight; y++) {
                        int yOffset = y << 3;
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset;
                        }
                        int top;
                        // Clamping the centre to 2..sub-3 keeps the 5x5 window inside the grid, so
                        // y 0 uses block rows 0 to 4; at least 40 pixels guarantees 5 or more
                        // blocks per side.
                        if (y < 2) {
                            top = 2;
                        } else {
                            top = Math.min(y, subHeight - 3);
                        }
                        for (int x = 0; x < subWidth; x++) {
                            int xOffset = x << 3;
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset;
                            }
                            int left;
                            if (x < 2) {
                                left = 2;
                            } else {
                                left = Math.min(x, subWidth - 3);
                            }
                            int sum = 0;
                            for (int z = -2; z <= 2; z++) {
                                int[] blackRow = blackPoints[top + z];
                                sum = blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2] + sum;
                            }
                            // The threshold is the mean of the 25 block values; pixels at or below
                            // it are set, whereas the small-image path uses strictly below.
                            int threshold = sum / 25;
                            int offset = yOffset * width + xOffset;
                            int blockY = 0;
                            while (blockY < 8) {
                                for (int blockX = 0; blockX < 8; blockX++) {
                                    if ((pixels[offset + blockX] & 0xff) <= threshold) {
                                        bitMatrix.set(xOffset + blockX, yOffset + blockY);
                                    }
                                }
                                blockY++;
                                offset += width;
                            }
                        }
                    }
                    // Stored on the binarizer so that the assignment to secondary after this
                    // branch picks it up through matrix.
                    binarizer.matrix = bitMatrix;
                }
                matrix = binarizer.matrix;
            }
            this.secondary = matrix;
        }
        return (BitMatrix) this.secondary;
    }

    /**
     * Binarizes one row against a threshold taken from that row's own histogram. The row passed in
     * is reused and cleared when large enough, and otherwise replaced by a new one, so callers
     * must use the returned row.
     */
    public BitRow getBlackRow(BitRow row, int y) {
        Binarizer binarizer = (Binarizer) primary;
        LuminanceSource source = binarizer.source;
        int width = source.width;
        // A row that is too small is replaced; a large enough row has every word zeroed so bits
        // from an earlier row do not remain.
        if (row.size < width) {
            row = new BitRow(width);
        } else {
            final int length = row.bits.length;
            for (int i = 0; i < length; i++) {
                row.bits[i] = 0;
            }
        }
        if (binarizer.row.length < width) {
            binarizer.row = new byte[width];
        }
        // The buckets are shared with getBinaryMatrix through the binarizer, so they are cleared
        // before this row is counted.
        for (int i = 0; i < 32; i++) {
            binarizer.buckets[i] = 0;
        }
        byte[] localRow = source.getRow(y, binarizer.row);
        for (int x = 0; x < width; x++) {
            int pixel = localRow[x] & 0xff;
            binarizer.buckets[pixel >> 3]++;
        }
        int blackPoint = Binarizer.estimateBlackPoint(binarizer.buckets);
        // Rows under 3 pixels are compared directly, since the sharpening below needs a left and a
        // right neighbour.
        if (width < 3) {
            for (int x = 0; x < width; x++) {
                if ((localRow[x] & 0xff) < blackPoint) {
                    row.set(x);
                }
            }
        } else {
            // The value compared is (4*center - left - right) / 2: neighbours 100, 100, 100 give
            // 100, while 200, 50, 200 give -100. The first and last pixels are never set on this
            // path.
            int left = localRow[0] & 0xff;
            int center = localRow[1] & 0xff;
            for (int x = 1; x < width - 1; x++) {
                int right = localRow[x + 1] & 0xff;
                if (((center << 2) - left - right) / 2 < blackPoint) {
                    row.set(x);
                }
                left = center;
                center = right;
            }
        }
        return row;
    }

    /**
     * Tries the exact slot first and then alternates outward at -1, +1, -2, +2 up to a distance of
     * 4, returning the first non-null entry or null. With start 10 and charCount 12, the slots
     * checked are 2, then 1, 3, 0, 4, 5, 6. An exact index outside the table throws
     * ArrayIndexOutOfBoundsException.
     */
    public Entry findNearestEntry(int charCount) {
        final var index = toOffset(charCount);
        var entries = (Entry[]) secondary;
        var entry = entries[index];
        if (entry != null) {
            return entry;
        }
        for (var i = 1; i < 5; i++) {
            var first = toOffset(charCount) - i;
            if (first >= 0) {
                entry = entries[first];
                if (entry != null) {
                    return entry;
                }
            }
            final var last = toOffset(charCount) + i;
            if (last < entries.length) {
                entry = entries[last];
                if (entry != null) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Maps a value to its slot: charCount 12 with start 10 gives 2; values below start give
     * negative offsets.
     */
    public int toOffset(int charCount) {
        return charCount - ((Bounds) primary).start;
    }

    /**
     * Handles a completed HTTP exchange. A 2xx status with a non-null body whose ok flag is true
     * is saved under its cache name and shown. A 401 shows the server's error text or the default
     * message without looking at the cache. Any other failure falls back to the cached JSON, just
     * as onCallFailure does.
     */
    @Override
    public void onCallResponse(ApiCall call, ApiResult result) {
        Object cached = null;
        String noAccount = "no-account";
        switch (this.tag) {
            case 10: {
                HttpResponse response = result.response;
                boolean successful = response.isSuccessful();
                // Starts empty, so a missing list in the response ends up showing the empty-state
                // message.
                List items = EmptyList.INSTANCE;
                Context appContext = (Context) this.primary;
                AnnouncementsFragment fragment = (AnnouncementsFragment) this.secondary;
                Object body;
                AnnouncementsResponse announcements;
                if (successful && (body = result.body) != null && (announcements = (AnnouncementsResponse) body).getOk()) {
                    // The body is saved before the fragment checks, so fresh data reaches the
                    // cache even when the screen can no longer be updated.
                    AccountCache.putValue(appContext, "announcements", body);
                    if (!fragment.q()) {
                        return;
                    }
                    if (fragment.binding == null) {
                        return;
                    }
                    ((CircularProgressIndicator) fragment.binding.progress).setVisibility(View.GONE);
                    ((SwipeRefreshLayout) fragment.binding.refresh).setRefreshing(false);
                    List list = announcements.getAnnouncements();
                    if (list != null) {
                        items = list;
                    }
                    // An empty list skips this block and falls through to the "No announcements
                    // yet." message at the end.
                    if (!items.isEmpty()) {
                        ((LinearLayout) fragment.binding.emptyState).setVisibility(View.GONE);
                        ((RecyclerView) fragment.binding.recycler).setVisibility(View.VISIBLE);
                        fragment.adapter.items = items;
                        fragment.adapter.notifyDataSetChanged();
                        SavedAccount savedAccount = AccountStore.getAccount(fragment.M());
                        if (savedAccount != null) {
                            AccountStore.updateAccount(fragment.M(), savedAccount.getAccountKey(), new CacheWriter(2, items));
                        }
                        return;
                    }
                } else {
                    // Reached for non-2xx status, a null body or a false ok flag.
                    int statusCode = response.statusCode;
                    String message = "Could not load announcements.";
                    String errorMessage;
                    if (statusCode == 401) {
                        errorMessage = ErrorMessages.extractErrorMessage(result);
                        if (!fragment.q()) {
                            return;
                        }
                        if (fragment.binding == null) {
                            return;
                        }
                        ((CircularProgressIndicator) fragment.binding.progress).setVisibility(View.GONE);
                        ((SwipeRefreshLayout) fragment.binding.refresh).setRefreshing(false);
                        if (errorMessage != null) {
                            message = errorMessage;
                        }
                        AnnouncementsFragment.showMessage(fragment, message);
                        return;
                    }
                    // Every failure other than 401 tries the last saved announcements before
                    // showing an error.
                    String accountKey = AccountStore.getActiveAccountKey(appContext);
                    String cacheKey = (accountKey != null ? accountKey : noAccount).concat("::announcements");
                    CacheEntry entry = ObjectHelper.findEntry(CacheDatabase.Companion.getInstance(appContext), cacheKey);
                    if (entry != null) {
                        try {
                            cached = AccountCache.gson.fromJson(entry.json, AnnouncementsResponse.class);
                        } catch (Exception ignored) {
                        }
                    }
                    if (cached == null) {
                        // The server's error text is only read when there is no usable cache.
                        errorMessage = ErrorMessages.extractErrorMessage(result);
                        if (!fragment.q()) {
                            return;
                        }
                        if (fragment.binding == null) {
                            return;
                        }
                        ((CircularProgressIndicator) fragment.binding.progress).setVisibility(View.GONE);
                        ((SwipeRefreshLayout) fragment.binding.refresh).setRefreshing(false);
                        if (errorMessage != null) {
                            message = errorMessage;
                        }
                        AnnouncementsFragment.showMessage(fragment, message);
                        return;
                    }
                    AnnouncementsResponse cachedResponse = (AnnouncementsResponse) cached;
                    if (!fragment.q()) {
                        return;
                    }
                    if (fragment.binding == null) {
                        return;
                    }
                    ((CircularProgressIndicator) fragment.binding.progress).setVisibility(View.GONE);
                    ((SwipeRefreshLayout) fragment.binding.refresh).setRefreshing(false);
                    List list = cachedResponse.getAnnouncements();
                    if (list != null) {
                        items = list;
                    }
                    // An empty cached list also falls through to the final message, with no
                    // offline toast.
                    if (!items.isEmpty()) {
                        ((LinearLayout) fragment.binding.emptyState).setVisibility(View.GONE);
                        ((RecyclerView) fragment.binding.recycler).setVisibility(View.VISIBLE);
                        fragment.adapter.items = items;
                        fragment.adapter.notifyDataSetChanged();
                        SavedAccount savedAccount = AccountStore.getAccount(fragment.M());
                        if (savedAccount != null) {
                            AccountStore.updateAccount(fragment.M(), savedAccount.getAccountKey(), new CacheWriter(2, items));
                        }
                        Context context = fragment.M();
                        Toast previous = ToastHolder.current;
                        if (previous != null) {
                            previous.cancel();
                        }
                        Toast toast = Toast.makeText(context.getApplicationContext(),
                                "Offline - showing last saved announcements.", Toast.LENGTH_SHORT);
                        toast.show();
                        ToastHolder.current = toast;
                        return;
                    }
                }
                // Shared end for both the fresh and the cached path when the list turned out
                // empty.
                AnnouncementsFragment.showMessage(fragment, "No announcements yet.");
                return;
            }

            // Messages branch for every tag other than 10; a fresh response replaces results,
            // contacts and the retention notice.
            default: {
                HttpResponse response = result.response;
                boolean successful = response.isSuccessful();
                Context appContext = (Context) this.primary;
                ExamResultsFragment fragment = (ExamResultsFragment) this.secondary;
                // All three conditions (2xx, body present, ok true) are needed; failing any one of
                // them drops to the error handling below.
                if (successful) {
                    Object body = result.body;
                    if (body != null) {
                        MessageThreadsResponse threads = (MessageThreadsResponse) body;
                        if (threads.getOk()) {
                            AccountCache.putValue(appContext, "message_threads", body);
                            if (fragment.q()) {
                                if (fragment.binding == null) {
                                    return;
                                }
                                ((SwipeRefreshLayout) fragment.binding.refresh).setRefreshing(false);
                                fragment.results = threads.getThreads();
                                fragment.visibleResults = threads.getContacts();
                                String notice = ObjectHelper.concat("Messages and photos are deleted ", threads.getRetentionDays(),
                                        " days after they are sent. The school may review messages.");
                                ((TextView) fragment.binding.notice).setText(notice);
                                if (fragment.results.isEmpty()) {
                                    ExamResultsFragment.showMessage(fragment, "No messages yet. Tap \u201c\uff0b New\u201d to write to your child's class teacher or the school office.");
                                    return;
                                }
                                ((TextView) fragment.binding.emptyText).setVisibility(View.GONE);
                                fragment.adapter.items = fragment.results;
                                fragment.adapter.notifyDataSetChanged();
                            }
                            // Returns after saving whether or not the screen was updated.
                            return;
                        }
                    }
                }
                // Also reached by a 2xx reply whose body is null or whose ok flag is false, so
                // such replies can still show cached threads.
                int statusCode = response.statusCode;
                String message = "Could not load messages.";
                String errorMessage;
                // A 401 sets the message and falls through to the single showMessage call at the
                // end, skipping the cache.
                if (statusCode == 401) {
                    errorMessage = ErrorMessages.extractErrorMessage(result);
                    if (!fragment.q()) {
                        return;
                    }
                    if (fragment.binding == null) {
                        return;
                    }
                    ((SwipeRefreshLayout) fragment.binding.refresh).setRefreshing(false);
                    if (errorMessage != null) {
                        message = errorMessage;
                    }
                } else {
                    String accountKey = AccountStore.getActiveAccountKey(appContext);
                    String cacheKey = (accountKey != null ? accountKey : noAccount).concat("::message_threads");
                    CacheEntry entry = ObjectHelper.findEntry(CacheDatabase.Companion.getInstance(appContext), cacheKey);
                    if (entry != null) {
                        try {
                            cached = AccountCache.gson.fromJson(entry.json, MessageThreadsResponse.class);
                        } catch (Exception ignored) {
                        }
                    }
                    // As in onCallFailure, the offline toast is shown even when the cached thread
                    // list is empty.
                    if (cached != null) {
                        MessageThreadsResponse threads = (MessageThreadsResponse) cached;
                        if (fragment.q()) {
                            if (fragment.binding == null) {
                                return;
                            }
                            ((SwipeRefreshLayout) fragment.binding.refresh).setRefreshing(false);
                            fragment.results = threads.getThreads();
                            fragment.visibleResults = threads.getContacts();
                            String notice = ObjectHelper.concat("Messages and photos are deleted ", threads.getRetentionDays(),
                                    " days after they are sent. The school may review messages.");
                            ((TextView) fragment.binding.notice).setText(notice);
                            if (fragment.results.isEmpty()) {
                                ExamResultsFragment.showMessage(fragment, "No messages yet. Tap \u201c\uff0b New\u201d to write to your child's class teacher or the school office.");
                            } else {
                                ((TextView) fragment.binding.emptyText).setVisibility(View.GONE);
                                fragment.adapter.items = fragment.results;
                                fragment.adapter.notifyDataSetChanged();
                            }
                            Context context = fragment.M();
                            Toast previous = ToastHolder.current;
                            if (previous != null) {
                                previous.cancel();
                            }
                            Toast toast = Toast.makeText(context.getApplicationContext(),
                                    "Offline - showing last saved messages.", Toast.LENGTH_SHORT);
                            toast.show();
                            ToastHolder.current = toast;
                        }
                        return;
                    }
                    // Reached only when no usable cache exists; the server's text replaces the
                    // default message when present.
                    errorMessage = ErrorMessages.extractErrorMessage(result);
                    if (!fragment.q()) {
                        return;
                    }
                    if (fragment.binding == null) {
                        return;
                    }
                    ((SwipeRefreshLayout) fragment.binding.refresh).setRefreshing(false);
                    if (errorMessage != null) {
                        message = errorMessage;
                    }
                }
                // Shared end for the 401 path and the cache-miss path.
                ExamResultsFragment.showMessage(fragment, message);
                return;
            }
        }
    }

    /**
     * Clears only the primary array; secondary keeps its entries.
     */
    public void clear2() {
        ((SparseIntArray) primary).clear();
    }

    /**
     * Accepts x in [0, width) and y in (0, height) of the stored matrix; a point with y exactly 0
     * counts as outside.
     */
    public boolean isInBounds(Point point) {
        return point.x >= 0.0F && point.x < (float) ((BitMatrix) this.primary).width && point.y > 0.0F && point.y < (float) ((BitMatrix) this.primary).height;
    }

    /**
     * Every event goes to primary first; click events are then routed whole, tap events by their
     * code, and all other events go nowhere else.
     */
    public void addListener(Event event) {
        ((z_2) this.primary).f(event);
        boolean isClick = event instanceof ClickEvent;
        EventRouter router = (EventRouter) this.secondary;
        if (isClick) {
            router.routeClick((ClickEvent) event);
        } else if (event instanceof TapEvent) {
            router.routeTap(((TapEvent) event).code);
        }
    }

    /**
     * Walks a Bresenham line from "from" toward "to" over the stored matrix and counts colour
     * changes. Coordinates are truncated to int, and the end point itself is not sampled. Across
     * pixels black, white, white, black along x 0 to 3 the count is 2.
     */
    public int countTransitions(Point from, Point to) {
        int fromX = (int) from.x;
        int fromY = (int) from.y;
        int toX = (int) to.x;
        int toY = (int) to.y;
        // Steep lines swap axes so x is always the major axis; each get() call swaps them back to
        // read the real pixel.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int swap = fromX;
            fromX = fromY;
            fromY = swap;
            swap = toX;
            toX = toY;
            toY = swap;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Starting the error at -dx/2 steps the minor axis at the halfway point, rounding it to
        // the nearest pixel.
        int error = -dx / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;
        int transitions = 0;
        BitMatrix image = (BitMatrix) this.primary;
        boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
        for (; fromX != toX; fromX += xStep) {
            boolean isBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            // A positive error means the line has drifted half a pixel, so the minor axis moves
            // one step; reaching the minor target first ends the walk early.
            if (error > 0) {
                if (fromY == toY) {
                    return transitions;
                }
                fromY += yStep;
                error -= dx;
            }
        }
        return transitions;
    }

    /**
     * Tag 1 prints the binary matrix; tag 4 prints one line per Entry slot; tag 7 prints the
     * collected parameters inside the class name; tag 12 prints nine values; any other tag uses
     * Object's default.
     */
    @Override
    public String toString() {
        switch (this.tag) {
            case 1: {
                String text = "";
                try {
                    // getBinaryMatrix() declares no exception; this keeps the catch clause legal.
                    if (false) {
                        throw (NotFoundException) null;
                    }
                    text = this.getBinaryMatrix().toString();
                } catch (NotFoundException ignored) {
                }
                return text;
            }
            case 4: {
                // With no target, the Formatter writes to its own StringBuilder; the text is read
                // before the try block closes it.
                try (Formatter formatter = new Formatter()) {
                    Entry[] entries = (Entry[]) this.secondary;
                    int length = entries.length;
                    int row = 0;
                    for (int i = 0; i < length; i++) {
                        Entry entry = entries[i];
                        if (entry == null) {
                            formatter.format("%3d:    |   %n", row);
                            row++;
                        } else {
                            // Row 2 with lower 5 and upper 9 prints "  2:   5|  9"; an empty slot
                            // keeps the same layout with blank numbers.
                            formatter.format("%3d: %3d|%3d%n", row, entry.lower, entry.upper);
                            row++;
                        }
                    }
                    return formatter.toString();
                }
            }
            case 7: {
                // The capacity of 100 is only a starting size; the builder grows for longer
                // output.
                StringBuilder builder = new StringBuilder(100);
                // Uses the runtime class name of the object given to the tag-7 constructor, for
                // example "Foo{page=5, size=10}".
                builder.append(this.secondary.getClass().getSimpleName());
                builder.append('{');
                ArrayList params = (ArrayList) this.primary;
                int size = params.size();
                for (int i = 0; i < size; i++) {
                    builder.append((String) params.get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                return builder.append('}').toString();
            }
            case 12: {
                Variable variable = (Variable) this.primary;
                String text = "[ ";
                if (variable != null) {
                    // Prints values[0] through values[8], so the array must hold at least nine
                    // entries.
                    for (int i = 0; i < 9; i++) {
                        text = text + ((Variable) this.primary).values[i] + " ";
                    }
                }
                // The variable's own toString follows the bracketed values, or "null" when primary
                // is unset.
                return text + "] " + (Variable) this.primary;
            }
            default:
                return super.toString();
        }
    }
}
