/*
 * Launches whatever activity the manifest names as launcher under Robolectric, then prints the
 * visible view tree of its screen to standard output. start resolves the launch intent, builds and
 * sets up that activity, and print walks the content view depth-first.
 */
package com.mitenia.xnchatuiplug;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, from the manifest's launcher, and prints what
 * the start screen shows. Not a test: run it with mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launch intent's component names the class; asSubclass throws if that class is not an
		// Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives the activity through create, start and resume, so onResume has already
		// filled the list.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Started " + launcher.getName() + " \"" + activity.getTitle() + "\"");
		print(activity.findViewById(android.R.id.content), "  ");
	}

	private void print(View view, String indent) {
		// Invisible or gone views are skipped together with their whole subtree, because the
		// recursion below is never reached.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String line = indent + view.getClass().getSimpleName();
		// The root content frame is printed without an id; other views without an id are printed
		// by class only.
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			line += " #" + view.getResources().getResourceEntryName(view.getId());
		}
		if (view instanceof TextView) {
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		if (view instanceof AdapterView) {
			// For a list this adds its adapter's row count, for example "ListView #list_setting (0
			// rows)".
			line += " (" + ((AdapterView<?>) view).getCount() + " rows)";
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Each level down indents two more spaces.
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
