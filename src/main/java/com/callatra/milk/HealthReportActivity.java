/*
 * Shows animals' medical records for a date range and an optional account in a four-column table.
 * onCreate wires two date fields and an account spinner so that each change calls GetSummary.
 * onStart fills the spinner from cached or fetched account JSON, then calls GetSummary itself.
 * GetSummary posts the filter, stores the parsed records in list and starts LoadDataTask, which
 * keeps a spinner dialog up for a fixed delay and then has loadData rebuild the table from list.
 * The bearer token and the cached account JSON live in shared preferences, and an empty account
 * reply clears those caches and opens the login screen.
 */
package com.callatra.milk;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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
import com.callatra.milk.model.callatra.MedicalExecutionResult;
import com.callatra.milk.model.reports.MedicalData;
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

public class HealthReportActivity extends AppCompatActivity {

    private String AccountNumber;
    private TextView loadCashButton;
    /**
     * Records from the latest successful GetSummary reply. LoadDataTask hands this field to
     * loadData when its delay ends, so a reply stored during that delay is the one drawn.
     */
    ArrayList<MedicalData> list;
    private TextView textViewTop;
    private TextView countText;
    private Spinner selectAccount;
    /**
     * Private preferences that hold the bearer token under token and the account JSON caches that
     * retrieveAccounts fills and sendUserToLoginActivity blanks.
     */
    SharedPreferences settings;
    private ProgressDialog LoadingBar;
    private DatabaseReference usersRef, learnersRef, instructorsRef, carsRef;
    private String currentUserID;
    private EditText fromEditText, toEditText;
    private ApiRequestArray apiRequestArray;
    /**
     * Default range strings in yyyy-MM-dd HH:mm form; startDate is the same moment as endDate
     * minus 7 days.
     */
    private String endDate;
    private String startDate;
    private DateGeneral dateGeneral;
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    private List<StockModel> transactionsList;
    private List<StockModel> levelsList;
    private StockAdapter adapter, adapter2;
    private RecyclerView recyclerViewTransactions, recyclerViewLevels;
    private LinearLayoutManager layoutManager, layoutManager2;


