/*
 * A dialog with no title that holds a single EditText. The attribute sets its starting text, hint,
 * length limit and line mode. The two setters map cocos2d-x keyboard codes to Android IME actions
 * and input types, and any editor action hands the text to Cocos2dxHelper and closes the dialog.
 */
package com.veltevio.view.textinput;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Text input dialog for the native game; the entered text goes to the game when the user finishes.
 */
public class TextInputPanel extends Dialog {
	/**
	 * Plain holder the caller fills before building the panel; a maxLength of zero or less means
	 * no limit.
	 */
	public static class TextInputAttribute {
		public String originalText;
		public String hintText;
		public int maxLength;
		public boolean isMultiLine;

		public TextInputAttribute(String originalText, String hintText, int maxLength, boolean isMultiLine) {
			this.originalText = originalText;
			this.hintText = hintText;
			this.maxLength = maxLength;
			this.isMultiLine = isMultiLine;
		}
	}

	// cocos2d-x keyboard return types (default, done, send, search, go), by their value
	private static final int[] IME_ACTIONS = { EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_DONE,
			EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_GO };
	// cocos2d-x edit box input modes (any, email, numeric, phone, url, decimal, single line)
	private static final int[] INPUT_TYPES = {
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED,
			InputType.TYPE_CLASS_PHONE,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI,
			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED,
			InputType.TYPE_CLASS_TEXT };

	protected final EditText mEditText;
	/**
	 * The last return type accepted, 0 until setKeyBoardReturnType takes one.
	 */
	private int mReturnType = 0;

	public TextInputPanel(Context context, TextInputAttribute attr) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mEditText = new EditText(context);
		mEditText.setSingleLine(!attr.isMultiLine);
		if (attr.maxLength > 0) {
			mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(attr.maxLength) });
		}
		mEditText.setText(attr.originalText);
		mEditText.setHint(attr.hintText);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				// Every editor action, whatever its id, sends the current text; returning true
				// stops the EditText from handling the action itself.
				Cocos2dxHelper.setEditTextDialogResult(mEditText.getText().toString());
				dismiss();
				return true;
			}
		});
		setContentView(mEditText);
	}

	public void setKeyBoardReturnType(int type) {
		// Codes outside 0 to 4 are ignored and leave both the stored type and the IME options as
		// they were; type 1, for example, gives IME_ACTION_DONE without the full-screen extract
		// editor.
		if (type >= 0 && type < IME_ACTIONS.length) {
			mReturnType = type;
			mEditText.setImeOptions(IME_ACTIONS[type] | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		}
	}

	public int getKeyBoardReturnType() {
		return mReturnType;
	}

	public void setKeyBoardInputType(int type) {
		// Code 0 allows multi-line text and code 6 single-line text; codes outside 0 to 6 leave
		// the input type unchanged.
		if (type >= 0 && type < INPUT_TYPES.length) {
			mEditText.setInputType(INPUT_TYPES[type]);
		}
	}
}
