/*
 * A manual run rather than a check, since it asserts nothing. It resolves the launcher activity
 * through the package manager and builds it with setup, as a real start would. It then prints
 * every visible non-empty text on the screen, followed by the texts of the latest dialog, such as
 * the cookies notice. print walks the view tree depth-first, so texts appear in layout order.
 */
package ellero.love.calculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher would, under Robolectric, and prints the texts on screen:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("== " + launcher.getSimpleName());
		print(activity.getWindow().getDecorView());
		if (ShadowDialog.getLatestDialog() != null) {
			System.out.println("== dialog");
			print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		}
	}

	private static void print(View view) {
		// A hidden view hides its whole subtree, so returning here also skips every child, such as
		// the date rows in simple mode.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are skipped, so blank fields print no empty lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
