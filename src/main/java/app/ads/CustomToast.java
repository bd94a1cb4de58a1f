/*
 * Toast subclass whose view is a single TextView created in the constructor, so setText writes
 * into that TextView. The static showToast overloads all ignore their y and z arguments and pass
 * only the context and the text or resource id to ToastUtil.showLongToast.
 */
package app.ads;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast {
	TextView textView;
	private static CustomToast instance;
	private static CustomToast lastToast;

	public CustomToast(Context context) {
		super(context);
		textView = new TextView(context);
		setView(textView);
	}

	public static void showToast(Context con, String string, int y) {
		ToastUtil.showLongToast(con, string);		
	}

	public static void showToast(Context con, String string, int y, boolean z) {
		ToastUtil.showLongToast(con, string);		
	}

	public static void showToast(Context con, int id, int y) {
		ToastUtil.showLongToast(con, id);		
	}	
	public static void showToast(Context con, int id, int y, boolean z) {
		ToastUtil.showLongToast(con, id);
	}

	@Override
	public void setText(CharSequence text) {
		textView.setText(text);
	}
}
