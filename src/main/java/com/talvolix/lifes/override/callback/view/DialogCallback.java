package com.talvolix.lifes.override.callback.view;

/**
 * A button of a dialog or popup was pressed.
 */
public interface DialogCallback {

    /**
     * @param which which button (DialogInterface.BUTTON_* for dialogs, 0 left / 1 right for
     *              two-button popups)
     * @param args  the objects involved, such as the Dialog itself and the pressed View; callers
     *              pick them out by type
     */
    void onClick(int which, Object... args);
}
