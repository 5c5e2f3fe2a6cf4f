package com.welvera.lightmob.orders;

import static com.welvera.lightmob.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.stub.server.FakeServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Individual schemes that give extra quantity, from the order form to its confirm screen. */
@RunWith(RobolectricTestRunner.class)
public class SchemeQuantityTest {

    @Before
    public void start() {
        device();
    }

    /**
     * Daily Needs' individual scheme (Coffee Combo, 1000 packs and up) given two free packs of leaf tea in the back office: an
     * order of 1000 packs opens its confirm screen, where the line keeps its 1000 packs and its discount notes the 2 free.
     */
    @Test
    public void anOrderWithAnIndividualSchemesExtraQuantityIsConfirmed() {
        FakeServer.sql("INSERT INTO scheme_product VALUES (3, 2, 1, '2')");
        click(click(login("ravi", "ravi123"), R.id.settings_btn), R.id.scheme_btn);
        Activity form = click(OrdersTest.shop("Daily Needs"), R.id.new_oredr_btn);
        View category = ((ListView) form.findViewById(R.id.category_list_order)).getAdapter().getView(0, null, null);
        press(category, category.findViewById(R.id.prod_cat) != null ? R.id.prod_cat : R.id.prod_catd);
        ListView products = (ListView) form.findViewById(R.id.sub_category_list_oredr);
        for (int i = 0; i < products.getAdapter().getCount(); i++) {
            View row = products.getAdapter().getView(i, null, products);
            if (((TextView) row.findViewById(R.id.TXT_product_name)).getText().toString().equals("Leaf Tea 250g")) {
                EditText qty = (EditText) row.findViewById(R.id.TXT_quantity);
                if (qty.getOnFocusChangeListener() != null) {
                    qty.getOnFocusChangeListener().onFocusChange(qty, true);
                }
                qty.setText("1000");
                press(row, R.id.BTN_add);
            }
        }
        Activity entry = click(form, R.id.save_and_cont_cat_order);
        View line = ((ListView) entry.findViewById(R.id.order_entry_confirm_list)).getAdapter().getView(0, null, null);
        assertEquals("Leaf Tea 250g 1000.0 2.0", ((TextView) line.findViewById(R.id.TXT_product_name)).getText() + " "
                + ((TextView) line.findViewById(R.id.TXT_totalwt)).getText() + " "
                + AddNewClientStat.order_det_arr.get(0).getDiscount().substring(AddNewClientStat.order_det_arr.get(0).getDiscount().lastIndexOf('\n') + 1));
    }
}
