package app.valvavio.plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope whose "data" object is a single plan label and value.
 */
public class PlanResponse {

    @SerializedName("data")
    @Expose
    public PlanInfo data;

    public PlanInfo getData() {
        return data;
    }
}
