package com.welvera.lightmob.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvera.lightmob.dao.OrderEntry;
import com.welvera.lightmob.model.CM_Mob_Products;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local tables and the read/write helpers that the order and stock jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RKRPavizhamSQLiteHelperTest {

	private RKRPavizhamSQLiteHelper helper;

	@Before
	public void setUp() {
		helper = new RKRPavizhamSQLiteHelper(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		helper.close();
	}

	@Test
	public void onCreateBuildsTheTables() {
		SQLiteDatabase db = helper.getReadableDatabase();
		String[] tables = { "INSERTORDERENTRY_TABLE", "INSERTORDER_TABLE", "DIRECTSALE_TABLE", "CURRENTSTOCK_TABLE",
				"PRODUCTSTOCKRETURN_TABLE", "LIVESTOCK_TABLE", "PRODUCT_TABLE", "ROUTE_TABLE", "SERVER_DATE",
				"ordermaster_tab", "ordertrans_tab", "orderdetails_tab", "CM_Unit_Convert_mob", "CM_Scheme_mob",
				"CM_order_scheme_mob", "CM_scheme_output_product_mob" };
		for (String t : tables) {
			Cursor c = db.rawQuery("select name from sqlite_master where type='table' and name=?", new String[] { t });
			assertEquals(t, 1, c.getCount());
			c.close();
		}
	}

	@Test
	public void orderEntryIsReadBackByShopAndDeleted() {
		assertFalse(helper.If_row_alreadyExists("7"));
		helper.insertOrderEntry("1", "rush", "2", "3", "4", "5", "6", "7", "980", "12", "20", "01/01/2024",
				"31/01/2024", "van", "D1", "cash", "30", "TIN9", "none", "Ravi", "/sig.png", "7", "9999", "r@x.in");

		assertTrue(helper.If_row_alreadyExists("7"));
		assertTrue(helper.If_shid_alreadyExistsInorderentry("7"));
		assertFalse(helper.If_row_alreadyExists("8"));
		ArrayList<OrderEntry> entries = helper.getOrderEntry("7");
		assertEquals(1, entries.size());
		OrderEntry e = entries.get(0);
		assertEquals("rush", e.getremarks());
		assertEquals("980", e.getgrandtotal());
		assertEquals("cash", e.getpaymentmode());
		assertEquals("Ravi", e.getSignatureName());
		assertEquals("/sig.png", e.getSignature());
		assertEquals("9999", e.getmobile());
		assertEquals("r@x.in", e.getemail());

		helper.deleteOrderEntry("7");
		assertFalse(helper.If_row_alreadyExists("7"));
	}

	@Test
	public void orderLinesAreFoundPerShopAndUpdatedInPlace() {
		helper.insertInsertOrderProduct("11", "3", "1", "Soap", "Bar", "B1", "2", "u1", "7", "5", "40", "20", "0", "kg");
		assertTrue(helper.If_PR_ID_alreadyExistsInInsertOrder("11", "3", "7"));
		assertFalse(helper.If_PR_ID_alreadyExistsInInsertOrder("11", "3", "8"));

		helper.updateAllInsertOrder("3", "6", "11");
		ArrayList<CM_Mob_Products> lines = helper.getValuesforinsertorder("3", "7");
		assertEquals(1, lines.size());
		assertEquals("11", lines.get(0).getPr_id());
		assertEquals("6", lines.get(0).getQuantity());
		assertEquals("40", lines.get(0).getTotal());
	}

	@Test
	public void stockRowsAreInsertedOnceThenUpdated() {
		assertFalse(helper.If_PR_ID_alreadyExistsInCurrentStock("11", "3"));
		helper.insertCurrentStock("11", "3", "1", "Soap", "Bar", "B1", "4", "u1", "7", "5", "2024/01/02");
		assertTrue(helper.If_PR_ID_alreadyExistsInCurrentStock("11", "3"));
		helper.updateAllCurrentStock("3", "9", "11", "2024/01/03");
		// read the way CurrentStockForm uploads it: quantity 7, shop 9, date 11
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT * FROM CURRENTSTOCK_TABLE where SH_id=?",
				new String[] { "7" });
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("9", c.getString(7));
		assertEquals("2024/01/03", c.getString(11));
		c.close();

		helper.insertDirectSaleProduct("11", "3", "1", "Soap", "Bar", "B1", "4", "u1", "7", "5", "2024/01/02");
		assertTrue(helper.If_PR_ID_alreadyExistsInDirectSale("11", "3"));
		helper.updateAllDirectSale("3", "8", "11");
		assertEquals("8", helper.getc_request("11"));
		assertEquals(1, helper.getAllDirectSale("3", "7").size());

		helper.insertStockReturnProduct("11", "3", "1", "Soap", "Bar", "B1", "2", "Damaged", "4", "u1", "7", "5");
		assertTrue(helper.If_PR_ID_alreadyExists("11", "3"));
		assertTrue(helper.IfRowexistsinStockTable("7"));
		assertFalse(helper.IfRowexistsinStockTable("8"));
	}

	/** The client counts read the client table in the database that holds it, as DatabaseHelperAddClient's own counts do. */
	@Test
	public void clientCountsReadTheClientTable() {
		DatabaseHelperAddClient clients = new DatabaseHelperAddClient(RuntimeEnvironment.getApplication());
		assertEquals(clients.get_client_table_count(), helper.get_client_table_count());
		assertEquals(clients.get_client_table_new_parties_count(), helper.get_client_table_new_parties_count());
		clients.close();
	}
}
