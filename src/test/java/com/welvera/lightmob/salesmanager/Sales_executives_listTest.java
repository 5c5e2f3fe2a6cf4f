package com.welvera.lightmob.salesmanager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The executive list that the sales-manager reports pick from (SM4). */
@RunWith(RobolectricTestRunner.class)
public class Sales_executives_listTest {

    private static Sales_executives_list row(String id, String name) {
        Sales_executives_list s = new Sales_executives_list(RuntimeEnvironment.getApplication());
        s.setId(id);
        s.setName(name);
        return s;
    }

    @Test
    public void storedExecutivesAreListedAndFilteredById() {
        Sales_executives_list table = new Sales_executives_list(RuntimeEnvironment.getApplication());
        table.open();
        table.deleteAll();
        table.Insert(row("11", "Asha"));
        table.Insert(row("12", "Biju"));

        assertEquals(2, table.getAllRows().size());
        assertEquals("Biju", table.getAllRows("12").get(0).getName());
        table.deleteAll();
        assertEquals(0, table.getAllRows().size());
        table.close();
    }
}
