package com.example.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * An EditText without the copy, cut and paste menu, so a number (the bank card) has to be typed,
 * not pasted.
 */
public class NoMenuEditText extends EditText {

    public NoMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(noMenu);
        setCustomInsertionActionModeCallback(noMenu);
    }

    /**
     * Copy, cut and paste are refused whatever asks for them.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText || id == android.R.id.copy
                || id == android.R.id.cut || id == android.R.id.selectAll) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
