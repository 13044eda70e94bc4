package com.appx.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.appx.core.model.StudyMaterialModel;

import java.util.List;

import app.network.RetrofitClient;
import listeners.StudyMaterialListener;

/**
 * Study materials from the API: an answer (also an empty one) goes to setStudyMaterials; an error or
 * no answer to noData.
 */
public class StudyMaterialViewModel extends ViewModel {

    public void getStudyMaterialsByType(String type, StudyMaterialListener listener) {
        RetrofitClient.getInstance().getApi().getStudyMaterials(type, null).enqueue(new ListAnswer<StudyMaterialModel>() {
            @Override
            protected void onList(List<StudyMaterialModel> items) {
                listener.setStudyMaterials(items);
            }

            @Override
            protected void onNone(String message) {
                listener.noData();
            }
        });
    }

    /** The study materials of the type whose title contains search, or null for an error or no answer. */
    public void searchStudyMaterials(String type, String search, java.util.function.Consumer<List<StudyMaterialModel>> result) {
        RetrofitClient.getInstance().getApi().getStudyMaterials(type, search).enqueue(ListAnswer.of(result));
    }
}
