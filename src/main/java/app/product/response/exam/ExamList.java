/*
 * Gson fills the list from the JSON key "exams"; the field stays null when that key is absent.
 */
package app.product.response.exam;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the exam list.
 */
public class ExamList {

    @SerializedName("exams")
    public List<ExamItem> exams;

    public List<ExamItem> getExams() {
        return exams;
    }

    /**
     * Returns the same list object as getExams, since both read the one field.
     */
    public List<ExamItem> getExamItems() {
        return exams;
    }
}
