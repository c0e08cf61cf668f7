/*
 * Gson maps the "references" and "plans" arrays into two separate string lists; nothing here pairs
 * them by index or checks that their lengths match.
 */
package app.product.response.bill;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the reference strings and the plan names.
 */
public class ReferenceList {

    @SerializedName("references")
    public List<String> references;

    @SerializedName("plans")
    public List<String> plans;

    public List<String> getReferences() {
        return references;
    }

    public List<String> getPlans() {
        return plans;
    }
}
