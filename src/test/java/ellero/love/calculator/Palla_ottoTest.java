/*
 * Checks the ball screen that Calcola opens in simple mode. It shows the names, rolls up to the
 * score with bubble sounds, and then a tap on the score opens the details screen. pallaDa goes
 * through the real main screen, so the intent and the shared names are the ones a user would
 * produce. It then runs the main looper for ten seconds so that the roll has ended.
 * PreferencesTest reuses both helpers.
 */
package ellero.love.calculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Palla_ottoTest {

	/** Calcola in simple mode, then the ball screen run to its end. */
	static Palla_otto pallaDa(String nome1, String nome2) {
		VariabiliGlobali.semplice = true;
		MainActivity main = MainActivityTest.principale(nome1, nome2);
		main.findViewById(R.id.Bcalcolo).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Palla_otto.class.getName(), intent.getComponent().getClassName());
		// The host's music stream starts muted; a user would have it at half.
		RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		Palla_otto palla = Robolectric.buildActivity(Palla_otto.class, intent).setup().get();
		// Ten seconds of main looper time is given to cover the whole roll, so the score and all
		// the sounds are in place for the checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		return palla;
	}

	static List<ShadowSoundPool.Playback> suoni(Palla_otto palla) {
		// The sound pool is a private field and is read by reflection. Its playbacks are then
		// narrowed to the bolle sound.
		SoundPool pool = ReflectionHelpers.getField(palla, "soundPool");
		return shadowOf(pool).getResourcePlaybacks(R.raw.bolle);
	}

	@Test
	public void rollsThreeNumbersWithSoundsThenShowsScoreWhichOpensDetails() {
		Palla_otto palla = pallaDa("ab", "AB");
		// The title upper-cases both names. ab with AB scores 67, the same as ab with ab in
		// DettagliAffinitaAvanzatoTest, so letter case does not change the score.
		assertEquals("AB & AB", MainActivityTest.testo(palla, R.id.Ttitolo));
		assertEquals("67", MainActivityTest.testo(palla, R.id.Tnumero_love));
		assertEquals(View.VISIBLE, palla.findViewById(R.id.TistruzioniP8).getVisibility());
		List<ShadowSoundPool.Playback> suoni = suoni(palla);
		assertEquals(4, suoni.size());
		// The playback volume follows the music stream set in pallaDa, which is 7 out of a maximum
		// of 15.
		assertEquals(7 / 15f, suoni.get(0).leftVolume, 0.001);

		palla.findViewById(R.id.Tnumero_love).performClick();
		assertEquals(DettagliAffinita.class.getName(), shadowOf(palla).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tapBeforeTheScoreShowsOpensNothing() {
		VariabiliGlobali.Name1 = "ab";
		VariabiliGlobali.Name2 = "ab";
		// The screen is built without running the looper, so the roll has not finished and a tap
		// on the score must start nothing.
		Palla_otto palla = Robolectric.buildActivity(Palla_otto.class).create().start().resume().get();
		palla.findViewById(R.id.Tnumero_love).performClick();
		assertNull(shadowOf(palla).getNextStartedActivity());
	}
}
