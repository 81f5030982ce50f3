package com.ixvinor.deliveryanything.ulti;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.ixvinor.deliveryanything.R;

import java.util.regex.Pattern;

/**
 * Checks on form input.
 */
public class ValidationUlti {
	private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * True when every field, and actv unless it is null, holds text that is not blank once
	 * trimmed. The first blank field is marked with an error.
	 */
	public static boolean validate(EditText[] fields, AutoCompleteTextView actv) {
		for (EditText field : fields) {
			if (isBlank(field))
				return false;
		}
		return actv == null || !isBlank(actv);
	}

	/**
	 * True when every field holds text that is not blank once trimmed.
	 */
	public static boolean ValidateBlankACTV(AutoCompleteTextView[] fields) {
		return validate(fields, null);
	}

	public static boolean isEmailValid(String email) {
		return EMAIL.matcher(email).matches();
	}

	private static boolean isBlank(EditText field) {
		if (field.getText().toString().trim().length() > 0)
			return false;
		field.setError(field.getContext().getString(R.string.field_required));
		return true;
	}
}
