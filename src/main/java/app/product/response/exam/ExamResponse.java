/*
 * Gson wrapper whose JSON key "data" holds the ExamList of an exam reply.
 */
package app.product.response.exam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamResponse {

    @SerializedName("data")
    @Expose
    public ExamList data;

    public ExamList getData() {
        return data;
    }
}
