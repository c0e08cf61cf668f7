/*
 * Gson model whose data key holds a PaymentStatus with status and message strings.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupResponse
{
    @Expose
    @SerializedName("data")
    public PaymentStatus data;

    public PaymentStatus getData()
    {
        return data;
    }
}
