/*
 * One exam entry parsed by Gson from the keys card_type, exam_id and exam_price; all three stay
 * strings, so the price is text and must be parsed before any arithmetic.
 */
package app.product.response.exam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamItem {

    @SerializedName("card_type")
    @Expose
    public String cardType;

    @SerializedName("exam_id")
    @Expose
    public String examId;

    @SerializedName("exam_price")
    @Expose
    public String examPrice;

    public String getCardType() {
        return cardType;
    }

    public String getExamId() {
        return examId;
    }

    public String getExamPrice() {
        return examPrice;
    }
}
