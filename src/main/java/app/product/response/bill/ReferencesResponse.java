/*
 * Gson wrapper whose JSON key "data" holds a ReferenceList.
 */
package app.product.response.bill;

import com.google.gson.annotations.SerializedName;

public class ReferencesResponse {

    @SerializedName("data")
    public ReferenceList data;

    public ReferenceList getData() {
        return data;
    }
}
