/*
 * A Dialog with a chosen theme that keeps its context in mContext for subclasses.
 */
package app.browser.base;

import android.app.Dialog;
import android.content.Context;

public class BaseAdDialog extends Dialog {

    protected Context mContext;

    public BaseAdDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }
}
