/*
 * Inflates the offline test form and finds each input once by id, so the screen can read and
 * validate the fields without searching again. The fields are filled at construction, and the only
 * way to get a binding is through inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.appx.core.R;

/**
 * View binding of the offline test form (layout offline_test_form).
 */
public final class OfflineTestFormBinding implements ViewBinding {
    private final View rootView;
    /**
     * Every text entry of the form, typed as EditText so their text can be read back.
     */
    public final EditText fullName, mobile, confirmMobile, email, careOf, dateOfBirth, exam, language1, language2,
            examCenterCity, address, district, tehsil, enrolled, option;
    /**
     * tehsilLayout and enrolledLayout wrap their inputs so that whole row can be shown or hidden;
     * submit only needs a click listener.
     */
    public final View tehsilLayout, enrolledLayout, submit;

    private OfflineTestFormBinding(View root) {
        rootView = root;
        fullName = root.findViewById(R.id.full_name);
        mobile = root.findViewById(R.id.mobile);
        confirmMobile = root.findViewById(R.id.confirm_mobile);
        email = root.findViewById(R.id.email);
        careOf = root.findViewById(R.id.care_of);
        dateOfBirth = root.findViewById(R.id.date_of_birth);
        exam = root.findViewById(R.id.exam);
        language1 = root.findViewById(R.id.language_1);
        language2 = root.findViewById(R.id.language_2);
        examCenterCity = root.findViewById(R.id.exam_center_city);
        address = root.findViewById(R.id.address);
        district = root.findViewById(R.id.district);
        tehsilLayout = root.findViewById(R.id.tehsil_layout);
        tehsil = root.findViewById(R.id.tehsil);
        enrolledLayout = root.findViewById(R.id.enrolled_layout);
        enrolled = root.findViewById(R.id.enrolled);
        option = root.findViewById(R.id.option);
        submit = root.findViewById(R.id.submit);
    }

    public static OfflineTestFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight to LayoutInflater; when it is true, inflate returns
        // parent rather than the form, so getRoot then gives the parent and the ids are searched
        // within it.
        return new OfflineTestFormBinding(inflater.inflate(R.layout.offline_test_form, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
