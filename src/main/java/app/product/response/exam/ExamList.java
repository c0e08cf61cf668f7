package app.product.response.exam;

import java.util.List;

/**
 * Abstract; a subclass supplies the exam list.
 */
public abstract class ExamList {

    public abstract List<ExamItem> getExams();
}
