/*
 * Runs the offline test registration form. The form keeps an OfflineTestFormModel in step with its
 * text fields by binding each field to one model setter. Because of this, the model already holds
 * the entries when the submit listener runs, with no separate read of the fields. The date of
 * birth is the only value written from code rather than from typing. The outcome of posting comes
 * back through onOfflineTestFormPosted and appears as a toast.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.R;
import com.appx.core.model.OfflineTestFormModel;
import com.appx.core.viewmodel.TestSeriesViewModel;

import java.util.Locale;

import app.callbacks.OfflineTestFormCallback;
import databinding.OfflineTestFormBinding;

/**
 * The offline test registration form. The choices go into formModel as they are typed; the submit
 * button checks the form and posts it (FormClickListener 0), the date of birth opens a date picker
 * (FormClickListener 1) whose choice comes back to onDateSet.
 */
public class OfflineTestFormFragment extends Fragment implements DatePickerDialog.OnDateSetListener, OfflineTestFormCallback {
    public OfflineTestFormBinding binding;
    public OfflineTestFormModel formModel;
    public TestSeriesViewModel viewModel;

    /**
     * A one-method target for the model's String setters, so choice can bind any field to any
     * setter by method reference.
     */
    private interface Setter {
        void set(String value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OfflineTestFormBinding.inflate(inflater, container, false);
        // A new model is made each time the view is created; the watchers attached below fill it
        // only from text changes made after they are attached.
        formModel = new OfflineTestFormModel();
        viewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        choice(binding.exam, formModel::setSelectedExam);
        choice(binding.language1, formModel::setLanguage1);
        choice(binding.language2, formModel::setLanguage2);
        choice(binding.examCenterCity, formModel::setExamCenterCity);
        choice(binding.district, formModel::setDistrict);
        choice(binding.tehsil, formModel::setTehsil);
        choice(binding.enrolled, formModel::setEnrolled);
        choice(binding.option, formModel::setSelectedOption);
        binding.dateOfBirth.setOnClickListener(new FormClickListener(this, 1));
        binding.submit.setOnClickListener(new FormClickListener(this, 0));
        return binding.getRoot();
    }

    /**
     * Only the after-change hook does work, and it stores the trimmed text: a field showing " abc
     * " puts "abc" into the model while the field keeps the spaces.
     */
    private static void choice(EditText field, Setter setter) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setter.set(s.toString().trim());
            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, hence month + 1. Day 5 with month index 2 becomes "05-03-"
        // followed by the year padded to four digits. Locale.US keeps the digits ASCII whatever
        // the device locale.
        String date = String.format(Locale.US, "%02d-%02d-%04d", dayOfMonth, month + 1, year);
        binding.dateOfBirth.setText(date);
        formModel.setDob(date);
    }

    @Override
    public void onOfflineTestFormPosted(String message) {
        // A null message counts as no answer and shows the no-connection text instead.
        Toast.makeText(binding.getRoot().getContext(), message != null ? message : getString(R.string.no_connection_text),
                Toast.LENGTH_SHORT).show();
    }
}
