/*
 * Shows a full-width dialog that hosts a native express ad above a confirm and a cancel button.
 * The constructor sizes the window to AppHelper.screenWidth with wrap-content height and inflates
 * the layout once. onCreate attaches that view, and setAd later fills or hides its ad container.
 * show skips display when the owning activity is finishing or destroyed, and dismiss swallows any
 * exception. ShowCommonMessage is a standalone helper for plain alerts, also used to report
 * constructor failures.
 */
package app.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ads.AppHelper;
import app.browser.base.BaseAdDialog;

public class AdDialog extends BaseAdDialog {

    /**
     * Both sizes are replaced in the constructor; if it throws before those assignments, the
     * height keeps its default of 300.
     */
    private int dialogWidth = 0;
    private int dialogHeight = 300;

    protected Resources resources;
    protected Context context;


    private View contentView;

    private TextView confirmButton;
    private TextView cancelButton;
    DialogInterface.OnClickListener positiveListener = null;
    private RelativeLayout adContainer;

    /**
     * Returns without showing anything for a null context; the alert can be closed by touching
     * outside it.
     */
    public static void ShowCommonMessage(Context context, String message) {
        if (context == null) {
            return;
        }
        AlertDialog build = new AlertDialog.Builder(context).setTitle(context.getString(R.string.agdiccdhebr)).setMessage(message).setPositiveButton(context.getString(R.string.bddbbhcdeaf), new CancelClickListener()).create();
        build.setCanceledOnTouchOutside(true);
        build.show();
    }


    public AdDialog(Context context) {
        super(context, R.style.dbgjcagdedh);
        try {
            this.context = context;
            resources = context.getResources();
            Window window = getWindow();
            dialogWidth = AppHelper.screenWidth;
            dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            window.setAttributes(lp);
            // Together with setCancelable(false) below, outside touches and the back key do not
            // close this dialog.
            this.setCanceledOnTouchOutside(false);
            contentView = initContentView(context);
            this.setCancelable(false);
        } catch (Exception ex) {
            ShowCommonMessage(context, ex.getLocalizedMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the width and height chosen in the constructor rather than the inflated layout's
        // own.
        addContentView(contentView, new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
    }

    @Override
    public void show() {
        // The cast requires the dialog to have been built with an Activity context; any other
        // Context type throws ClassCastException here.
        Activity activity = (Activity) context;

        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            } else {
                // API 17
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // isDestroyed exists only from API 17, so older devices are checked for
                    // isFinishing alone.
                    if (activity.isDestroyed()) {
                        return;
                    }
                }
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ex) {

        }
    }

    /**
     * Inflates the layout, keeps the ad container and both buttons, and gives the confirm and
     * cancel buttons listeners that receive this dialog. It also stores the context in mContext.
     */
    private View initContentView(Context mContext) {
        this.mContext = mContext;
        View v = View.inflate(mContext, R.layout.cbachdbdeef, null);
        adContainer = v.findViewById(R.id.rl_content);
        confirmButton = v.findViewById(R.id.tv_confirm);
        cancelButton = v.findViewById(R.id.tv_cancel);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));
        return v;
    }

    /**
     * Stores the listener in positiveListener and returns this so calls can be chained.
     */
    public AdDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        return this;
    }

    /**
     * Does nothing before the content view exists. A non-null ad replaces whatever the container
     * held with the ad's express view; a null ad hides the container.
     */
    public void setAd(TTNativeExpressAd ad) {
        if (adContainer != null) {
            if (ad != null) {
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(ad.getExpressAdView());
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }
    }
}
