package validation;

import android.util.Patterns;

/**
 * Checks for the fields of the app's forms. A null value never passes.
 */
public final class FormValidator {
    private FormValidator() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /** Letters, spaces and dots, starting with a letter. */
    public static boolean isValidName(String value) {
        return value != null && value.matches("\\p{L}[\\p{L} .]*");
    }

    /** Ten digits. */
    public static boolean isValidMobile(String value) {
        return value != null && value.matches("[0-9]{10}");
    }

    public static boolean isValidEmail(String value) {
        return value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }
}
