package app.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Toast;

import com.appx.core.model.OfflineTestFormModel;
import com.appx.core.viewmodel.TestSeriesViewModel;

import databinding.OfflineTestFormBinding;
import validation.FormValidator;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * With action 0, validates the offline test form and submits it. With any other action, opens a
 * date picker.
 */
public final class FormClickListener implements View.OnClickListener {
    public final int action;
    public final OfflineTestFormFragment owner;

    public FormClickListener(OfflineTestFormFragment owner, int action) {
        super();
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        OfflineTestFormFragment fragment = this.owner;
        int action = this.action;
        switch (action) {
            case 0 -> {
                e5.i_2.f(fragment, "this$0");
                OfflineTestFormBinding binding = fragment.binding;
                // Each field is read fresh from the binding. When the binding is null the value is
                // null, and the name of the missing field is passed to e5.i_2.n.
                String nameText = (binding != null) ? m5.i_2.T(binding.fullName.getText().toString()).toString() : null;
                if (nameText == null) e5.i_2.n("binding");
                
                // Checks run in a fixed order. The first one that fails shows its toast and stops,
                // so at most one message appears per click.
                if (!FormValidator.isValidName(nameText)) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.c1(), "Invalid Name", 0).show();
                } else {
                    binding = fragment.binding;
                    String mobileInput = binding != null ? m5.i_2.T(binding.mobile.getText().toString()).toString() : null;
                    if (mobileInput == null) e5.i_2.n("binding");
                    
                    if (!FormValidator.isValidMobile(mobileInput)) {
                        Toast.makeText(fragment.c1(), "Invalid Mobile Number", 0).show();
                    } else {
                        binding = fragment.binding;
                        String confirmMobile = binding != null ? m5.i_2.T(binding.confirmMobile.getText().toString()).toString() : null;
                        if (confirmMobile == null) e5.i_2.n("binding");
                        
                        // The confirmation field first gets the same format check as the mobile
                        // field, then an equality check against it. Both failures show the same
                        // "doesn't match" message.
                        if (!FormValidator.isValidMobile(confirmMobile)) {
                            Toast.makeText(fragment.c1(), "Mobile number doesn't match", 0).show();
                        } else {
                            binding = fragment.binding;
                            if (binding == null) e5.i_2.n("binding");
                            String mobile = androidx.fragment.app.j_2.h(binding.mobile);
                            binding = fragment.binding;
                            String confirmedMobile = binding != null ? m5.i_2.T(binding.confirmMobile.getText().toString()).toString() : null;
                            if (confirmedMobile == null) e5.i_2.n("binding");
                            
                            if (!e5.i_2.a(mobile, confirmedMobile)) {
                                Toast.makeText(fragment.c1(), "Mobile number doesn't match", 0).show();
                            } else {
                                binding = fragment.binding;
                                String emailInput = binding != null ? m5.i_2.T(binding.email.getText().toString()).toString() : null;
                                if (emailInput == null) e5.i_2.n("binding");
                                
                                if (!FormValidator.isValidEmail(emailInput)) {
                                    Toast.makeText(fragment.c1(), "Invalid Email", 0).show();
                                } else {
                                    binding = fragment.binding;
                                    String careOfInput = binding != null ? m5.i_2.T(binding.careOf.getText().toString()).toString() : null;
                                    if (careOfInput == null) e5.i_2.n("binding");
                                    
                                    // Care-of and date of birth only need to be non-empty. Their
                                    // format is not checked.
                                    if (!FormValidator.isNotEmpty(careOfInput)) {
                                        Toast.makeText(fragment.c1(), "Invalid CareOf", 0).show();
                                    } else {
                                        binding = fragment.binding;
                                        String dobInput = binding != null ? m5.i_2.T(binding.dateOfBirth.getText().toString()).toString() : null;
                                        if (dobInput == null) e5.i_2.n("binding");
                                        
                                        if (!FormValidator.isNotEmpty(dobInput)) {
                                            Toast.makeText(fragment.c1(), "Invalid Date of Birth", 0).show();
                                        } else {
                                            // The exam, the languages, the city, the district, the
                                            // tehsil, the enrolled value and the option are read
                                            // from formModel rather than from the binding.
                                            OfflineTestFormModel model = fragment.formModel;
                                            if (model == null) e5.i_2.n("formModel");
                                            String selectedExam = model.getSelectedExam();
                                            
                                            if (!FormValidator.isNotEmpty(selectedExam)) {
                                                Toast.makeText(fragment.c1(), "Invalid Exam", 0).show();
                                            } else {
                                                model = fragment.formModel;
                                                if (model == null) e5.i_2.n("formModel");
                                                String language1 = model.getLanguage1();
                                                
                                                if (!FormValidator.isNotEmpty(language1)) {
                                                    Toast.makeText(fragment.c1(), "Invalid Language 1", 0).show();
                                                } else {
                                                    model = fragment.formModel;
                                                    if (model == null) e5.i_2.n("formModel");
                                                    String language2 = model.getLanguage2();
                                                    
                                                    if (!FormValidator.isNotEmpty(language2)) {
                                                        Toast.makeText(fragment.c1(), "Invalid Language 2", 0).show();
                                                    } else {
                                                        model = fragment.formModel;
                                                        if (model == null) e5.i_2.n("formModel");
                                                        String examCity = model.getExamCenterCity();
                                                        
                                                        if (!FormValidator.isNotEmpty(examCity)) {
                                                            Toast.makeText(fragment.c1(), "Invalid Exam Center City", 0).show();
                                                        } else {
                                                            binding = fragment.binding;
                                                            String addressInput = binding != null ? m5.i_2.T(binding.address.getText().toString()).toString() : null;
                                                            if (addressInput == null) e5.i_2.n("binding");
                                                            
                                                            if (!FormValidator.isNotEmpty(addressInput)) {
                                                                Toast.makeText(fragment.c1(), "Invalid Address", 0).show();
                                                            } else {
                                                                model = fragment.formModel;
                                                                if (model == null) e5.i_2.n("formModel");
                                                                String district = model.getDistrict();
                                                                
                                                                if (!FormValidator.isNotEmpty(district)) {
                                                                    Toast.makeText(fragment.c1(), "Invalid District", 0).show();
                                                                } else {
                                                                    binding = fragment.binding;
                                                                    if (binding == null) e5.i_2.n("binding");
                                                                    // A visibility of 0 is View.VISIBLE. Tehsil is
                                                                    // required only while its layout is shown, and a
                                                                    // failure here returns without submitting.
                                                                    boolean shouldValidateTehsil = binding.tehsilLayout.getVisibility() == 0;
                                                                    
                                                                    if (shouldValidateTehsil) {
                                                                        model = fragment.formModel;
                                                                        if (model == null) e5.i_2.n("formModel");
                                                                        String tehsil = model.getTehsil();
                                                                        
                                                                        if (!FormValidator.isNotEmpty(tehsil)) {
                                                                            Toast.makeText(fragment.c1(), "Invalid Tehsil", 0).show();
                                                                            return;
                                                                        }
                                                                    }
                                                                    
                                                                    binding = fragment.binding;
                                                                    if (binding == null) e5.i_2.n("binding");
                                                                    // Likewise, the enrolled value is required only
                                                                    // while its layout is visible.
                                                                    if (binding.enrolledLayout.getVisibility() == 0) {
                                                                        model = fragment.formModel;
                                                                        if (model == null) e5.i_2.n("formModel");
                                                                        String enrolled = model.getEnrolled();
                                                                        
                                                                        if (!FormValidator.isNotEmpty(enrolled)) {
                                                                            Toast.makeText(fragment.c1(), "Enrolled Data is missing", 0).show();
                                                                            return;
                                                                        }
                                                                    }
                                                                    
                                                                    model = fragment.formModel;
                                                                    if (model == null) e5.i_2.n("formModel");
                                                                    String selectedOption = model.getSelectedOption();
                                                                    
                                                                    if (!FormValidator.isNotEmpty(selectedOption)) {
                                                                        Toast.makeText(fragment.c1(), "Invalid Option", 0).show();
                                                                    } else {
                                                                        // The model is written only after every check has
                                                                        // passed. The text fields are read again from the
                                                                        // binding, so a rejected form leaves the model
                                                                        // unchanged.
                                                                        model = fragment.formModel;
                                                                        if (model == null) e5.i_2.n("formModel");
                                                                        binding = fragment.binding;
                                                                        String nameForm = binding != null ? m5.i_2.T(binding.fullName.getText().toString()).toString() : null;
                                                                        if (nameForm == null) e5.i_2.n("binding");
                                                                        model.setFullName(nameForm);
                                                                        
                                                                        model = fragment.formModel;
                                                                        if (model == null) e5.i_2.n("formModel");
                                                                        binding = fragment.binding;
                                                                        mobileInput = binding != null ? m5.i_2.T(binding.mobile.getText().toString()).toString() : null;
                                                                        if (mobileInput == null) e5.i_2.n("binding");
                                                                        model.setMobile(mobileInput);
                                                                        
                                                                        model = fragment.formModel;
                                                                        if (model == null) e5.i_2.n("formModel");
                                                                        binding = fragment.binding;
                                                                        String emailForm = binding != null ? m5.i_2.T(binding.email.getText().toString()).toString() : null;
                                                                        if (emailForm == null) e5.i_2.n("binding");
                                                                        model.setEmail(emailForm);
                                                                        
                                                                        model = fragment.formModel;
                                                                        if (model == null) e5.i_2.n("formModel");
                                                                        binding = fragment.binding;
                                                                        careOfInput = binding != null ? m5.i_2.T(binding.careOf.getText().toString()).toString() : null;
                                                                        if (careOfInput == null) e5.i_2.n("binding");
                                                                        model.setCareOf(careOfInput);
                                                                        
                                                                        model = fragment.formModel;
                                                                        if (model == null) e5.i_2.n("formModel");
                                                                        binding = fragment.binding;
                                                                        addressInput = binding != null ? m5.i_2.T(binding.address.getText().toString()).toString() : null;
                                                                        if (addressInput == null) e5.i_2.n("binding");
                                                                        model.setAddress(addressInput);
                                                                        
                                                                        TestSeriesViewModel viewModel = fragment.viewModel;
                                                                        if (viewModel == null) e5.i_2.n("viewModel");
                                                                        model = fragment.formModel;
                                                                        if (model == null) e5.i_2.n("formModel");
                                                                        // This is the only place the form is submitted, and
                                                                        // it is reached only when no check failed.
                                                                        viewModel.postOfflineTestData(model, fragment);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            default -> {
                e5.i_2.f(fragment, "this$0");
                // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, so the
                // picker opens on today's date in the default time zone.
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                // The fragment is passed as the date-set listener, so it receives the chosen date.
                DatePickerDialog dialog = new DatePickerDialog(
                    fragment.c1(), fragment, 
                    calendar.get(1), calendar.get(2), calendar.get(5));
                // The back key and touches outside the dialog do not dismiss it.
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }
}
