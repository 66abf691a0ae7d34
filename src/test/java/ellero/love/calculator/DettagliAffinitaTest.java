/*
 * Checks the details screen, which turns VariabiliGlobali.affinita into a percentage, a band title
 * and body, a picture and a background. It also covers the advanced-mode panel with both persons'
 * signs and the share menu. The helper sets the score and the mode in the shared static fields
 * before building the screen, because the screen is built with no intent and takes them from
 * there. Pictures are identified by the drawable resource each view was created from.
 */
package ellero.love.calculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class DettagliAffinitaTest {

	/**
	 * setup() runs create, start and resume, so every view is already filled in when the caller
	 * reads it.
	 */
	static DettagliAffinita dettagli(int affinita, boolean semplice) {
		VariabiliGlobali.affinita = affinita;
		VariabiliGlobali.semplice = semplice;
		return Robolectric.buildActivity(DettagliAffinita.class).setup().get();
	}

	static int immagine(DettagliAffinita dettagli, int id) {
		// Robolectric records the resource id a drawable was loaded from, which lets the chosen
		// picture be identified without comparing bitmaps.
		return shadowOf(((ImageView) dettagli.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsScoreBandTextPictureAndBackgroundWithLoveAddInSimpleMode() {
		// A score of 35 falls in the love3 band. In simple mode the body has love_add appended,
		// and the sign panel stays hidden.
		DettagliAffinita dettagli = dettagli(35, true);
		assertEquals("35%", MainActivityTest.testo(dettagli, R.id.Tpercentuale));
		assertEquals(dettagli.getString(R.string.love3_title), MainActivityTest.testo(dettagli, R.id.Ttitolo));
		assertEquals(dettagli.getString(R.string.love3_body) + dettagli.getString(R.string.love_add), MainActivityTest.testo(dettagli, R.id.Tdescrizione));
		assertEquals(R.drawable.lc2, immagine(dettagli, R.id.Iimage));
		assertEquals(R.drawable.sfondo2, shadowOf(dettagli.findViewById(R.id.BGdettagli).getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, dettagli.findViewById(R.id.SPavanzato).getVisibility());

		// The same score in advanced mode loses only the love_add suffix, which shows that the
		// suffix depends on the mode.
		dettagli = dettagli(35, false);
		assertEquals(dettagli.getString(R.string.love3_body), MainActivityTest.testo(dettagli, R.id.Tdescrizione));
	}

	@Test
	public void advancedModeShowsBothPersonsSignsWithPictures() {
		// The indices and names are planted directly. The pictures are expected to be the z and c
		// drawables numbered by these indices, so 9 gives z9, 5 gives c5, 11 gives z11 and 6 gives
		// c6.
		VariabiliGlobali.Isegno1 = 9;
		VariabiliGlobali.Tsegno1 = "Capricorno";
		VariabiliGlobali.Icinese1 = 5;
		VariabiliGlobali.Tcinese1 = "Serpente";
		VariabiliGlobali.Isegno2 = 11;
		VariabiliGlobali.Tsegno2 = "Pesci";
		VariabiliGlobali.Icinese2 = 6;
		VariabiliGlobali.Tcinese2 = "Cavallo";
		DettagliAffinita dettagli = dettagli(62, false);
		assertEquals(View.VISIBLE, dettagli.findViewById(R.id.SPavanzato).getVisibility());
		assertEquals("Capricorno", MainActivityTest.testo(dettagli, R.id.Tlui_zodiaco));
		assertEquals("Serpente", MainActivityTest.testo(dettagli, R.id.Tlui_cinese));
		assertEquals("Pesci", MainActivityTest.testo(dettagli, R.id.Tlei_zodiaco));
		assertEquals("Cavallo", MainActivityTest.testo(dettagli, R.id.Tlei_cinese));
		assertEquals(R.drawable.z9, immagine(dettagli, R.id.Ilui_zodiaco));
		assertEquals(R.drawable.c5, immagine(dettagli, R.id.Ilui_cinese));
		assertEquals(R.drawable.z11, immagine(dettagli, R.id.Ilei_zodiaco));
		assertEquals(R.drawable.c6, immagine(dettagli, R.id.Ilei_cinese));
	}

	@Test
	public void bandEdgesAreInclusiveAndLoveAddStopsAbove50() {
		// Each row holds a score, its expected title and its expected picture. A score of -5 still
		// lands in the lowest band, 20 and 21 sit on either side of the first edge, and 100
		// reaches love9. A picture is shared by several bands: lc1 covers both love0 and love1.
		int[][] casi = { { -5, R.string.love0_title, R.drawable.lc1 }, { 20, R.string.love1_title, R.drawable.lc1 },
				{ 21, R.string.love2_title, R.drawable.lc2 }, { 90, R.string.love8_title, R.drawable.lc5 },
				{ 100, R.string.love9_title, R.drawable.lc5 } };
		for (int[] caso : casi) {
			DettagliAffinita dettagli = dettagli(caso[0], true);
			assertEquals(dettagli.getString(caso[1]), MainActivityTest.testo(dettagli, R.id.Ttitolo));
			assertEquals(caso[2], immagine(dettagli, R.id.Iimage));
		}
		// At 51 the simple-mode body has no love_add suffix, unlike the score of 35 above.
		DettagliAffinita dettagli = dettagli(51, true);
		assertEquals(dettagli.getString(R.string.love5_body), MainActivityTest.testo(dettagli, R.id.Tdescrizione));
	}

	@Test
	public void shareStartsChooserForTextWithNamesAndScoreInTitle() {
		VariabiliGlobali.Name1 = "Anna";
		VariabiliGlobali.Name2 = "Marco";
		DettagliAffinita dettagli = dettagli(86, true);
		// The options menu is inflated into a RoboMenu so that the share item's title can be read.
		RoboMenu menu = new RoboMenu(dettagli);
		dettagli.onCreateOptionsMenu(menu);
		assertEquals("Share", menu.findItem(R.id.menu_share).getTitle().toString());
		assertTrue(shadowOf(dettagli).clickMenuItem(R.id.menu_share));
		// Sharing goes through a chooser that wraps the plain-text SEND intent, so the actual
		// share intent has to be taken from EXTRA_INTENT. Its title joins the two names and the
		// score.
		Intent chooser = shadowOf(dettagli).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Anna + Marco= 86% love", share.getStringExtra(Intent.EXTRA_TITLE));
	}
}
