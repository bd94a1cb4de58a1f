package app.codec;

import android.util.Base64;

public class PayloadDecoder {
    // Decodes the Base64 input and returns the part after the separator; the input itself if that fails.
    public static String decodePayload(String sourceCode) {
        try {
            // Bytes become text in the platform default charset.
            return (new String(Base64.decode(sourceCode, Base64.DEFAULT)))
                    .split("e" + ((char) 59336) + ((char) 267))[1].replace("\\'", "'");
        } catch (Exception e) {
            // Missing separator makes index 1 throw, so undecodable and separator-free input both
            // come back unchanged.
            return sourceCode;
        }
    }
}
