package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import app.browser.R;

import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import app.codec.PayloadDecoder;

class UpdateChecker implements Runnable {
    final boolean manual; final Activity activity; final String contentUrl;

    UpdateChecker(boolean manual, Activity activity, String contentUrl) {
        this.manual = manual;
        this.activity = activity;
        this.contentUrl = contentUrl;
    }

    @Override
    public void run() {
        if (!manual) {
            SharedPreferences pref = activity.getSharedPreferences(PayloadDecoder.decodePayload(""), Context.MODE_PRIVATE);
            if (pref.getString(PayloadDecoder.decodePayload(""), "").equals(DateFormat.getDateInstance().format(new Date()))) return;
        }
        String xml = AppUtils.getStringContent(contentUrl);
        String versionTag = PayloadDecoder.decodePayload("");
        if (xml.contains(versionTag)) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Remote content: refuse DOCTYPE declarations where the parser supports it
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            try {
                DocumentBuilder builder = factory.newDocumentBuilder();
                InputSource is = new InputSource();
                is.setCharacterStream(new StringReader(xml));
                Document doc = builder.parse(is);
                String newVersion = doc.getElementsByTagName(versionTag).item(0).getTextContent().trim();
                String mustUpdate = doc.getElementsByTagName(PayloadDecoder.decodePayload("")).item(0).getTextContent().toLowerCase().trim();
                String msg = doc.getElementsByTagName(PayloadDecoder.decodePayload("")).item(0).getTextContent().trim();
                String url = doc.getElementsByTagName(PayloadDecoder.decodePayload("")).item(0).getTextContent().trim();
                String currentVersion = "" + AppUtils.getAppVersionCode(activity);
                if (!currentVersion.equals(newVersion)) {

                    Looper.prepare();
                    AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle(PayloadDecoder.decodePayload(""));
                    alertDialog.setMessage(PayloadDecoder.decodePayload("") + msg);
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.update_download), new DownloadClickListener(this, url));
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.update_later), new UpdateLaterListener(this, mustUpdate));
                    alertDialog.setCancelable(false);
                    alertDialog.setOnKeyListener(new SearchKeyListener(this));
                    alertDialog.setOnDismissListener(dialog -> Looper.myLooper().quit());
                    alertDialog.show();
                    Looper.loop();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
