/*
 * Gson top-level reply whose "data" object is parsed into a ValvaVioBody carrying the payload.
 */
package app.valvavio.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValvaVioResponse {

    @SerializedName("data")
    @Expose
    public ValvaVioBody data;

    public ValvaVioBody getData() {
        return data;
    }
}
