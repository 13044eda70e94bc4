/*
 * Lists a course's subjects, either as a list or as a three-column grid depending on config,
 * loaded through RecordedViewModel with this fragment as the listener. Subjects go to
 * BaseSubjectAdapter, and the topic and concept callbacks then choose the next screen. Zero or
 * several topics open the topic screen, while a single topic triggers a concept fetch. Several
 * concepts open the concept screen, and one or none open the record screen. Any exception in those
 * callbacks falls back to the broader screen. The course id, subject id, topic id and purchase
 * flag are passed on as intent extras.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.activity.PaidCourseConceptActivity;
import com.appx.core.activity.PaidCourseRecordActivity;
import com.appx.core.activity.PaidCourseTopicActivity;
import com.appx.core.model.AllTopicModel;
import com.appx.core.utils.StringUtils;
import com.appx.core.viewmodel.RecordedViewModel;

import layouts.SearchBinding;
import app.data.prefs.AppSettings;

import java.util.List;

public class RecordedFragment extends PagerSource implements listeners.RecordedListener {
    public RecordedViewModel viewModel;
    public Context context;
    public SearchBinding binding;
    public String courseId;
    public String isPurchased;
    public String subjectId;
    public String topicId;
    /**
     * Fixed at construction: true only when the config is loaded and LIST_VIEW_IN_RECORDED_TAB
     * equals "1". In every other case a grid is used.
     */
    public final boolean listViewEnabled;

    public RecordedFragment() {
        this.listViewEnabled = AppSettings.isConfigLoaded() ? "1".equals(AppSettings.getConfig().getCourse().getLIST_VIEW_IN_RECORDED_TAB()) : false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach and used for the grid layout manager and for the intents the open
        // methods build.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = SearchBinding.inflate(inflater);
        return (LinearLayout) binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments carrying "courseid" and "isPurchased". A fragment with no arguments
        // throws here.
        this.courseId = getArguments().getString("courseid");
        this.isPurchased = getArguments().getString("isPurchased");
        this.viewModel = new ViewModelProvider(this).get(RecordedViewModel.class);
        ((RecyclerView) this.binding.recyclerView).setHasFixedSize(true);
        if (listViewEnabled) {
            ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            ((RecyclerView) binding.recyclerView).setLayoutManager(new GridLayoutManager(this.context, 3));
        }
        ((TextView) binding.infoText).setVisibility(View.VISIBLE);
        ((TextView) binding.noDataText).setText(getActivity().getResources().getString(2132018294));
        ((TextView) binding.infoText).setVisibility(View.GONE);
        ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        ((TextView) binding.errorText).setVisibility(View.GONE);
        ((TextView) binding.noDataText).setVisibility(View.VISIBLE);
        // Before the request is made, only noDataText is visible, showing a resource string. The
        // recycler, info text and error text are all hidden.
        this.viewModel.getCourseSubjects(courseId,this);
        ((SwipeRefreshLayout) binding.swipeRefreshLayout).setOnRefreshListener(new RefreshListener(this, 13));
        // isPurchased must be non-null here. A demo lead is posted only when it equals "0".
        if (isPurchased.equals("0")) {
            commonViewModel.postDemoLeads(this.courseId,"1","2");
        }
    }

    @Override
    public void loading(boolean isLoading) {
        ((SwipeRefreshLayout) binding.swipeRefreshLayout).setRefreshing(isLoading);
    }

    @Override
    public void setAllConcept(List conceptModelList) {
        try {
            // Example: 3 concepts open the concept screen, while 1 concept, an empty list or a
            // null list open the record screen.
            if (!StringUtils.isListEmpty(conceptModelList))
                if (conceptModelList.size() == 1) {
                    openRecordActivity();
                } else {
                    openConceptActivity();
                }
            else
                openRecordActivity();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while choosing a screen still opens the record screen.
            openRecordActivity();
        }
    }

    @Override
    public void setAllRecorded(List recordModelList) {

    }

    @Override
    public void setAllTopics(List allTopicModelList) {
        try {
            if (!StringUtils.isListEmpty(allTopicModelList))
                if (allTopicModelList.size() == 1) {
                    // topicId is stored before the concept request, so the screen opened from
                    // setAllConcept carries it.
                    this.topicId = ((AllTopicModel) allTopicModelList.get(0)).getTopicid();
                    this.viewModel.getAllConcepts(courseId, subjectId, ((AllTopicModel) allTopicModelList.get(0)).getTopicid(), this);
                } else {
                    // Zero or several topics open the topic screen, and topicId is left unchanged.
                    openTopicActivity();
                }
            else
                openTopicActivity();
        } catch (Exception e) {
            e.printStackTrace();
            openTopicActivity();
        }
    }

    @Override
    public void setCourseSubjects(List subjectModelList) {
        if (!StringUtils.isListEmpty(subjectModelList)) {
            // A new adapter is built for each result, with this fragment passed as its listener.
            RecyclerView.Adapter baseSubjectAdapter = new com.appx.core.adapter.BaseSubjectAdapter(getActivity(),subjectModelList,this);
            ((RecyclerView) binding.recyclerView).setAdapter(baseSubjectAdapter);
            baseSubjectAdapter.notifyDataSetChanged();
            ((TextView) binding.noDataText).setVisibility(View.GONE);
            ((TextView) binding.errorText).setVisibility(View.GONE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
        } else {
            ((TextView) binding.noDataText).setText(StringUtils.getString(2132018128));
            ((TextView) binding.noDataText).setVisibility(View.VISIBLE);
            ((TextView) binding.errorText).setVisibility(View.GONE);
            ((TextView) binding.infoText).setVisibility(View.GONE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        }
    }

    @Override
    public void setFreeContent(List recordModelList) {

    }

    @Override
    public void setLayoutForNoResult(String error) {
        ((SwipeRefreshLayout) binding.swipeRefreshLayout).setRefreshing(false);
        ((TextView) binding.errorText).setText(error);
        ((TextView) binding.noDataText).setVisibility(View.GONE);
        ((TextView) binding.errorText).setVisibility(View.VISIBLE);
        ((TextView) binding.infoText).setVisibility(View.GONE);
        ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
    }

    /**
     * The open methods differ only in their target activity and in whether a topic id is sent.
     */
    public void openConceptActivity() {
        // Each open method starts nothing when the fragment is not added.
        if (isAdded()) {
            Intent intent;
            intent = new Intent(this.context, PaidCourseConceptActivity.class);
            intent.putExtra("courseid", courseId);
            intent.putExtra("subjectid", subjectId);
            intent.putExtra("topicid", topicId);
            intent.putExtra("isPurchased", isPurchased);
            startActivity(intent);
        }
    }

    public void openRecordActivity() {
        if (isAdded()) {
            Intent intent;
            intent = new Intent(this.context, PaidCourseRecordActivity.class);
            intent.putExtra("courseid", courseId);
            intent.putExtra("subjectid", subjectId);
            intent.putExtra("topicid", topicId);
            intent.putExtra("isPurchased", isPurchased);
            startActivity(intent);
        }
    }

    public void openTopicActivity() {
        if (isAdded()) {
            Intent intent;
            // The topic screen receives no topic id, because it is the one that lists topics.
            intent = new Intent(this.context, PaidCourseTopicActivity.class);
            intent.putExtra("courseid", courseId);
            intent.putExtra("subjectid", subjectId);
            intent.putExtra("isPurchased", isPurchased);
            startActivity(intent);
        }
    }
}
