package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.TabsBinding;

/**
 * The three pages of one exam (argument examid): home, media and content (TabPagerAdapter, the
 * default page type).
 */
public class ExamPagesFragment extends PagerSource {
    public String examId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        examId = requireArguments().getString("examid");
        return TabsBinding.inflate(inflater, container).show(new TabPagerAdapter(this, getChildFragmentManager(), 5));
    }
}
