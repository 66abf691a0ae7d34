/*
 * Drives the advanced score screen under Robolectric. Birth dates are written straight into
 * VariabiliGlobali, the screen is built, and the test checks the signs it stores back there or
 * shows on screen. One test goes through the main screen's Calcola in advanced mode, waits for the
 * results that appear with a delay, and follows Bdettagli into the details screen. The others
 * check that the zodiac and Chinese signs switch on the expected boundary dates. All of this state
 * lives in static fields, so each helper overwrites both persons' dates before building a screen,
 * and nothing is left over from an earlier test.
 */
package ellero.love.calculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DettagliAffinitaAvanzatoTest {

	/** Birth dates as the date pickers leave them, with 0-based months. */
	static void date(int giorno1, int mese1, int anno1, int giorno2, int mese2, int anno2) {
		VariabiliGlobali.day1 = giorno1; VariabiliGlobali.month1 = mese1; VariabiliGlobali.year1 = anno1;
		VariabiliGlobali.day2 = giorno2; VariabiliGlobali.month2 = mese2; VariabiliGlobali.year2 = anno2;
	}

	/**
	 * Only create() is run, since the signs are expected to be written into VariabiliGlobali while
	 * the screen is being created. In the returned array, indices 0 and 1 are the zodiac signs of
	 * the two persons, and indices 2 and 3 are their Chinese signs.
	 */
	static String[] segni(int giorno1, int mese1, int anno1, int giorno2, int mese2, int anno2) {
		date(giorno1, mese1, anno1, giorno2, mese2, anno2);
		Robolectric.buildActivity(DettagliAffinitaAvanzato.class).create();
		return new String[] { VariabiliGlobali.Tsegno1, VariabiliGlobali.Tsegno2, VariabiliGlobali.Tcinese1, VariabiliGlobali.Tcinese2 };
	}

	@Test
	public void advancedCalcolaShowsEachCompatibilityThenDettagliOpensCombinedScore() {
		MainActivity main = MainActivityTest.principale("ab", "ab");
		// Advanced mode is selected before Calcola is pressed, which is what sends Calcola to this
		// screen rather than to the ball screen.
		main.findViewById(R.id.radioButton2).performClick();
		date(15, 0, 1990, 25, 1, 1990);
		main.findViewById(R.id.Bcalcolo).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		DettagliAffinitaAvanzato avanzato = Robolectric.buildActivity(DettagliAffinitaAvanzato.class, intent).setup().get();
		// Bdettagli stays hidden while the partial scores are still being revealed. Advancing the
		// main looper by 30 seconds runs the delayed steps that fill in the total and show it.
		assertEquals(View.GONE, avanzato.findViewById(R.id.Bdettagli).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

		// Capricorno and Pesci give 3, Serpente and Cavallo 3, the names 67: (60 + 60 + 67) / 3.
		assertEquals("60%", MainActivityTest.testo(avanzato, R.id.Tzodiaco));
		assertEquals("60%", MainActivityTest.testo(avanzato, R.id.Tcinese));
		assertEquals("67%", MainActivityTest.testo(avanzato, R.id.Tnome));
		assertEquals("62%", MainActivityTest.testo(avanzato, R.id.Ttotale));
		assertEquals(View.VISIBLE, avanzato.findViewById(R.id.LLtotale).getVisibility());

		avanzato.findViewById(R.id.Bdettagli).performClick();
		DettagliAffinita dettagli = Robolectric.buildActivity(DettagliAffinita.class, shadowOf(avanzato).getNextStartedActivity()).setup().get();
		assertEquals("62%", MainActivityTest.testo(dettagli, R.id.Tpercentuale));
		assertEquals("Capricorno", MainActivityTest.testo(dettagli, R.id.Tlui_zodiaco));
		assertEquals("Serpente", MainActivityTest.testo(dettagli, R.id.Tlui_cinese));
		assertEquals("Pesci", MainActivityTest.testo(dettagli, R.id.Tlei_zodiaco));
		assertEquals("Cavallo", MainActivityTest.testo(dettagli, R.id.Tlei_cinese));
	}

	@Test
	public void zodiacBoundariesFollowTheDayRanges() {
		// Each pair straddles a sign edge, with the second date one day after the first. The
		// months are 0-based, so 11, 0 and 2 give 22 and 23 December, 20 and 21 January, and 20
		// and 21 March.
		String[] segni = segni(22, 11, 1990, 23, 11, 1990);
		assertEquals("Sagittario", segni[0]);
		assertEquals("Capricorno", segni[1]);
		segni = segni(20, 0, 1990, 21, 0, 1990);
		assertEquals("Capricorno", segni[0]);
		assertEquals("Acquario", segni[1]);
		segni = segni(20, 2, 1990, 21, 2, 1990);
		assertEquals("Pesci", segni[0]);
		assertEquals("Ariete", segni[1]);
	}

	@Test
	public void chineseSignChangesOnTheNewYearDate() {
		// The new year of 1990 fell on 27 January: the day before still belongs to 1989.
		String[] segni = segni(26, 0, 1990, 27, 0, 1990);
		assertEquals("Serpente", segni[2]);
		assertEquals("Cavallo", segni[3]);
		// Both dates fall around a change of calendar year. 31 December 1989 is still Serpente,
		// and 1 January 2000 is Coniglio, so the sign follows the lunar new year and not the
		// calendar year.
		segni = segni(31, 11, 1989, 1, 0, 2000);
		assertEquals("Serpente", segni[2]);
		assertEquals("Coniglio", segni[3]);
	}
}
