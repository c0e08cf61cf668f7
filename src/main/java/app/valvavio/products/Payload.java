/*
 * Gson fills four string fields from the repayment, phone, email and date_published keys. Each
 * getter returns its field unchanged, and a missing key reads back null.
 */
package app.valvavio.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One hire purchase product's details: repayment, phone, email and date published.
 */
public class Payload {

    @SerializedName("repayment")
    @Expose
    public String repayment;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("email")
    @Expose
    public String email;
    /**
     * Kept as raw text; no date parsing is done.
     */
    @SerializedName("date_published")
    @Expose
    public String datePublished;

    public String getRepayment() {
        return repayment;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getDatePublished() {
        return datePublished;
    }
}
