/*
 * Gson model that maps the JSON key data onto the field detail, a DetailData.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingResponse
{
    @Expose
    @SerializedName("data")
    public DetailData detail;

    public DetailData getData()
    {
        return detail;
    }
}
