/*
 * Gson model whose data key holds a PaymentInfo with details and balance.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletBalance {

    @Expose @SerializedName("data")
    public PaymentInfo data;

    public PaymentInfo getData() {

        return data;
    }
}