    /**
     * Most recent alert; a new one replaces it each time an error is shown.
     */
    private AlertDialogGeneral alertDialog;
    private RelativeLayout transferLayout;
    private ArrayAdapter<String> arrAdapterAccount;
    /**
     * Accounts in spinner order, so spinner position p maps to accounts.get(p - 1) because
     * position 0 is the placeholder. Stays null until retrieveAccounts parses a successful reply.
     */
    private List<Account> accounts;
    private Float amount;
    /**
     * The report table that loadData clears and refills on every call.
     */
    private TableLayout mTableLayout;
    private FirebaseAuth mAuth;
    private RelativeLayout withdrawLayout;
    private TextView transferCashButton;
    private TextView withdrawButton;
    /**
     * Non-cancelable spinner dialog that startLoadData shows and LoadDataTask dismisses.
     */
    ProgressDialog mProgressBar;
    private ApiRequest apiRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_report);

        settings = getSharedPreferences("com.callatra.milk.PrefsFile", MODE_PRIVATE);
        countText = findViewById(R.id.balance_amount);
        selectAccount = (Spinner) findViewById(R.id.account_selection_spinner);
        toEditText =  (EditText)findViewById(R.id.editToDate);
        fromEditText =  (EditText)findViewById(R.id.editFromDate);
        textViewTop=(TextView) findViewById(R.id.textviewTop);
        textViewTop.setText(" Animal Health Report");


        // initialize the progress dialog
        LoadingBar = new ProgressDialog(this);
        // DateGeneral and dateFormat share one pattern, so the string generateDate returns can be
        // parsed back into a Date for the day arithmetic below.
        dateGeneral = new DateGeneral("yyyy-MM-dd HH:mm");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date = null;
        try {
            date = dateFormat.parse(dateGeneral.generateDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar = Calendar.getInstance();
        // Example: if the generated value is day 10 of a month at 14:30, startDate becomes day 3
        // of that month at 14:30, keeping the time. Subtracting from an early day rolls back into
        // the previous month.
        calendar.setTime(date);
        //Set Start date as datenow - 7 days
        calendar.add(Calendar.DATE, -7);

        //Set data to start date
        startDate = dateFormat.format(calendar.getTime());
        //Set Default dates value to current date
        endDate =  dateGeneral.generateDate();

        //Set Default dates
        toEditText.setText(endDate);
        fromEditText.setText(startDate);

        // Any selection calls GetSummary, including the "Select Account" placeholder at position
        // 0, which sends no account.
        selectAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                GetSummary();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        fromEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chosen date is written back into this same field by DisplayPicker's
                // callback.
                DisplayPicker(fromEditText);
            }
        });

        toEditText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DisplayPicker(toEditText);
            }
        });

        // Added after the default dates were set above, so filling them ran no request. From here
        // each text change, whether a keystroke or a picker choice, calls GetSummary once, so
        // partly typed dates are posted as they stand.
        fromEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                GetSummary();
            }
        });

        // Same as the start field: every change to the end date reposts the filter.
        toEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                GetSummary();
            }
        });

        mProgressBar=new ProgressDialog(this);
        mTableLayout=(TableLayout)findViewById(R.id.tableInvoices);
        // Stretching all columns lets the four report columns share the full table width.
        mTableLayout.setStretchAllColumns(true);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Accounts are loaded first so that accounts and the spinner adapter exist when GetSummary
        // reads the selected position. That load uses the cached JSON when present.
        retrieveAccounts("Cow");
        GetSummary();
    }

    /**
     * Rebuilds the table from scratch: one header row, then a data row and a 1-px separator for
     * each record. countText shows the record count. It builds views, so it runs on the UI
     * thread.
     */
    public void loadData(ArrayList<MedicalData> records){
        // Left padding in pixels for each cell. The text sizes below are dimension resources
        // already converted to pixels and are applied with COMPLEX_UNIT_PX, so they are not scaled
        // a second time.
        int textPadding=5;
        int verySmallSize = (int) getResources().getDimension(R.dimen.font_size_verysmall);
        int smallSize = (int) getResources().getDimension(R.dimen.font_size_small);
        int mediumSize = (int) getResources().getDimension(R.dimen.font_size_medium);
        DecimalFormat df2 = new DecimalFormat("0.00");
        // Zero records still draw the header row and set the count to 0.
        int rowCount=records.size();
        countText.setText(String.valueOf(rowCount));
        // Clearing first makes each call replace the previous result instead of appending to it.
        mTableLayout.removeAllViews();


        // row -1 is the header row
        for(int i=-1; i<rowCount; i++) {
            // For row -1 there is no record, so item stays null, and every header branch below
            // avoids reading it.
            MedicalData item = null;

            if (i>-1) {
                item=records.get(i);
            } else {
                TextView columnText = new TextView(this);
                columnText.setText("");
            }

            //_______first column layout ____________________
            TextView dateText = new TextView(this);
            TableRow.LayoutParams dateTextParam = new TableRow.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            dateText.setLayoutParams(dateTextParam);
            dateText.setGravity(Gravity.LEFT);
            dateText.setPadding(textPadding, 15, 0, 15);
            if (i==-1) {
                dateText.setText("Date");// set the text for the header
                dateText.setBackgroundColor(Color.parseColor("#f0f0f0"));// set the color
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallSize);
            } else {
                dateText.setBackgroundColor(Color.parseColor("#f8f8f8"));// set the color
                // Each record's Date string goes through a DateGeneral built for the
                // yyyy-MM-dd'T'HH:mm:ss form, separate from the activity's own yyyy-MM-dd HH:mm
                // instance.
                DateGeneral dateGeneral = new DateGeneral("yyyy-MM-dd'T'HH:mm:ss");
                dateText.setText(dateGeneral.parseDate(item.Date));
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,verySmallSize);
            }



            //________ 2nd column layout _____________________________
            TextView cowText = new TextView(this);
            if (i==-1) {
                cowText.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                cowText.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallSize);
            } else {
                cowText.setLayoutParams(new TableRow.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
                cowText.setTextSize(TypedValue.COMPLEX_UNIT_PX,verySmallSize);
            }
            cowText.setGravity(Gravity.LEFT);
            cowText.setPadding(textPadding, 15, 0, 15);

            if (i==-1) {
                cowText.setText("Cow Name");// set the text for the header
                cowText.setBackgroundColor(Color.parseColor("#f7f7f7")); // set the color
            } else {

                cowText.setBackgroundColor(Color.parseColor("#ffffff")); // set the color
                cowText.setTextColor(Color.parseColor("#000000"));
                cowText.setText(item.CowName);
            }


            //__________ 3rd colum_____________________________---
            LinearLayout issueLayout = new LinearLayout(this);
            // Column three stacks the issue text over a grey diagnosis line, which only data rows
            // get.
            issueLayout.setOrientation(LinearLayout.VERTICAL);
            issueLayout.setPadding(0,10,0,10);
            issueLayout.setBackgroundColor(Color.parseColor("#f8f8f8")); // set the color

            TextView issueText = new TextView(this);
            if (i==-1) {
                issueText.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                issueText.setPadding(textPadding,5,0,5);
                issueText.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallSize);
            } else {
                issueText.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                issueText.setPadding(textPadding,0,0,5);
                issueText.setTextSize(TypedValue.COMPLEX_UNIT_PX,verySmallSize);
            }
            issueText.setGravity(Gravity.TOP);

            if (i==-1) {
                issueText.setText("Medical Issue");// set the text for the header
                issueText.setBackgroundColor(Color.parseColor("#f0f0f0"));// set the color
            } else {
                issueText.setBackgroundColor(Color.parseColor("#f8f8f8"));// set the color
                issueText.setTextColor(Color.parseColor("#000000"));
                // This later call replaces the verySmallSize set above, so a record's issue text
                // is drawn at smallSize, larger than the other data cells.
                issueText.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallSize);
                issueText.setText(item.Issue);
            }

            issueLayout.addView(issueText);


            if (i>-1) {
                TextView diagnosisText = new TextView(this);
                diagnosisText.setLayoutParams(new TableRow.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                diagnosisText.setGravity(Gravity.RIGHT);
                diagnosisText.setTextSize(TypedValue.COMPLEX_UNIT_PX,verySmallSize);
                diagnosisText.setPadding(textPadding,1,0,5);
                diagnosisText.setTextColor(Color.parseColor("#aaaaaa"));
                diagnosisText.setBackgroundColor(Color.parseColor("#f8f8f8"));// set the color
                diagnosisText.setText(item.Diagnosis);
                issueLayout.addView(diagnosisText);
            }

            //__________ 4th column_____________________________
            LinearLayout prescriptionLayout = new LinearLayout(this);
            // Column four stacks the prescription over a user-and-comment line for data rows, both
            // aligned right.
            prescriptionLayout.setOrientation(LinearLayout.VERTICAL);
            prescriptionLayout.setGravity(Gravity.RIGHT);
            prescriptionLayout.setPadding(0,10,0,10);
            prescriptionLayout.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT,MATCH_PARENT));


            TextView prescriptionText = new TextView(this);
            if (i==-1) {
                prescriptionText.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                prescriptionText.setPadding(textPadding,5,1,5);
                prescriptionLayout.setBackgroundColor(Color.parseColor("#f7f7f7")); // set the color
            } else {
                prescriptionText.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                prescriptionText.setPadding(textPadding,0,1,5);
                prescriptionLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            prescriptionText.setGravity(Gravity.RIGHT);
            if (i==-1) {
                prescriptionText.setText("Prescription");// set the text for the header
                prescriptionText.setBackgroundColor(Color.parseColor("#f7f7f7")); // set the color
                prescriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallSize);
            } else {
                prescriptionText.setBackgroundColor(Color.parseColor("#ffffff")); // set the color
                prescriptionText.setTextColor(Color.parseColor("#000000"));
                prescriptionText.setText(item.Prescription);
                prescriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,verySmallSize);
            }

            prescriptionLayout.addView(prescriptionText);
            if (i>-1) {
                TextView commentText = new TextView(this);
                commentText.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                commentText.setGravity(Gravity.RIGHT);
                commentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,verySmallSize);
                commentText.setPadding(2,2,1,5);
                commentText.setTextColor(Color.parseColor("#00afff"));
                commentText.setBackgroundColor(Color.parseColor("#ffffff"));// set the color
                // String concatenation turns a null User or Comment into the word null. Example:
                // User a and Comment b give User:a Comment:b.
                commentText.setText("User:"+item.User+" Comment:"+item.Comment);
                prescriptionLayout.addView(commentText);
            }

            //____ add columns in row_______

            TableRow tr = new TableRow(this);
            // Ids count from 0 for the header, so the record at index k sits in the row with id
            // k+1. With 3 records the ids run from 0 to 3, and the table holds 7 rows once the 3
            // separators are counted.
            tr.setId(i+1);
            TableLayout.LayoutParams trParams = new TableLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            trParams.setMargins(0, 0,0, 0);
            tr.setPadding(0,0,0,0);

            tr.setLayoutParams(trParams);
            tr.addView(dateText);
            tr.addView(cowText);
            tr.addView(issueLayout);
            tr.addView(prescriptionLayout);

            if (i>-1) {
                tr.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TableRow tr = (TableRow) v;
                    }
                });
            }


            // add the table row to the table
            mTableLayout.addView(tr, trParams);
            //____ add separator row below each data row_______
            if (i>-1) {
                // Each record gets a 1-pixel grey line under it, spanning all four columns; the
                // header gets none.
                TableRow separateTr = new TableRow(this);
                TableLayout.LayoutParams trParams2 = new TableLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                trParams2.setMargins(0, 0, 0, 0);
                separateTr.setLayoutParams(trParams2);
                TextView rowSeparationTextView = new TextView(this);
                TableRow.LayoutParams mparamTv = new TableRow.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                rowSeparationTextView.setLayoutParams(mparamTv);
                // The view keeps the same params object it was handed above, so setting span here
                // still takes effect before the row is added.
                mparamTv.span = 4;
                rowSeparationTextView.setBackgroundColor(Color.parseColor("#d9d9d9"));
                rowSeparationTextView.setHeight(1);
                separateTr.addView(rowSeparationTextView);
                mTableLayout.addView(separateTr, trParams2);
            }

        }
    }

    /**
     * Called by GetSummary after each successful reply. Each call starts its own task, but the
     * dialog instance is shared, so whichever task finishes first dismisses it.
     */
    public void startLoadData() {
        // Not cancelable, so the back key cannot hide it before the task ends.
        mProgressBar.setCancelable(false);
        mProgressBar.setMessage("Fetching Records..");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show(); //show
        // The argument is passed to doInBackground, which does not read it.
        new LoadDataTask().execute(0);
    }

    // Shows the progress dialog for a short delay, then fills the table
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {}
        @Override
        protected String doInBackground(Integer... params) {
            // Runs off the UI thread, so the 2000 ms sleep delays only the table load, not the
            // screen. An interrupt ends the wait early, and the task still completes.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The returned text goes to onPostExecute, which ignores it.
            return "Task Completed.";
        }

        @Override
        protected void onProgressUpdate(Integer... values) { }
        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, where loadData must build its views. list is
            // read at this moment, not when the task began.
            mProgressBar.dismiss();
            loadData(list);
        }
    }

    /**
     * Fetches the account list for one account type and returns the raw reply text. An
     * ApiException reply shows an alert and returns null. An empty reply sends the user to login
     * and still returns the empty string. An exception is printed, and the value assigned so far
     * is returned, which is null if the request itself threw.
     */
    public String retrieveAccountsFromMainActivity(String categoryName) {
        String result = null;
        try {

            // No request parameters are passed. A missing token yields the header text Bearer null
            // by string concatenation.
            ApiRequest apiRequest = new ApiRequest(null, "Bearer " + settings.getString("token", null));
            // categoryName goes into the query string as is; for example, Cow gives
            // accountTypeName=Cow.
            result = apiRequest.execute("https://portal.dairy.example/Api/StockOperation/GetAccounts?accountTypeName=" + categoryName).get();
            if (result != null && result.contains("ApiException:")) {
                alertDialog = new AlertDialogGeneral("Error", result, this);
                alertDialog.DisplayOkAlert();
                return null;
            }
            // An empty reply is treated as a lost session: the caches are blanked and the login
            // screen opened.
            if ("".equals(result)) {

                sendUserToLoginActivity();

            }
            return result;}
        catch(
                Exception e)

        {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * Blanks every cached list in preferences with one commit per key, then opens LoginActivity
     * and finishes this screen so back does not return here. The token key is left unchanged.
     */
    public void sendUserToLoginActivity(){
        settings.edit().putString("users","").commit();
        settings.edit().putString("accountsOperations","").commit();
        settings.edit().putString("accountsCows","").commit();
        settings.edit().putString("accountsFloat","").commit();
        settings.edit().putString("inventory","").commit();
        settings.edit().putString("inventoryFeeds","").commit();

        Intent loginIntent = new Intent(this, LoginActivity.class);

        startActivity(loginIntent);
        finish();

    }




    /**
     * Fills accounts and the spinner for Cow, Operations or Float from cached reply JSON, and
     * fetches only when that cache is empty. Always returns null; its results are the accounts
     * field and the spinner adapter. Any other type leaves resultSafe null, and Gson then returns
     * null, so the field access below ends in the catch with nothing changed.
     */
    public String retrieveAccounts(String accountType) {

        String resultSafe = null;
        if (accountType.equals("Cow")) {
            // The server is asked only when the cached string is empty. After that the cached JSON
            // is reused until sendUserToLoginActivity clears it, or a failure reply empties it.
            if (settings.getString("accountsCows", "").equals("")) {
                String result = retrieveAccountsFromMainActivity("Cow");
                // If the fetch returns null, putString with null removes the key, so the next call
                // fetches again. The read below then gives null, and parsing ends in the catch.
                settings.edit().putString("accountsCows", result).commit();
            }
            resultSafe = settings.getString("accountsCows",null);
        } else if (accountType.equals("Operations")) {
            if (settings.getString("accountsOperations","").equals("")) {
                String result = retrieveAccountsFromMainActivity("Operations");
                settings.edit().putString("accountsOperations",result).commit();
            }
            resultSafe = settings.getString("accountsOperations",null);
        }
            else if (accountType.equals("Float")) {
            if (settings.getString("accountsFloat","").equals("")) {
                String result = retrieveAccountsFromMainActivity("Float");
                settings.edit().putString("accountsFloat",result).commit();
            }
            resultSafe = settings.getString("accountsFloat",null);
        }


        try {
            Gson gson = new Gson();
            // get the object
            AccountExecutionResult accountExecutionResult = gson.fromJson(resultSafe,AccountExecutionResult.class);
            if (!accountExecutionResult.IsOkay) {
                Toast.makeText(this, accountExecutionResult.Message, Toast.LENGTH_SHORT).show();
                // Blanks the failed cache so the next call fetches again. Cow maps to
                // accountsCows, and any other type maps to accounts plus its name, such as
                // accountsFloat for Float.
                settings.edit().putString(accountType.equals("Cow") ? "accountsCows" : "accounts" + accountType, "").commit();
                return null;
            }
            List<String> accountNames = new ArrayList<String>();
            // Placeholder at position 0, which is why GetSummary subtracts one from the spinner
            // position to index accounts.
            accountNames.add("Select Account");
            List<Account> accountList = accountExecutionResult.Result;
            for (Account account:accountList) {
                accountNames.add(account.AccountName);
            }
            accounts = accountList;
            arrAdapterAccount = new ArrayAdapter<String>(this, com.hbb20.R.layout.support_simple_spinner_dropdown_item, accountNames);
            // An account chosen before a return to the screen stays chosen.
            int selected = selectAccount.getSelectedItemPosition();
            selectAccount.setAdapter(arrAdapterAccount);
            // Example: if position 3 was selected before and 2 accounts arrive now, the adapter
            // holds 3 entries, so 3 is out of range and the selection the new adapter sets is
            // kept.
            if (selected > 0 && selected < arrAdapterAccount.getCount()) selectAccount.setSelection(selected);
        }  catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }
    /**
     * Posts the filter to the medical report endpoint. On success it stores the records in list
     * and starts the timed table load. Failures show an alert, or end in a catch, and leave the
     * table unchanged.
     */
    private void GetSummary() {
        try{
            // Raw HashMap of request fields. The date fields are sent exactly as the text shown,
            // whether set by default, picked or typed.
            HashMap params = new HashMap();
            params.put("FromDate", fromEditText.getText().toString());
            params.put("ToDate", toEditText.getText().toString());
            // The selected account's number is sent as AccountNumber, none for the placeholder.
            // Before the spinner has an adapter, accounts is null and the call ends in the outer
            // catch.
            int position = selectAccount.getSelectedItemPosition();
            // Example: spinner position 2 sends the AccountNumber of accounts.get(1), the second
            // account in the reply.
            params.put("AccountNumber", position == 0 ? null : accounts.get(position - 1).AccountNumber);
            params.put("Category", "Milk");
            String result= null;
            try {
                // A throw while making or awaiting the request shows the connection alert and
                // returns.
                result = new ApiRequest(params, "Bearer " + settings.getString("token", null)).execute("https://portal.dairy.example/Api/StockOperation/RetrieveMedicalReport").get();
                // An error reply is recognised by the text ApiException: anywhere in the body.
                if (result != null && result.contains("ApiException:")) {
                    alertDialog = new AlertDialogGeneral("Error", result, this);
                    alertDialog.DisplayOkAlert();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                alertDialog = new AlertDialogGeneral("Error", "The request failed. Make sure you are connected to the internet", this);
                alertDialog.DisplayOkAlert();
                return;
            }


            Gson gson = new Gson();

            // Gson returns null for a null or empty reply, so the check below then ends in the
            // outer catch with no alert.
            MedicalExecutionResult executionResult = gson.fromJson(result,MedicalExecutionResult.class);
            // A failure reply, or one without its list, shows its message and keeps the table.
            if (!Boolean.TRUE.equals(executionResult.IsOkay) || executionResult.Result == null) {
                // A missing IsOkay also counts as failure here, since Boolean.TRUE.equals(null) is
                // false.
                alertDialog = new AlertDialogGeneral("Error", executionResult.Message, this);
                alertDialog.DisplayOkAlert();
                return;
            }
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // MedicalData objects instead of generic maps.
            Type listType = new TypeToken<ArrayList<MedicalData>>(){}.getType();

            // Result is written back to JSON and read again with that type, which turns whatever
            // form it was first parsed into into an ArrayList of MedicalData.
            list = gson.fromJson(gson.toJson(executionResult.Result), listType);
            startLoadData();

        } catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * Opens a date dialog that starts on today's date, not on the field's current text. The chosen
     * day is written into editField as yyyy-MM-dd 00:00, and that setText fires the field's
     * TextWatcher, which reruns GetSummary.
     */
    private void DisplayPicker(EditText editField) {
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        int month = today.get(Calendar.MONTH);
        int year = today.get(Calendar.YEAR);
        // date picker dialog
        picker = new DatePickerDialog(HealthReportActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months count from 0, hence the +1, and month and day are
                        // zero-padded to two digits. Example: monthOfYear 2 and dayOfMonth 5 give
                        // -03-05 00:00 after the year.
                        String stringMonth=String.valueOf(monthOfYear+1);
                        String stringDay=String.valueOf(dayOfMonth);
                        if (monthOfYear+1<10) {
                            stringMonth="0"+String.valueOf(monthOfYear+1);
                        }
                        if (dayOfMonth<10) {
                            stringDay="0"+String.valueOf(dayOfMonth);
                        }
                        editField.setText(year + "-" +stringMonth + "-" + stringDay+" 00:00");
                    }
                }, year, month, day);
        picker.show();
    }
    /**
     * Last dialog DisplayPicker created; each call replaces it with a new one.
     */
    DatePickerDialog picker;
}
