/*
 * Gson fills every field from the JSON key of the same name. An absent key leaves a string or list
 * null and an int zero, so a code of 0 can also mean that no code was sent.
 */
package app.product.response.lookup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Lookup result: a label, a count and a list of codes, with the reply's code, message and plans.
 */
public class LookupDetail {

    @SerializedName("label")
    @Expose
    public String label;

    /**
     * A separate value, not worked out from codes, so it can differ from codes.size().
     */
    @SerializedName("count")
    @Expose
    public int count;

    @SerializedName("codes")
    @Expose
    public List<String> codes;

    @SerializedName("code")
    @Expose
    public int code;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("plans")
    @Expose
    public List<String> plans;

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public List<String> getCodes() {
        return codes;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getPlans() {
        return plans;
    }
}
