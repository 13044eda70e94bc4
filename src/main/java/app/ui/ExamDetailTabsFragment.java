/*
 * Shows the three tabs of one exam. onCreateView reads the exam id from the "examid" argument and
 * fixes the three titles. It builds TabPagerAdapter with page type 4 only after that, so both
 * public fields are set when the adapter receives this fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appx.core.R;

import java.util.Arrays;
import java.util.List;

import app.databinding.TabsBinding;

/**
 * The tabs of one exam (argument examid): content, sections and home (TabPagerAdapter, page type 4).
 */
public class ExamDetailTabsFragment extends PagerSource {
    public List<String> tabTitles;
    public String examId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        examId = requireArguments().getString("examid");
        // "Content" is a literal, while the other two titles come from resources.
        tabTitles = Arrays.asList("Content", getString(R.string.exam_sections), getString(R.string.exam_home));
        return TabsBinding.inflate(inflater, container).show(new TabPagerAdapter(this, getChildFragmentManager(), 4));
    }
}
