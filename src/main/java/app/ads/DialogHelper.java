package app.ads;

import android.app.AlertDialog;
import android.content.Context;

import app.browser.R;

public class DialogHelper {
    public static void show(final Context context, String msg, final String href, final boolean exit) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.ccaaebcjebk))
                .setMessage(msg) // 设置内容
                .setCancelable(false)

                .setNegativeButton(context.getString(R.string.jedcdahbead),
                        new DialogExitListener(exit))

                .setPositiveButton(context.getString(R.string.bddbbhcdeaf),
                        new OpenLinkClickListener(href, context)).create(); // 创建
        // 创建对话框
        if (!exit) {
            dialog.setCancelable(false);
        }
        dialog.show(); // 显示对话框
    }
}
