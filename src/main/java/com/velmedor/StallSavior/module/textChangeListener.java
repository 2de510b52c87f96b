package com.velmedor.StallSavior.module;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number field within its allowed decimal places by running StaticFunction.textChange
 * after each edit.
 */
public class textChangeListener implements TextWatcher {
	private EditText editText;
	private int decimal;

	public textChangeListener(EditText editText, int decimal) {
		this.editText = editText;
		this.decimal = decimal;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		StaticFunction.textChange(s, editText, decimal);
	}
}
