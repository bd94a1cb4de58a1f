/*
 * Decides whether to show a registration notice or a registration form, and supplies the hashing
 * and hex helpers used with it. show reads a SharedPreferences file: a stored date that has passed
 * brings up a non-cancelable notice wired to RegisterClickListener, a stored value equal to a
 * decoded constant shows nothing, and any other state goes to showRegister. That form shows a
 * six-character device id and an entry field, and hands both to ExitDialogHost on confirm. Day
 * counts are kept as hex strings of multiples of 23.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.browser.AppState;
import app.browser.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

import app.codec.PayloadDecoder;

public class RegistrationHelper {

    public static void show(Activity activity) {
        show(activity, AppState.pageTitle, AppState.passcode);
    }

    public static void show(Activity activity, String name, String passcode) {
        // Runtime permissions are only checked on API 22 and above; older devices go straight to
        // the preferences check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
        	String member = PayloadDecoder.decodePayload("");
        	
            if (ActivityCompat.checkSelfPermission(activity, member) != PackageManager.PERMISSION_GRANTED) {
                // Requests a decoded permission plus the one just checked, with request code 1;
                // the result arrives asynchronously, so the checks below run without waiting for
                // it.
                ActivityCompat.requestPermissions(activity, new String[]{PayloadDecoder.decodePayload(""), member}, 1);
            }
        }
        SharedPreferences settings = activity.getSharedPreferences(PayloadDecoder.decodePayload(""), 0);

        String finalDateKey = PayloadDecoder.decodePayload("");
        // An empty stored value short-circuits before any parsing; otherwise the deprecated
        // Date(String) parser reads it, and a date equal to or earlier than now counts as reached.
        if (!settings.getString(finalDateKey, "").equals("") && new Date(settings.getString(finalDateKey, "")).compareTo(new Date()) <= 0) {
            AlertDialog registerAlert = new AlertDialog.Builder(activity).create();
            registerAlert.setMessage(PayloadDecoder.decodePayload(""));
            registerAlert.setTitle(activity.getString(R.string.dialog_title));
            registerAlert.setCancelable(false);
            registerAlert.setButton(Dialog.BUTTON_NEGATIVE, activity.getString(R.string.dialog_confirm),
                    new RegisterClickListener(activity, name, passcode));
            registerAlert.show();
            return;
        } else if (settings.getString(PayloadDecoder.decodePayload(""), "").equals(PayloadDecoder.decodePayload(""))) {
        } else {
            showRegister(activity, name, passcode);
        }
    }

    static void showRegister(final Activity activity, final String name, final String passcode) {
    	
        LinearLayout layout = new LinearLayout(activity);
        TextView tv;
        // When the passcode contains a decoded marker, the id label and id field are still built
        // but left out of the layout, and the field is still passed to ExitDialogHost.
        boolean letvRegister = passcode.contains(PayloadDecoder.decodePayload(""));

        tv = new TextView(activity);
        tv.setText(name + System.lineSeparator());
        layout.addView(tv);

        tv = new TextView(activity);
        tv.setText(PayloadDecoder.decodePayload(""));
        if (!letvRegister) {
            layout.addView(tv);
        }
        final EditText input0 = new EditText(activity);
        input0.setText(getUniqueId(activity));
        input0.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // Input type 0 marks the prefilled id as not ordinary editable text; taps on it go to
        // IdFieldClickListener.
        input0.setInputType(EditorInfo.IME_NULL);
        input0.setOnClickListener(new IdFieldClickListener(activity, input0));
        if (!letvRegister) {
            layout.addView(input0);
        }

        tv = new TextView(activity);
        tv.setText(PayloadDecoder.decodePayload(""));
        layout.addView(tv);

        final EditText input1 = new EditText(activity);
        input1.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        layout.addView(input1);

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(10, 10, 10, 10);

        AlertDialog registerAlert = new AlertDialog.Builder(activity).create();
        registerAlert.setTitle(PayloadDecoder.decodePayload(""));
        registerAlert.setView(layout);
        // Confirm passes the entered text, the id field, the marker flag, the activity and the
        // passcode to ExitDialogHost; cancel goes to CancelClickListener.
        registerAlert.setButton(Dialog.BUTTON_POSITIVE, activity.getString(R.string.dialog_confirm), new ExitDialogHost(input1, letvRegister, activity, passcode, input0));
        registerAlert.setButton(Dialog.BUTTON_NEGATIVE, activity.getString(R.string.dialog_cancel), new CancelClickListener(activity));
        // Not cancelable, so the back key and taps outside do not dismiss the form.
        registerAlert.setCancelable(false);
        registerAlert.setOnKeyListener(new SearchKeyListener2());
        registerAlert.show();

    }

    static void setConfig(Context c, String key, String value) {
        SharedPreferences settings = c.getSharedPreferences(PayloadDecoder.decodePayload(""), 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String hexEncode(int num) {
        // Example: 30 becomes 690, written as "2b2"; a negative input gives an eight-digit
        // two's-complement string such as "ffffffe9" for -1, which hexDecode cannot parse and so
        // rejects.
        return Integer.toHexString(num * 23);
    }

    public static int hexDecode(String key) {
        int num;
        try {
            num = Integer.parseInt(key, 16);
            // Example: "2b2" parses to 690, a multiple of 23, giving 30; "2b3" parses to 691, not
            // a multiple, so -1, the same result as any text that is not hex.
            if (num % 23 == 0) {
                num /= 23;
            } else {
                num = -1;
            }
        } catch (NumberFormatException nfex) {
            num = -1;
        }
        return num;
    }

    public static Date getFinalDate(String key) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(PayloadDecoder.decodePayload("")));
        // A rejected key decodes to -1, which puts the result one day before the decoded base
        // date.
        cal.add(Calendar.DAY_OF_YEAR, hexDecode(key));
        return cal.getTime();
    }

    public static String getFingerPrint(String dateStr, String id) {
        String newStr = null;
        try {
            newStr = getMD5Hex(dateStr + id);
            // Keeps the first six hex characters, 24 bits of the digest; if MD5 is unavailable the
            // method returns null.
            newStr = newStr.substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return newStr;
    }

    public static String getMD5Hex(String inputStr) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] inputData = inputStr.getBytes();
        md.update(inputData);
        return convertByteToHex(md.digest());
    }

    private static String convertByteToHex(byte[] byteData) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < byteData.length; i++) {
            // Adding 0x100 and then dropping the first character pads each byte to two digits,
            // e.g. 0x0a gives "10a" and then "0a".
            sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }

    public static String getUniqueId(Context context) {
        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), PayloadDecoder.decodePayload(""));
        // If the secure setting is null, string concatenation gives "null" followed by the serial.
        ANDROID_ID = ANDROID_ID + Build.SERIAL;
        try {
            // If MD5 is unavailable, the full concatenated string is returned in place of a
            // six-character id.
            ANDROID_ID = toMD5(ANDROID_ID).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ANDROID_ID;
    }

    private static String toMD5(String text) throws NoSuchAlgorithmException {
        //获取摘要器 MessageDigest
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        //通过摘要器对字符串的二进制字节数组进行hash计算
        byte[] digest = messageDigest.digest(text.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            //循环每个字符 将计算结果转化为正整数;
            int digestInt = digest[i] & 0xff;
            //将10进制转化为较短的16进制
            String hexString = Integer.toHexString(digestInt);
            //转化结果如果是个位数会省略0,因此判断并补0
            if (hexString.length() < 2) {
                sb.append(0);
            }
            //将计算的值加入 StringBuilder
            sb.append(hexString);
        }
        return sb.toString();
    }
}
