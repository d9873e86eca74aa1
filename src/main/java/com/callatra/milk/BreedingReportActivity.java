/*
 * Shows a table of breeding records for a chosen cow account over a date range. onStart fills the
 * account spinner from a cached or freshly fetched account list. GetSummary then posts the range
 * and account to the reproductive report endpoint, parses the reply into the list field and calls
 * startLoadData. That shows a spinner dialog, waits about two seconds in LoadDataTask, and then
 * loadData clears mTableLayout and rebuilds it from list on the UI thread. A change to either date
 * field or to the spinner selection runs the GetSummary path again, and the bearer token and
 * cached account lists live in the preferences file opened in onCreate.
 */
package com.callatra.milk;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.callatra.milk.adapter.StockAdapter;
import com.callatra.milk.model.StockModel;
import com.callatra.milk.model.callatra.Account;
import com.callatra.milk.model.callatra.AccountExecutionResult;
import com.callatra.milk.model.callatra.BreedingExecutionResult;
import com.callatra.milk.model.reports.ReproductiveData;
import com.callatra.milk.util.AlertDialogGeneral;
import com.callatra.milk.util.ApiRequest;
import com.callatra.milk.util.ApiRequestArray;
import com.callatra.milk.util.DateGeneral;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BreedingReportActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;
    private DatabaseReference usersRef, carsRef, learnersRef, instructorsRef;
    private String currentUserID, AccountNumber;
    private TextView textViewTop;
    private RelativeLayout transferLayout, withdrawLayout;
    private TextView countText, loadCashButton, withdrawButton, transferCashButton;
    private Spinner selectAccount;
    private ProgressDialog LoadingBar;
    private List<StockModel> transactionsList, levelsList;
    private RecyclerView recyclerViewTransactions;
    private RecyclerView recyclerViewLevels;
    private Float amount;
    private DateGeneral dateGeneral;
    private ArrayAdapter<String> arrAdapterAccount;
    private List<Account> accounts;
    private Calendar calendar;
    private ApiRequestArray pg;
    private ApiRequest apiRequest;
    private AlertDialogGeneral alertDialog;
    private TableLayout mTableLayout;
    SharedPreferences settings;
    DatePickerDialog picker;
    private EditText fromEditText, toEditText;
    private String startDate, endDate;
    ArrayList<ReproductiveData> list;
    private SimpleDateFormat dateFormat;
    private LinearLayoutManager layoutManager, layoutManager2;
    private StockAdapter adapter, adapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breeding_report);

        // These preferences hold the bearer token read for every request and the cached account
        // lists, one JSON string per key; sendUserToLoginActivity empties the lists.
        settings = getSharedPreferences("com.callatra.milk.PrefsFile", MODE_PRIVATE);

        //initializing variables
        countText = findViewById(R.id.balance_amount);
        selectAccount = (Spinner) findViewById(R.id.account_selection_spinner);
        toEditText = (EditText) findViewById(R.id.editToDate);
        fromEditText = (EditText) findViewById(R.id.editFromDate);
        //Set Page Name
        textViewTop = (TextView) findViewById(R.id.textviewTop);
        textViewTop.setText(" Animal Breeding Report");

        LoadingBar = new ProgressDialog(this);
        dateGeneral = new DateGeneral("yyyy-MM-dd HH:mm");
        // Both use the same pattern, so the string from generateDate can be parsed back here and
        // re-formatted for the start date, in the same minute-level form that DisplayPicker
        // writes.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date = null;

        try {
            date = dateFormat.parse(dateGeneral.generateDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The range starts seven days back, and Calendar rolls the month and year when needed: an
        // end on day 10 gives a start on day 3, while an end on day 3 falls back into the previous
        // month.
        calendar.add(Calendar.DAY_OF_MONTH, -7);

        startDate = dateFormat.format(calendar.getTime());
        endDate = dateGeneral.generateDate();

        //input date field
        toEditText.setText(endDate);
        fromEditText.setText(startDate);

        // Picking any spinner entry fetches the report, including the "Select Account" placeholder
        // at position 0, which sends no account.
        selectAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                GetSummary();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Tapping a date field opens the picker, which writes the chosen date back into that same
        // field.
        fromEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisplayPicker(fromEditText);
            }
        });

        toEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisplayPicker(toEditText);
            }
        });

        // This is attached after the initial setText calls above, so filling the fields in
        // onCreate does not trigger a fetch from here. Every later change calls GetSummary once
        // with both current field values, and that includes each typed character and each
        // DisplayPicker result.
        fromEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                GetSummary();

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        // This works like the from field: each change to the end date runs GetSummary again.
        toEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                GetSummary();


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The dialog is built once here and reused by each startLoadData call, which shows it;
        // LoadDataTask.onPostExecute dismisses it.
        mProgressBar = new ProgressDialog(BreedingReportActivity.this);
        mTableLayout = (TableLayout) findViewById(R.id.tableInvoices);
        // Stretching all columns spreads the four cells of each row across the table width.
        mTableLayout.setStretchAllColumns(true);
    }

    ProgressDialog mProgressBar;

    /**
     * The task carries no data of its own. doInBackground only sleeps, and onPostExecute runs on
     * the UI thread, where it reads whatever the list field holds at that moment.
     */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Integer... params) {
            // brief pause so the progress dialog is shown before the table is rebuilt
            try {
                Thread.sleep(2000);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // This string reaches onPostExecute as result, which does not read it.
            return "Task Completed.";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {

            // The dialog is dismissed before the table is rebuilt.
            mProgressBar.dismiss();
            loadData(list);
        }
    }

    /**
     * Rebuilds the whole table from the given list. Index -1 is the header row, and each record
     * then adds a data row and a one-pixel separator row, so n records give 1 + 2n rows. Each row
     * has four cells: date, cow name, an insemination stack and a delivery stack. An empty list
     * leaves only the header and sets the count to 0.
     */
    public void loadData(ArrayList<ReproductiveData> list) {
        // getDimension returns pixels, which matches the COMPLEX_UNIT_PX unit used in every
        // setTextSize call below.
        final int verySmallSize = (int) getResources().getDimension(R.dimen.font_size_verysmall);

        final int smallSize = (int) getResources().getDimension(R.dimen.font_size_small);

        final int mediumSize = (int) getResources().getDimension(R.dimen.font_size_medium);
        DecimalFormat formatter = new DecimalFormat("0.00");
        int rowCount = list.size();
        // The count shown is the number of records, not the number of table rows.
        countText.setText(String.valueOf(rowCount));


        // Clearing first stops repeated fetches from stacking new rows under the previous table.
        mTableLayout.removeAllViews();
        for (int i = -1; i < rowCount; i++) {

            ReproductiveData record = null;
            if (i > -1) {
                record = list.get(i);
            } else {
                TextView t = new TextView(BreedingReportActivity.this);
                t.setText("");
            }

            TextView date = new TextView(this);
            date.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            date.setGravity(Gravity.LEFT);
            date.setPadding(5, 15, 0, 15);

            if (i == -1) {
                date.setText("Date");
                date.setBackgroundColor(Color.parseColor("#f0f0f0"));
                date.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
            } else {
                date.setBackgroundColor(Color.parseColor("#f8f8f8"));
                DateGeneral dt = new DateGeneral("yyyy-MM-dd'T'HH:mm:ss");
                // Record dates are read with the yyyy-MM-dd'T'HH:mm:ss pattern given to this
                // DateGeneral before they are displayed.
                date.setText(dt.parseDate(record.Date));
                date.setTextSize(TypedValue.COMPLEX_UNIT_PX, verySmallSize);
            }

            TextView cowNameText = new TextView(this);
            if (i == -1) {
                cowNameText.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT)
                );
                cowNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
            } else {
                cowNameText.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.MATCH_PARENT));
                cowNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, verySmallSize);
            }
            cowNameText.setGravity(Gravity.LEFT);
            cowNameText.setPadding(5, 15, 0, 15);

            if (i == -1) {
                cowNameText.setText("Cow Name");
                cowNameText.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                cowNameText.setBackgroundColor(Color.parseColor("#ffffff"));
                cowNameText.setTextColor(Color.parseColor("#000000"));
                cowNameText.setText(record.CowName);
            }

            // The third cell is a vertical stack: the insemination type name, and on data rows a
            // grey provider and user line below it.
            LinearLayout inseminationLayout = new LinearLayout(this);
            inseminationLayout.setOrientation(LinearLayout.VERTICAL);
            inseminationLayout.setPadding(0, 10, 0, 10);
            inseminationLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));

            TextView description = new TextView(this);
            if (i == -1) {
                description.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.MATCH_PARENT));
                description.setPadding(5, 5, 0, 5);
                description.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
            } else {
                description.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.MATCH_PARENT));
                description.setPadding(5, 0, 0, 5);
                description.setTextSize(TypedValue.COMPLEX_UNIT_PX, verySmallSize);
            }
            description.setGravity(Gravity.TOP);

            if (i == -1) {
                description.setText("insemination Detail");
                description.setBackgroundColor(Color.parseColor("#f0f0f0"));
            } else {
                description.setBackgroundColor(Color.parseColor("#f8f8f8"));
                description.setTextColor(Color.parseColor("#000000"));
                // This later call replaces the verySmallSize set a few lines above, so data rows
                // show the type name at smallSize, the same as the header.
                description.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
                description.setText(record.InseminationTypeName);
            }

            inseminationLayout.addView(description);

            if (i > -1) {

                TextView description4 = new TextView(this);
                description4.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                description4.setGravity(Gravity.RIGHT);
                description4.setTextSize(TypedValue.COMPLEX_UNIT_PX, verySmallSize);
                description4.setPadding(5, 1, 0, 5);
                description4.setTextColor(Color.parseColor("#aaaaaa"));
                description4.setBackgroundColor(Color.parseColor("#f8f8f8"));
                // Java string concatenation turns null into the word null, so a missing provider
                // reads as Provider:null.
                description4.setText("Provider:" + record.InseminationProvider + " User:" + record.User);
                inseminationLayout.addView(description4);
            }

            // The fourth cell stacks the expected delivery date and, on data rows, the actual
            // delivery date and calf below it, all right-aligned.
            LinearLayout descriptionLayout = new LinearLayout(this);
            descriptionLayout.setOrientation(LinearLayout.VERTICAL);
            descriptionLayout.setGravity(Gravity.RIGHT);
            descriptionLayout.setPadding(0, 10, 0, 10);


            descriptionLayout.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.MATCH_PARENT));


            TextView description2 = new TextView(this);
            if (i == -1) {
                description2.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.MATCH_PARENT));

                description2.setPadding(5, 5, 1, 5);
                // The background is set on the layout as well as on the text, so the whole cell is
                // shaded and not only the text area.
                descriptionLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                description2.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                description2.setPadding(5, 0, 1, 5);
                descriptionLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            description2.setGravity(Gravity.RIGHT);

            if (i == -1) {
                description2.setText("Conception");
                description2.setBackgroundColor(Color.parseColor("#f7f7f7"));
                description2.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
            } else {
                description2.setBackgroundColor(Color.parseColor("#ffffff"));
                description2.setTextColor(Color.parseColor("#000000"));
                DateGeneral dt = new DateGeneral("yyyy-MM-dd'T'HH:mm:ss");
                // Expected delivery is parsed with the same pattern as the record date.
                String extra = "Expected Delivery Date:" + dt.parseDate(record.ExpectedDelivery);
                description2.setText(extra);
                description2.setTextSize(TypedValue.COMPLEX_UNIT_PX, verySmallSize);
            }

            descriptionLayout.addView(description2);


            if (i > -1){
                TextView description3 = new TextView(this);
                description3.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                description3.setGravity(Gravity.RIGHT);
                description3.setTextSize(TypedValue.COMPLEX_UNIT_PX, verySmallSize);
                description3.setPadding(2, 2, 1, 5);
                description3.setTextColor(Color.parseColor("#00afff"));
                description3.setBackgroundColor(Color.parseColor("#ffffff"));
                DateGeneral dt = new DateGeneral("yyyy-MM-dd'T'HH:mm:ss");
                String extra = "Delivery Date:" + dt.parseDate(record.DeliveryDate) + " Calf:" + record.Calf;
                // When Calf is null, the delivery date is printed as received, without parseDate.
                // With both fields null, the line reads Delivery Date:null Calf:null.
                if (record.Calf==null){
                    extra = "Delivery Date:" + record.DeliveryDate + " Calf:" + record.Calf;
                }
                description3.setText(extra);
                descriptionLayout.addView(description3);
            }
            TableRow row = new TableRow(this);
            // Ids are 0 for the header and 1 to n for records, so a row id minus one is that
            // record's index in list.
            row.setId(i + 1);
            final TableLayout.LayoutParams lp = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            row.setPadding(0, 0, 0, 0);
            row.setLayoutParams(lp);

            row.addView(date);
            row.addView(cowNameText);
            row.addView(inseminationLayout);
            row.addView(descriptionLayout);


            if (i > -1)
                row.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TableRow tr = (TableRow) v;
                    }

                });

            mTableLayout.addView(row, lp);

            if (i > -1) {
                // thin separator line below each data row
                final TableRow row1 = new TableRow(this);
                final TableLayout.LayoutParams lp1 = new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT);
                lp1.setMargins(0, 0, 0, 0);

                row1.setLayoutParams(lp1);

                TextView textv = new TextView(this);
                TableRow.LayoutParams params = new

                        TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                // Spanning all four columns makes the line run the full row width, and
                // setHeight(1) keeps it a thin rule.
                params.span = 4;
                textv.setLayoutParams(params);
                textv.setBackgroundColor(Color.parseColor("#d9d9d9"));
                textv.setHeight(1);
                row1.addView(textv);
                mTableLayout.addView(row1, lp1);
            }


        }
    }

    /**
     * This must run on the UI thread, since it shows a dialog and starts the task from there.
     * Because setCancelable is false, the user cannot dismiss the dialog, and it stays until
     * onPostExecute closes it; the argument 0 is not read by doInBackground.
     */
    public void startLoadData() {
        mProgressBar.setCancelable(false);
        mProgressBar.setMessage("Fetching Records..");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();

        // Starts long running operation in background
        new LoadDataTask().execute(0);
    }



    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every return to the screen, so the spinner is rebuilt and the report
        // fetched again. The account list comes from the cache unless its key is empty.
        retrieveAccounts("Cow");
        GetSummary();
    }


    /**
     * Fetches one account type's list, waiting on get() for the result. It returns null after
     * showing an ApiException reply and an empty string after sending the user to log in;
     * otherwise it returns the raw JSON. An exception thrown by the request leaves Result null.
     */
    public String retrieveAccountsFromMainActivity(String accountName) {
        String Result = null;
        try {
            apiRequest = new ApiRequest(null, "Bearer " + settings.getString("token", null));
            Result = apiRequest.execute("https://portal.example/Dairy/StockOperation/GetAccounts?accountTypeName=" + accountName).get();

            if (Result != null) {
                if (Result.contains("ApiException:")) {
                    alertDialog = new AlertDialogGeneral("Error", Result, BreedingReportActivity.this);
                    alertDialog.DisplayOkAlert();
                    return null;
                }
            }

            // An empty reply is handled as an ended session: cached lists are cleared and the
            // login screen opens.
            if ("".equals(Result)) {
                sendUserToLoginActivity();
                return Result;
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return Result;
    }

    /**
     * Empties the six cached lists so the next session fetches them again, leaving the token key
     * as it is. It then finishes this activity so Back does not return to it.
     */
    public void sendUserToLoginActivity() {
        settings.edit().putString("users", "").commit();
        settings.edit().putString("accountsOperations", "").commit();
        settings.edit().putString("accountsCows", "").commit();
        settings.edit().putString("accountsFloat", "").commit();
        settings.edit().putString("inventory", "").commit();
        settings.edit().putString("inventoryFeeds", "").commit();

        Intent i = new Intent(BreedingReportActivity.this, LoginActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Reads the Cow, Operations or Float account list from its preferences key, fetches and stores
     * it when the key is empty, then parses it and fills the spinner. Every path returns null, so
     * callers depend only on the changes to accounts and the spinner. Gson yields null for a null
     * string, so an unknown name or a failed fetch makes the IsOkay read throw, and the catch
     * leaves the spinner as it was.
     */
    public String retrieveAccounts(String journalName) {
        String Result = null;

        if (journalName.equals("Cow")) {
            String retrievedAccounts = settings.getString("accountsCows", "");
            if (retrievedAccounts.equals("")) {
                retrievedAccounts = retrieveAccountsFromMainActivity("Cow");
                // On Android, putString with a null value removes the key, so a failed fetch is
                // not cached and the next call tries again.
                settings.edit().putString("accountsCows", retrievedAccounts).commit();
            }

            Result = settings.getString("accountsCows", null);

        } else if (journalName.equals("Operations")) {
            String retrievedAccounts = settings.getString("accountsOperations", "");
            if (retrievedAccounts.equals("")) {
                retrievedAccounts = retrieveAccountsFromMainActivity("Operations");
                settings.edit().putString("accountsOperations", retrievedAccounts).commit();
            }
            Result = settings.getString("accountsOperations", null);
        } else if (journalName.equals("Float")) {
            String retrievedAccounts = settings.getString("accountsFloat", "");
            if (retrievedAccounts.equals("")) {
                retrievedAccounts = retrieveAccountsFromMainActivity("Float");
                settings.edit().putString("accountsFloat", retrievedAccounts).commit();
            }
            Result = settings.getString("accountsFloat", null);
        }

        try {
            AccountExecutionResult response = (new Gson()).fromJson(Result, AccountExecutionResult.class);

            // A response with IsOkay false shows its message and leaves the spinner unchanged. Its
            // key is emptied, so the next call fetches again.
            if (!response.IsOkay) {
                Toast.makeText(BreedingReportActivity.this, response.Message, Toast.LENGTH_SHORT).show();
                // Cow maps to accountsCows, and the other names to "accounts" plus the name, so
                // Operations gives accountsOperations, the same keys used above.
                settings.edit().putString(journalName.equals("Cow") ? "accountsCows" : "accounts" + journalName, "").commit();
                return null;
            } else {
                ArrayList<String> accountNames = new ArrayList<String>();
                // Position 0 is this placeholder, so spinner position k maps to accounts.get(k -
                // 1), which GetSummary relies on.
                accountNames.add("Select Account");
                for (Account account : response.Result
                ) {
                    accountNames.add(account.AccountName);
                }
                accounts = response.Result;
                arrAdapterAccount = new ArrayAdapter<String>(BreedingReportActivity.this, com.hbb20.R.layout.support_simple_spinner_dropdown_item, accountNames);
                // An account chosen before a return to the screen stays chosen.
                int selected = selectAccount.getSelectedItemPosition();
                selectAccount.setAdapter(arrAdapterAccount);
                // The old position is kept only if the new list still has it. For example,
                // position 3 with two accounts (count 3) fails the bound check, and the spinner
                // falls back to the placeholder.
                if (selected > 0 && selected < arrAdapterAccount.getCount()) selectAccount.setSelection(selected);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return null;
    }

    /**
     * Posts the date range, the selected account's number as AccountNumber (none for the
     * placeholder), and the fixed category "Milk", then starts the table rebuild. Before the
     * spinner has items, accounts is null and the call ends in the outer catch without a request.
     */
    private void GetSummary() {

        try {
            String Result = null;
            HashMap<String, Object> map = new HashMap<String, Object>();

            // The dates are sent exactly as the fields show them, in the yyyy-MM-dd HH:mm form
            // that onCreate and DisplayPicker write.
            map.put("FromDate", fromEditText.getText().toString());
            map.put("ToDate", toEditText.getText().toString());
            int position = selectAccount.getSelectedItemPosition();
            map.put("AccountNumber", position == 0 ? null : accounts.get(position - 1).AccountNumber);
            map.put("Category", "Milk");
            try {
                apiRequest = new ApiRequest(map, "Bearer " + settings.getString("token", null));
                // get() waits for the reply, so this method does not return until the request has
                // finished.
                Result = apiRequest.execute("https://portal.example/Dairy/StockOperation/RetrieveReproductiveReport").get();

                // After an API error, or when the request itself fails, an alert shows and the call
                // returns before startLoadData, so the previous table stays on screen.
                if (Result != null) {
                    if (Result.contains("ApiException:")) {
                        alertDialog = new AlertDialogGeneral("Error", Result, BreedingReportActivity.this);
                        alertDialog.DisplayOkAlert();
                        return;
                    }
                }

            } catch (Exception exception) {
                exception.printStackTrace();
                alertDialog = new AlertDialogGeneral("Error", "The request failed. Make sure you are connected to the internet", BreedingReportActivity.this);
                alertDialog.DisplayOkAlert();
                return;
            }
            Gson gson = new Gson();

            // Comparing with Boolean.TRUE.equals makes a missing IsOkay count as failure. A null
            // reply makes fromJson return null, and the outer catch then ends the call without an
            // alert.
            BreedingExecutionResult executionResult = gson.fromJson(Result, BreedingExecutionResult.class);
            // A failure reply, or one without its list, shows its message and keeps the table.
            if (!Boolean.TRUE.equals(executionResult.IsOkay) || executionResult.Result == null) {
                alertDialog = new AlertDialogGeneral("Error", executionResult.Message, BreedingReportActivity.this);
                alertDialog.DisplayOkAlert();
                return;
            }
            Type listType = new TypeToken<ArrayList<ReproductiveData>>() {
            }.getType();

            // Round-trips executionResult.Result through JSON with a TypeToken so Gson builds
            // ReproductiveData objects for each element instead of generic maps.
            list = gson.fromJson(gson.toJson(executionResult.Result), listType);

            startLoadData();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a date dialog set to today, not to the field's current value. The chosen date is
     * written back as yyyy-MM-dd 00:00, which fires that field's watcher and so one GetSummary.
     */
    private void DisplayPicker(EditText editText) {
        final Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        int month = today.get(Calendar.MONTH);
        int year = today.get(Calendar.YEAR);
        picker = new DatePickerDialog(BreedingReportActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based; with month index 2 and day 5, the padding
                // below gives 03 and 05.
                month = month + 1;
                String monthString = String.valueOf(month);
                String dayString = String.valueOf(dayOfMonth);
                if (month < 10)
                    monthString = "0" + String.valueOf(month);
                if (dayOfMonth < 10)
                    dayString = "0" + String.valueOf(dayOfMonth);

                editText.setText(year + "-" + monthString + "-" + dayString + " 00:00");
            }
        }, year, month, day);
        picker.show();
    }
}
