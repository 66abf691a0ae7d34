/*
 * Checks that the settings menu opens Preferences from the main screen, from the ball screen and
 * from the advanced score screen. It also checks that sound and vibration start checked, and that
 * unticking sound makes the ball screen play its bubbles at volume 0. The checkbox is changed
 * through the Preferences screen itself, so the value is stored in the default shared preferences
 * that the ball screen reads.
 */
package ellero.love.calculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void settingsOpensPreferencesAndSoundOffPlaysAtVolume0() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
		assertTrue(shadowOf(main).clickMenuItem(R.id.menu_settings));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Preferences.class.getName(), intent.getComponent().getClassName());

		Preferences preferences = Robolectric.buildActivity(Preferences.class, intent).setup().get();
		CheckBoxPreference suono = (CheckBoxPreference) preferences.findPreference("checkbox_sonoro_suono");
		assertTrue(suono.isChecked());
		assertTrue(((CheckBoxPreference) preferences.findPreference("checkbox_sonoro_vibrazione")).isChecked());
		// The change is made before the ball screen is built, which is why that screen already
		// plays at volume 0.
		suono.setChecked(false);

		Palla_otto palla = Palla_ottoTest.pallaDa("Anna", "Marco");
		// With sound off, all four bubble sounds are still played, only at volume 0.
		assertEquals(4, Palla_ottoTest.suoni(palla).size());
		assertEquals(0f, Palla_ottoTest.suoni(palla).get(0).leftVolume, 0);

		// The two score screens open the same settings from their menus.
		Activity avanzato = Robolectric.buildActivity(DettagliAffinitaAvanzato.class).create().get();
		for (Activity schermata : new Activity[] { palla, avanzato }) {
			assertTrue(shadowOf(schermata).clickMenuItem(R.id.menu_settings));
			assertEquals(Preferences.class.getName(), shadowOf(schermata).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
