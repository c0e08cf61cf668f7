/*
 * Holds the JSON "message" value in text; getText and getMessage both return it.
 */
package h.b.a.result;

import com.google.gson.annotations.SerializedName;

public class ErrorMessage {

    @SerializedName("message")
    public String text;

    public String getText() {
        return text;
    }

    public String getMessage() {
        return text;
    }
}
