/*
 * Closes the clicked dialog and does nothing else; the DownloadPromptTask passed in is only
 * stored.
 */
package app.browser;

import android.content.DialogInterface;

class InnerDismissListener implements DialogInterface.OnClickListener {

    final DownloadPromptTask downloadTask;

    InnerDismissListener(DownloadPromptTask downloadpromptask) {
        downloadTask = downloadpromptask;
    }

    @Override

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
