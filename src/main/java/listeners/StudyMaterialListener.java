package listeners;

import java.util.List;

/**
 * Receives the answer to a study-material request (StudyMaterialViewModel).
 */
public interface StudyMaterialListener {
    void setStudyMaterials(List list);

    void noData();
}
