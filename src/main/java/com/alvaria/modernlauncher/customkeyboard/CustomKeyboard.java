/*
 * Drives an on-screen keyboard drawn by a KeyboardView in the host activity's layout, used in
 * place of the system input method for registered EditText fields. The constructor finds that
 * view, picks its background from the launcher's keyboard preference and attaches the key
 * listener. registerEditText then wires focus, click and touch so that a field gaining focus shows
 * the keyboard and a field losing focus hides it. Each key press reaches onKey, which acts on
 * whichever plain EditText holds window focus at that moment: it edits text, moves the cursor or
 * focus, toggles shift, or closes the keyboard. The shift flag and the current Keyboard are shared
 * between the constructor and onKey.
 */
package com.alvaria.modernlauncher.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;

public class CustomKeyboard {

    /**
     * Shift state, starting lowercase; each shift key press flips it, and onKey loads the upper or
     * lower qwerty layout to match.
     */
    boolean isUpper=false;
    private KeyboardView mKeyboardView;
    private Activity mHostActivity;
    /**
     * The Keyboard currently shown; a new object is built and assigned on every shift toggle.
     */
    Keyboard keyboard;

    /**
     * Only checked for null: when it is non-null, the constructor reads the keyboard number from
     * the host's preferences.
     */
    Context context;

    /**
     * Receives key events from the KeyboardView; only onKey does any work.
     */
    private final KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {

        // Key codes that onKey handles; any code not listed here, apart from the shift key, is
        // inserted as a character.
        public final static int CodeDelete = -5;
        public final static int CodeCancel = -3;
        public final static int CodePrev = 55000;
        public final static int CodeAllLeft = 55001;
        public final static int CodeLeft = 55002;
        public final static int CodeRight = 55003;
        public final static int CodeAllRight = 55004;
        public final static int CodeNext = 55005;
        public final static int CodeClear = 55006;
        public static final int CodeDone = -4;
        public static final int CodeEnter = -10;




        // Checks primaryCode against each handled code in turn, so exactly one branch runs per key
        // press.
        @Override public void onKey(int primaryCode, int[] keyCodes)
        {
            // Get the EditText and its Editable
            View focusCurrent = mHostActivity.getWindow().getCurrentFocus();
            // Compares the exact class, so an EditText subclass that holds focus is ignored, as is
            // a window with no focused view.
            if( focusCurrent==null || focusCurrent.getClass()!=EditText.class ) return;
            EditText edittext = (EditText) focusCurrent;
            Editable editable = edittext.getText();
            int start = edittext.getSelectionStart();

            // A connection is opened for every key, but only the Enter branch uses it.
            InputConnection inputConnection = focusCurrent.onCreateInputConnection(new EditorInfo());

            // Handle key
            if( primaryCode==CodeCancel )
            {
                hideCustomKeyboard();
            }
            else if( primaryCode==CodeDone )
            {
                hideCustomKeyboard();
            }
            else if( primaryCode==CodeDelete ) {
                // Removes the one character before the selection start, for example "abc" with the
                // cursor at 2 becomes "ac"; with the cursor at 0 nothing happens.
                if( editable==null || start<=0 ) return;
                editable.delete(start - 1, start);
            }
            else if( primaryCode==CodeEnter )
            {
                // Sends only a key-down Enter event through the input connection instead of
                // inserting a newline into the Editable.
                inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            }
            else if( primaryCode==CodeLeft )
            {
                // Moves the cursor one place left, and leaves it alone at position 0.
                if( start>0 ) edittext.setSelection(start - 1);
            }
            else if( primaryCode==CodeRight )
            {
                // Moves the cursor one place right, and leaves it alone at the end of the text.
                if (start < edittext.length()) edittext.setSelection(start + 1);
            }
            else if( primaryCode==CodeAllLeft )
            {
                edittext.setSelection(0);
            }
            else if( primaryCode==CodeAllRight )
            {
                edittext.setSelection(edittext.length());
            }
            else if( primaryCode==CodePrev )
            {
                // Moves focus to the previous focusable view; if there is none, focus stays where
                // it is.
                View viewPrev = edittext.focusSearch(View.FOCUS_BACKWARD);
                if( viewPrev!=null ) viewPrev.requestFocus();
            }
            else if( primaryCode==CodeNext )
            {
                // Moves focus to the next focusable view; if there is none, focus stays where it
                // is.
                View viewNext = edittext.focusSearch(View.FOCUS_FORWARD);
                if( viewNext!=null ) viewNext.requestFocus();
            }
            else if( primaryCode==Keyboard.KEYCODE_SHIFT) {
                // The assignment flips isUpper first and then tests its new value, so a press from
                // lowercase loads the upper layout.
                if(isUpper=!isUpper){
                    keyboard = new Keyboard(mHostActivity, R.xml.qwerty_layout_upper);
                    mKeyboardView.setKeyboard(keyboard);
                    mKeyboardView.setShifted(true);
                }else{
                    keyboard = new Keyboard(mHostActivity, R.xml.qwerty_layout);
                    mKeyboardView.setKeyboard(keyboard);
                    mKeyboardView.setShifted(false);
                }
                // Forces every key to redraw so that the new layout and shift state appear at
                // once.
                mKeyboardView.invalidateAllKeys();
            }
            else // insert character
            {
                // Typed characters always go at the end of the text: the cursor is moved to the
                // end, and the insert uses the text length, not the earlier selection.
                edittext.setSelection(edittext.getText().length());
                // Casts the code to a single char, for example 97 becomes "a"; codes above 0xFFFF
                // keep only their low 16 bits.
                CharSequence toInsert = Character.toString((char) primaryCode);
                editable.insert(edittext.length(), toInsert);
            }
        }

        // The other callbacks do nothing, so presses, releases, text keys and swipes have no
        // effect beyond onKey.
        @Override public void onPress(int arg0)                     { }
        @Override public void onRelease(int primaryCode)            { }
        @Override public void onText(CharSequence text)             { }
        @Override public void swipeDown()                           { }
        @Override public void swipeLeft()                           { }
        @Override public void swipeRight()                          { }
        @Override public void swipeUp()                             { }
    };

