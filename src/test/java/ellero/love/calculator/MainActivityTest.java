/*
 * Exercises the main screen: name entry, the simple and advanced radio buttons with their date
 * pickers, the Calcola and Umore buttons with their warning dialogs, the cookies notice, saving on
 * back, and the ad requests made on resume. Its static helpers are reused by the other screen
 * tests. principale starts the screen with typed names, premi presses a dialog button, testo reads
 * a text, and salvati reads the saved string. The screens share their data through
 * VariabiliGlobali and through the intents that are started, so the assertions look at those.
 */
package ellero.love.calculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The mode is a static field that an earlier test can leave in advanced mode, so each test
	 * starts again from simple mode.
	 */
	@Before
	public void modalitaSemplice() {
		VariabiliGlobali.semplice = true;
	}

	/** Starts the main screen and types the two names, as a user would. */
	static MainActivity principale(String nome1, String nome2) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) main.findViewById(R.id.Elui)).setText(nome1);
		((EditText) main.findViewById(R.id.Elei)).setText(nome2);
		return main;
	}

	/** A dialog button's listener runs from the main looper. */
	static void premi(android.app.Dialog dialog, int bottone) {
		((AlertDialog) dialog).getButton(bottone).performClick();
		// Without idling, the effects of the button, such as saving, finishing or filling a date
		// field, would not yet be visible when the test checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String testo(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String salvati() {
		// Reads the single string that the main screen saves under textData in MyPref. It is null
		// until the first save.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("textData", null);
	}

	@Test
	public void launcherStartsMainScreenWithCookiesNoticeUntilClosed() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent is resolved from the manifest, which proves that MainActivity is the
		// launcher entry point.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		assertEquals("Calcola", testo(main, R.id.Bcalcolo));
		assertEquals("Umore", testo(main, R.id.Bumore));
		assertTrue(main.findViewById(R.id.Elui).isShown());
		assertTrue(main.findViewById(R.id.Elei).isShown());
		assertFalse(main.findViewById(R.id.LLdata_lui).isShown());
		assertFalse(main.findViewById(R.id.LLdata_lei).isShown());

		AlertDialog cookies = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(cookies.isShowing());
		assertEquals("Cookies", shadowOf(cookies).getTitle().toString());
		assertEquals(app.getString(R.string.cookies_body), shadowOf(cookies).getMessage().toString());

		// Not closed: shown again at the next start; closed: never again.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(MainActivity.class, launch).setup();
		cookies = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(cookies);
		// Closing the notice with its neutral button is what stops it from appearing again at the
		// next start.
		premi(cookies, DialogInterface.BUTTON_NEUTRAL);
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(MainActivity.class, launch).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void blankNameGivesDialog2AndComputesNothing() {
		MainActivity main = principale("Anna", "   ");
		// This score is set as a sentinel. No computation yields -1, since results outside 1 to 99
		// become 100, so the final check proves that nothing was computed.
		VariabiliGlobali.affinita = -1;
		// Both buttons check the names first, and a name made only of spaces counts as blank for
		// either button.
		for (int bottone : new int[] { R.id.Bcalcolo, R.id.Bumore }) {
			ShadowAlertDialog.reset();
			main.findViewById(bottone).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(main.getString(R.string.attenzione_title), shadowOf(dialog).getTitle().toString());
			assertEquals(main.getString(R.string.inserire_nome), shadowOf(dialog).getMessage().toString());
		}
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(-1, VariabiliGlobali.affinita);
	}

	@Test
	public void umoreInSimpleModeGivesDialog3() {
		MainActivity main = principale("Anna", "Marco");
		main.findViewById(R.id.Bumore).performClick();
		// In simple mode Umore is refused with umore_errore, and no screen is started.
		assertEquals(main.getString(R.string.umore_errore), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void scoreRulesReduceDigitSumsAndTurnResultsOutside1To99Into100() {
		// Each row holds two names and the expected score. anna with ab gives 64, while aq with j
		// gives a result outside 1 to 99, which is turned into 100.
		String[][] casi = { { "anna", "ab", "64" }, { "aq", "j", "100" } };
		for (String[] caso : casi) {
			principale(caso[0], caso[1]).findViewById(R.id.Bcalcolo).performClick();
			assertEquals(Integer.parseInt(caso[2]), VariabiliGlobali.affinita);
		}
	}

	@Test
	public void datePickersShowChosenDatesInTheirFields() {
		MainActivity main = principale("Anna", "Marco");
		main.findViewById(R.id.radioButton2).performClick();
		assertFalse(VariabiliGlobali.semplice);
		assertEquals(View.VISIBLE, main.findViewById(R.id.LLdata_lui).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.LLdata_lei).getVisibility());

		main.findViewById(R.id.button_data_lui).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months given to the picker are 0-based. The field shows them 1-based and adds a trailing
		// space, so month 0 appears as 1 in 15-1-1990 and month 11 as 12.
		picker.updateDate(1990, 0, 15);
		premi(picker, DialogInterface.BUTTON_POSITIVE);
		main.findViewById(R.id.button_data_lei).performClick();
		picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(1992, 11, 3);
		premi(picker, DialogInterface.BUTTON_POSITIVE);

		assertEquals("15-1-1990 ", testo(main, R.id.Edata_lui));
		assertEquals("3-12-1992 ", testo(main, R.id.Edata_lei));

		// Going back to simple mode hides the date rows again.
		main.findViewById(R.id.radioButton1).performClick();
		assertTrue(VariabiliGlobali.semplice);
		assertEquals(View.GONE, main.findViewById(R.id.LLdata_lui).getVisibility());
	}

	@Test
	public void backKeySavesFirstAtOnceThenAsksWithDialog4AndNextStartRestores() {
		// The trailing space and the capital in Anna do not survive saving. The names come back
		// trimmed and in lower case.
		MainActivity main = principale("Anna ", "Marco");
		VariabiliGlobali.day1 = 15; VariabiliGlobali.month1 = 0; VariabiliGlobali.year1 = 1990;
		// With nothing saved yet, back saves at once and finishes without asking.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		String primo = salvati();
		// The saved fields are joined with ç. The string begins with the first person's day,
		// 0-based month and year, and ends with the two names.
		assertTrue(primo, primo.startsWith("15ç0ç1990ç") && primo.endsWith("çannaçmarco"));

		// Each pass restores the screen from the saved string, changes the second name to Sara and
		// presses back, which now asks first. NEGATIVE must leave the first save untouched, while
		// POSITIVE overwrites it. Both choices finish the screen.
		for (int bottone : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertEquals("anna", testo(main, R.id.Elui));
			assertEquals("15-1-1990 ", testo(main, R.id.Edata_lui));
			((EditText) main.findViewById(R.id.Elei)).setText("Sara");
			main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(main.getString(R.string.salvare_dati_title), shadowOf(dialog).getTitle().toString());
			premi(dialog, bottone);
			assertTrue(main.isFinishing());
			if (bottone == DialogInterface.BUTTON_NEGATIVE) {
				assertEquals(primo, salvati());
			}
		}
		// Only the second name changed between the two saves, so the final string differs from the
		// first one only by marco having become sara.
		assertEquals(primo.replace("marco", "sara"), salvati());
		assertEquals("sara", testo(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.Elei));
	}

	@Test
	public void resumesAskTheAdServiceWhichFindsNone() {
		// Each resume asks the ad service for an ad. The stub always answers that it found none,
		// so the seen counter stays at 0 and the screen is not closed.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		for (int i = 0; i < 8; i++) {
			controller.pause().resume();
		}
		assertEquals(0, VariabiliGlobali.interstatial_visto);
		assertFalse(controller.get().isFinishing());
	}
}
