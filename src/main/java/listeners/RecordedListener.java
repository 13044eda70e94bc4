package listeners;

import java.util.List;

/**
 * Answers of RecordedViewModel to a recorded-content screen: subjects, then topics and concepts of
 * the chosen subject.
 */
public interface RecordedListener {
    void loading(boolean isLoading);

    void setAllConcept(List conceptModelList);

    void setAllRecorded(List recordModelList);

    void setAllTopics(List allTopicModelList);

    void setCourseSubjects(List subjectModelList);

    void setFreeContent(List recordModelList);

    void setLayoutForNoResult(String error);
}
