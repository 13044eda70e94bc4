/*
 * Handles clicks on the offline test form, and the action code given at construction picks what a
 * click does. Action 0 runs a fixed chain of checks. Free-text values are read from the fragment's
 * view binding, and selector values are read from the fragment's form model. The first failing
 * check shows a short toast and ends the click, so each click shows at most one message. When
 * every check passes, the trimmed text values are copied into the form model, and the model is
 * posted through the fragment's test-series view model. Any other action code opens a date picker,
 * and the chosen date goes to the fragment.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Toast;

import com.appx.core.model.OfflineTestFormModel;
import com.appx.core.viewmodel.TestSeriesViewModel;

import databinding.OfflineTestFormBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import validation.FormValidator;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Only action selects the branch. Any value other than 0, including a new one, lands in the
 * date-picker branch unless a case is added for it.
 */
public final class FormClickListener implements View.OnClickListener {
    /**
     * 0 means validate and submit; every other value means open the date picker.
     */
    public final int action;
    /**
     * The binding, formModel and viewModel fields are read from this fragment on each click, not
     * captured at construction. Each check therefore sees the form as it is at click time.
     */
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
                // Kotlin null check on the captured fragment, which throws NullPointerException if
                // the listener was built with a null owner.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                OfflineTestFormBinding binding = fragment.binding;
                // Each field is read fresh from the binding. When the binding is null the value is
                // null, and the name of the missing field is passed to
                // Intrinsics.throwUninitializedPropertyAccessException.
                String nameText = (binding != null) ? StringsKt.trim((CharSequence) binding.fullName.getText().toString()).toString() : null;
                if (nameText == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                
                // Checks run in this order: name, mobile, confirm mobile, email, care-of, date of
                // birth, exam, language 1, language 2, exam centre city, address, district, tehsil
                // and enrolled when shown, then option. Each failure shows a toast of length 0
                // (Toast.LENGTH_SHORT) and leaves the model untouched.
                if (!FormValidator.isValidName(nameText)) {
                    Toast.makeText(fragment.requireActivity(), "Invalid Name", 0).show();
                } else {
                    binding = fragment.binding;
                    String mobileInput = binding != null ? StringsKt.trim((CharSequence) binding.mobile.getText().toString()).toString() : null;
                    if (mobileInput == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                    
                    if (!FormValidator.isValidMobile(mobileInput)) {
                        Toast.makeText(fragment.requireActivity(), "Invalid Mobile Number", 0).show();
                    } else {
                        binding = fragment.binding;
                        String confirmMobile = binding != null ? StringsKt.trim((CharSequence) binding.confirmMobile.getText().toString()).toString() : null;
                        if (confirmMobile == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                        
                        // The confirmation is first checked for mobile format on its own and then
                        // compared with the mobile field below. Both failures show the same
                        // "doesn't match" text, so a malformed confirmation is reported as a
                        // mismatch.
                        if (!FormValidator.isValidMobile(confirmMobile)) {
                            Toast.makeText(fragment.requireActivity(), "Mobile number doesn't match", 0).show();
                        } else {
                            binding = fragment.binding;
                            if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                            String mobile = StringsKt.trim((CharSequence) binding.mobile.getText().toString()).toString();
                            binding = fragment.binding;
                            String confirmedMobile = binding != null ? StringsKt.trim((CharSequence) binding.confirmMobile.getText().toString()).toString() : null;
                            if (confirmedMobile == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                            
                            // The comparison is on trimmed strings, so surrounding spaces are
                            // ignored. If both pass the format check, " 12345 " and "12345" match,
                            // while values that differ in any inner character do not.
                            if (!Intrinsics.areEqual(mobile, confirmedMobile)) {
                                Toast.makeText(fragment.requireActivity(), "Mobile number doesn't match", 0).show();
                            } else {
                                binding = fragment.binding;
                                String emailInput = binding != null ? StringsKt.trim((CharSequence) binding.email.getText().toString()).toString() : null;
                                if (emailInput == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                                
                                if (!FormValidator.isValidEmail(emailInput)) {
                                    Toast.makeText(fragment.requireActivity(), "Invalid Email", 0).show();
                                } else {
                                    binding = fragment.binding;
                                    String careOfInput = binding != null ? StringsKt.trim((CharSequence) binding.careOf.getText().toString()).toString() : null;
                                    if (careOfInput == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    
                                    // Care-of, date of birth and address only need to pass
                                    // FormValidator.isNotEmpty; their content is not checked
                                    // against any format here.
                                    if (!FormValidator.isNotEmpty(careOfInput)) {
                                        Toast.makeText(fragment.requireActivity(), "Invalid CareOf", 0).show();
                                    } else {
                                        binding = fragment.binding;
                                        String dobInput = binding != null ? StringsKt.trim((CharSequence) binding.dateOfBirth.getText().toString()).toString() : null;
                                        if (dobInput == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        
                                        if (!FormValidator.isNotEmpty(dobInput)) {
                                            Toast.makeText(fragment.requireActivity(), "Invalid Date of Birth", 0).show();
                                        } else {
                                            // From here, exam, languages, city, district, tehsil,
                                            // enrolled and option are read from formModel rather
                                            // than the binding. They hold whatever was stored in
                                            // the model before this click.
                                            OfflineTestFormModel model = fragment.formModel;
                                            // A null formModel throws instead of showing a toast,
                                            // so the fragment must set it before this button can
                                            // be pressed.
                                            if (model == null) Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                            String selectedExam = model.getSelectedExam();
                                            
                                            if (!FormValidator.isNotEmpty(selectedExam)) {
                                                Toast.makeText(fragment.requireActivity(), "Invalid Exam", 0).show();
                                            } else {
                                                model = fragment.formModel;
                                                if (model == null) Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                                String language1 = model.getLanguage1();
                                                
                                                if (!FormValidator.isNotEmpty(language1)) {
                                                    Toast.makeText(fragment.requireActivity(), "Invalid Language 1", 0).show();
                                                } else {
                                                    model = fragment.formModel;
                                                    if (model == null) Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                                    String language2 = model.getLanguage2();
                                                    
                                                    if (!FormValidator.isNotEmpty(language2)) {
                                                        Toast.makeText(fragment.requireActivity(), "Invalid Language 2", 0).show();
                                                    } else {
                                                        model = fragment.formModel;
                                                        if (model == null) Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                                        String examCity = model.getExamCenterCity();
                                                        
                                                        if (!FormValidator.isNotEmpty(examCity)) {
                                                            Toast.makeText(fragment.requireActivity(), "Invalid Exam Center City", 0).show();
                                                        } else {
                                                            binding = fragment.binding;
                                                            String addressInput = binding != null ? StringsKt.trim((CharSequence) binding.address.getText().toString()).toString() : null;
                                                            if (addressInput == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            
                                                            if (!FormValidator.isNotEmpty(addressInput)) {
                                                                Toast.makeText(fragment.requireActivity(), "Invalid Address", 0).show();
                                                            } else {
                                                                model = fragment.formModel;
                                                                if (model == null) Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                                                String district = model.getDistrict();
                                                                
                                                                if (!FormValidator.isNotEmpty(district)) {
                                                                    Toast.makeText(fragment.requireActivity(), "Invalid District", 0).show();
                                                                } else {
                                                                    binding = fragment.binding;
                                                                    if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    // Visibility 0 is View.VISIBLE. A hidden or gone
                                                                    // tehsil row skips this check, so showing or hiding
                                                                    // the layout decides whether tehsil is required.
                                                                    boolean shouldValidateTehsil = binding.tehsilLayout.getVisibility() == 0;
                                                                    
                                                                    if (shouldValidateTehsil) {
                                                                        model = fragment.formModel;
                                                                        if (model == null) Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                                                        String tehsil = model.getTehsil();
                                                                        
                                                                        if (!FormValidator.isNotEmpty(tehsil)) {
                                                                            Toast.makeText(fragment.requireActivity(), "Invalid Tehsil", 0).show();
                                                                            // This return is needed because the tehsil check
                                                                            // sits outside the if/else chain. Without it, a
                                                                            // missing tehsil would fall through to the later
                                                                            // checks and to submission.
                                                                            return;
                                                                        }
                                                                    }
                                                                    
                                                                    binding = fragment.binding;
                                                                    if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    // The enrolled row follows the same visibility rule:
                                                                    // it is checked only when its layout is VISIBLE, and
                                                                    // a failure must return for the same reason as
                                                                    // tehsil.
                                                                    if (binding.enrolledLayout.getVisibility() == 0) {
                                                                        model = fragment.formModel;
                                                                        if (model == null) Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                                                        String enrolled = model.getEnrolled();
                                                                        
                                                                        if (!FormValidator.isNotEmpty(enrolled)) {
                                                                            Toast.makeText(fragment.requireActivity(), "Enrolled Data is missing", 0).show();
                                                                            return;
                                                                        }
                                                                    }
                                                                    
                                                                    model = fragment.formModel;
                                                                    if (model == null) Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                                                    String selectedOption = model.getSelectedOption();
                                                                    
                                                                    if (!FormValidator.isNotEmpty(selectedOption)) {
                                                                        Toast.makeText(fragment.requireActivity(), "Invalid Option", 0).show();
                                                                    } else {
                                                                        // All checks have passed. The name, mobile, email,
                                                                        // care-of and address fields are read and trimmed
                                                                        // again, then written into the model one by one. The
                                                                        // selector values are already held in the model.
                                                                        model = fragment.formModel;
                                                                        if (model == null) Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                                                        binding = fragment.binding;
                                                                        String nameForm = binding != null ? StringsKt.trim((CharSequence) binding.fullName.getText().toString()).toString() : null;
                                                                        if (nameForm == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        model.setFullName(nameForm);
                                                                        
                                                                        model = fragment.formModel;
                                                                        if (model == null) Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                                                        binding = fragment.binding;
                                                                        mobileInput = binding != null ? StringsKt.trim((CharSequence) binding.mobile.getText().toString()).toString() : null;
                                                                        if (mobileInput == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        model.setMobile(mobileInput);
                                                                        
                                                                        model = fragment.formModel;
                                                                        if (model == null) Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                                                        binding = fragment.binding;
                                                                        String emailForm = binding != null ? StringsKt.trim((CharSequence) binding.email.getText().toString()).toString() : null;
                                                                        if (emailForm == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        model.setEmail(emailForm);
                                                                        
                                                                        model = fragment.formModel;
                                                                        if (model == null) Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                                                        binding = fragment.binding;
                                                                        careOfInput = binding != null ? StringsKt.trim((CharSequence) binding.careOf.getText().toString()).toString() : null;
                                                                        if (careOfInput == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        model.setCareOf(careOfInput);
                                                                        
                                                                        model = fragment.formModel;
                                                                        if (model == null) Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                                                        binding = fragment.binding;
                                                                        addressInput = binding != null ? StringsKt.trim((CharSequence) binding.address.getText().toString()).toString() : null;
                                                                        if (addressInput == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        model.setAddress(addressInput);
                                                                        
                                                                        // The view model must already be set on the
                                                                        // fragment. Otherwise this throws before anything is
                                                                        // posted, after the text fields have already been
                                                                        // written into the model.
                                                                        TestSeriesViewModel viewModel = fragment.viewModel;
                                                                        if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                        model = fragment.formModel;
                                                                        if (model == null) Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                                                        // The fragment's own formModel instance is handed
                                                                        // over, now holding the trimmed text, together with
                                                                        // the fragment. This listener does nothing after the
                                                                        // call, so the outcome is handled by
                                                                        // postOfflineTestData.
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
            // Every action other than 0 lands here.
            default -> {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The picker opens on today's date in the device's default time zone. Calendar
                // fields 1, 2 and 5 are YEAR, MONTH (zero-based, so March is 2) and DAY_OF_MONTH,
                // which is the order the dialog constructor expects.
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                // The fragment is passed as the date-set listener, so the chosen date is delivered
                // to the fragment and not to this class.
                DatePickerDialog dialog = new DatePickerDialog(
                    fragment.requireActivity(), fragment, 
                    calendar.get(1), calendar.get(2), calendar.get(5));
                // Back presses and taps outside the dialog do not dismiss it; only its own buttons
                // close it.
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }
}
