package com.alvaria.modernlauncher.notes;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Holder of the notes views. The music page has no notes, so no notes views are built and every
 * getter returns null; Launcher checks each for null before restyling it.
 */
public class NotesHolder extends RelativeLayout {
    public NotesHolder(Context context) {
        super(context);
    }

    public RelativeLayout getAddNoteStartButtonBV() {
        return null;
    }

    public RelativeLayout getAddNotesDialogBV() {
        return null;
    }

    public RelativeLayout getTitleEditTextBV() {
        return null;
    }

    public RelativeLayout getDescriptionEditTextBV() {
        return null;
    }
}
