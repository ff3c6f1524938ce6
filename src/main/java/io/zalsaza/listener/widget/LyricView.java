/*
 * Keeps timed text lines in mLines, sorted by start time, and draws them so that line i sits at
 * the vertical centre when mScrollY equals i * mLineHeight. Each loader clears the list and the
 * scroll state, parses the file line by line into Line objects and sorts them. Playback calls
 * setCurrentTimeMillis, which picks the highlighted index and animates mScrollY toward it. A drag
 * writes mScrollY directly and sets mUserScrolled. A delayed mHoldOverRunnable then clears it and
 * scrolls back to the playback line. Changing text size or spacing calls measureLineHeight and
 * then snapToCurrentLine, since every position is derived from mLineHeight.
 */
package io.zalsaza.listener.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

/**
 * Scrolling lyric view. It reads LRC ("[mm:ss.xx]text", several time tags per line allowed) in a
 * given charset, or KRC files, draws the lines centred, highlights the line at
 * setCurrentTimeMillis and scrolls smoothly to it. When touchable the lines can be dragged; when
 * also playable the drag shows an indicator line, and a tap on it reports that line through
 * OnPlayerClickListener.
 */
public class LyricView extends View {

    public interface OnPlayerClickListener {
        /**
         * progress is the chosen line's start time in ms. When this is called the view has already
         * made that line current and is scrolling to it.
         */
        void onPlayerClicked(long progress, String content);
    }

    /**
     * Minutes of 1 to 3 digits, seconds of 1 or 2, then an optional fraction of 1 to 3 digits
     * after '.' or ':'. For "[01:02.5]" the groups are "01", "02" and "5".
     */
    private static final Pattern LRC_TIME = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");
    /**
     * A whole line of the form "[number,number]text". Only the first number is used, as the start
     * time in ms.
     */
    private static final Pattern KRC_LINE = Pattern.compile("^\\[(\\d+),(\\d+)\\](.*)$");
    /**
     * Matches any inline <...> tag, which is removed so only the words of a KRC line remain.
     */
    private static final Pattern KRC_WORD_TAG = Pattern.compile("<[^>]*>");
    /** Public key of the KRC format: the payload after "krc1" is XOR-ed with it, cyclically. */
    private static final int[] KRC_KEY = {64, 71, 97, 119, 94, 50, 116, 71, 81, 54, 49, 45, 206, 210, 110, 105};
    /** How long the lines stay where the user dragged them before following playback again. */
    private static final long DRAG_HOLD_MS = 3000;

    /**
     * After loading, indices in this list are the line numbers used by mCurrentLine, mScrollY and
     * indicatorLine.
     */
    private final List<Line> mLines = new ArrayList<>();
    /**
     * Drawn in place of lyrics whenever mLines is empty.
     */
    private String mPlaceholder = "";

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mIndicatorTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNormalColor = 0x99FFFFFF;
    private int mHighLightColor = 0xFFFFFFFF;
    private int mIndicatorColor = 0x80FFFFFF;
    private float mLineSpace;
    /**
     * Distance in px between the centres of neighbouring lines: the font height plus mLineSpace.
     */
    private float mLineHeight;

    /**
     * Read only while parsing, so a change takes effect at the next load.
     */
    private boolean mFilter = true;
    private boolean mTouchable = false;
    private boolean mPlayable = false;
    private OnPlayerClickListener mPlayerClickListener;

    /**
     * Index of the highlighted line. It stays 0 when there are no lines.
     */
    private int mCurrentLine = 0;
    /** Distance scrolled, in px: line i is centred when this equals i * mLineHeight. */
    private float mScrollY = 0;
    /**
     * At most one scroll animation runs: each start first cancels the previous one through
     * stopScrollAnimation.
     */
    private ValueAnimator mScrollAnimator;

    private final int mTouchSlop;
    private float mDownY;
    /**
     * The scroll position at ACTION_DOWN. Moves are applied to it, not added step by step.
     */
    private float mDownScrollY;
    private boolean mDragging = false;
    /** True from a drag until DRAG_HOLD_MS after it: playback does not move the lines then. */
    private boolean mUserScrolled = false;
    private boolean mShowIndicator = false;

