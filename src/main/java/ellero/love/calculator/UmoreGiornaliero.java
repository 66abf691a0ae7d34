package ellero.love.calculator;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Shows today's mood of each person, from the 28-day emotional cycle counted from their birth
 * date.
 */
public class UmoreGiornaliero extends Activity {

	Typeface base, normal;
	TextView titolo, umore1, umore2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.umore_giornaliero);

		base = Typeface.createFromAsset(getAssets(), "fonts/MUSEOSANS500.ttf");
		normal = Typeface.createFromAsset(getAssets(), "fonts/MUSEOSANS300.ttf");

		titolo = (TextView) findViewById(R.id.Ttitolo);
		titolo.setText(VariabiliGlobali.Name1.toUpperCase() + " & " + VariabiliGlobali.Name2.toUpperCase());
		titolo.setTypeface(base);

		umore1 = (TextView) findViewById(R.id.Tumore1);
		umore1.setText(VariabiliGlobali.Name1 + ": " + calcola_umore(VariabiliGlobali.day1, VariabiliGlobali.month1, VariabiliGlobali.year1) + "%");
		umore1.setTypeface(normal);

		umore2 = (TextView) findViewById(R.id.Tumore2);
		umore2.setText(VariabiliGlobali.Name2 + ": " + calcola_umore(VariabiliGlobali.day2, VariabiliGlobali.month2, VariabiliGlobali.year2) + "%");
		umore2.setTypeface(normal);
	}

	/**
	 * 50 + 50 * sin(2 * pi * t / 28), with t the whole days from the birth date (0-based month)
	 * to today, rounded to a whole percentage: 7 days give 100, 21 days give 0.
	 */
	private int calcola_umore(int giorno, int mese, int anno) {
		Calendar oggi = Calendar.getInstance();
		Calendar inizio_oggi = new GregorianCalendar(oggi.get(Calendar.YEAR), oggi.get(Calendar.MONTH), oggi.get(Calendar.DAY_OF_MONTH));
		Calendar nascita = new GregorianCalendar(anno, mese, giorno);
		// Rounded, since a day with a daylight saving change is not 24 hours long.
		long giorni = Math.round((inizio_oggi.getTimeInMillis() - nascita.getTimeInMillis()) / 86400000d);
		return (int) Math.round(50 + 50 * Math.sin(2 * Math.PI * giorni / 28));
	}
}
