/*
 * Gson wrapper whose JSON key "data" holds the BillDetail of a bill reply.
 */
package app.product.response.bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillResponse {

    @SerializedName("data")
    @Expose
    public BillDetail data;

    public BillDetail getData() {
        return data;
    }
}
