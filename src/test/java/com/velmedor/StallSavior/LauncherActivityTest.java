/*
 * Tests for the launcher: its six buttons, its options-menu entries, and the choices it keeps
 * between starts, such as the once-per-day support page, the buy dialog and the screen
 * orientation. startShowsSixButtons also prints each button label and the dialog checkbox text to
 * standard output. Every test starts its own LauncherActivity, either with start or through the
 * launcher helper.
 */
package com.velmedor.StallSavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

public class LauncherActivityTest extends AppTest {

	/** Also README's start command: it prints what the first screen holds. */
	@Test
	public void startShowsSixButtons() {
		LauncherActivity launcher = start(LauncherActivity.class);
		int[] ids = {R.id.BtnScannerIn, R.id.BtnScannerOut, R.id.btnManagement, R.id.btnPurchase,
				R.id.btnOrderManagement, R.id.btnCustomerManagement};
		// laid out online at a phone's size, the banner leaves the buttons their room
		View screen = launcher.getWindow().getDecorView();
		// Measuring and laying out the decor view at 1080 by 1920 gives each view a real size.
		// Without this step every height would stay 0, and the height check could not tell whether
		// the buttons get any room.
		screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 1080, 1920);
		System.out.println("StallSavior first screen:");
		for (int id : ids) {
			Button button = (Button) launcher.findViewById(id);
			assertTrue(button.isShown());
			assertTrue(button.getHeight() > 0);
			System.out.println("  [" + button.getText() + "]");
		}
		// online, so the ad stand-in is added and the day's support page opens
		assertEquals(1, ((LinearLayout) launcher.findViewById(R.id.newLv)).getChildCount());
		assertNotNull(next(launcher, SupportActivity.class));
		System.out.println("  dialog: " + text(dialog().findViewById(R.id.checkBuySetting), R.id.checkBuySetting));
	}

	@Test
	public void buttonsAndMenuOpenTheScreens() {
		LauncherActivity launcher = launcher();
		click(launcher, R.id.btnManagement);
		assertNotNull(next(launcher, MainActivity.class));
		click(launcher, R.id.btnPurchase);
		assertNotNull(next(launcher, PurchaseManagementActivity.class));
		click(launcher, R.id.btnOrderManagement);
		assertNotNull(next(launcher, OrderManagementActivity.class));
		click(launcher, R.id.btnCustomerManagement);
		assertNotNull(next(launcher, CustomerManagementActivity.class));
		// Menu items are passed in as RoboMenuItem objects that carry only an id, which is what
		// onOptionsItemSelected switches on here.
		launcher.onOptionsItemSelected(new RoboMenuItem(R.id.support));
		SupportActivity support = next(launcher, SupportActivity.class);
		assertEquals(string(R.string.pleast_support), text(support, R.id.textView02));
		click(support, R.id.btnGoBuy);
		Intent store = shadowOf(support).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The Go Buy button opens ACTION_VIEW on a link whose id= query names
		// com.velmedor.StallSaviorS.
		assertTrue(store.getData().toString().endsWith("id=com.velmedor.StallSaviorS"));
		click(support, R.id.button2);
		// button2 finishes the support page.
		assertTrue(support.isFinishing());
		launcher.onOptionsItemSelected(new RoboMenuItem(R.id.record));
		assertNotNull(next(launcher, RecordActivity.class));
		launcher.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
		assertNotNull(next(launcher, SettingActivity.class));
	}

	@Test
	public void supportPageOpensOncePerDay() {
		launcher();
		// launcher() already opened the support page on its start, so a second start the same day
		// opens nothing.
		assertEquals(null, shadowOf(start(LauncherActivity.class)).getNextStartedActivity());
	}

	@Test
	public void buyDialogNotShownAgainOnceChosen() {
		start(LauncherActivity.class);
		// Ticking the box and then cancelling stores the choice. ShadowDialog.reset clears the
		// record of shown dialogs, so the null check sees only what the second start shows.
		click(dialog(), R.id.checkBuySetting);
		click(dialog(), R.id.btnCancel);
		ShadowDialog.reset();
		start(LauncherActivity.class);
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void orientationChoiceIsKept() {
		LauncherActivity launcher = start(LauncherActivity.class);
		launcher.onOptionsItemSelected(new RoboMenuItem(R.id.main_setting));
		// The setting checkbox switches to landscape at once. Every activity started afterwards
		// reads the saved choice, not just the launcher.
		click(dialog(), R.id.checkOrientation);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, launcher.getRequestedOrientation());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, start(LauncherActivity.class).getRequestedOrientation());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, start(MainActivity.class).getRequestedOrientation());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, start(SupportActivity.class).getRequestedOrientation());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, start(CaptureActivity.class).getRequestedOrientation());
	}
}
