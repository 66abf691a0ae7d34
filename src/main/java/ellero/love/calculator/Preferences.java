package ellero.love.calculator;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen with the sound and vibration checkboxes that the result screens read from the
 * default shared preferences.
 */
public class Preferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
