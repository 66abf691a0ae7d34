/*
 * Checks the Umore button in advanced mode from end to end. The birth dates are set relative to
 * today, so the expected moods are the same whatever day the test runs.
 */
package ellero.love.calculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UmoreGiornalieroTest {

	@Test
	public void umoreInAdvancedModeShowsEachPersonsMoodFromBirthDate() {
		MainActivity main = MainActivityTest.principale("Anna", "Marco");
		main.findViewById(R.id.radioButton2).performClick();
		// Born 7 days ago gives a quarter of the 28-day cycle, so the mood is 50 + 50 = 100%. Born
		// 21 days ago gives three quarters, so it is 50 - 50 = 0%. The dates come from Calendar,
		// so month and year roll over correctly and the months stay 0-based as VariabiliGlobali
		// expects.
		Calendar nascita1 = Calendar.getInstance();
		nascita1.add(Calendar.DAY_OF_MONTH, -7);
		Calendar nascita2 = Calendar.getInstance();
		nascita2.add(Calendar.DAY_OF_MONTH, -21);
		DettagliAffinitaAvanzatoTest.date(nascita1.get(Calendar.DAY_OF_MONTH), nascita1.get(Calendar.MONTH), nascita1.get(Calendar.YEAR),
				nascita2.get(Calendar.DAY_OF_MONTH), nascita2.get(Calendar.MONTH), nascita2.get(Calendar.YEAR));
		main.findViewById(R.id.Bumore).performClick();

		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(UmoreGiornaliero.class.getName(), intent.getComponent().getClassName());
		UmoreGiornaliero umore = Robolectric.buildActivity(UmoreGiornaliero.class, intent).setup().get();
		assertEquals("ANNA & MARCO", MainActivityTest.testo(umore, R.id.Ttitolo));
		assertEquals("Anna: 100%", MainActivityTest.testo(umore, R.id.Tumore1));
		assertEquals("Marco: 0%", MainActivityTest.testo(umore, R.id.Tumore2));
	}
}
