/*
 * Gson model for the value and message strings; LogoutResponse nests it under data.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductData {

    @Expose
    @SerializedName("value")
    public String value;

    @Expose
    @SerializedName("message")
    public String message;

    public String getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
