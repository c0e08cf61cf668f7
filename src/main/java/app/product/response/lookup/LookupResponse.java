/*
 * Gson wrapper whose JSON key "data" holds the LookupDetail; getData returns null when that key is
 * absent.
 */
package app.product.response.lookup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LookupResponse {

    @SerializedName("data")
    @Expose
    public LookupDetail data;

    public LookupDetail getData() {
        return data;
    }
}
