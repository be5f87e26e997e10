/*
 * Builds a text-editing panel with buttons for select all, cut, copy, paste, enter, and jumping to
 * the start or end of the text, plus a hold-to-repeat delete key and a four-way selector that
 * sends arrow keys. Clicks arrive in onClick, which passes clipboard work to
 * handleClipboardOperation by code and moves the cursor through the current InputConnection of
 * inputService. Cut and select all share one slot: showCutButton and showSelectAllButton swap them
 * depending on whether the editor reports selected text, and sendArrowKey checks this again 100 ms
 * after each arrow key. The delete key is driven by handleTouchEvent and a main-thread Handler
 * that repeats message 1 until the touch is released, leaves the key, or the view is detached.
 * setupViews must run before any of this, since it looks up every view and creates the handler.
 */
package com.android.inputmethod.common.setting;

import a.keyboard.R;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.common.utils.LogUtils;
import com.android.inputmethod.common.view.optionselector.OptionSelectorView;

/**
 * Every editor action goes through the inherited inputService, and every tint through the
 * inherited colors; the view is its own click listener for all buttons except delete and the
 * clipboard option.
 */
public class SettingPageSelectorView extends SettingPageSecondaryView implements View.OnClickListener {

    /**
     * Swapped with cutButton by showSelectAllButton and showCutButton.
     */
    private TextView selectAllButton;
    private TextView clipboardOption;
    private AppCompatImageView deleteImageView;
    private AppCompatImageView enterImageView;
    private TextView cutButton;
    private TextView copyButton;
    private TextView pasteButton;
    private AppCompatImageView toStartImageView;
    private AppCompatImageView toEndImageView;
    private OptionSelectorView optionSelector;
    /**
     * Set when a delete-key touch moves outside the key; while it is set, release skips
     * sendDeleteCode and leaves the handler alone. Cleared on each ACTION_DOWN.
     */
    private boolean touchCancelled;

    /**
     * Created in setupViews on the main looper; only message what 1 is handled, and
     * onDetachedFromWindow clears its queue.
     */
    Handler handler;

    public SettingPageSelectorView(Context context) {
        super(context);
    }