    /**
     * Sets nothing up when host is null or the layout has no view with id keyboardview; in both
     * cases the view field stays null.
     */
    public CustomKeyboard(Activity host, Context mContext, int layoutId )
    {
        if(host!=null) {

            mHostActivity = host;
            context = mContext;
            mKeyboardView = (KeyboardView) mHostActivity.findViewById(R.id.keyboardview);
            if (mKeyboardView != null) {
                // The keyboard from layoutId is set first, then replaced by the lowercase qwerty
                // keyboard before the constructor returns.
                mKeyboardView.setKeyboard(new Keyboard(mHostActivity, layoutId));

                keyboard = new Keyboard(mHostActivity, R.xml.qwerty_layout);

                // Defaults to background 1 when context is null, because the preference read below
                // is skipped in that case.
                int layoutCode=1;

                if(context!=null){
                    // Casts host to Launcher, so a non-null context requires the host activity to
                    // be a Launcher.
                    layoutCode=((Launcher) host).getPreferences().getKeyboardNumber();
                }

                // Keyboard numbers 1 to 30 select the matching background drawable; any other
                // value, such as 0 or 31, falls back to background 1.
                switch (layoutCode){
                    case 1:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view1));
                        break;
                    case 2:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view2));
                        break;
                    case 3:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view3));
                        break;
                    case 4:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view4));
                        break;
                    case 5:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view5));
                        break;
                    case 6:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view6));
                        break;
                    case 7:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view7));
                        break;
                    case 8:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view8));
                        break;
                    case 9:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view9));
                        break;
                    case 10:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view10));
                        break;
                    case 11:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view11));
                        break;
                    case 12:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view12));
                        break;
                    case 13:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view13));
                        break;
                    case 14:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view14));
                        break;
                    case 15:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view15));
                        break;
                    case 16:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view16));
                        break;
                    case 17:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view17));
                        break;
                    case 18:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view18));
                        break;
                    case 19:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view19));
                        break;
                    case 20:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view20));
                        break;
                    case 21:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view21));
                        break;
                    case 22:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view22));
                        break;
                    case 23:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view23));
                        break;
                    case 24:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view24));
                        break;
                    case 25:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view25));
                        break;
                    case 26:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view26));
                        break;
                    case 27:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view27));
                        break;
                    case 28:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view28));
                        break;
                    case 29:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view29));
                        break;
                    case 30:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view30));
                        break;
                    default:
                        mKeyboardView.setBackgroundDrawable(mHostActivity.getResources().getDrawable(R.drawable.custom_keyboard_view1));
                        break;
                }
                mKeyboardView.setKeyboard(keyboard);
                mKeyboardView.setPreviewEnabled(true);
                // Key presses reach onKey only after this listener is attached.
                mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
                // Keeps the system soft keyboard hidden for this window while the custom keyboard
                // is in use.
                mHostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            }
        }
    }
    /**
     * Called by Cancel, Done and focus loss; it also disables the view so it stops taking input
     * while gone.
     */
    public void hideCustomKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);
    }
    /**
     * Counts only VISIBLE; a view set INVISIBLE or GONE reports false.
     */
    public boolean isCustomKeyboardVisible() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }
    /**
     * Should be called once for each field that must use this keyboard, after the constructor has
     * found the view.
     */
    public void registerEditText(EditText edittext) {
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Shows the keyboard when the field gains focus and hides it when the field loses
                // focus.
                if (hasFocus) showCustomKeyboard(v);
                else hideCustomKeyboard();
            }
        });
        // A tap on a field that already has focus fires no focus change, so the click shows the
        // keyboard again.
        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText edittext = (EditText) v;
                showCustomKeyboard(v);
            }
        });
        edittext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditText edittext = (EditText) v;
                int inType = edittext.getInputType();
                // The input type is cleared and then put back, so the field ends with the type it
                // had before the touch.
                edittext.setInputType(InputType.TYPE_NULL);
                edittext.setInputType(inType);
                // Passes the touch to the field itself so it can still place the cursor and
                // register clicks; returning true marks the event as consumed.
                edittext.onTouchEvent(event);
                return true;
            }
        });

        int inType = edittext.getInputType();
        // Adds the no-suggestions flag and keeps every other input-type bit, for example a
        // password variation.
        edittext.setInputType(inType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }
    public void showCustomKeyboard(View v)
    {
        // Makes the keyboard visible and enabled, reversing hideCustomKeyboard.
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
        EditText edittext = (EditText) v;
        // Places the cursor at the end of the text, where onKey inserts typed characters.
        edittext.setSelection(edittext.getText().length());
        // Asks the input method manager to close any system soft keyboard attached to this field's
        // window.
        if( v!=null ) {
            ((InputMethodManager) mHostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
