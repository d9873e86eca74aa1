/*
 * An activity that shows a table of cows for a chosen account and date range. On start it fills
 * the account spinner from a JSON list cached in shared preferences, and fetches that list from
 * the server only when the cache is empty. It then asks the server for the cows report. Changing
 * either date field or the spinner selection sends the report request again with the current field
 * values and the selected account. A parsed reply is stored in the list field, a progress dialog
 * covers a fixed two-second background task, and the table is then rebuilt from that list on the
 * main thread. An empty reply to the account request clears the cached lists and opens the login
 * screen.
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
import com.callatra.milk.model.callatra.CowsExecutionResult;
import com.callatra.milk.model.reports.CowsData;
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

/**
 * Displays the report of all cow details in the system.
 */
public class CowsReportActivity extends AppCompatActivity {

    private TextView textViewTop;
    /**
     * Holds the parsed report rows. GetSummary writes this field and LoadDataTask.onPostExecute
     * reads it, so the table shows whichever list was stored last when the task finishes, not the
     * one stored when the task started.
     */
    ArrayList<CowsData> list;
    private RecyclerView recyclerViewLevels;
    private ApiRequest apiRequest;
    private ApiRequestArray pg;
    private StockAdapter adapter = null;
    private StockAdapter adapter2 = null;
    private TextView countText;
    private TextView loadCashButton, transferCashButton, withdrawButton;
    private TextView highestText;
    private TextView averageText;
    private TextView totalText;
    private List<StockModel> transactionsList;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManager2;
    private AlertDialogGeneral ag;
    private DateGeneral dateGeneral;
    private SimpleDateFormat dateFormat;
    private RecyclerView recyclerViewTransactions;
    private ProgressDialog LoadingBar;
    private FirebaseAuth mAuth;
    private String currentUserID;
    private DatabaseReference instructorsRef, usersRef, carsRef;
    private Spinner selectAccount;
    private EditText toEditText, fromEditText;
    /**
     * Replaced with a new dialog on each DisplayPicker call.
     */
    DatePickerDialog picker;
    private Float amount;
    /**
     * startDate is seven days before endDate. Both are used only in onCreate, to prefill the two
     * date fields.
     */
    private String startDate;
    private String endDate;
    private String AccountNumber;
    private ArrayAdapter<String> arrAdapterAccount;
    /**
     * Accounts from the last successful account reply, in spinner order but without the
     * placeholder. Spinner position p therefore maps to accounts.get(p - 1).
     */
    private List<Account> accounts;
    private DatabaseReference  learnersRef;
    private List<StockModel> levelsList;
    private RelativeLayout transferLayout, withdrawLayout;
    /**
     * Private preferences file that holds the bearer token and the cached account and inventory
     * JSON strings.
     */
    SharedPreferences settings;
    private Calendar calendar;
    /**
     * loadData clears this table and refills it for each report.
     */
    private TableLayout mTableLayout;
    /**
     * Spinner dialog that startLoadData shows and LoadDataTask dismisses when it finishes.
     */
    ProgressDialog mProgressBar;
    /**
     * Override onCreate to initialize the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cows_report);
        settings = this.getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);
        countText = findViewById(R.id.balance_amount);
        selectAccount = (Spinner) findViewById(R.id.account_selection_spinner);
        toEditText = (EditText) this.findViewById(R.id.editToDate);
        fromEditText = (EditText) this.findViewById(R.id.editFromDate);
        highestText = (TextView) this.findViewById(R.id.highestText);
        averageText = (TextView) this.findViewById(R.id.averageText);
        totalText = (TextView) this.findViewById(R.id.totalText);
        textViewTop = (TextView) findViewById(R.id.textviewTop);
        textViewTop.setText(" Cows Details Report");
        LoadingBar = new ProgressDialog(this);
        // DateGeneral and dateFormat use the same pattern, so the string from generateDate can be
        // parsed back by dateFormat and then shifted with Calendar.
        dateGeneral = new DateGeneral("yyyy-MM-dd HH:mm");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date = null;

        try {
            date = dateFormat.parse(dateGeneral.generateDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add rolls over month and year boundaries. The start therefore falls seven
        // calendar days before the end, at the same hour and minute.
        calendar.add(Calendar.DATE, -7);
        startDate = dateFormat.format(calendar.getTime());
        endDate = dateGeneral.generateDate();

        // These texts are set before the TextWatchers are attached below, so they do not trigger
        // GetSummary. The first report comes from onStart instead.
        toEditText.setText(endDate);
        fromEditText.setText(startDate);


        // Choosing any item re-runs the report, including the placeholder at position 0. The
        // placeholder sends a null account number.
        selectAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GetSummary();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Clicking a field opens a date picker. The picked value is written back as text, and the
        // watchers below turn that text change into a new request.
        fromEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayPicker(fromEditText);
            }
        });
        toEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayPicker(toEditText);
            }
        });
        // Every text change calls GetSummary at once with both fields as they stand, whether it
        // comes from typing or from the picker. Each keystroke of a typed date therefore sends a
        // request with the partial text.
        fromEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                GetSummary();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        toEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                GetSummary();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mProgressBar = new ProgressDialog(this);
        mTableLayout = (TableLayout) findViewById(R.id.tableInvoices);
        // Stretching all columns spreads the four cells of each row over the full width of the
        // table.
        mTableLayout.setStretchAllColumns(true);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Accounts are loaded first, so the spinner has an adapter before GetSummary reads the
        // selection. A freshly set adapter selects position 0, the placeholder, so this first
        // report asks for no specific account. onStart runs each time the activity comes back to
        // the front, so the report refreshes on every return.
        retrieveAccounts("Cow");
        GetSummary();

    }
     /**
     * Builds the report table: a header row followed by one row per cow,
     * each separated by a thin border line.
     *
     * @param  cows - the cows to display.
     */
    public void loadData(ArrayList<CowsData> cows) {
        // getDimension returns pixels, so these sizes are applied below with COMPLEX_UNIT_PX
        // rather than as scaled sizes.
        int verySmallSize = (int) getResources().getDimension(R.dimen.font_size_verysmall);
        int smallSize = (int) getResources().getDimension(R.dimen.font_size_small);
        int mediumSize = (int) getResources().getDimension(R.dimen.font_size_medium);
        new DecimalFormat("0.00");
        int rowCount = cows.size();
        // countText shows the number of cows received, before any rows are built.
        countText.setText(String.valueOf(rowCount));
        mTableLayout.removeAllViews();
        // count rises once per data row, so after the loop it equals rowCount.
        int count = 0;
        // index -1 builds the header row
        for (int i = -1; i < rowCount; i++) {
            // For i = -1, currentData stays null. Every read of its fields below sits in a branch
            // taken only when i is not -1.
            CowsData currentData = null;
            if (i > -1) {
                currentData = cows.get(i);
                count++;
            } else {
                new TextView(this).setText("");
            }

            // Each pass builds four cells: name, origin, a vertical metadata column and a
            // right-aligned details column. The divider row's span of 4 below depends on that
            // count. Header and data rows differ only in text, colours, sizes and padding.
            TextView cowName = new TextView(this);
            TableRow.LayoutParams cellLp = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);

            cowName.setLayoutParams(cellLp);
            cowName.setGravity(Gravity.LEFT);
            cowName.setPadding(5, 15, 0, 15);
            if (i == -1) {
                cowName.setText("Cow Name");
                cowName.setBackgroundColor(Color.parseColor("#f0f0f0"));
                cowName.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
            } else {
                cowName.setBackgroundColor(Color.parseColor("#f8f8f8"));
                cowName.setText(currentData.CowName);
                cowName.setTextSize(TypedValue.COMPLEX_UNIT_PX, verySmallSize);
            }


            TextView cowOrigin = new TextView(this);
            if (i == -1) {
                TableRow.LayoutParams cowOriginparam = new TableRow.LayoutParams(
                        TableRow.LayoutParams.FILL_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                cowOrigin.setLayoutParams(cowOriginparam);
                cowOrigin.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
            } else {
                TableRow.LayoutParams cowOriginparam = new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.FILL_PARENT);
                cowOrigin.setLayoutParams(cowOriginparam);
                cowOrigin.setTextSize(TypedValue.COMPLEX_UNIT_PX, verySmallSize);
            }
            cowOrigin.setGravity(Gravity.LEFT);
            cowOrigin.setPadding(5, 15, 0, 15);
            if (i == -1) {
                cowOrigin.setText("Cow origin");
                cowOrigin.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                cowOrigin.setBackgroundColor(Color.parseColor("#ffffff"));
                cowOrigin.setTextColor(Color.parseColor("#000000"));
                // Origin and user share one cell. For example, CowOrigin "North" and User "u1"
                // show as "North(u1)".
                cowOrigin.setText(currentData.CowOrigin + "(" + currentData.User + ")");
            }
            // The metadata column gets one line in the header row. In a data row it gets two: the
            // sex line, then a grey breed and parent line.
            LinearLayout metadataLayout = new LinearLayout(this);
            metadataLayout.setOrientation(LinearLayout.VERTICAL);
            metadataLayout.setPadding(0, 10, 0, 10);
            metadataLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));

            TextView metadata = new TextView(this);
            if (i == -1) {
                TableRow.LayoutParams metadataparam = new TableRow.LayoutParams(
                        TableRow.LayoutParams.FILL_PARENT,
                        TableRow.LayoutParams.FILL_PARENT);
                metadata.setLayoutParams(metadataparam);
                metadata.setPadding(5, 5, 0, 5);
                metadata.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);

            } else {
                TableRow.LayoutParams metadataparam = new TableRow.LayoutParams(
                        TableRow.LayoutParams.FILL_PARENT,
                        TableRow.LayoutParams.FILL_PARENT);
                metadata.setLayoutParams(metadataparam);
                metadata.setPadding(5, 0, 0, 5);
                metadata.setTextSize(TypedValue.COMPLEX_UNIT_PX, verySmallSize);
            }
            metadata.setGravity(Gravity.TOP);
            if (i == -1) {
                metadata.setText("Meta Data");
                metadata.setBackgroundColor(Color.parseColor("#f0f0f0"));
            } else {
                metadata.setBackgroundColor(Color.parseColor("#f8f8f8"));
                metadata.setTextColor(Color.parseColor("#000000"));
                // This later setTextSize overrides the verySmallSize set above, so the first
                // metadata line of a data row uses smallSize.
                metadata.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
                metadata.setText("CowType:" + currentData.CowSex);
            }
            metadataLayout.addView(metadata);
            if (i > -1) {
                final TextView breedText = new TextView(this);
                TableRow.LayoutParams breedParam = new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                breedText.setLayoutParams(breedParam);
                breedText.setGravity(Gravity.RIGHT);
                breedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, verySmallSize);
                breedText.setPadding(5, 1, 0, 5);
                breedText.setTextColor(Color.parseColor("#aaaaaa"));
                breedText.setBackgroundColor(Color.parseColor("#f8f8f8"));
                breedText.setText("Breed:" + currentData.CowBreed + " Parent:" + currentData.CowParent);
                metadataLayout.addView(breedText);
            }

            // The details column holds the registration date. For data rows it also holds the
            // birth, age and calves line. Everything in it is right-aligned.
            LinearLayout detailsLayout = new LinearLayout(this);
            detailsLayout.setOrientation(LinearLayout.VERTICAL);
            detailsLayout.setGravity(Gravity.RIGHT);
            detailsLayout.setPadding(0, 10, 0, 10);
            detailsLayout.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.MATCH_PARENT));


            TextView dataCell = new TextView(this);
            if (i == -1) {
                TableRow.LayoutParams datacellparam = new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.MATCH_PARENT);
                dataCell.setLayoutParams(datacellparam);
                dataCell.setPadding(5, 5, 1, 5);
                detailsLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                TableRow.LayoutParams datacellparam = new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                dataCell.setLayoutParams(datacellparam);
                dataCell.setPadding(5, 0, 1, 5);
                detailsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            dataCell.setGravity(Gravity.RIGHT);
            if (i == -1) {
                dataCell.setText("Other Details");
                dataCell.setBackgroundColor(Color.parseColor("#f7f7f7"));
                dataCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
            } else {
                dataCell.setBackgroundColor(Color.parseColor("#ffffff"));
                dataCell.setTextColor(Color.parseColor("#000000"));
                // DateRegistered is read with the pattern yyyy-MM-dd'T'HH:mm:ss. A new DateGeneral
                // is built for each row.
                dataCell.setText("Date Registered:" + new DateGeneral("yyyy-MM-dd'T'HH:mm:ss").parseDate(currentData.DateRegistered));
                dataCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, verySmallSize);
            }
            detailsLayout.addView(dataCell);


            if (i > -1) {
                final TextView birthText = new TextView(this);
                TableRow.LayoutParams birthParam = new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                birthText.setLayoutParams(birthParam);
                birthText.setGravity(Gravity.RIGHT);
                birthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, verySmallSize);
                birthText.setPadding(2, 2, 1, 5);
                birthText.setTextColor(Color.parseColor("#00afff"));
                birthText.setBackgroundColor(Color.parseColor("#ffffff"));
                // DateOfBirth is read with the same pattern as the registration date. The Calves
                // figure shows NumberOfLactations.
                birthText.setText("Date of Birth:" + new DateGeneral("yyyy-MM-dd'T'HH:mm:ss").parseDate(currentData.DateOfBirth) + " Age:" + currentData.CowAge + " Calves:" + currentData.NumberOfLactations);
                detailsLayout.addView(birthText);
            }


            TableRow tableRow = new TableRow(this);
            // Ids run from 0 for the header to n for the last cow, so a data row's id minus one is
            // its index in cows. Divider rows get no id.
            tableRow.setId(i + 1);
            final TableLayout.LayoutParams cellLpLine = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.FILL_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);

            cellLpLine.setMargins(0, 0, 0, 0);
            tableRow.setPadding(0, 0, 0, 0);
            tableRow.setLayoutParams(cellLpLine);

            tableRow.addView(cowName);
            tableRow.addView(cowOrigin);
            tableRow.addView(metadataLayout);
            tableRow.addView(detailsLayout);
            if (i > -1) {
                tableRow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TableRow tr = (TableRow) v;
                    }
                });
            }
            mTableLayout.addView(tableRow, cellLpLine);
            // After each data row, a one-pixel grey row spanning all four columns draws the
            // divider. The header gets none, so n cows produce 1 + 2n table rows; for example, 3
            // cows give 7.
            if (i > -1) {
                final TableRow tableRowLine = new TableRow(this);
                final TableLayout.LayoutParams cellLpLine2 = new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.FILL_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT);
                cellLpLine2.setMargins(0, 0, 0, 0);
                tableRowLine.setLayoutParams(cellLpLine2);
                TextView tdBorder = new TextView(this);
                TableRow.LayoutParams cellLp12 = new TableRow.LayoutParams(
                        TableRow.LayoutParams.FILL_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                cellLp12.span = 4;
                tdBorder.setLayoutParams(cellLp12);
                tdBorder.setBackgroundColor(Color.parseColor("#d9d9d9"));
                tdBorder.setHeight(1);
                tableRowLine.addView(tdBorder);
                mTableLayout.addView(tableRowLine, cellLpLine2);

            }

            // This is set on every pass, including the header pass where count is still 0. An
            // empty list therefore still shows a total of 0, and the last pass leaves the full
            // count.
            totalText.setText("Total number of animals" + ":" +
                    String.valueOf(count));
        } //END OF FOR LOOP


    }

    public void startLoadData() {
        // The dialog cannot be cancelled by the user. Only LoadDataTask.onPostExecute closes it,
        // about two seconds later.
        mProgressBar.setCancelable(false);
        mProgressBar.setMessage("Fetching Records..");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        // list must already hold the report, because the task reads it when it finishes. The
        // argument 0 is not read by doInBackground.
        new LoadDataTask().execute(0);

    }

    /**
     * Call Api to fetch Account Details Objects from remote server
     * @param acType
     * @return the accounts result as a JSON string
     */
    public String retrieveAccountsFromMainActivity(String acType) {
        // Returns the reply body in most cases. It returns null when the reply is ApiException
        // text or the request throws before a reply arrives. It returns an empty string when the
        // server sends nothing, after the login screen has been started.
        String resultString = null;
        String token = settings.getString("token", null);
        try {
            // No body map is passed, only the authorization header built from the stored token.
            // The account type is appended to the query string as given.
            ApiRequest fetchAccounts = new ApiRequest(null, "Bearer " + token);
            // Execute Request

            resultString = fetchAccounts
                    .execute("https://portal.farmapp.example/FarmApp/StockOperation/GetAccounts?accountTypeName=" + acType + "")
                    .get();
            // The reply is taken from get(), so this check runs only once the reply is available.
            // Server errors come back as text containing ApiException:. That text is shown in an
            // alert and becomes null for the caller.
            if ((resultString != null && resultString.contains("ApiException:"))) {
                AlertDialogGeneral ad = new AlertDialogGeneral("Error", resultString, this);
                ad.DisplayOkAlert();
                return null;
            } else if ("".equals(resultString)) {
                sendUserToLoginActivity();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultString;
    }

    /**
     * Function to redirect User to Login activity when token times out
     */
    public void sendUserToLoginActivity() {
        // The cached account and inventory lists are emptied so they are fetched again after the
        // next login.
        settings.edit().putString("users", "").commit();
        settings.edit().putString("accountsOperations", "").commit();
        settings.edit().putString("accountsCows", "").commit();
        settings.edit().putString("accountsFloat", "").commit();
        settings.edit().putString("inventory", "").commit();
        settings.edit().putString("inventoryFeeds", "").commit();
        // finish() removes this activity, so Back from the login screen does not return to the
        // report.
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
        finish();
    }

    /**
     * To check if data information for accounts exists locally, if not Retrieve
     * Data from the Remote remote server.
     *
     * @param type
     */
    public String retrieveAccounts(String type) {
        // Only the types Cow, Operations and Float have cache keys. Any other type leaves
        // accountsString null, so the parse below ends in the catch and the spinner is left
        // unchanged.
        String accountsString = null;
        if (type.equals("Cow")) {
            //  checks in local storage
            if (settings.getString("accountsCows", "").equals("")) {
                // If the fetch returns null, putString with a null value removes the key. The read
                // below then gets null, and the next call fetches from the server again.
                settings.edit().putString("accountsCows", retrieveAccountsFromMainActivity("Cow")).commit();
            }
            // The cached value is the raw JSON reply. It is reused on later calls until a failure
            // reply or a login redirect empties it.
            accountsString = settings.getString("accountsCows", null);
        } else if (type.equals("Operations")) {
            //  checks in local storage
            if (settings.getString("accountsOperations", "").equals("")) {
                settings.edit().putString("accountsOperations", retrieveAccountsFromMainActivity("Operations")).commit();

            }
            accountsString = settings.getString("accountsOperations", null);
        } else if (type.equals("Float")) {
            //  checks in local storage
            if (settings.getString("accountsFloat", "").equals("")) {
                settings.edit().putString("accountsFloat", retrieveAccountsFromMainActivity("Float")).commit();
            }
            accountsString = settings.getString("accountsFloat", null);
        }
        try {
            // Gson returns null for a null or empty string. aer is then null, and reading IsOkay
            // ends in the catch with the spinner and accounts unchanged.
            AccountExecutionResult aer = new Gson().fromJson(accountsString, AccountExecutionResult.class);
            // A reply with IsOkay false is shown as a toast and the spinner is left as it was.
            // Its key is emptied, so the next call asks the server again.
            if (!aer.IsOkay) {
                Toast.makeText(this, aer.Message, Toast.LENGTH_SHORT).show();
                // Maps the type back to the key read above. For example, "Cow" gives accountsCows,
                // and "Float" gives "accounts" + "Float" = accountsFloat.
                settings.edit().putString(type.equals("Cow") ? "accountsCows" : "accounts" + type, "").commit();
                return null;
            } else {


                List<String> categories = new ArrayList<>();
                // The placeholder at position 0 shifts every account down by one. For example,
                // spinner position 3 shows aer.Result.get(2).
                categories.add("Select Account");
                for (Account account : aer.Result) {
                    categories.add(account.AccountName);
                }
                // accounts is replaced only here, after a successful reply, so it stays aligned
                // with the adapter built next.
                accounts = aer.Result;
                // Creating adapter for spinner
                arrAdapterAccount = new ArrayAdapter<String>(this, com.hbb20.R.layout.support_simple_spinner_dropdown_item, categories);
                // attaching data adapter to spinner; an account chosen before stays chosen
                int selected = selectAccount.getSelectedItemPosition();
                selectAccount.setAdapter(arrAdapterAccount);
                // The bounds check skips the placeholder and any saved position past the end of a
                // shorter new list. getSelectedItemPosition returns -1 when the spinner had no
                // adapter yet.
                if (selected > 0 && selected < arrAdapterAccount.getCount()) selectAccount.setSelection(selected);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns null on every path. The real output is the spinner adapter and the accounts
        // field.
        return null;
    }



    /**
     * Fetches the cows report for the selected dates and account, then loads it into the table
     */
    private void GetSummary() {
        // Runs on onStart, on each spinner selection and on each date text change. It can be
        // called many times in a row, and each call makes its own request.
        CowsExecutionResult executionResult = null;
        try {
            //  prepare communication variables body and headers
            HashMap<String, Object> jsonBodyKeyPair = new HashMap<String, Object>();
            // The dates go out as the raw field text, in the yyyy-MM-dd HH:mm form that onCreate
            // and the picker write.
            jsonBodyKeyPair.put("FromDate", fromEditText.getText().toString());
            jsonBodyKeyPair.put("ToDate", toEditText.getText().toString());
            //get the selected account number; the placeholder at position 0 sends none. Before the
            // spinner has an adapter, accounts is null and the call ends in the outer catch.
            int position = selectAccount.getSelectedItemPosition();
            String accountNumber = position == 0 ? null : accounts.get(position - 1).AccountNumber;
            jsonBodyKeyPair.put("AccountNumber", accountNumber);
            // The category is always Milk, whatever account or dates are chosen.
            jsonBodyKeyPair.put("Category", "Milk");

            String result = null;
            try {
                // Uses the same bearer header as the account request. The reply is read through
                // get(), so the checks below run only once it is available.
                ApiRequest request = new ApiRequest(jsonBodyKeyPair, "Bearer " + settings.getString("token", null));
                // Execute Request
                result = request.execute("https://portal.farmapp.example/FarmApp/StockOperation/RetrieveCowsReport")
                        .get();
                if ((result != null && result.contains("ApiException:"))) {
                    AlertDialogGeneral ad = new AlertDialogGeneral("Error", result, this);
                    ad.DisplayOkAlert();
                    return;
                }
            } catch (Exception ex) {
                // Any exception while sending or waiting, including one from get(), shows a
                // connectivity alert and leaves the current table as it was.
                ex.printStackTrace();
                AlertDialogGeneral ad = new AlertDialogGeneral("Error", "The request failed. Make sure you are connected to the internet", this);
                ad.DisplayOkAlert();
                return;
            }
            Gson gson = new Gson();
            executionResult = gson.fromJson(result, CowsExecutionResult.class);
            // A failure reply, or one without its list, is shown as an alert and the previous
            // table stays on screen. An empty reply parses to null, and reading
            // executionResult.IsOkay throws into the outer catch, leaving the table unchanged.
            if (!Boolean.TRUE.equals(executionResult.IsOkay) || executionResult.Result == null) {
                AlertDialogGeneral ad = new AlertDialogGeneral("Error", executionResult.Message, this);
                ad.DisplayOkAlert();
                return;
            }
            // The anonymous subclass captures ArrayList<CowsData>, so getType returns the full
            // generic type that Gson needs to build CowsData elements.
            Type listType = new TypeToken<ArrayList<CowsData>>() {
            }.getType();
            // Result is serialized back to JSON and read again as ArrayList<CowsData> so each
            // element gets the concrete type.
            list = gson.fromJson(gson.toJson(executionResult.Result), listType);
            // list is set before startLoadData, so the delayed task renders this reply.
            startLoadData();
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Opens a dialog that starts at today's date, not at the field's current value, and writes the
     * picked day into the given field at midnight. Setting the text fires that field's
     * TextWatcher, which runs GetSummary with the new range.
     */
    private void DisplayPicker(final EditText editText) {

        // calender class's instance and get current date , month and year from calender
        final Calendar today = Calendar.getInstance();
        int mDay = today.get(Calendar.DAY_OF_MONTH); // current day
        int mMonth = today.get(Calendar.MONTH); // current month
        int mYear = today.get(Calendar.YEAR); // current year

        // date picker dialog
        picker = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. Month and day are padded to two
                        // digits; for example, month index 2 and day 5 become "03" and "05",
                        // matching the yyyy-MM-dd part of the field format.
                        String month = String.valueOf(monthOfYear + 1);
                        String day = String.valueOf(dayOfMonth);
                        if ((monthOfYear + 1) < 10) {
                            month = "0" + String.valueOf(monthOfYear + 1);
                        }
                        if (dayOfMonth < 10) {
                            day = "0" + String.valueOf(dayOfMonth);
                        }
                        // set day of month , month and year value in the edit text
                        editText.setText(year + "-"
                                + month + "-" + day + " 00:00");

                    }
                }, mYear, mMonth, mDay);
        picker.show();
    }

    /**
     * Adds a fixed two-second delay before the table is built. doInBackground does nothing with
     * the report. onPostExecute runs on the main thread, where the views can be changed.
     */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {

            try {
                // If the sleep is interrupted, the wait ends early and the table is still loaded.
                Thread.sleep(2000);

            } catch (InterruptedException e) {

                e.printStackTrace();
            }

            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            // Closes the dialog, then builds the table from whatever list holds at this moment.
            mProgressBar.dismiss();
            loadData(list);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
}
