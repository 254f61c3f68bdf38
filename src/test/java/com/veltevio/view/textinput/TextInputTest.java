/*
 * Opens the text input from a thread other than the main one, as the native game does, and checks
 * the dialog's text, hint, length limit, return key, input type and the text handed back to the
 * game. The second panel checks the multi-line form and closing from the game side.
 */
package com.veltevio.view.textinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.veltevio.BaseActivity;
import com.veltevio.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubLog;

@RunWith(RobolectricTestRunner.class)
public class TextInputTest {
	/**
	 * Starts the game thread and joins it, then idles the main looper so whatever showTextInput
	 * posted there has run before the latest dialog is read. The hint and the limit of 8 are fixed
	 * for both calls.
	 */
	private static TextInputPanel showFromGameThread(final String text, final boolean multiLine) throws Exception {
		Thread game = new Thread() {
			public void run() {
				BaseActivity.showTextInput(text, "名字", 8, multiLine);
			}
		};
		game.start();
		game.join();
		shadowOf(Looper.getMainLooper()).idle();
		return (TextInputPanel) ShadowDialog.getLatestDialog();
	}

	@Test
	public void enteredTextReachesTheGameAndCloseDismisses() throws Exception {
		Launch.launch();
		TextInputPanel panel = showFromGameThread("旧名字", false);
		EditText edit = panel.mEditText;
		assertTrue(panel.isShowing());
		assertEquals("旧名字", edit.getText().toString());
		assertEquals("名字", edit.getHint().toString());
		assertEquals(1, edit.getMaxLines());

		BaseActivity.setTextInputReturnType(3);
		assertEquals(3, BaseActivity.getTextInputReturnType());
		// Masking with IME_MASK_ACTION drops any flags so that only the action is compared.
		assertEquals(EditorInfo.IME_ACTION_SEARCH, edit.getImeOptions() & EditorInfo.IME_MASK_ACTION);
		BaseActivity.setTextInputInputType(2);
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED, edit.getInputType());

		// Ten characters are set and only the first eight stay, because of the limit of 8 passed
		// at 280.
		edit.setText("0123456789");
		assertEquals("01234567", edit.getText().toString());
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertNotNull(StubLog.await("native setEditTextDialogResult 01234567"));
		// Lets the dismissal that the editor action posted run before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(panel.isShowing());

		panel = showFromGameThread("", true);
		assertTrue(panel.mEditText.getMaxLines() > 1);
		BaseActivity.closeTextInput();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(panel.isShowing());
	}
}
