package ir.quavilin.iranapps.billing.helper.util;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;

import appstore.StoreBillingService;
import example.Module;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Example: a module calls BillingManager against the store's stand-in, which the host binds as the store's
 * billing service; the module's subs print each event.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingExample {
	/** The host's part: the store's billing service is the stand-in. */
	static void bindStore(StoreBillingService store) {
		// The intent matches the one InAppHelper binds with, BILLING_ACTION in STORE_PACKAGE, so
		// its bindService reaches the given service.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(InAppHelper.BILLING_ACTION).setPackage(InAppHelper.STORE_PACKAGE),
				new ComponentName(InAppHelper.STORE_PACKAGE, "Billing"), store);
	}

	/** Runs the main thread while the consume's worker thread finishes. */
	static void settle() throws InterruptedException {
		// Thirty rounds of idling with a 10 ms sleep, about 300 ms in all, so callbacks posted
		// from other threads get run.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** The user leaves the store's screen that the module opened last: it ends with the result code. */
	static Intent answerStore(Activity module, int resultCode) throws InterruptedException {
		settle();
		// Null if no screen was opened since the last answer, and reading its intent then throws.
		ShadowActivity.IntentForResult screen = shadowOf(module).getNextStartedActivityForResult();
		// No data intent is sent, and InAppHelper's buy handler reads that as response code 1.
		shadowOf(module).receiveResult(screen.intent, resultCode, null);
		settle();
		return screen.intent;
	}

	@Test
	public void run() throws Exception {
		// Registered before init, so a bind made during init finds the service.
		bindStore(new StoreBillingService("coins-100", "no-ads"));
		Module module = Robolectric.buildActivity(Module.class).setup().get();
		BillingManager billing = new BillingManager();
		billing.init(module.activityBA, "billing");
		// Lets the connection callback run before the calls that need the bound service.
		settle();
		billing.getSkuDetails(module.activityBA, new ArrayList<>(Arrays.asList("coins-100", "gems")));
		billing.getPurchases(module.activityBA);
		answerStore(module, Activity.RESULT_CANCELED);
		billing.buyProduct(module.activityBA, "coins-100", "inapp", true);
		answerStore(module, Activity.RESULT_CANCELED);
		billing.consumeProduct(module.activityBA, "token-1");
		answerStore(module, Activity.RESULT_CANCELED);
		billing.loginUser(module.activityBA);
		answerStore(module, Activity.RESULT_CANCELED);
	}
}
