/*
 * Gson model for the details and balance fields, both read as strings; missing keys leave them
 * null.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentInfo {

    @Expose @SerializedName("details")
    public String details;

    @Expose @SerializedName("balance")
    public String balance;

    public String getDetails() {
        return details;
    }

    public String getBalance() {
        return balance;
    }
}
