/*
 * Provides the activity that the examples build and the subs that the libraries raise. onCreate
 * makes a process BA, loads this class's subs into it, then makes the activity BA with the process
 * BA as its parent; the examples pass activityBA to the libraries. Every sub funnels into event,
 * which prints one line and appends it to the shared events list.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import ir.quavilin.iranapps.billing.helper.model.Product;
import ir.quavilin.iranapps.billing.helper.model.PurchaseData;

import java.util.ArrayList;

/**
 * The calling module of the libraries' examples, an activity module as B4A makes one: a process BA that raises
 * its subs, and the activity's BA. Each sub prints its event and keeps it in events.
 */
public class Module extends Activity {
	/**
	 * Static, so it keeps the events of the whole process in the order they were raised, across
	 * activity instances; nothing clears it.
	 */
	public static final ArrayList<String> events = new ArrayList<>();
	static BA processBA;
	public BA activityBA;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		processBA = new BA(getApplicationContext(), null, null, "example", "example.module");
		// Registers this class's subs with the process BA so they can be found by name when an
		// _on_ or _billing_ event is raised.
		processBA.loadHtSubs(Module.class);
		// Must come after the process BA is created, because that BA is passed in as the parent.
		activityBA = new BA(this, null, processBA, "example", "example.module");
	}

	@Override
	protected void onResume() {
		super.onResume();
		processBA.setActivityPaused(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result goes to the process BA; the billing helper opens its buy and login
		// screens through BA.startActivityForResult.
		processBA.onActivityResult(requestCode, resultCode, data);
	}

	static void event(String name, Object value) {
		// A null value, or one whose text is empty, records the bare name: event("onconnected",
		// null) gives "onconnected", while event("on_preload", "x") gives "on_preload x".
		String event = value == null || value.toString().isEmpty() ? name : name + " " + value;
		events.add(event);
		System.out.println(event);
	}

	public static void _on_preload(String id) { event("on_preload", id); }

	public static void _on_ad_available(String id) { event("on_ad_available", id); }

	public static void _on_ad_receive_fail(String id) { event("on_ad_receive_fail", id); }

	public static void _on_ad_close(String id) { event("on_ad_close", id); }

	public static void _on_finish(String rewarded) { event("on_finish", rewarded); }

	public static void _billing_onconnected() { event("onconnected", null); }

	public static void _billing_oncantconnect(Object error) { event("oncantconnect", error); }

	/**
	 * Joins the product ids with spaces: products coins-100 and gems give "ongotskus coins-100
	 * gems". trim drops the trailing space, and an empty list records the bare name.
	 */
	public static void _billing_ongotskus(List products) {
		StringBuilder ids = new StringBuilder();
		for (Object product : products.getObject())
			ids.append(((Product) product).productId).append(' ');
		event("ongotskus", ids.toString().trim());
	}

	/**
	 * Records each purchase's token rather than its SKU, joined the same way as the product ids.
	 */
	public static void _billing_ongotpurchases(List purchases) {
		StringBuilder skus = new StringBuilder();
		for (Object purchase : purchases.getObject())
			skus.append(((PurchaseData) purchase).purchaseItem.purchaseToken).append(' ');
		event("ongotpurchases", skus.toString().trim());
	}

	public static void _billing_onfailedgettingpurchases(Object error) { event("onfailedgettingpurchases", error); }

	public static void _billing_onbuyproductsucceed(Object purchase) { event("onbuyproductsucceed", purchase); }

	public static void _billing_onbuyproductfailed(Object error) { event("onbuyproductfailed", error); }

	public static void _billing_onconsumesucceed() { event("onconsumesucceed", null); }

	public static void _billing_onitemnotowned() { event("onitemnotowned", null); }

	public static void _billing_onconsumefailed(Object error) { event("onconsumefailed", error); }

	public static void _billing_onloginsucceed() { event("onloginsucceed", null); }

	public static void _billing_onloginfailed(Object error) { event("onloginfailed", error); }
}
