/*
 * Shows a milk production table for one cow account over a date range, with total, highest, lowest
 * and mean figures beneath it. onCreate fills a default range of the last seven days and wires the
 * account spinner and both date fields so that any change calls GetSummary. onStart loads the cow
 * accounts from a preferences cache or the server into the spinner, then calls GetSummary.
 * GetSummary posts the range, account and category to the report endpoint and stores the parsed
 * rows in the shared list field. It then calls startLoadData, whose background task calls loadData
 * to rebuild the table from that list.
 */
package com.callatra.milk;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.callatra.milk.model.callatra.ProductionExecutionResult;
import com.callatra.milk.model.reports.MilkProductionData;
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

public class MilkProductionReportActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;
    private AlertDialogGeneral ag;
    private DateGeneral dateGeneral;
    private ApiRequestArray pg;
    private List<StockModel> transactionsList;
    private StockAdapter adapter;
    private StockAdapter adapter2;
    private TextView textViewTop;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManager2;
    private RecyclerView recyclerViewTransactions;
    private RecyclerView recyclerViewLevels;
    private List<StockModel> levelsList;
    private String currentUserID, startDate, endDate;
    private ProgressDialog LoadingBar;
    private String AccountNumber;
    private Float amount;
    private EditText fromEditText, toEditText;
    private TextView withdrawButton;
    private TextView loadCashButton, balanceAmount;
    private TextView transferCashButton;
    private Spinner selectAccount;
    /**
     * Progress dialog shown while a report loads: startLoadData shows it, LoadDataTask hides it,
     * and onDestroy dismisses it.
     */
    ProgressDialog mProgressBar;
    private Calendar calendar;
    /**
     * Same pattern as dateGeneral, so the text that generateDate returns can be parsed back and
     * reformatted with this formatter.
     */
    private SimpleDateFormat dateFormat;
    private ApiRequest apiRequest;
    /**
     * Rows of the latest report. GetSummary writes this field and LoadDataTask reads it later, so
     * a task always renders whatever list is current when it finishes.
     */
    ArrayList<MilkProductionData> list;
    /**
     * Private preferences file that holds the bearer token and the cached account JSON strings
     * kept per account type.
     */
    SharedPreferences settings;
    DatePickerDialog picker;
    //database
    private DatabaseReference usersRef, carsRef, learnersRef, instructorsRef;
    /**
     * Stays null until retrieveAccounts builds the spinner's list, so onStart also uses it as a
     * "spinner already filled" flag.
     */
    private ArrayAdapter<String> arrAdapterAccount;
    private TextView highestText, averageText, totalText, lowestText;
    /**
     * Report table that loadData clears and refills; all columns stretch to share its width.
     */
    private TableLayout mTableLayout;

    /**
     * Builds the screen and its default query range, and attaches the listeners that call
     * GetSummary.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milk_production_report);

        settings = this.getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);

        balanceAmount = findViewById(R.id.balance_amount);
        selectAccount = findViewById(R.id.account_selection_spinner);
        toEditText = findViewById(R.id.editToDate);
        fromEditText = findViewById(R.id.editFromDate);
        highestText = findViewById(R.id.highestText);
        averageText = findViewById(R.id.averageText);
        totalText = findViewById(R.id.totalText);
        lowestText = findViewById(R.id.lowestText);

        textViewTop = findViewById(R.id.textviewTop);
        textViewTop.setText(" Milk Production Report");

        LoadingBar = new ProgressDialog(MilkProductionReportActivity.this);

        // dateGeneral produces the current time as text, and dateFormat turns it back into a Date
        // so that days can be subtracted.
        dateGeneral = new DateGeneral("yyyy-MM-dd HH:mm");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());


        Date valueDate = null;
        try {
            valueDate = dateFormat.parse(dateGeneral.generateDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The start date is the current time minus seven days, at the same hour and minute, so the
        // default range covers the last week up to now.
        calendar = Calendar.getInstance();
        calendar.setTime(valueDate);
        calendar.add(Calendar.DAY_OF_MONTH,-7);
        this.startDate = dateFormat.format(calendar.getTime());
        endDate = dateGeneral.generateDate();

        // Both fields are filled before their TextWatchers are added below, so this first fill
        // sends no report request.
        toEditText.setText(endDate);
        fromEditText.setText(startDate);

        // Picking any spinner entry, including the "Select Account" header at position 0, requests
        // the report again.
        selectAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                GetSummary();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Tapping a date field opens the picker instead of typing; the picked value is written
        // back into the same field.
        fromEditText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DisplayPicker(fromEditText);
            }
        });
        toEditText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DisplayPicker(toEditText);
            }
        });
        // onTextChanged fires on every change to the text, so each setText from the picker makes
        // exactly one GetSummary call for this field.
        fromEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int ount, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                GetSummary();
            }
        });
        toEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int ount, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                GetSummary();
            }
        });


        // Created after the listeners, but before any report can arrive, because GetSummary first
        // runs in onStart.
        mProgressBar = new ProgressDialog(MilkProductionReportActivity.this);
        // Stretching all columns lets the four cells of each row share the table width.
        mTableLayout = findViewById(R.id.tableInvoices);
        mTableLayout.setStretchAllColumns(true);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The spinner must be filled before GetSummary reads its selected item. It is filled once
        // and then kept, so a return keeps the picked cow. Because GetSummary runs in onStart, the
        // report is fetched again each time the screen comes back to the foreground.
        if (arrAdapterAccount == null) retrieveAccounts("Cow");
        GetSummary();


    }

    @Override
    protected void onDestroy() {
        // The dialog may still show here, e.g. when the screen is rotated during the wait.
        mProgressBar.dismiss();
        super.onDestroy();
    }


    /**
     * Rebuilds the report table from data and computes the summary figures in the same pass. data
     * must not be null, because its size is read first.
     */
    public void loadData(ArrayList<MilkProductionData> data) {
        double highest=0, average=0, total=0, lowest=0;
        int datasize=0, fontVerySmallSize, fontsmallSize;
        DecimalFormat formatter = new DecimalFormat("0.00");
        fontVerySmallSize = (int) getResources().getDimension(R.dimen.font_size_verysmall);
        fontsmallSize = (int) getResources().getDimension(R.dimen.font_size_small);
        getResources().getDimension(R.dimen.font_size_medium);

        // The record count is shown in the balance_amount view.
        datasize = data.size();
        balanceAmount.setText(String.valueOf(datasize));
        // The table is cleared first, so each new report replaces the old rows instead of adding
        // to them.
        mTableLayout.removeAllViews();
        // index -1 builds the header row
        for (int i = -1; i < datasize; i++) {
            // pData stays null for the header pass, so every data read below is guarded by i > -1
            // or by else branches of i == -1.
            MilkProductionData pData = null;
            if(i>-1) {
                 pData = data.get(i);
                // Lowest is seeded from the first row and highest from 0. For productions 10, 14
                // and 12 this gives total 36, highest 14, lowest 10 and, below, mean 12.00.
                total=total+pData.Production;
                if(i==0)lowest=pData.Production;
                if(pData.Production>highest){
                    highest=pData.Production;
                }
                if(pData.Production<lowest){
                    lowest=pData.Production;
                }
            }
            // columns for each row
            TextView dateTextView = new TextView(MilkProductionReportActivity.this);                // dateTextView column
            dateTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            dateTextView.setGravity(Gravity.LEFT);
            dateTextView.setPadding(5, 15, 0, 15);
            if (i == 0)lowest=pData.Production;
            if (i == -1) {
                dateTextView.setText("Date");
                dateTextView.setBackgroundColor(Color.parseColor("#f0f0f0"));
                dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontsmallSize);
            } else {
                dateTextView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                // The server's date text is read with the ISO-like pattern "yyyy-MM-dd'T'HH:mm:ss"
                // and shown in whatever form parseDate returns.
                dateTextView.setText(new DateGeneral("yyyy-MM-dd'T'HH:mm:ss").parseDate(pData.Date));
                dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontVerySmallSize);
            }

            TextView cowNameTextView = new TextView(MilkProductionReportActivity.this);                // cow name column
            if (i == -1) {
                // The header cell fills the parent width, while data cells wrap their content and
                // fill the row height.
                cowNameTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                cowNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontsmallSize);
            } else {
                cowNameTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
                cowNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontVerySmallSize);
            }
            cowNameTextView.setGravity(Gravity.LEFT);
            cowNameTextView.setPadding(5, 15, 0, 15);
            if (i == -1) {
                cowNameTextView.setText("Cow Name");
                cowNameTextView.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {

                cowNameTextView.setBackgroundColor(Color.parseColor("#ffffff"));
                cowNameTextView.setTextColor(Color.parseColor("#000000"));
                cowNameTextView.setText(pData.CowName);
            }


            // The production cell is a vertical stack: the amount on top and, for data rows, the
            // time of day in grey beneath it.
            LinearLayout productionLayout = new LinearLayout(MilkProductionReportActivity.this);
            productionLayout.setOrientation(LinearLayout.VERTICAL);
            productionLayout.setPadding(0, 10, 0, 10);
            productionLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));

            TextView productionTextView = new TextView(MilkProductionReportActivity.this);             // production column
            if (i == -1) {
                productionTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
                productionTextView.setPadding(5, 5, 0, 5);
                productionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontsmallSize);
            } else {
                productionTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
                productionTextView.setPadding(5, 0, 0, 5);
                productionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontVerySmallSize);
            }
            productionTextView.setGravity(Gravity.TOP);
            if (i == -1) {
                productionTextView.setText("Production");
                productionTextView.setBackgroundColor(Color.parseColor("#f0f0f0"));
            } else {
                productionTextView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                productionTextView.setTextColor(Color.parseColor("#000000"));
                // This comes after the very small size set above, so data rows show production in
                // the small size.
                productionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontsmallSize);

                // The Inventory text is appended directly after the number with no separator; a
                // Production of 12.5 and an Inventory of X give "12.5X".
                productionTextView.setText(String.valueOf(pData.Production) + pData.Inventory);
            }
            productionLayout.addView(productionTextView);
            if (i > -1) {
                TextView timeOfDayTextView = new TextView(MilkProductionReportActivity.this);             // time of the day
                timeOfDayTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                timeOfDayTextView.setGravity(Gravity.RIGHT);
                timeOfDayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontVerySmallSize);
                timeOfDayTextView.setPadding(5, 1, 0, 5);
                timeOfDayTextView.setTextColor(Color.parseColor("#aaaaaa"));
                timeOfDayTextView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                timeOfDayTextView.setText(pData.TimeOfTheDay);
                productionLayout.addView(timeOfDayTextView);

            }

            // Like the production cell, the user cell stacks the user name over the location, but
            // right-aligned.
            LinearLayout userLayout = new LinearLayout(MilkProductionReportActivity.this);
            userLayout.setOrientation(LinearLayout.VERTICAL);
            userLayout.setGravity(Gravity.RIGHT);
            userLayout.setPadding(0, 10, 0, 10);
            userLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
            TextView userTextView = new TextView(MilkProductionReportActivity.this);                // user column
            if (i == -1) {
                userTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
                userTextView.setPadding(5, 5, 1, 5);
                userLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));

            } else {
                userTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                userTextView.setPadding(5, 0, 1, 5);

                userLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            userTextView.setGravity(Gravity.RIGHT);
            if (i == -1) {
                userTextView.setText("User");
                userTextView.setBackgroundColor(Color.parseColor("#f7f7f7"));
                userTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontsmallSize);
            } else {
                userTextView.setBackgroundColor(Color.parseColor("#ffffff"));
                userTextView.setTextColor(Color.parseColor("#000000"));
                userTextView.setText(pData.User);
                userTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontVerySmallSize);
            }

            userLayout.addView(userTextView);

            if (i > -1) {
                TextView locationTextView = new TextView(MilkProductionReportActivity.this);                // LocationView column
                locationTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                locationTextView.setGravity(Gravity.RIGHT);
                locationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontVerySmallSize);
                locationTextView.setPadding(2, 2, 1, 5);
                locationTextView.setTextColor(Color.parseColor("#00afff"));
                locationTextView.setBackgroundColor(Color.parseColor("#ffffff"));
                locationTextView.setText(pData.Location);
                userLayout.addView(locationTextView);
            }

            // tablerow
            TableRow row = new TableRow(MilkProductionReportActivity.this);
            // Ids follow the loop index plus one: the header row gets 0 and data rows get 1 to n.
            row.setId(i + 1);
            TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            row.setPadding(0, 0, 0, 0);
            row.setLayoutParams(lp);
            row.addView(dateTextView);       // add datetextview to row
            row.addView(cowNameTextView);
            row.addView(productionLayout);
            row.addView(userLayout);
            if (i > -1) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

            // The same LayoutParams are passed again when adding the row to the table.
            mTableLayout.addView(row, lp);
                // Horizontal line
            if (i > -1) {
                // A one-pixel grey divider row follows each data row but not the header, so n
                // records add 2n + 1 rows to the table.
                TableRow lineTableRow = new TableRow(MilkProductionReportActivity.this);
                TableLayout.LayoutParams llp = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                llp.setMargins(0, 0, 0, 0);
                lineTableRow.setLayoutParams(llp);
                TextView line = new TextView(MilkProductionReportActivity.this);
                TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                // Span 4 matches the four cells added to each row above. Change both together.
                tableRowParams.span = 4;
                line.setLayoutParams(tableRowParams);
                line.setBackgroundColor(Color.parseColor("#d9d9d9"));
                line.setHeight(1);
                lineTableRow.addView(line);
                mTableLayout.addView(lineTableRow, llp);
            }
        }
        // All four figures use two decimals, so an empty report shows 0.00 in each.
        totalText.setText("Total:"+formatter.format(total));
        highestText.setText("Highest:"+formatter.format(highest));
        lowestText.setText("Lowest:"+formatter.format(lowest));
        // The guard avoids dividing by zero on an empty report; for a total of 36 over 3 rows the
        // mean is 12.00.
        average = datasize > 0 ? total/datasize : 0;
        averageText.setText("Mean:"+formatter.format(average));
    }

    /**
     * Shows a dialog the user cannot cancel, then starts the task that renders the list after a
     * pause.
     */
    public void startLoadData(){
        mProgressBar.setCancelable(false);
        mProgressBar.setMessage("Fetching Records..");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        new LoadDataTask().execute(0);
    }

    /**
     * Does no real work in the background; it only delays the rendering of the list field, which
     * GetSummary has already filled.
     */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        protected void onPreExecute() {
        }

        protected String doInBackground(Integer... params) {
            try {
                // Keeps the progress dialog on screen for two seconds before the table is drawn.
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }

        protected void onPostExecute(String result) {
            // hide keeps the dialog object so the next startLoadData can show it again; loadData
            // then runs on the main thread and may touch views.
            mProgressBar.hide();
            loadData(list);
        }

        protected void onProgressUpdate(Integer... values) {
        }
    }

    //API
    public String retrieveAccountsFromMainActivity(String type) {
        // Fetches the account list JSON for the given type with the stored bearer token. It waits
        // on get() for the result before checking it.
        String response = null;
        try {
            response = new ApiRequest(null, "Bearer " + settings.getString("token", null)).execute("https://portal.dairyportal.example/Portal/StockOperation/GetAccounts?accountTypeName=" + type).get();
            if (response != null) {
                // A server error text is shown in an alert and turned into null, so the caller
                // caches nothing.
                if (response.contains("ApiException:")) {
                    new AlertDialogGeneral("Error", response, MilkProductionReportActivity.this).DisplayOkAlert();
                    return null;
                }
                // An empty response is handled as a lost session: cached data is cleared and the
                // login screen opens, and the empty text goes back to the caller.
                if (response.isEmpty()) {
                    sendUserToLoginActivity();
                    return response;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Clears every cached list this class writes, plus users and the inventory lists, then opens
     * the login screen and closes this one. Each commit is written to disk before the next one
     * starts.
     */
    public void sendUserToLoginActivity() {
        settings.edit().putString("users", "").commit();
        settings.edit().putString("accountsOperations", "").commit();
        settings.edit().putString("accountsCows", "").commit();
        settings.edit().putString("accountsFloat", "").commit();
        settings.edit().putString("inventory", "").commit();
        settings.edit().putString("inventoryFeeds", "").commit();

        Intent loginIntent = new Intent(MilkProductionReportActivity.this, LoginActivity.class);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Fills the spinner from cached account JSON, fetching it only when the cache for that type is
     * empty. It always returns null, and its result lives only in arrAdapterAccount and the
     * spinner.
     */
    public String retrieveAccounts(String type) {
        String accountsResponse;
        if (type.equals("Cow")) {
            // Empty means not cached yet. After a fetch the value is read back from preferences,
            // so cached and fresh data take the same path.
            if (settings.getString("accountsCows", "").equals("")) {
                // Storing a null result removes the key, so a failed fetch leaves the cache empty
                // and the next call fetches again.
                settings.edit().putString("accountsCows", retrieveAccountsFromMainActivity("Cow")).commit();
            }
            accountsResponse = settings.getString("accountsCows", null);
        } else if (type.equals("Operations")) {
            if (settings.getString("accountsOperations", "").equals("")) {
                settings.edit().putString("accountsOperations", retrieveAccountsFromMainActivity("Operations")).commit();
            }
            accountsResponse = settings.getString("accountsOperations", null);
        } else if (type.equals("Float")) {
            if (settings.getString("accountsFloat", "").equals("")) {
                settings.edit().putString("accountsFloat", retrieveAccountsFromMainActivity("Float")).commit();
            }
            accountsResponse = settings.getString("accountsFloat", null);
        } else {
            // An unknown type makes Gson return null here, so the IsOkay read below throws and the
            // catch leaves the spinner unchanged.
            accountsResponse = null;
        }
        try {

            // A null or unreadable response also ends in the catch. The spinner then keeps no
            // adapter and stays unfilled until a later call succeeds.
            AccountExecutionResult values = new Gson().fromJson(accountsResponse, AccountExecutionResult.class);
            if (!values.IsOkay) {
                Toast.makeText(this, values.Message, Toast.LENGTH_SHORT).show();
                return null;
            }
            // Position 0 is the "Select Account" header; account names follow in server order, so
            // picking an account shifts every index by one.
            List<String> categories = new ArrayList<String>();
            categories.add("Select Account");
            for (Account ve : values.Result) {
                categories.add(ve.AccountName);
            }
            // Creating adapter for spinner
            arrAdapterAccount = new ArrayAdapter<String>(this, com.hbb20.R.layout.support_simple_spinner_dropdown_item, categories);
            // Setting the adapter makes its first item the selection that GetSummary reads.
            selectAccount.setAdapter(arrAdapterAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requests the production report for the current range and account, then starts the delayed
     * rendering. Any failure before startLoadData leaves the previous table and list in place.
     */
    private void GetSummary() {
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();
            // The dates are sent exactly as shown in the fields, in the "yyyy-MM-dd HH:mm" form
            // that onCreate and the picker write.
            params.put("FromDate", fromEditText.getText().toString());
            params.put("ToDate", toEditText.getText().toString());
            // The spinner's shown text is sent as the account. With no adapter the selected item
            // is null, so this throws and the outer catch skips the request.
            params.put("AccountNumber", selectAccount.getSelectedItem().toString());
            params.put("Category", "Milk");
            String response = null;
            try {
                // The same bearer token as the accounts call is used; get() makes this method wait
                // for the response before parsing it.
                response = new ApiRequest(params, "Bearer " + settings.getString("token", null)).execute("https://portal.dairyportal.example/Portal/StockOperation/RetrieveProductionReport").get();
                if (response != null) {
                    if (response.contains("ApiException:")) {
                        new AlertDialogGeneral("Error", response, MilkProductionReportActivity.this).DisplayOkAlert();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Failures of the request itself get a connectivity alert, unlike server errors,
                // which show the server's own text.
                new AlertDialogGeneral("Error", "An error occurred while processing the request.Make sure you are connected to the internet", MilkProductionReportActivity.this).DisplayOkAlert();
                return;
            }
            Gson gson = new Gson();
            // An unparseable response makes obj null or throws. The outer catch then skips
            // startLoadData, so the previous table stays.
            ProductionExecutionResult obj = gson.fromJson(response, ProductionExecutionResult.class);
            Type listType = new TypeToken<ArrayList<MilkProductionData>>() {
            }.getType();
            // Result is turned back into JSON and parsed with a typed list token, so list holds
            // MilkProductionData objects whatever shape Gson first gave Result.
            list = gson.fromJson(gson.toJson(obj.Result), listType);
            // start to load them

            startLoadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens a date picker that starts on today, whatever the field holds, and writes the chosen
     * day back into textBox.
     */
    private void DisplayPicker(EditText textBox) {
        // Get Current Date
        final EditText editText = textBox;
        // A fresh Calendar gives today's day, month and year; Calendar months start at 0, as
        // DatePickerDialog expects.
        final Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);


        picker = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear starts at 0, so 1 is added; one-digit values get a leading
                        // zero, so month index 2 and day 5 become "03" and "05".
                        String dateFormat = String.valueOf(monthOfYear + 1);
                        String dayFormat = String.valueOf(dayOfMonth);
                        if ((monthOfYear + 1) < 10) {
                            dateFormat = "0" + String.valueOf(monthOfYear + 1);
                        }
                        if (dayOfMonth < 10) {
                            dayFormat = "0" + String.valueOf(dayOfMonth);
                        }

                        // Writes the pattern of the defaults: midnight for From, and 23:59 for To so
                        // that the picked end day is included. Setting the text fires that field's
                        // TextWatcher, which requests the report again.
                        editText.setText(String.valueOf(year) + "-" + dateFormat + "-" + dayFormat + (editText == toEditText ? " 23:59" : " 00:00"));

                    }


                }, mYear, mMonth, mDay);
        // The listener holds editText, so the value goes back to whichever field opened this
        // picker.
        picker.show();
    }
}
