package com.welvera.lightmob;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.model.client_type;
import com.welvera.lightmob.utils.DatabaseHelperAddClient;
import java.util.ArrayList;
import java.util.List;

public class SelectEditClient extends AppCompatActivity {



    DatabaseHelperAddClient DBHelper_Retrieve1, dbhelper_search;
    private SearchView searchView;
    Cursor cursor_state1;
    Button db;
    SQLiteDatabase db1, db2;
    String selectQuery_basic_detail, selectQuery_basic_detail1, select_query_search;
    ArrayList<String> client_name_arr;
    ArrayList<Showclients> l_show;
    ListView l1;
    MyCustomAdapter dataAdapter;
    List<client_type> items;

    private void setupSearchView(final Menu searchItem) {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final MenuItem mSearchMenuItem = searchItem.findItem(R.id.action_search);

        searchView = (SearchView) MenuItemCompat.getActionView(mSearchMenuItem);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        int options = searchView.getImeOptions();
        // Keeps the keyboard from switching to a full-screen editor in landscape, so the
        // suggestions stay visible.
        searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        searchView.setQueryHint("Search Shop Name");
        SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke reloads suggestions, as does submitting.
                loadSearch1(searchItem, newText);

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                loadSearch1(searchItem, query);
                return true;
            }
        };
        searchView.setOnQueryTextListener(textChangeListener);
    }

    /**
     * Rebuilds the suggestion list from the database for the current filter text, then installs a
     * fresh adapter and suggestion listener.
     */
    private void loadSearch1(Menu menu, String newFilter) {
        //check if the Android version is 11 or above
        if (Build.VERSION.SDK_INT >= 11) {
            //get an instance of the db handler and retrieve suggestions from it
            DatabaseHelperAddClient db = new DatabaseHelperAddClient(this);
            items = db.searchClient_list(newFilter);


            //specify columns to retrieve -- these are required by SearchView
            String[] columns = new String[]{"_id",
                    "text",
            };

            // row buffer reused for every row added to the matrix cursor
            Object[] temp = new Object[]{0, "default"};

            // CursorAdapter needs a column named "_id", so the client id goes there and the name
            // goes in "text".
            MatrixCursor cursor = new MatrixCursor(columns);
            // iterate through the arraylist
            for (int i = 0; i < items.size(); i++) {

                // Rows are added in the same order as items, so cursor position i and items.get(i)
                // refer to the same client.
                temp[0] = items.get(i).getCT_Id();
                temp[1] = items.get(i).getCT_name();

                cursor.addRow(temp);
            }
            SearchManager searchManager =
                    (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            final MenuItem mSearchMenuItem = menu.findItem(R.id.action_search);

            searchView = (SearchView) MenuItemCompat.getActionView(mSearchMenuItem);
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));
            searchView.setSuggestionsAdapter(new SearchViewAdapter(SelectEditClient.this, cursor, items));

            //load the chosen client into the list and clear the query
            searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                @Override
                public boolean onSuggestionSelect(int i) {
                    // The suggestion position is used directly as an index into items, which holds
                    // only while items matches the cursor built above.
                    download(items.get(i).getCT_name(), items.get(i).getCT_Id());
                    // Passing false clears the box without submitting it.
                    searchView.setQuery("", false);
                    // Returning false leaves SearchView free to run its default suggestion
                    // handling too.
                    return false;
                }

                @Override
                public boolean onSuggestionClick(int i) {
                    download(items.get(i).getCT_name(), items.get(i).getCT_Id());
                    searchView.setQuery("", false);
                    return false;
                }

            });

        }
    }

    /**
     * Appends the matching client rows to l_show and rebinds the list; earlier entries stay in
     * l_show.
     */
    private void download(String sh_name, String sh_id) {

        dbhelper_search = new DatabaseHelperAddClient(SelectEditClient.this);
        db2 = dbhelper_search.getWritableDatabase();


        select_query_search = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE" + " " +
                "where client_id=" + sh_id;
        Cursor cursor_state2 = db2.rawQuery(select_query_search, null);

        if (cursor_state2.moveToFirst()) {
            do {

                // Columns are read by index (1 id, 2 name, 3 owner, 11 mobile, 26 status), so this
                // depends on the table's column order. Names already in client_name_arr are
                // skipped.
                if (!client_name_arr.contains(cursor_state2.getString(2))) {
                    Showclients s2 = new Showclients();

                    s2.setC_id(cursor_state2.getString(1));
                    s2.setC_name(cursor_state2.getString(2));
                    s2.setC_mobile(cursor_state2.getString(11));
                    s2.setC_owner(cursor_state2.getString(3));
                    s2.setC_status(cursor_state2.getString(26));

                    l_show.add(s2);
                }
            } while (cursor_state2.moveToNext());
        }
        Log.d("", "l_show ======== " + l_show);
        // A new adapter is set on every call, so the list shows the whole l_show, not just this
        // client.
        dataAdapter = new MyCustomAdapter(SelectEditClient.this, R.layout.addclientlistitem, l_show);
        l1.setAdapter(dataAdapter);
        dataAdapter.notifyDataSetChanged();

    }

    /**
     * Row model for one client in the list; every field holds the raw text of its table column.
     */
    class Showclients {
        public Showclients() {
        }

        public String getC_name() {
            return c_name;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }

        String c_name, c_id, c_owner, c_mobile,c_status;

        public String getC_id() {
            return c_id;
        }

        public void setC_id(String c_id) {
            this.c_id = c_id;
        }

        public String getC_owner() {
            return c_owner;
        }

        public void setC_owner(String c_owner) {
            this.c_owner = c_owner;
        }

        public String getC_mobile() {
            return c_mobile;
        }

        public void setC_mobile(String c_mobile) {
            this.c_mobile = c_mobile;
        }

        public String getC_status() {
            return c_status;
        }

        public void setC_status(String c_status) {
            this.c_status = c_status;
        }
    }

    /**
     * Fills the list only when AddNewClientStat.from_tab is set; otherwise l_show and the list are
     * left untouched.
     */
    public void search_state() {
        if (AddNewClientStat.from_tab) {
            // This query is the one actually run: all rows with insert_type=1, sorted by
            // party_name.
            selectQuery_basic_detail1 = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where insert_type=1 ORDER BY party_name asc";

            selectQuery_basic_detail = "SELECT * FROM ADD_CLIENT_BASIC_INFO_TABLE where client_id not null"
                    + " " + "and"
                    + " " + "insert_type=1"
                    + " " + "and"
                    + " " + "isOrderTaken"
                    + "="
                    + "0"
                    + " " + "ORDER BY party_name asc";
            DBHelper_Retrieve1 = new DatabaseHelperAddClient(this);
            db1 = DBHelper_Retrieve1.getWritableDatabase();

            Cursor cursor_state1 = db1.rawQuery(selectQuery_basic_detail1, null);
            if (cursor_state1.moveToFirst()) {
                do {

                    // Same column indexes and name filter as in download, so both paths build
                    // identical rows.
                    if (!client_name_arr.contains(cursor_state1.getString(2))) {
                        Showclients s1 = new Showclients();

                        s1.setC_id(cursor_state1.getString(1));
                        s1.setC_name(cursor_state1.getString(2));
                        s1.setC_mobile(cursor_state1.getString(11));
                        s1.setC_owner(cursor_state1.getString(3));
                        s1.setC_status(cursor_state1.getString(26));

                        l_show.add(s1);
                    }
                } while (cursor_state1.moveToNext());
            }
            Log.d("", "l_show ======== " + l_show);
            dataAdapter = new MyCustomAdapter(this, R.layout.addclientlistitem, l_show);
            l1.setAdapter(dataAdapter);
        }


    }

    //adapter class for suggestions
    public class SearchViewAdapter extends CursorAdapter {

        private TextView text;
        private List items;

        public SearchViewAdapter(Context context, Cursor cursor, List items) {
            super(context, cursor, false);
            this.items = items;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {

            // get the object that's current based on the cursor and pull the
            // suggestion from that
            text.setText(items.get(cursor.getPosition())
                    .toString());
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the AdapterView adds the returned view itself.
            final View view = inflater.inflate(R.layout.item,
                    parent, false);

            text = (TextView) view.findViewById(R.id.text);

            return view;
        }
    }

}
