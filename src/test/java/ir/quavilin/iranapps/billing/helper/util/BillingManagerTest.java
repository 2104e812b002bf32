/*
 * Drives BillingManager from the example Module activity under the event prefix Billing, against a
 * StoreBillingService that sells only coins-100. Each test compares the event strings in
 * Module.events. BillingExample binds the store, settles pending work and answers the store's
 * screens with a result code. The tests cover connecting, product details, a cancelled buy,
 * consuming and listing purchases before and after login, a store that cannot be bound, and
 * PurchaseData's JSON parsing.
 */
package ir.quavilin.iranapps.billing.helper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;

import appstore.StoreBillingService;
import example.Module;
import ir.quavilin.iranapps.billing.helper.model.PurchaseData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BillingManager as a module calls it, against the store's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
	/**
	 * Because only coins-100 is known to the store, asking for coins-100 and gems reports just
	 * coins-100.
	 */
	private final StoreBillingService store = new StoreBillingService("coins-100");
	private final BillingManager billing = new BillingManager();
	private Module module;

	@Before
	public void clear() {
		Module.events.clear();
	}

	/**
	 * Builds a fresh activity, starts billing on it and settles so that the connection event has
	 * arrived before the test goes on.
	 */
	private void connect() throws Exception {
		module = Robolectric.buildActivity(Module.class).setup().get();
		billing.init(module.activityBA, "Billing");
		BillingExample.settle();
	}

	@Test
	public void connectsGetsSkusAndFailsAnUnfinishedBuy() throws Exception {
		BillingExample.bindStore(store);
		connect();
		billing.getSkuDetails(module.activityBA, new ArrayList<>(Arrays.asList("coins-100", "gems")));
		billing.buyProduct(module.activityBA, "coins-100", "inapp", false);
		// Cancelling the store's purchase screen must end the buy with a user-cancelled failure.
		BillingExample.answerStore(module, Activity.RESULT_CANCELED);
		assertEquals(Arrays.asList("onconnected", "ongotskus coins-100",
				"onbuyproductfailed BILLING_RESPONSE_RESULT_USER_CANCELED"), Module.events);
	}

	@Test
	public void consumeAnswersAndRunsAgainAfterLogin() throws Exception {
		BillingExample.bindStore(store);
		connect();
		store.addPurchase("coins-100", "t1");
		billing.consumeProduct(module.activityBA, "t1");
		BillingExample.settle();
		// Index 1 follows onconnected: consuming t1 while logged out fails as not logged in.
		assertEquals("onconsumefailed BILLING_RESPONSE_USER_NOT_LOGIN", Module.events.get(1));
		store.logIn();
		// The store's answer must carry the login action; after login the same consume succeeds
		// and is followed by onitemnotowned.
		assertEquals(InAppHelper.LOGIN_ACTION, BillingExample.answerStore(module, Activity.RESULT_OK).getAction());
		billing.consumeProduct(module.activityBA, "t1");
		BillingExample.settle();
		assertEquals(Arrays.asList("onconnected", "onconsumefailed BILLING_RESPONSE_USER_NOT_LOGIN",
				"onconsumesucceed", "onitemnotowned"), Module.events);
	}

	@Test
	public void purchasesComeAfterLogin() throws Exception {
		BillingExample.bindStore(store);
		connect();
		billing.getPurchases(module.activityBA);
		store.logIn();
		// The purchases arrive after the login answer without getPurchases being called again.
		BillingExample.answerStore(module, Activity.RESULT_OK);
		assertEquals(Arrays.asList("onconnected", "onfailedgettingpurchases BILLING_RESPONSE_USER_NOT_LOGIN",
				"ongotpurchases"), Module.events);
	}

	@Test
	public void withoutTheStoreNothingConnects() throws Exception {
		// Makes binding to the billing action fail, so init reports billing unavailable, and a
		// later consume fails locally as not connected.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(InAppHelper.BILLING_ACTION);
		connect();
		billing.consumeProduct(module.activityBA, "t1");
		BillingExample.settle();
		assertEquals(Arrays.asList("oncantconnect BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE",
				"onconsumefailed LOCAL_HELPER_NOT_CONNECTED_TO_SERVICE"), Module.events);
	}

	@Test
	public void purchaseDataParsesItsJson() {
		assertEquals("t", new PurchaseData("a", "{\"productId\":\"a\",\"purchaseToken\":\"t\"}", "s").purchaseItem.purchaseToken);
		// Text that is not JSON leaves purchaseItem null instead of throwing.
		assertNull(new PurchaseData("a", "not json", "s").purchaseItem);
	}
}
