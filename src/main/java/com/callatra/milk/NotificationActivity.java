/*
 * Shows a milk sales report for a chosen date range and account. Two date fields and an account
 * spinner feed GetSummary, which sends the request with the bearer token kept in preferences and
 * parses the reply into list. Each change of a date field or of the spinner selection calls
 * GetSummary, which waits on the UI thread for the reply. It then shows a progress dialog, and
 * LoadDataTask waits two seconds before loadData rebuilds the table and the count, total, highest,
 * lowest and average labels from list. Account names come from a per-type cache in shared
 * preferences, and onStart must install the spinner adapter before any request can be sent.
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
import com.callatra.milk.model.callatra.SalesExecutionResult;
import com.callatra.milk.model.reports.SalesData;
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

public class NotificationActivity extends AppCompatActivity {

    private TextView withdrawButton, loadCashButton,transferCashButton;
    private RecyclerView recyclerViewTransactions,recyclerViewLevels;
    private RelativeLayout withdrawLayout, transferLayout;
    private Float amount;
    private String AccountNumber;
    private List<StockModel> transactionsList, levelsList;
    private StockAdapter adapter,adapter2;

    private LinearLayoutManager layoutManager,layoutManager2;
    private DatabaseReference learnersRef,instructorsRef,carsRef,usersRef;
    private FirebaseAuth mAuth;
    private String currentUserID;
    private EditText fromEditText,toEditText;
    /**
     * Only used in onCreate to fill the two date fields. Later requests read the fields' text
     * directly, so these keep their first values.
     */
    private String endDate,startDate;
    DatePickerDialog picker;
    /**
     * Shares the pattern handed to dateGeneral in onCreate, and onCreate parses generateDate's
     * text with it, so the two patterns must stay the same.
     */
    private SimpleDateFormat dateFormat ;
    private Spinner selectAccount;
     private ArrayAdapter<String> arrAdapterAccount;
     private ApiRequest apiRequest;
    private AlertDialogGeneral ag;
     private ApiRequestArray pg;
      private ProgressDialog LoadingBar;
      private DateGeneral dateGeneral;
      private TextView textViewTop;
      private TextView balanceAmount;
        private  TextView totalText,averageText,highestText,lowestText;
      private TableLayout mTableLayout;

    private Calendar calendar;
    /**
     * Written by GetSummary and read by LoadDataTask's onPostExecute two seconds later, so the
     * table shows whatever this holds at that moment, not what a given request returned.
     */
    ArrayList<SalesData> list;

    /**
     * Holds the bearer token read by both requests and the cached lists that retrieveAccounts and
     * sendUserToLoginActivity read and clear.
     */
    SharedPreferences settings;

    /**
     * Shown by startLoadData and hidden by LoadDataTask. The same object is reused for every load.
     */
    ProgressDialog mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        settings = getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);

        balanceAmount = findViewById(R.id.balance_amount);
         selectAccount = findViewById(R.id.account_selection_spinner);
         toEditText = findViewById(R.id.editToDate);
         fromEditText = findViewById(R.id.editFromDate);

        highestText = findViewById(R.id.highestText);
        averageText = findViewById(R.id.averageText);
        totalText = findViewById(R.id.totalText);
        lowestText = findViewById(R.id.lowestText);

        textViewTop = findViewById(R.id.textviewTop);

          textViewTop.setText(" Milk Sales Report");

        LoadingBar = new ProgressDialog(this);

        // endDate below comes straight from generateDate, so the To field shows its text
        // unchanged, while the From field is rebuilt through dateFormat.
        dateGeneral = new DateGeneral("yyyy-MM-dd HH:mm");

         dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date today = null;
        try {
            today = dateFormat.parse(dateGeneral.generateDate()); // convert the string to date
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar = Calendar.getInstance();
        calendar.setTime(today);
        calendar.add(Calendar.DAY_OF_MONTH, -7); // default range starts seven days before today

        // The From default keeps the current hour and minute, seven days back, because only the
        // day field of the calendar was moved.
        startDate = dateFormat.format(calendar.getTime());

        endDate = dateGeneral.generateDate();



        // Both fields are filled before the text watchers are added further down, so these two
        // calls send no request. The first request comes from onStart.
        toEditText.setText(endDate);
        fromEditText.setText(startDate);

        // Any selection, including the "Select Account" entry at position 0, runs GetSummary.
        // GetSummary sends the shown text as the account.
        selectAccount.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                GetSummary();


            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {
            }
        });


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

        // onTextChanged fires on every edit of the field. A picked date is one setText and so one
        // request, while typing by hand sends one request per keystroke.
        fromEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                GetSummary();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        toEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                GetSummary();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mProgressBar=new ProgressDialog(this);


        mTableLayout = findViewById(R.id.tableInvoices);
        // Stretching all columns lets the four columns share the full table width instead of
        // wrapping their content.
        mTableLayout.setStretchAllColumns(true);



    }

    @Override
    protected void onStart() {
        super.onStart();

        // Must run before GetSummary, because it installs the spinner adapter and GetSummary reads
        // the selected item. With no adapter, getSelectedItem returns null and toString throws,
        // the outer catch swallows it, and no request is sent. Once an adapter is set it is kept,
        // so a return to this screen keeps the picked account and asks for the report once.
        if (arrAdapterAccount == null) retrieveAccounts("Float");

        GetSummary();

    }

    @Override
    protected void onDestroy() {
        // The dialog may still show here, e.g. when the screen is rotated during the wait.
        mProgressBar.dismiss();
        super.onDestroy();
    }


    /**
     * Rebuilds the whole table from sales: one header row, then for each sale a data row plus a
     * one-pixel grey separator row, and finally the summary labels. An empty list gives only the
     * header, a count of 0 and 0.00 for every figure. sales must not be null.
     */
    public void loadData(ArrayList<SalesData> sales) {
        // getDimension returns pixels, which is why every setTextSize below uses COMPLEX_UNIT_PX.
        int verySmallSize = (int) this.getResources().getDimension(R.dimen.font_size_verysmall);
        int smallSize = (int) this.getResources().getDimension(R.dimen.font_size_small);
        int mediumSize = (int) this.getResources().getDimension(R.dimen.font_size_medium);
        // Running sum, maximum and minimum of Total. MaxTotal starts at 0.0, so the highest shown
        // is never below 0.00, while MinTotal is seeded from the first row.
        double SumTotal =0.0;
        double MaxTotal =0.0;
        double MinTotal =0.0;

        DecimalFormat decim = new DecimalFormat("0.00");

        int countTotal=  sales.size();

        // balanceAmount shows the number of rows, not a money amount.
        balanceAmount.setText(String.valueOf(countTotal));

        // Clears the rows of the previous load, so repeated calls replace the table instead of
        // stacking under it.
        mTableLayout.removeAllViews();

        // index -1 builds the header row
        for(int i =-1; i<countTotal ; i++){

            SalesData inv =null;
            if (i>-1){
                inv = sales.get(i);

                // Totals 5, 2 and 8 give a sum of 15, a highest of 8 and a lowest of 2, and the
                // average label later shows 5.00.
                SumTotal =SumTotal+inv.Total;

                // Seeding from the first row makes the lowest an actual row's Total. Without it
                // the 0.0 start would win against every positive total.
                if (i==0){
                    MinTotal = inv.Total;
                }

                if (inv.Total > MaxTotal){
                    MaxTotal = inv.Total;
                }

                if (inv.Total < MinTotal){
                    MinTotal = inv.Total;
                }


            }

            TextView TVDate = new TextView(this);
            if (i == -1) {
                TVDate.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            } else {
                TVDate.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
            TVDate.setGravity(Gravity.LEFT);
            TVDate.setPadding(5, 15, 0, 15);
            if (i == -1) {
                TVDate.setText("Date");
                TVDate.setBackgroundColor(Color.parseColor("#f0f0f0"));
                TVDate.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallSize);
            } else {
                TVDate.setBackgroundColor(Color.parseColor("#f8f8f8"));

                // Each row's Date text goes to a DateGeneral built for the "yyyy-MM-dd'T'HH:mm:ss"
                // pattern, and the string its parseDate returns is what the cell shows.
                TVDate.setText(new DateGeneral("yyyy-MM-dd'T'HH:mm:ss").parseDate(inv.Date));

                TVDate.setTextSize(TypedValue.COMPLEX_UNIT_PX,verySmallSize);
            }

            TextView TVSaleType = new TextView(this);

            if (i == -1) {

                TVSaleType.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                TVSaleType.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallSize);
            } else {
                TVSaleType.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.MATCH_PARENT));
                TVSaleType.setTextSize(TypedValue.COMPLEX_UNIT_PX,verySmallSize);
            }
            TVSaleType.setGravity(Gravity.LEFT);
            TVSaleType.setPadding(5, 15, 0, 15);

            if (i == -1) {
                TVSaleType.setText("Sale Type");
                TVSaleType.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                TVSaleType.setBackgroundColor(Color.parseColor("#ffffff"));
                TVSaleType.setTextColor(Color.parseColor("#000000"));
                TVSaleType.setText(inv.SaleType);
            }

            // The third column is a vertical stack: the inventory name on top and, for data rows
            // only, a grey quantity, price and total line below it.
            LinearLayout linearLayoutDesc  = new LinearLayout(this);

            linearLayoutDesc.setOrientation(LinearLayout.VERTICAL);

            linearLayoutDesc.setPadding(0, 10, 0, 10);
            linearLayoutDesc.setBackgroundColor(Color.parseColor("#f8f8f8"));

            TextView TVProductsData = new TextView(this);
            if (i == -1) {
                TVProductsData.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
                TVProductsData.setPadding(5, 5, 0,5);
                TVProductsData.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallSize);
            } else {
                TVProductsData.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
                TVProductsData.setPadding(5, 0, 0, 5);
                TVProductsData.setTextSize(TypedValue.COMPLEX_UNIT_PX,verySmallSize);
            }
            TVProductsData.setGravity(Gravity.TOP);
            if (i == -1) {
                TVProductsData.setText("Inventory");
                TVProductsData.setBackgroundColor(Color.parseColor("#f0f0f0"));
            } else {
                TVProductsData.setBackgroundColor(Color.parseColor("#f8f8f8"));
                TVProductsData.setTextColor(Color.parseColor("#000000"));
                // This later call overrides the very small size set a few lines above, so data
                // rows show the inventory name at the small size.
                TVProductsData.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallSize);
                TVProductsData.setText(inv.Inventory);
            }
            linearLayoutDesc.addView(TVProductsData);

            if ( i>-1){

                TextView TVProductsValue = new TextView(this);
                TVProductsValue.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                TVProductsValue.setGravity(Gravity.RIGHT);
                TVProductsValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,verySmallSize);
                TVProductsValue.setPadding(5, 1, 0, 5);
                TVProductsValue.setTextColor(Color.parseColor("#aaaaaa"));
                TVProductsValue.setBackgroundColor(Color.parseColor("#f8f8f8"));

                // Writes into the SalesData object held in list. A row with QuantityIn 0 and
                // QuantityOut 3 shows "Quantity:3" and keeps 3 in QuantityIn, so a later loadData
                // of the same list sees 3 as well.
                if (inv.QuantityIn==0){
                     inv.QuantityIn = inv.QuantityOut;
                }

                TVProductsValue.setText("Quantity:" + inv.QuantityIn + " Price:" + inv.Price + " Total:" + inv.Total);

                linearLayoutDesc.addView(TVProductsValue);
            }

            // The fourth column stacks the customer name over a blue user and location line, both
            // right-aligned. Its background is set per row type below.
            LinearLayout linearLayoutDesc2  = new LinearLayout(this);

            linearLayoutDesc2.setOrientation(LinearLayout.VERTICAL);
            linearLayoutDesc2.setGravity(Gravity.RIGHT);

            linearLayoutDesc2.setPadding(0, 10, 0, 10);
            linearLayoutDesc2.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));


            TextView TVCustomerData = new TextView(this);
            if (i == -1) {
                TVCustomerData.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
                TVCustomerData.setPadding(5, 5, 1,5);

                linearLayoutDesc2.setBackgroundColor(Color.parseColor("#f7f7f7"));

            } else {
                TVCustomerData.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                TVCustomerData.setPadding(5, 0, 1, 5);
                linearLayoutDesc2.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            TVCustomerData.setGravity(Gravity.RIGHT);

            if (i == -1) {
                TVCustomerData.setText("Customer");
                TVCustomerData.setBackgroundColor(Color.parseColor("#f7f7f7"));
                TVCustomerData.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallSize);
            } else {
                TVCustomerData.setBackgroundColor(Color.parseColor("#ffffff"));
                TVCustomerData.setTextColor(Color.parseColor("#000000"));
                TVCustomerData.setText(inv.Customer);
                TVCustomerData.setTextSize(TypedValue.COMPLEX_UNIT_PX,verySmallSize);
            }
            linearLayoutDesc2.addView(TVCustomerData);

            if ( i>-1){

                TextView TVCustomerValue = new TextView(this);
                TVCustomerValue.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                TVCustomerValue.setGravity(Gravity.RIGHT);
                TVCustomerValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,verySmallSize);
                TVCustomerValue.setPadding(2, 2, 1, 5);
                TVCustomerValue.setTextColor(Color.parseColor("#00afff"));
                TVCustomerValue.setBackgroundColor(Color.parseColor("#ffffff"));

                TVCustomerValue.setText( "User:" +inv.User + " Location" + inv.Location );

                linearLayoutDesc2.addView(TVCustomerValue);
            }

            TableRow tr = new TableRow(this);
            // The header row gets id 0 and data rows get ids 1..n, so a data row's id minus one is
            // its index in sales. Separator rows get no id.
            tr.setId(i+1);

            TableLayout.LayoutParams trParams = new
                    TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);


            trParams.setMargins(0, 0, 0, 0);
            tr.setPadding(0,0,0,0);


            tr.setLayoutParams(trParams);

            tr.addView(TVDate);
            tr.addView(TVSaleType);
            tr.addView(linearLayoutDesc);
            tr.addView(linearLayoutDesc2);

            if (i>-1){
                tr.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(final View v) {
                    }
                });
            }

            // Added with the same full-width parameters so the row spans the table.
            mTableLayout.addView(tr, trParams);

            if (i>-1){
                // One separator row follows each data row but not the header, so n sales give 2n +
                // 1 rows in the table.
                TableRow trGrey = new TableRow(this);
                TableLayout.LayoutParams trParamsBorder = new
                        TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT);
                trParamsBorder.setMargins(0, 0, 0, 0);

                trGrey.setLayoutParams(trParamsBorder);

                TextView TVBorder = new TextView(this);
                TableRow.LayoutParams trParamsBorderData = new TableRow.LayoutParams
                        (TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                // Spanning four cells makes the single border view cover all columns of the row
                // above.
                trParamsBorderData.span = 4;
                TVBorder.setLayoutParams(trParamsBorderData);

                TVBorder.setBackgroundColor(Color.parseColor("#d9d9d9"));
                // setHeight takes pixels, so the line is exactly one pixel tall whatever the
                // screen density.
                TVBorder.setHeight(1);
                trGrey.addView(TVBorder);
                mTableLayout.addView(trGrey, trParamsBorder);
            }
        }
                // All figures are formatted with two decimals through decim. A sum of 15 shows as
                // "Total:15.00".
                totalText.setText("Total:" + decim.format(SumTotal));

                highestText.setText("Highest:"+ decim.format(MaxTotal));

                lowestText.setText("Lowest:"+ decim.format(MinTotal));

                // The count check keeps an empty list from dividing by zero. A count of 3 with a
                // sum of 15 shows "Average:5.00".
                averageText.setText("Average:"+ decim.format(countTotal > 0 ? SumTotal/countTotal : 0.0));
    }

    /**
     * Touches the dialog, so it must run on the UI thread. The table is rebuilt only when
     * LoadDataTask finishes, about two seconds after this call.
     */
    public void startLoadData() {
        mProgressBar.setCancelable(false);//cannot be dismissed with the back button
        mProgressBar.setMessage("Fetching Records..");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();//displays the progress bar
        new LoadDataTask().execute(0);
    }


    /**
     * Fetches the raw account JSON for one type and blocks the caller until the request returns. A
     * reply containing "ApiException:" is shown in an alert and null is returned. An empty reply
     * also opens the login screen but is still returned as the empty string. If execute or get
     * throws, whatever response held at that point is returned.
     */
    public String retrieveAccountsFromMainActivity(String accountType) {
        String response =null;
        try {

          response = new ApiRequest(null,"Bearer " +
                        settings.getString("token",null))
                        .execute("https://portal.dairyfarm.example/Farm/StockOperation/GetAccounts?" +
                                "accountTypeName=" +  accountType).get();

                if (response !=null && response.contains("ApiException:"))  {

                    AlertDialogGeneral ag = new AlertDialogGeneral("Error", response, this);
                    ag.DisplayOkAlert();
                    return null;

                }

                // An empty reply is taken as a lost session. The caches are cleared and this
                // screen finishes, but the method still returns normally.
                if ("".equals(response)){
                    sendUserToLoginActivity();
                }
        } catch (Exception e) {
                e.printStackTrace();
            }

        return response;
    }

    /**
     * Ends this screen and opens LoginActivity. finish removes this activity, so Back from the
     * login screen does not come back here.
     */
    public void sendUserToLoginActivity() {

        // Clears the cached users, account and inventory lists so the next session fetches them
        // again. token is not touched here.
        settings.edit().putString("users","").commit();
        settings.edit().putString("accountsOperations","").commit();
        settings.edit().putString("accountsCows","").commit();
        settings.edit().putString("accountsFloat","").commit();
        settings.edit().putString("inventory","").commit();
        settings.edit().putString("inventoryFeeds","").commit();

        Intent loginIntent = new Intent ( NotificationActivity.this,LoginActivity.class);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Loads the accounts for "Cow", "Operations" or "Float" from their cache key, fetching them
     * first when the cached text is empty, then fills the spinner. Any other type leaves result
     * null. Every path returns null, so the spinner adapter it installs is its only output.
     */
    public String retrieveAccounts(String accountType) {
        String result =null;

        if (accountType.equals("Cow")) {

            if (settings.getString("accountsCows", "").equals("")) {

                // commit returns after writing, so the getString just below reads the value
                // fetched here. A cached value is reused for as long as it is not empty.
                settings.edit().putString("accountsCows", retrieveAccountsFromMainActivity("Cow")).commit();
            }
            result = settings.getString("accountsCows", null);
        }
        else if (accountType.equals("Operations")) {
            if (settings.getString("accountsOperations", "").equals("")) {

                settings.edit().putString("accountsOperations", retrieveAccountsFromMainActivity("Operations")).commit();

            }
            result = settings.getString("accountsOperations", null);
        }
            else if (accountType.equals("Float")) {
            if (settings.getString("accountsFloat", "").equals("")) {

                settings.edit().putString("accountsFloat", retrieveAccountsFromMainActivity("Float")).commit();

            }
            result = settings.getString("accountsFloat", null);
        }

        try {
            Gson gson = new Gson();

            // A null or non-JSON result makes this line or the IsOkay check throw. The catch below
            // then ends the call with no adapter set.
            AccountExecutionResult executionResult = gson.fromJson(result,AccountExecutionResult.class);

            // A reply with IsOkay false shows its Message and sets no adapter, so onStart will
            // call this method again on the next start.
            if (executionResult.IsOkay == false) {

                Toast.makeText(this, executionResult.Message,
                        Toast.LENGTH_SHORT).show();

                return null;
            }


            ArrayList<String> arrAccount = new ArrayList<>();
            // Placeholder at position 0, so account names begin at position 1 and the spinner's
            // first selection sends "Select Account".
            arrAccount.add("Select Account");

            for (Account account:executionResult.Result) {
                arrAccount.add(account.AccountName);
            }

            arrAdapterAccount = new ArrayAdapter<String>(this,
                    com.hbb20.R.layout.support_simple_spinner_dropdown_item,arrAccount);

            // Setting the adapter makes arrAdapterAccount non-null, which stops onStart from
            // loading the accounts again.
            selectAccount.setAdapter(arrAdapterAccount);

           } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    /**
     * Requests the sales report for the current fields and stores the rows in list, then calls
     * startLoadData to redraw. Any failure before that, whether an error reply, a failed request
     * or JSON that cannot be parsed, ends the call with list and the table unchanged. Failures
     * from the request show an alert, while parse failures are only logged.
     */
    private void GetSummary(){

        try {

            HashMap<String, Object> params = new HashMap<>();
            // Dates are sent exactly as the fields show them. The defaults and the picker both
            // write "yyyy-MM-dd HH:mm" text.
            params.put("FromDate",fromEditText.getText().toString());
            params.put("ToDate",toEditText.getText().toString());
              // The account is sent by its display name as shown in the spinner, not by any
              // number.
              params.put("AccountNumber",selectAccount.getSelectedItem().toString());

            params.put("Category","Milk");

            String result = null;
            try {

                // execute(...).get() waits on the calling thread, here the UI thread, until the
                // request finishes. If the request throws, the catch below shows an error and the
                // table keeps its rows.
                result = new ApiRequest(params,"Bearer " +
                        settings.getString("token",null))
                        .execute("https://portal.dairyfarm.example/Farm/StockOperation/RetrieveSalesReport").get();

                // An error reply is shown as is in an alert and the request ends there, so no
                // progress dialog appears.
                if (result !=null && result.contains("ApiException:"))  {

                    ag = new AlertDialogGeneral("Error", result, this);
                    ag.DisplayOkAlert();
                    return;

                }
            } catch (Exception e) {
                e.printStackTrace();
                ag = new AlertDialogGeneral("Error", "An error occurred while processing the request.Make sure you are connected to the internet", this);
                ag.DisplayOkAlert();
                return;
            }

            Gson gson = new Gson();

            SalesExecutionResult executionResult = gson.fromJson(result, SalesExecutionResult.class);

            Type listType = new TypeToken<ArrayList<SalesData>>() {
            }.getType();

            // Result is turned back into JSON and parsed with the TypeToken's generic type, so
            // each element becomes a SalesData. A plain Class argument could not carry the element
            // type of ArrayList<SalesData>.
            list = gson.fromJson(gson.toJson(executionResult.Result), listType);

            // Only this success path reaches startLoadData, so a dialog and a redraw follow each
            // successful reply.
            startLoadData();


        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Opens a date dialog preset to today, not to the field's current date, and writes the picked
     * day into editText. That setText fires the field's watcher, which sends the report request.
     */
    private void DisplayPicker(final EditText editText){
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);


        picker = new DatePickerDialog(NotificationActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // DatePicker months are zero-based. Adding one and padding to two digits turns
                // month index 2 and day 5 into "03" and "05". The From field gets the start of the
                // day and the To field its last minute, so the picked end day is included.
                month = month + 1;
                String convMonth = String.valueOf(month);
                String convDay = String.valueOf(day);

                if (month < 10){
                    convMonth="0" + String.valueOf(month);
                }
                if (day < 10){
                    convDay="0" + String.valueOf(day);
                }

                editText.setText(year + "-" + convMonth + "-" + convDay + (editText == toEditText ? " 23:59" : " 00:00"));
            }
        }, mYear, mMonth, mDay);
        // Each call builds a new dialog and keeps it in picker, replacing the reference to the
        // previous one.
        picker.show();
    }


    /**
     * Only adds a delay. doInBackground sleeps two seconds off the UI thread, then onPostExecute,
     * back on the UI thread, hides the dialog and draws list. The returned string is never read.
     */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Integer... params) {

            try {
                // An interrupt cuts the wait short. The task still returns normally and the table
                // is still drawn.
                Thread.sleep(2000);// sleeps the thread for 2 seconds

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }
        @Override
        protected void onPostExecute(String result) {
            // hide keeps the dialog object, so the next startLoadData can show it again without
            // building a new one.
            mProgressBar.hide();

            //We should load the data here - after progress bar is hidden
            loadData(list);

        }
        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

}
