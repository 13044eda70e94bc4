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
 * The tabs of the exams: overview, test series, tests, sample tests and exam info (TabPagerAdapter,
 * page type 3).
 */
public class ExamTabsFragment extends PagerSource {
    public List<String> tabTitles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabTitles = Arrays.asList(getString(R.string.exam_overview), getString(R.string.exam_test_series),
                getString(R.string.exam_test_list), getString(R.string.exam_sample_tests), getString(R.string.exam_info));
        return TabsBinding.inflate(inflater, container).show(new TabPagerAdapter(this, getChildFragmentManager(), 3));
    }
}
