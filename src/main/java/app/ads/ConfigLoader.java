/*
 * Fills AppState from config.properties in the assets. Run it after AppState.init, which it
 * overwrites key by key.
 */
package app.ads;

import android.content.Context;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import app.browser.AppState;

/**
 * Reads the settings file shipped in the assets into AppState: each key names a public static field.
 */
public class ConfigLoader {

    public static void GetAllConfig(Context context) {
        Properties props = new Properties();
        // Read through a UTF-8 reader, since Properties.load on a raw stream would decode it as
        // ISO-8859-1 and garble non-ASCII values.
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("config.properties"), StandardCharsets.UTF_8)) {
            props.load(reader);
        } catch (Exception e) {
            e.printStackTrace();
            // With no readable file, AppState keeps the values init gave it.
            return;
        }
        for (String name : props.stringPropertyNames()) {
            // Trimming lets "true " still parse as true.
            String value = props.getProperty(name).trim();
            try {
                // getField finds public fields only; an unknown key throws here and is skipped at
                // the catch, and the other keys still load.
                Field field = AppState.class.getField(name);
                if (field.getType() == boolean.class) {
                    // Only "true", in any case, gives true; "yes" or "1" give false.
                    field.setBoolean(null, Boolean.parseBoolean(value));
                } else {
                    // A key naming a field of another type would throw and be skipped.
                    field.set(null, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