    /**
     * Hands the lines back to playback once a drag's hold time is over. It is removed on a new
     * touch, on reset and on detach, so a stale hold cannot jump the view.
     */
    private final Runnable mHoldOverRunnable = new Runnable() {
        @Override
        public void run() {
            mUserScrolled = false;
            mShowIndicator = false;
            smoothScrollTo(mCurrentLine);
        }
    };

    public LyricView(Context context) {
        this(context, null);
    }

    public LyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(sp(16));
        mIndicatorTextPaint.setTextSize(sp(11));
        mIndicatorTextPaint.setColor(mIndicatorColor);
        mIndicatorPaint.setColor(mIndicatorColor);
        mIndicatorPaint.setStrokeWidth(dp(1));
        mLineSpace = dp(12);
        // Must come after the text size and mLineSpace are set, because it reads both.
        measureLineHeight();
    }

    // ---------------------------------------------------------------- settings

    /** Text size in sp. */
    public void setTextSize(float size) {
        mTextPaint.setTextSize(sp(size));
        measureLineHeight();
        // Positions derive from mLineHeight, so mScrollY is set again at once. Otherwise the
        // current line would sit off centre at the new size.
        snapToCurrentLine();
    }

    /** Space between lines in dp. */
    public void setLineSpace(float space) {
        mLineSpace = dp(space);
        measureLineHeight();
        snapToCurrentLine();
    }

    public void setHighLightTextColor(int color) {
        mHighLightColor = color;
        // Only the stored colour changes; onDraw sets the paint colour for each line on every
        // draw.
        invalidate();
    }

    /** With the filter on, timed lines with no text are left out. */
    public void setFilter(boolean filter) {
        mFilter = filter;
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    public void setPlayable(boolean playable) {
        // Has an effect only when touchable as well, since onTouchEvent returns early otherwise.
        mPlayable = playable;
    }

    public void setOnPlayerClickListener(OnPlayerClickListener listener) {
        mPlayerClickListener = listener;
    }

    // ---------------------------------------------------------------- content

    /** Drops the lyric and shows the placeholder text instead. */
    public void reset(String placeholder) {
        // Null becomes "" so onDraw never passes null to measureText or drawText.
        mPlaceholder = placeholder == null ? "" : placeholder;
        mLines.clear();
        resetPosition();
        invalidate();
    }

    public void setLyricFile(File file, String charsetName) {
        mLines.clear();
        // Clearing and resetting first means a missing or unreadable file leaves an empty list, so
        // the placeholder is shown.
        resetPosition();
        if (file != null && file.exists()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    // An unsupported charsetName throws here. The catch below then leaves the list
                    // empty, and the finally still closes the stream.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, charsetName));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        parseLrcLine(line);
                    }
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                // Lines parsed before a failure stay in the list and are still sorted and shown.
                e.printStackTrace();
            }
        }
        // Sorting is needed because a line with several tags adds all its times in file order.
        // "[00:10][01:20]Chorus" followed by "[00:30]Verse" adds 10000, 80000 and 30000 before the
        // sort.
        sortLines();
        invalidate();
    }

    public void setLyricKrcFile(File file) {
        mLines.clear();
        resetPosition();
        if (file != null && file.exists()) {
            try {
                // decodeKrc gives null for data without the "krc1" header; the list then stays
                // empty.
                String text = decodeKrc(readAll(file));
                if (text != null) {
                    BufferedReader reader = new BufferedReader(new StringReader(text));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        parseKrcLine(line);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sortLines();
        invalidate();
    }

    /**
     * Highlights the last line that starts at or before timeMillis and scrolls to it, unless the
     * user is holding the lines somewhere else.
     */
    public void setCurrentTimeMillis(long timeMillis) {
        if (mLines.isEmpty()) {
            return;
        }
        int line = 0;
        for (int i = 0; i < mLines.size(); i++) {
            if (mLines.get(i).time <= timeMillis) {
                line = i;
            } else {
                break;
            }
        }
        // Calls that land on the same line do nothing, so a running scroll animation is not
        // restarted on every progress tick.
        if (line != mCurrentLine) {
            mCurrentLine = line;
            if (!mUserScrolled && !mDragging) {
                smoothScrollTo(line);
            } else {
                // While the user holds the lines, only the highlight moves. mHoldOverRunnable
                // scrolls to the new line later.
                invalidate();
            }
        }
    }

    /**
     * Recomputes the line height and puts the current line back in the middle at once (after
     * the view was resized or paged back in).
     */
    public void resetLyricSpace() {
        // A pending hold is cancelled so it cannot scroll the view away after the snap.
        removeCallbacks(mHoldOverRunnable);
        mUserScrolled = false;
        mShowIndicator = false;
        mDragging = false;
        measureLineHeight();
        snapToCurrentLine();
    }

    // ---------------------------------------------------------------- parsing

    private void parseLrcLine(String line) {
        // A byte order mark may lead the first line.
        line = line.replace("\uFEFF", "").trim();
        Matcher matcher = LRC_TIME.matcher(line);
        List<Long> times = new ArrayList<>(2);
        // end is where the previous tag stopped. A tag that does not begin there ends the loop, so
        // "[00:12]a[00:13]" gives the single time 12000 and the text "a[00:13]".
        int end = 0;
        // Only tags at the start of the line count; the text follows the last one.
        while (matcher.find() && matcher.start() == end) {
            long min = Long.parseLong(matcher.group(1));
            long sec = Long.parseLong(matcher.group(2));
            long ms = 0;
            String fraction = matcher.group(3);
            if (fraction != null) {
                // Example: "[01:02.5]" gives fraction 5, which becomes 500, and the time 1 * 60000
                // + 2 * 1000 + 500 = 62500 ms.
                ms = Long.parseLong(fraction);
                // ".x" tenths, ".xx" hundredths, ".xxx" milliseconds
                for (int i = fraction.length(); i < 3; i++) {
                    ms *= 10;
                }
            }
            times.add(min * 60000 + sec * 1000 + ms);
            end = matcher.end();
        }
        if (times.isEmpty()) {
            // Lines without a leading time tag are skipped, including tags such as "[ti:...]"
            // whose contents are not digits.
            return;
        }
        String text = line.substring(end).trim();
        if (mFilter && text.length() == 0) {
            return;
        }
        // One Line is added for each tag, all sharing the same text.
        for (Long time : times) {
            mLines.add(new Line(time, text));
        }
    }

    private void parseKrcLine(String line) {
        Matcher matcher = KRC_LINE.matcher(line.trim());
        // Anything that is not a whole "[n,n]text" line is ignored.
        if (!matcher.matches()) {
            return;
        }
        long start = Long.parseLong(matcher.group(1));
        // Example: "<0,300,0>Hel<300,200,0>lo" becomes "Hello".
        String text = KRC_WORD_TAG.matcher(matcher.group(3)).replaceAll("").trim();
        if (mFilter && text.length() == 0) {
            return;
        }
        mLines.add(new Line(start, text));
    }

    /**
     * "krc1", then the payload XOR-ed with KRC_KEY and zlib-compressed; gives null for anything
     * else.
     */
    private static String decodeKrc(byte[] data) throws Exception {
        if (data.length < 4 || data[0] != 'k' || data[1] != 'r' || data[2] != 'c' || data[3] != '1') {
            return null;
        }
        // Payload byte i is XOR-ed with KRC_KEY[i % KRC_KEY.length], so the key repeats along the
        // payload: payload byte 17 uses KRC_KEY[1].
        byte[] zipped = new byte[data.length - 4];
        for (int i = 0; i < zipped.length; i++) {
            zipped[i] = (byte) (data[i + 4] ^ KRC_KEY[i % KRC_KEY.length]);
        }
        Inflater inflater = new Inflater();
        inflater.setInput(zipped);
        // The capacity is only a first guess; the stream grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(zipped.length * 4);
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // inflate returns 0 without finishing when the input is cut short or a preset
                // dictionary is required. Breaking here avoids an endless loop and keeps whatever
                // was inflated so far.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, count);
            }
        } finally {
            // end() frees the native zlib memory even when inflating throws.
            inflater.end();
        }
        String text = new String(out.toByteArray(), "UTF-8");
        // A UTF-8 byte order mark may lead the text.
        return text.startsWith("\uFEFF") ? text.substring(1) : text;
    }

    private static byte[] readAll(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private void sortLines() {
        // Stable, so lines with the same time keep their file order.
        Collections.sort(mLines, new Comparator<Line>() {
            @Override
            public int compare(Line a, Line b) {
                // Comparing explicitly avoids the overflow that casting a difference of two longs
                // to int could cause.
                return a.time < b.time ? -1 : (a.time == b.time ? 0 : 1);
            }
        });
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the glyph box on y: with ascent -15 and descent 4 the shift is 5.5. The baseline
        // at centerY + 5.5 puts the box from centerY - 9.5 to centerY + 9.5.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // Text wider than the space inside the padding is ellipsized, while lines are still
        // centred on the full width.
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        if (mLines.isEmpty()) {
            mTextPaint.setColor(mNormalColor);
            canvas.drawText(fit(mPlaceholder, maxWidth), centerX, centerY + baselineShift, mTextPaint);
            return;
        }

        for (int i = 0; i < mLines.size(); i++) {
            float y = centerY + i * mLineHeight - mScrollY;
            // Lines more than one line height outside the view are not drawn.
            if (y < -mLineHeight || y > getHeight() + mLineHeight) {
                continue;
            }
            mTextPaint.setColor(i == mCurrentLine ? mHighLightColor : mNormalColor);
            canvas.drawText(fit(mLines.get(i).text, maxWidth), centerX, y + baselineShift, mTextPaint);
        }

        if (mShowIndicator) {
            // Drawn after the lines so it sits on top of them.
            drawIndicator(canvas, centerY);
        }
    }

    /**
     * A line across the middle with the time of the line under it on the left and a play mark
     * on the right.
     */
    private void drawIndicator(Canvas canvas, float centerY) {
        // mLines is not empty here, because onDraw returns earlier when it is.
        Line line = mLines.get(indicatorLine());
        String time = formatTime(line.time);
        float left = getPaddingLeft() + dp(8);
        float right = getWidth() - getPaddingRight() - dp(8);
        Paint.FontMetrics fm = mIndicatorTextPaint.getFontMetrics();
        canvas.drawText(time, left, centerY - (fm.ascent + fm.descent) / 2f, mIndicatorTextPaint);
        // The line runs from 6dp after the time text to 6dp before the play mark.
        float lineStart = left + mIndicatorTextPaint.measureText(time) + dp(6);
        float mark = dp(10);
        canvas.drawLine(lineStart, centerY, right - mark - dp(6), centerY, mIndicatorPaint);
        Path path = new Path();
        // A right-pointing triangle mark wide and mark tall, its tip at the right edge on centerY.
        path.moveTo(right - mark, centerY - mark / 2f);
        path.lineTo(right, centerY);
        path.lineTo(right - mark, centerY + mark / 2f);
        path.close();
        canvas.drawPath(path, mIndicatorPaint);
    }

    private String fit(String text, float width) {
        // Before layout the width can be 0 or less; the text is then drawn unchanged.
        if (width <= 0 || mTextPaint.measureText(text) <= width) {
            return text;
        }
        return TextUtils.ellipsize(text, mTextPaint, width, TextUtils.TruncateAt.END).toString();
    }

    private static String formatTime(long ms) {
        // Example: 125400 ms gives 125 s and "02:05". From 100 minutes on, the minutes take more
        // digits.
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without touch mode or lyrics the view acts as a plain View and never drags.
        if (!mTouchable || mLines.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels the pending hand-back and any running scroll, freezing the
                // lines where they are.
                removeCallbacks(mHoldOverRunnable);
                stopScrollAnimation();
                mDownY = event.getY();
                mDownScrollY = mScrollY;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                // A drag starts only after the finger passes the touch slop, so small finger
                // movement during a tap does not start a drag.
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                    mUserScrolled = true;
                    mShowIndicator = mPlayable;
                    if (getParent() != null) {
                        // Stops a scrolling parent from taking over the gesture once this view is
                        // dragging.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    // The lines follow the finger: moving up (negative dy) raises mScrollY. The
                    // value is clamped to 0..maxScrollY, so 10 lines of 40 px allow 0 to 360.
                    mScrollY = Math.max(0, Math.min(mDownScrollY - dy, maxScrollY()));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    // The indicator rests on a whole line.
                    smoothScrollTo(indicatorLine());
                    // The hold time counts from release, not from the start of the drag.
                    postDelayed(mHoldOverRunnable, DRAG_HOLD_MS);
                } else if (mShowIndicator && Math.abs(event.getY() - getHeight() / 2f) <= mLineHeight) {
                    int index = indicatorLine();
                    Line line = mLines.get(index);
                    mShowIndicator = false;
                    mUserScrolled = false;
                    // The highlight jumps at once; the next setCurrentTimeMillis call recomputes
                    // it from the playback time.
                    mCurrentLine = index;
                    smoothScrollTo(index);
                    if (mPlayerClickListener != null) {
                        mPlayerClickListener.onPlayerClicked(line.time, line.text);
                    }
                } else {
                    if (mUserScrolled) {
                        // The earlier hold was cancelled at ACTION_DOWN, so a tap during a hold
                        // starts a new hold time.
                        postDelayed(mHoldOverRunnable, DRAG_HOLD_MS);
                    }
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mUserScrolled) {
                    postDelayed(mHoldOverRunnable, DRAG_HOLD_MS);
                }
                return true;
        }
        // Other actions, such as a second pointer, are consumed without effect.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the delayed runnable and animator so neither updates the view after it leaves the
        // window.
        removeCallbacks(mHoldOverRunnable);
        stopScrollAnimation();
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- scrolling

    private int indicatorLine() {
        int index = Math.round(mScrollY / mLineHeight);
        return Math.max(0, Math.min(index, mLines.size() - 1));
    }

    private float maxScrollY() {
        // With no lines (0 - 1) * mLineHeight is negative, so the result is 0.
        return Math.max(0, (mLines.size() - 1) * mLineHeight);
    }

    private void smoothScrollTo(int line) {
        stopScrollAnimation();
        float target = line * mLineHeight;
        // Already in place: it only redraws so a changed highlight shows.
        if (target == mScrollY) {
            invalidate();
            return;
        }
        mScrollAnimator = ValueAnimator.ofFloat(mScrollY, target);
        mScrollAnimator.setDuration(400);
        mScrollAnimator.setInterpolator(new DecelerateInterpolator());
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScrollY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mScrollAnimator.start();
    }

    private void stopScrollAnimation() {
        if (mScrollAnimator != null) {
            // Nulled so a later call does not cancel an animator that has already been replaced.
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
    }

    private void snapToCurrentLine() {
        stopScrollAnimation();
        // Jumps without animation, e.g. after the line height changed.
        mScrollY = mCurrentLine * mLineHeight;
        invalidate();
    }

    private void resetPosition() {
        removeCallbacks(mHoldOverRunnable);
        stopScrollAnimation();
        mCurrentLine = 0;
        mScrollY = 0;
        mDragging = false;
        mUserScrolled = false;
        mShowIndicator = false;
    }

    private void measureLineHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Example: ascent -15, descent 4 and a 12 px mLineSpace give 31 px.
        mLineHeight = (fm.descent - fm.ascent) + mLineSpace;
    }

    private float sp(float value) {
        // sp follows the user's font scale setting as well as screen density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * One lyric line: its start time in ms and its text, already cleaned of tags and trimmed.
     */
    private static class Line {
        final long time;
        final String text;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }
    }
}
