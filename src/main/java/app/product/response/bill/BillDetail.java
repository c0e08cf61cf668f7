package app.product.response.bill;

import com.google.gson.annotations.SerializedName;

/**
 * Bill detail: an integer amount, a reference string, the status and the message.
 */
public class BillDetail{

    @SerializedName("amount")
    public int amount;
    @SerializedName("reference")
    public String reference;
    @SerializedName("status")
    public boolean status;
    @SerializedName("message")
    public String message;

    public int getAmount() {
        return amount;
    }

    public String getReference() {
        return reference;
    }

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
