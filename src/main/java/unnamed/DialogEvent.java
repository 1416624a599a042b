/*
 * Message-bus keys for dialog lifecycle announcements and for requests to show, hide, cancel or
 * dismiss a dialog.
 */
package unnamed;

public enum DialogEvent {
    DIALOG_STARTED,
    DIALOG_STOPPED,
    HIDE_DIALOG,
    SHOW_DIALOG,
    CANCEL_DIALOG,
    DISMISS_DIALOG, ;
}