    public SettingPageSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingPageSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks up every child view, wires the listeners, builds the selector options and applies the
     * colours. The handler is created first because the delete key's touch listener uses it.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected final void setupViews(final Context context) {
        // Holding the delete key keeps deleting until the touch ends or leaves the key.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each message 1 sends one code and schedules the next 50 ms later, so repetition
                // goes on until handleTouchEvent or onDetachedFromWindow removes message 1.
                // Example: with the first message at 500 ms, a hold released at 620 ms sends at
                // 500, 550 and 600, plus one more on release.
                switch (msg.what) {
                    case 1:
                        sendDeleteCode();
                        sendEmptyMessageDelayed(1, 50L);
                }
            }
        };

        clipboardOption = findViewById(R.id.option_clipboard);
        // The clipboard option has its own listener rather than going through onClick; that
        // listener is given this view.
        clipboardOption.setOnClickListener(new ClipboardOptionClickListener(this));

        selectAllButton = findViewById(R.id.iv_select_all);
        deleteImageView = findViewById(R.id.iv_delete);
        enterImageView = findViewById(R.id.iv_enter);
        cutButton = findViewById(R.id.iv_cut);
        copyButton = findViewById(R.id.iv_copy);
        pasteButton = findViewById(R.id.iv_paste);
        toStartImageView = findViewById(R.id.to_start_image_view);
        toEndImageView = findViewById(R.id.to_end_image_view);

        // Delete is not registered here: it works only through its touch listener, and onClick has
        // no case for it.
        selectAllButton.setOnClickListener(this);
        cutButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        enterImageView.setOnClickListener(this);
        pasteButton.setOnClickListener(this);
        toStartImageView.setOnClickListener(this);
        toEndImageView.setOnClickListener(this);

        // Because handleTouchEvent returns true, the gesture is consumed, so the key keeps
        // receiving move and up events. The view's own press handling is skipped, which is why the
        // pressed look is set by hand.
        deleteImageView.setOnTouchListener(
                new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return handleTouchEvent(event);
                    }
                });

        optionSelector = findViewById(R.id.option_selector);
        // One decoded bitmap is shared by all four options.
        final Bitmap directionIcon =
                BitmapFactory.decodeResource(
                        getResources(),
                        R.drawable.ic_selector_direction);
        // 1
        OptionSelectorView.OptionItem optionItem = new OptionSelectorView.OptionItem();
        // Options are added in the order up, right, left, down, and each listener is given this
        // view.
        optionItem.icon = directionIcon;
        optionItem.listener = new MoveUpListener(this);
        optionSelector.addOption(optionItem);

        // 2
        optionItem = new OptionSelectorView.OptionItem();
        optionItem.icon = directionIcon;
        optionItem.listener = new MoveRightListener(this);
        optionSelector.addOption(optionItem);

        // 3
        optionItem = new OptionSelectorView.OptionItem();
        optionItem.icon = directionIcon;
        optionItem.listener = new MoveLeftListener(this);
        optionSelector.addOption(optionItem);

        // 4
        optionItem = new OptionSelectorView.OptionItem();
        optionItem.icon = directionIcon;
        optionItem.listener = new MoveDownListener(this);
        optionSelector.addOption(optionItem);

        // The centre item shows the select label and uses inputService as its default click
        // listener.
        optionSelector.setCoreMenu(context.getString(R.string.vivi_selector_select));
        optionSelector.setDefOnCoreClickListener(inputService);

        // A colour of 0 leaves the fill and core transparent. The stroke literal matches the one
        // in createButtonBackground, and the pressed and text colours come from colors.
        optionSelector.setCircleBackgroundColor(0);
        optionSelector.setBackgroundStrokeColor(-2893344);
        optionSelector.setMenuIconFilterColor(colors.textColor);
        optionSelector.setCoreMenuColor(0);

        optionSelector.setCoreMenuSelectColor(-5325878);
        optionSelector.setCoreMenuPressedColor(colors.pressedColor);

        optionSelector.setCoreMenuTextColor(colors.textColor);
        optionSelector.setCoreMenuSelectTextColor(colors.textColor);
        // The stroke is 1 dp, converted to pixels for this display.
        optionSelector.setStrokeSize(DensityUtils.dpToPx(getContext(), 1));

        optionSelector.setRoundMenuSelectBgColor(colors.pressedColor);
        // Redraws once after all the settings above.
        optionSelector.invalidate();

        // If the editor already has a selection when the panel is built, the cut button replaces
        // select all from the start.
        final InputConnection ic = inputService.getCurrentInputConnection();
        if (ic != null) {
            if (!TextUtils.isEmpty(ic.getSelectedText(InputConnection.GET_TEXT_WITH_STYLES))) {
                showCutButton();
            }
        }

        findViewById(R.id.rl_body).setBackgroundColor(colors.backgroundColor);

        // Both states use the same text colour, so the tint does not change with state; one list
        // is shared by all the buttons.
        final ColorStateList colorStateList =
                DrawableUtils.createColorStateList(colors.textColor, colors.textColor);
        selectAllButton.setTextColor(colorStateList);
        deleteImageView.setSupportImageTintList(colorStateList);
        enterImageView.setSupportImageTintList(colorStateList);
        cutButton.setTextColor(colorStateList);
        copyButton.setTextColor(colorStateList);
        pasteButton.setTextColor(colorStateList);
        toStartImageView.setSupportImageTintList(colorStateList);
        toEndImageView.setSupportImageTintList(colorStateList);

        clipboardOption.setTextColor(colorStateList);

        // Each view gets its own drawable from a fresh call, so setting the state of the delete
        // key's background in handleTouchEvent changes only that key. The two jump buttons get
        // 16.5 dp corners and the rest get 4 dp.
        selectAllButton.setBackground(createButtonBackground(4));

        copyButton.setBackground(createButtonBackground(4));
        pasteButton.setBackground(createButtonBackground(4));
        deleteImageView.setBackgroundDrawable(createButtonBackground(4));
        enterImageView.setBackgroundDrawable(createButtonBackground(4));
        clipboardOption.setBackground(createButtonBackground(4));
        cutButton.setBackground(createButtonBackground(4));
        toStartImageView.setBackgroundDrawable(createButtonBackground(16.5F));
        toEndImageView.setBackgroundDrawable(createButtonBackground(16.5F));
    }

    /**
     * Holding starts repeating after 500 ms, a release inside the key sends one more code, and
     * leaving the key stops everything. Returns true for every action.
     */
    final boolean handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchCancelled = false;
                // The first repeat comes after 500 ms, then every 50 ms through the handler.
                handler.sendEmptyMessageDelayed(1, 500L);
                // Touching delete brings select all back if cut was showing.
                showSelectAllButton();

                // The pressed state is set by hand because the consumed event never reaches the
                // view's own press handling.
                deleteImageView.getBackground().setState(new int[] {android.R.attr.state_pressed});
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Once the touch has been cancelled by moving away, release sends nothing. The
                // move branch has already stopped repeating and cleared the pressed look, and the
                // flag is reset on the next down. A gesture taken over by a parent (cancel) only
                // stops, without a delete.
                if (!touchCancelled) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        sendDeleteCode();
                    }
                    // Removing message 1 ends the repeat; if it is still pending (a hold under 500
                    // ms), no repeat ever fires, so a tap sends exactly one code.
                    handler.removeMessages(1);
                    deleteImageView.getBackground().setState(new int[0]);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // When the touch point (in the key's own coordinates) leaves the key's bounds,
                // holding stops counting as a delete.
                if (event.getX() < 0
                        || event.getX() > deleteImageView.getWidth()
                        || event.getY() < 0
                        || event.getY() > deleteImageView.getHeight()) {
                    // Example: on a key 120 px wide, a move to x = 130 sets the flag, so the later
                    // ACTION_UP is ignored.
                    touchCancelled = true;
                    handler.removeMessages(1);
                    deleteImageView.getBackground().setState(new int[0]);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Passes code -5 to inputService.onCodeInput; it is used for each repeat and for a release.
     */
    final void sendDeleteCode() {
        inputService.onCodeInput(-5);
    }

    /**
     * Builds a two-state background: transparent with a 1 dp stroke normally, and filled with
     * colors.pressedColor without a stroke in the selected state, joined by
     * DrawableUtils.createSelector. The radius is given in dp.
     */
    @NonNull
    private Drawable createButtonBackground(final float radius) {
        final int radiusPx = DensityUtils.dpToPx(getContext(), radius);
        final int strokePx = DensityUtils.dpToPx(getContext(), 1);

        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0);
        gradientDrawable.setCornerRadius(radiusPx);
        gradientDrawable.setStroke(strokePx, -2893344);

        final GradientDrawable selectedGradientDrawable = new GradientDrawable();
        selectedGradientDrawable.setColor(colors.pressedColor);
        selectedGradientDrawable.setCornerRadius(radiusPx);

        return DrawableUtils.createSelector(
                gradientDrawable, selectedGradientDrawable);
    }

    /**
     * Calls KeyboardActions.prepare before dispatching -10017 to inputService.
     */
    final void openAdvancedOptions() {
        KeyboardActions.prepare();
        KeyboardActions.dispatchCode(inputService, -10017);
    }

    /**
     * Each of the four moves delegates to sendArrowKey, which also refreshes the cut and
     * select-all slot.
     */
    final void moveCursorDown() {
        sendArrowKey(KeyEvent.KEYCODE_DPAD_DOWN);
    }

    final void moveCursorLeft() {
        sendArrowKey(KeyEvent.KEYCODE_DPAD_LEFT);
    }

    final void moveCursorUp() {
        sendArrowKey(KeyEvent.KEYCODE_DPAD_UP);
    }

    final void moveCursorRight() {
        sendArrowKey(KeyEvent.KEYCODE_DPAD_RIGHT);
    }

    /**
     * Sends a down-up pair for keyCode, then 100 ms later on the selector's queue decides the
     * slot. Cut is shown only when the selector is in select mode and the editor reports non-empty
     * selected text; otherwise select all is shown, which only changes anything if cut was
     * showing. Reading the selection later, rather than right after sending, makes the check see
     * the state after the key was sent.
     */
    private void sendArrowKey(final int keyCode) {
        inputService.sendDownUpKeyEvents(keyCode);
        optionSelector.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (optionSelector.selectMode) {
                    final InputConnection ic = inputService.getCurrentInputConnection();
                    if (ic != null && !TextUtils.isEmpty(ic.getSelectedText(
                            InputConnection.GET_TEXT_WITH_STYLES))) {
                        showCutButton();
                        return;
                    }
                }
                showSelectAllButton();
            }
        }, 100L);
    }

    /**
     * Only acts when cut is visible, so calling it again, or when select all already shows, does
     * nothing.
     */
    private void showSelectAllButton() {
        if (cutButton.getVisibility() == VISIBLE) {
            cutButton.setVisibility(GONE);
            selectAllButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Unconditional: always makes cut visible and hides select all.
     */
    private void showCutButton() {
        cutButton.setVisibility(VISIBLE);
        selectAllButton.setVisibility(GONE);
    }

    /**
     * Fetched on first use in handleClipboardOperation and reused afterwards. It stays null if the
     * service returns null, which makes every clipboard call do nothing.
     */
    private ClipboardManager clipboardManager;

    /**
     * Carries out one of four clipboard codes. If no clipboard manager is available nothing
     * happens, and any other code throws IllegalArgumentException. Only copy and cut are wrapped
     * in the try, which logs exceptions instead of passing them on.
     */
    private void handleClipboardOperation(int keyCode) {
        if (clipboardManager == null) {
            clipboardManager =
                    (ClipboardManager) inputService.getSystemService(Context.CLIPBOARD_SERVICE);
        }

        if (clipboardManager != null) {
            switch (keyCode) {
                case -10026: // copy
                case -10027: // cut
                    try {
                        final InputConnection ic = inputService.getCurrentInputConnection();
                        if (ic == null) {
                            return;
                        }

                        final CharSequence text = ic.getSelectedText(InputConnection.GET_TEXT_WITH_STYLES);
                        if (TextUtils.isEmpty(text)) {
                            return;
                        }

                        // The clip label is fixed; the text keeps any styles returned by
                        // getSelectedText.
                        final ClipData newData = ClipData.newPlainText("vivi copy", text);
                        clipboardManager.setPrimaryClip(newData);
                        // Cut removes the selection with a delete key event. Copy sends a right
                        // arrow through sendArrowKey, which also refreshes the button slot.
                        if (keyCode == -10027) {
                            inputService.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
                        } else {
                            sendArrowKey(KeyEvent.KEYCODE_DPAD_RIGHT);
                        }
                    } catch (Exception exception) {
                        LogUtils.logException(exception);
                    }
                    break;
                case -10028: // paste
                    // A missing or empty clip does nothing; only the first item is used, and only
                    // if its text is non-empty.
                    final ClipData primaryClip = clipboardManager.getPrimaryClip();
                    if (primaryClip == null || primaryClip.getItemCount() <= 0) {
                        return;
                    }
                    final ClipData.Item item = primaryClip.getItemAt(0);
                    if (item != null && !TextUtils.isEmpty(item.getText())) {
                        // The text is committed through onTextInput, followed by code -6.
                        inputService.onTextInput(item.getText().toString());
                        inputService.onCodeInput(-6);
                    }
                    break;
                case -10029: // select all
                    final InputConnection ic = inputService.getCurrentInputConnection();
                    if (ic == null) {
                        break;
                    }
                    // Each side is read up to 10240 characters, so the computed end is at most
                    // 20480 plus the selected text. Example: in "hello" with the cursor at 3,
                    // before = 3 and after = 2, giving a selection of 0..5.
                    final CharSequence textBeforeCursor = ic.getTextBeforeCursor(10240, 0);
                    final CharSequence textAfterCursor = ic.getTextAfterCursor(10240, 0);
                    final CharSequence selectedText = ic.getSelectedText(0);

                    int beforeSelectionStart = (textBeforeCursor == null ? 0 : textBeforeCursor.length())
                            + (selectedText == null ? 0 : selectedText.length());
                    int afterSelectionStart = textAfterCursor == null ? 0 : textAfterCursor.length();
                    // With no text on either side the field is empty, and setSelection is skipped.
                    if (beforeSelectionStart != 0 || afterSelectionStart != 0) {
                        final int selectionEnd = beforeSelectionStart + afterSelectionStart;
                        ic.setSelection(0, selectionEnd);
                    }
                    break;
                default:
                    throw new IllegalArgumentException(
                            "The keycode " + keyCode + " is not covered by handleClipboardOperation!");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Routes each button by id; ids not listed do nothing.
        switch (view.getId()) {
            case R.id.iv_select_all:
                // Select all is applied first, then the selection is read back, so cut replaces
                // select all only when something is now selected.
                handleClipboardOperation(-10029);
                final InputConnection ic = inputService.getCurrentInputConnection();
                if (ic != null && !TextUtils.isEmpty(ic.getSelectedText(InputConnection.GET_TEXT_WITH_STYLES))) {
                    showCutButton();
                }
                break;
            case R.id.iv_cut:
                handleClipboardOperation(-10027);
                // Select all returns to the slot whether or not the cut went through.
                showSelectAllButton();
                break;
            case R.id.iv_copy:
                handleClipboardOperation(-10026);
                break;
            case R.id.iv_paste:
                handleClipboardOperation(-10028);
                break;
            case R.id.iv_enter:
                // Passes a newline character, with -2 for each of the next two arguments and false
                // for the last.
                inputService.onCodeInput(
                        '\n', -2, -2, false);
                break;
            case R.id.to_start_image_view:
                if (inputService.getCurrentInputConnection() == null) {
                    break;
                }
                // Collapsing the selection to 0..0 puts the cursor before the first character.
                inputService.getCurrentInputConnection().setSelection(0, 0);
                showSelectAllButton();
                break;
            case R.id.to_end_image_view:
                final InputConnection inputConnection = inputService.getCurrentInputConnection();
                if (inputConnection == null) {
                    break;
                }
                // Uses the same length sum as select all, but for a collapsed selection at the
                // end. Example: in "hello" with "ll" selected, before = 2 ("he"), selected = 2 and
                // after = 1, so the cursor goes to 5.
                final CharSequence textBeforeCursor = inputConnection.getTextBeforeCursor(10240, 0);
                final CharSequence textAfterCursor = inputConnection.getTextAfterCursor(10240, 0);
                final CharSequence selectedText = inputConnection.getSelectedText(0);

                int beforeSelectionStart = (textBeforeCursor == null ? 0 : textBeforeCursor.length())
                        + (selectedText == null ? 0 : selectedText.length());
                int afterSelectionStart = textAfterCursor == null ? 0 : textAfterCursor.length();
                if (beforeSelectionStart != 0 || afterSelectionStart != 0) {
                    final int selectionEnd = beforeSelectionStart + afterSelectionStart;
                    inputConnection.setSelection(selectionEnd, selectionEnd);
                }
                // Runs even when the field is empty, so the slot is reset either way.
                showSelectAllButton();
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending message so that a delete repeat cannot outlive the view.
        handler.removeCallbacksAndMessages(null);
    }
}
