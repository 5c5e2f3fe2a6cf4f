package com.welvera.lightmob.stock;

import static com.welvera.lightmob.stock.StockTest.count;
import static com.welvera.lightmob.stock.StockTest.home;
import static com.welvera.lightmob.stock.StockTest.row;
import static com.welvera.lightmob.stock.StockTest.select;
import static com.welvera.lightmob.stock.StockTest.server;
import static com.welvera.lightmob.stock.StockTest.shop;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvera.lightmob.R;
import com.welvera.lightmob.TestSupport;
import com.welvera.lightmob.home.HomeTest;
import com.welvera.lightmob.utils.RKRPavizhamSQLiteHelper;
import com.welvera.stub.server.FakeServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Expenses, complaints, payment collection and history, leave, visit notes, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ShopRecordsTest {

    @Before
    public void setUp() {
        TestSupport.device();
    }

    /** The message of the dialog on screen (framework or support AlertDialog). */
    private static String message() {
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }

    private static long local(Activity a, String table) {
        return DatabaseUtils.queryNumEntries(new RKRPavizhamSQLiteHelper(a).getReadableDatabase(), table);
    }

    /** Home#expensemanager, then the listing's add_expense: an expense form with one Lodging entry of 450. */
    private static Activity expense() {
        Activity listing = TestSupport.click(home("ravi", "ravi123"), R.id.expensemanager);
        shadowOf(listing).clickMenuItem(R.id.add_expense);
        Activity form = TestSupport.next(listing);
        select((Spinner) form.findViewById(R.id.sp_Exhead), "Lodging");
        TestSupport.type(form, R.id.EX_amt, "450");
        TestSupport.type(form, R.id.EX_pur, "Hotel at Aluva");
        TestSupport.click(form, R.id.save_btn_expense);
        return form;
    }

    /** An expense entered and uploaded at once reaches the server. */
    @Test
    public void expenseIsUploaded() {
        Activity form = expense();
        assertEquals("450.0", ((TextView) form.findViewById(R.id.totexpense)).getText().toString());
        TestSupport.click(form, R.id.final_save_btn);
        TestSupport.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("3 Hotel at Aluva 450.00 1", server("SELECT Ldg_id, exp_description, exp_amount, exp_added_by FROM expense WHERE exp_description = 'Hotel at Aluva'"));
        assertEquals(0, count(form, R.id.list_expense));
    }

    /** Without a connection the expense is stored; the listing shows it and uploads it later. */
    @Test
    public void expenseSavedOfflineIsUploadedFromTheListing() {
        Activity form = expense();
        TestSupport.online(false);
        TestSupport.click(form, R.id.final_save_btn);
        TestSupport.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", server("SELECT COUNT(*) FROM expense WHERE exp_description = 'Hotel at Aluva'"));
        Activity listing = TestSupport.next(form);
        assertEquals("450.0", ((TextView) listing.findViewById(R.id.tvExpense)).getText().toString());
        assertEquals("Lodging", ((TextView) row(listing, R.id.main_expense_list, 0).findViewById(R.id.exp_head)).getText().toString());
        TestSupport.online(true);
        shadowOf(listing).clickMenuItem(R.id.upload_expense);
        TestSupport.settle();
        assertEquals("3 Hotel at Aluva 450.00", server("SELECT Ldg_id, exp_description, exp_amount FROM expense WHERE exp_description = 'Hotel at Aluva'"));
        assertEquals(0, local(listing, "ADD_EXPENSE_TABLE"));
    }

    /** Asking for the travel amount before the km readings are in leaves the expense form open. */
    @Test
    public void travelAmountWithoutKmReadingsIsAskedFor() {
        Activity listing = TestSupport.click(home("ravi", "ravi123"), R.id.expensemanager);
        shadowOf(listing).clickMenuItem(R.id.add_expense);
        Activity form = TestSupport.next(listing);
        select((Spinner) form.findViewById(R.id.sp_Exhead), "Travel");
        TestSupport.click(form, R.id.cal_btn_km);
        assertEquals("Enter valid start and end KM", ShadowToast.getTextOfLatestToast());
    }

    /** Expense entries kept on the device with No are not uploaded again by a later Yes. */
    @Test
    public void expenseKeptOnTheDeviceIsNotUploadedAgainFromTheForm() {
        Activity form = expense();
        TestSupport.click(form, R.id.final_save_btn);
        TestSupport.answer(DialogInterface.BUTTON_NEGATIVE);
        TestSupport.click(form, R.id.final_save_btn);
        TestSupport.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", server("SELECT COUNT(*) FROM expense WHERE exp_description = 'Hotel at Aluva'"));
        assertEquals(1, local(form, "ADD_EXPENSE_TABLE"));
    }

    /** An expense upload the server refuses leaves the entries on the form. */
    @Test
    public void expenseTheServerRefusesStaysOnTheForm() {
        FakeServer.sql("ALTER TABLE expense ADD CONSTRAINT refuse CHECK (exp_amount <> 450)");
        Activity form = expense();
        TestSupport.click(form, R.id.final_save_btn);
        TestSupport.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, count(form, R.id.list_expense));
    }

    /** From the expense listing, an upload the server refuses leaves the stored expenses on the device. */
    @Test
    public void storedExpenseTheServerRefusesStaysStored() {
        Activity form = expense();
        TestSupport.online(false);
        TestSupport.click(form, R.id.final_save_btn);
        TestSupport.answer(DialogInterface.BUTTON_POSITIVE);
        Activity listing = TestSupport.next(form);
        TestSupport.online(true);
        FakeServer.sql("ALTER TABLE expense ADD CONSTRAINT refuse CHECK (exp_amount <> 450)");
        shadowOf(listing).clickMenuItem(R.id.upload_expense);
        TestSupport.settle();
        assertEquals(1, local(listing, "ADD_EXPENSE_TABLE"));
    }

    /** Shop #complaint_btn, then add_comp: a Quality / Damaged pack complaint on Leaf Tea with a photo. */
    private static Activity complaint() {
        return complaint(true);
    }

    /** As above; with pick false the product name is typed but not picked from the suggestions. */
    private static Activity complaint(boolean pick) {
        return complaint(pick, "Damaged pack");
    }

    /** As above, under the given sub-category of Quality. */
    private static Activity complaint(boolean pick, String subcategory) {
        return complaint(pick, subcategory, "Leaf Tea 250g");
    }

    /** As above, on the given product. */
    private static Activity complaint(boolean pick, String subcategory, String name) {
        Activity listing = TestSupport.click(shop(home("ravi", "ravi123"), "Green Mart"), R.id.complaint_btn);
        shadowOf(listing).clickMenuItem(R.id.add_comp);
        Activity form = TestSupport.next(listing);
        select((Spinner) form.findViewById(R.id.spcat), "Quality");
        select((Spinner) form.findViewById(R.id.spsubcat), subcategory);
        AutoCompleteTextView product = (AutoCompleteTextView) form.findViewById(R.id.et_pdtname);
        product.setText(name);
        ListView suggestions = new ListView(form);
        suggestions.setAdapter(product.getAdapter());
        for (int i = 0; i < product.getAdapter().getCount(); i++) {
            if (pick && String.valueOf(product.getAdapter().getItem(i)).equals(name)) {
                product.getOnItemClickListener().onItemClick(suggestions, null, i, i);
            }
        }
        TestSupport.type(form, R.id.desc, "Torn packets");
        form.findViewById(R.id.btndeclaration).performClick();
        Intent camera = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        form.findViewById(R.id.btn_submit).performClick();
        TestSupport.settle();
        return form;
    }

    private static final String COMPLAINT = "103 1 1 1 Torn packets";
    private static final String COMPLAINT_SQL = "SELECT SH_id, Pr_id, category_id, subcat_id, comp_desc FROM complaint WHERE comp_desc = 'Torn packets'";

    /** A complaint with its photo is uploaded from the complaint form; the local rows go. */
    @Test
    public void complaintIsUploaded() {
        Activity form = complaint();
        TestSupport.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Data uploaded successfully", message());
        assertEquals(COMPLAINT, server(COMPLAINT_SQL));
        assertEquals("1", server("SELECT COUNT(*) FROM complaint_file f JOIN complaint c ON c.comp_id = f.comp_id WHERE c.comp_desc = 'Torn packets'"));
        assertEquals(0, local(form, "COMPLAINT_TABLE"));
    }

    private static final String PHOTOS_SQL = "SELECT c.Pr_id, COUNT(f.cf_id) FROM complaint c LEFT JOIN complaint_file f ON f.comp_id = c.comp_id"
            + " WHERE c.comp_desc = 'Torn packets' GROUP BY c.Pr_id ORDER BY c.Pr_id";

    /** A complaint on Dust Tea kept on the device, then one on Leaf Tea uploaded from the form: each goes up with its own photo only. */
    @Test
    public void eachComplaintOfTheShopGoesUpWithItsOwnPhoto() {
        complaint(true, "Damaged pack", "Dust Tea 500g");
        TestSupport.answer(DialogInterface.BUTTON_NEGATIVE);
        complaint();
        TestSupport.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1 1, 2 1", server(PHOTOS_SQL));
    }

    /** A complaint goes up with the day it is filed. */
    @Test
    public void complaintCarriesTheDayItIsFiled() {
        complaint();
        TestSupport.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), server("SELECT sdate FROM complaint WHERE comp_desc = 'Torn packets'"));
    }

    /** In the complaint form, a product name typed but not picked from the suggestions is asked for again; nothing is kept without its product. */
    @Test
    public void complaintWithoutAPickedProductIsRefused() {
        Activity form = complaint(false);
        assertEquals("Please add Product", message());
        assertEquals(0, local(form, "COMPLAINT_TABLE"));
    }

    /** A complaint kept on the device is listed, and the listing's upload sends it (and leaves stored expenses alone). */
    @Test
    public void storedComplaintIsListedAndUploadedFromTheListing() {
        HomeTest.storedExpense(home("ravi", "ravi123"), "Bus");
        Activity form = complaint();
        TestSupport.answer(DialogInterface.BUTTON_NEGATIVE);
        Activity listing = TestSupport.next(form);
        assertEquals("Torn packets", ((TextView) row(listing, R.id.complaint_list, 0).findViewById(R.id.desc)).getText().toString());
        shadowOf(listing).clickMenuItem(R.id.upload_comp);
        TestSupport.settle();
        assertEquals(COMPLAINT, server(COMPLAINT_SQL));
        assertEquals(0, count(listing, R.id.complaint_list));
        assertEquals(1, local(listing, "ADD_EXPENSE_TABLE"));
        assertEquals("0", server("SELECT COUNT(*) FROM expense WHERE exp_description = 'Bus'"));
    }

    /** Complaints on two products kept on the device go up from the listing, each with its own photo only. */
    @Test
    public void storedComplaintsGoUpFromTheListingEachWithItsOwnPhoto() {
        complaint(true, "Damaged pack", "Dust Tea 500g");
        TestSupport.answer(DialogInterface.BUTTON_NEGATIVE);
        Activity form = complaint();
        TestSupport.answer(DialogInterface.BUTTON_NEGATIVE);
        Activity listing = TestSupport.next(form);
        shadowOf(listing).clickMenuItem(R.id.upload_comp);
        TestSupport.settle();
        assertEquals("1 1, 2 1", server(PHOTOS_SQL));
    }

    /** A cheque collected at a shop reaches the server and shows in the shop's payment history. */
    @Test
    public void paymentIsCollectedAndShowsInTheHistory() {
        Activity shop = shop(home("ravi", "ravi123"), "Green Mart");
        Activity pay = TestSupport.click(shop, R.id.btnModeOfPayment);
        select((Spinner) pay.findViewById(R.id.spinnerPaymentMode), "Cheque");
        select((Spinner) pay.findViewById(R.id.spinnerBank), "Canara Bank");
        TestSupport.type(pay, R.id.editTextAmount, "2500");
        TestSupport.type(pay, R.id.editTextNo, "778899");
        TestSupport.type(pay, R.id.editTextBranch, "Broadway");
        TestSupport.click(pay, R.id.btnSave);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("103 2500.00 2 2 Broadway 778899 1",
                server("SELECT SH_id, Amount, pm_id, BNK_id, Branch_name, C_D_N_no, U_id FROM payment WHERE C_D_N_no = '778899'"));

        Activity history = TestSupport.click(shop, R.id.payment_history_btn);
        int rows = Integer.parseInt(server("SELECT COUNT(*) FROM payment WHERE SH_id = 103"));
        assertEquals(rows, count(history, R.id.listViewStock));
        assertEquals("2500.00", ((TextView) row(history, R.id.listViewStock, rows - 1).findViewById(R.id.txtamount)).getText().toString());
    }

    /** Payment Collection: a cash payment of 300, saved and confirmed. */
    private static void cash300(Activity pay) {
        select((Spinner) pay.findViewById(R.id.spinnerPaymentMode), "Cash");
        TestSupport.type(pay, R.id.editTextAmount, "300");
        TestSupport.click(pay, R.id.btnSave);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    /** In payment collection, Reset empties the cheque number, so a cash payment entered after it goes up without one. */
    @Test
    public void cashPaymentAfterResetCarriesNoChequeNumber() {
        Activity pay = TestSupport.click(shop(home("ravi", "ravi123"), "Green Mart"), R.id.btnModeOfPayment);
        select((Spinner) pay.findViewById(R.id.spinnerPaymentMode), "Cheque");
        TestSupport.type(pay, R.id.editTextNo, "778899");
        TestSupport.click(pay, R.id.btnReset);
        cash300(pay);
        assertEquals("1 0", server("SELECT pm_id, C_D_N_no FROM payment WHERE Amount = 300"));
    }

    /** A payment collection screen opened without a connection (no bank list) still saves a cash payment once the connection is back. */
    @Test
    public void cashPaymentIsSavedOnAScreenOpenedOffline() {
        Activity shop = shop(home("ravi", "ravi123"), "Green Mart");
        TestSupport.online(false);
        Activity pay = TestSupport.click(shop, R.id.btnModeOfPayment);
        TestSupport.online(true);
        cash300(pay);
        assertEquals("103 1 0", server("SELECT SH_id, pm_id, BNK_id FROM payment WHERE Amount = 300"));
    }

    /** Home#everydayleave_ent sends a leave request to the tracking service. */
    @Test
    public void leaveRequestReachesTheServer() {
        Activity leave = TestSupport.click(home("ravi", "ravi123"), R.id.everydayleave_ent);
        select((Spinner) leave.findViewById(R.id.spinner_leave_type), "Sick Leave");
        TestSupport.type(leave, R.id.edtTxt_content, "Fever & cold");
        TestSupport.click(leave, R.id.btn_submit);
        assertEquals("1 2 Fever & cold", server("SELECT U_id, LeaveType_id, Remark FROM leave WHERE Remark LIKE 'Fever%'"));
    }

    /** A visit note for a shop. */
    @Test
    public void visitNoteReachesTheServer() {
        Activity note = TestSupport.click(shop(home("ravi", "ravi123"), "Green Mart"), R.id.btnVisitNote);
        select((Spinner) note.findViewById(R.id.spinnerNote), "Follow-up needed");
        TestSupport.type(note, R.id.editTextRemarks, "Call on Monday");
        TestSupport.click(note, R.id.btnSave);
        assertEquals("103 Call on Monday Follow-up needed 1",
                server("SELECT SH_id, Remarks, Note, U_id FROM visit_note WHERE Remarks = 'Call on Monday'"));
    }

    /** Customer feedback for a shop. */
    @Test
    public void feedbackReachesTheServer() {
        Activity feedback = TestSupport.click(shop(home("ravi", "ravi123"), "Green Mart"), R.id.Btnfeedback);
        TestSupport.type(feedback, R.id.edtTxt_marketingsatus, "Posters up");
        TestSupport.type(feedback, R.id.edtTxt_customerfedback, "Wants smaller packs");
        TestSupport.type(feedback, R.id.edtTxt_remarks, "Good shop");
        TestSupport.click(feedback, R.id.btn_submit);
        assertEquals("103 1 Posters up Wants smaller packs Good shop",
                server("SELECT SH_id, U_id, Marketing_status, Customer_feedback, Remarks FROM feedback"));
    }

    /** Required fields, as each screen checks them: nothing is kept or sent without them. */
    @Test
    public void requiredFieldsAreRefused() {
        Activity home = home("ravi", "ravi123");
        Activity listing = TestSupport.click(home, R.id.expensemanager);
        shadowOf(listing).clickMenuItem(R.id.add_expense);
        Activity form = TestSupport.next(listing);
        select((Spinner) form.findViewById(R.id.sp_Exhead), "Lodging");
        TestSupport.click(form, R.id.save_btn_expense);
        assertEquals("All fields are mandatory to fill", message());
        assertEquals("0.00", ((TextView) form.findViewById(R.id.totexpense)).getText().toString());

        Activity shop = shop(home, "Green Mart");
        Activity pay = TestSupport.click(shop, R.id.btnModeOfPayment);
        select((Spinner) pay.findViewById(R.id.spinnerPaymentMode), "Cash");
        TestSupport.click(pay, R.id.btnSave);
        assertEquals("Required field", String.valueOf(((EditText) pay.findViewById(R.id.editTextAmount)).getError()));

        Activity note = TestSupport.click(shop, R.id.btnVisitNote);
        TestSupport.type(note, R.id.editTextRemarks, "No note chosen");
        TestSupport.click(note, R.id.btnSave);
        assertEquals("Please select Note", message());

        Activity feedback = TestSupport.click(shop, R.id.Btnfeedback);
        TestSupport.type(feedback, R.id.edtTxt_customerfedback, "No marketing status");
        TestSupport.click(feedback, R.id.btn_submit);
        assertEquals("0 1 0", server("SELECT (SELECT COUNT(*) FROM feedback), (SELECT COUNT(*) FROM payment WHERE SH_id = 103),"
                + " (SELECT COUNT(*) FROM visit_note WHERE Remarks = 'No note chosen')"));
    }

    /** A complaint goes up with the sub-category picked (Short weight, 2), not with its category's id (Quality, 1). */
    @Test
    public void complaintCarriesItsSubcategory() {
        complaint(true, "Short weight");
        TestSupport.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1 2", server("SELECT category_id, subcat_id FROM complaint WHERE comp_desc = 'Torn packets'"));
    }
}
