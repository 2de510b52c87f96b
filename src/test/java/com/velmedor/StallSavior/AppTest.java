package com.velmedor.StallSavior;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Helpers shared by the screen tests: start screens as the app starts them, and read what they
 * show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Closes the screens a test opened, so that what they keep in statics is cleared as on a device. */
	@After
	public void closeScreens() {
		for (ActivityController<?> controller : controllers.values()) {
			controller.pause().stop().destroy();
		}
		controllers.clear();
	}

	static android.content.Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	static <T extends Activity> T start(Class<T> cls) {
		return keep(Robolectric.buildActivity(cls).setup());
	}

	private static <T extends Activity> T keep(ActivityController<T> controller) {
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	/** The launcher as a user first sees it; the day's support page it opens is passed over. */
	static LauncherActivity launcher() {
		LauncherActivity launcher = start(LauncherActivity.class);
		next(launcher, SupportActivity.class);
		return launcher;
	}

	/** Brings a screen back to the front after another one closed, as the system does. */
	static void restart(Activity a) {
		controllers.get(a).pause().stop().restart().start().resume();
		idle();
	}

	/** Builds a screen again from its saved state, as the system does when it turns, and returns the new one. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T recreate(T a) {
		return keep(((ActivityController<T>) controllers.remove(a)).recreate());
	}

	/** Starts the screen that from last asked for, as the system would, and checks its class. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
		}
		return keep(Robolectric.buildActivity(cls, intent).setup());
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static void click(Dialog d, int id) {
		d.findViewById(id).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void setText(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String string(int id) {
		return context().getString(id);
	}

	/** Lays out a list so that its rows exist, then returns the row at position. */
	static View row(ListView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 5000);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static void clickRow(ListView list, int position) {
		list.performItemClick(row(list, position), position, 0);
		idle();
	}
}
