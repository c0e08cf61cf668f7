/*
 * Gson model whose data key holds a ProductData, that is a value and message pair.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutResponse
{
    @Expose
    @SerializedName("data")
    public ProductData data;

    public ProductData getData()
    {
        return data;
    }
}
