package app.valvavio.logistics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.valvavio.plan.PlanInfo;

/**
 * Gson envelope of a logistics booking reply: its "data" object carries the message and the
 * tracking id.
 */
public class LogisticsResponse {

    /**
     * The payload is typed as PlanInfo, which is reused from the plan package for this reply.
     */
    @SerializedName("data")
    @Expose
    public PlanInfo data;

    public PlanInfo getData() {
        return data;
    }
}
