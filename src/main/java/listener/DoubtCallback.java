package listener;

import com.appx.core.model.DoubtCommentDataModel;

import java.util.List;

/**
 * What doubt screens hear from CustomDoubtsViewModel.
 */
public interface DoubtCallback {
    void setTeachers(List<?> list);

    void setDoubtList(List<?> list);

    void setDoubtExams(List<?> list);

    void doubtAddedSuccessfully(boolean success);

    void doubtDeletedSuccessfully(boolean success);

    /** The doubt's comments; null when they could not be loaded. */
    void setDoubtComments(List<DoubtCommentDataModel> list);

    void addDoubts(String imageUrl, String audioUrl);
}
