/*
 * Shows a feeding report for one feed over a date range, as a table with a row count and the
 * total, highest, lowest and average quantity. onStart fills the feed spinner from an inventory
 * list cached in shared preferences, fetching it first if the cache is empty, and then calls
 * GetSummary. GetSummary posts the two date fields and the selected feed name, parses the reply
 * into the shared list field, and calls startLoadData. startLoadData shows a progress dialog while
 * LoadDataTask waits, and then loadData rebuilds the table from that list. Changing either date
 * field or the spinner selection runs GetSummary again, and each network call waits for its reply
 * before the code goes on.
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
import com.callatra.milk.model.callatra.FeedingExecutionResult;
import com.callatra.milk.model.callatra.InventoryExecutionResult;
import com.callatra.milk.model.reports.FeedingData;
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

public class FeedingReportActivity extends AppCompatActivity {

    private LinearLayoutManager layoutManager;
    /**
     * startDate and endDate only seed the two date fields in onCreate; GetSummary reads the
     * fields' text, not these values.
     */
    private String  currentUserID,AccountNumber, startDate, endDate;
    private FirebaseAuth mAuth;
    private ProgressDialog LoadingBar;
    private RelativeLayout transferLayout, withdrawLayout;
    private Float amount;
    private AlertDialogGeneral ag;
    private DateGeneral dateGeneral;
    private DatabaseReference usersRef, learnersRef, instructorsRef, carsRef;
    private Spinner selectAccount;
    private ApiRequestArray pg;
    private ApiRequest apiRequest;
    /**
     * Holds the bearer token read by each request and the cached account and inventory JSON, keyed
     * by type.
     */
    SharedPreferences settings;
    /**
     * Written by GetSummary and read by LoadDataTask only when its wait ends, so the rows drawn
     * are whatever the latest GetSummary stored.
     */
    ArrayList<FeedingData> list;
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    DatePickerDialog picker;
    /**
     * Created once in onCreate and reused by every startLoadData, so overlapping loads share this
     * single dialog.
     */
    ProgressDialog mProgressBar;
    private TableLayout mTableLayout;
    private TextView textViewTop, balanceAmount, averageText, highestText, lowestText, totalText, transferCashButton, withdrawButton, loadCashButton;
    private List<StockModel> transactionsList;
    private EditText fromEditText, toEditText;
    private List<StockModel> levelsList;
    private LinearLayoutManager layoutManager2;
    private StockAdapter adapter, adapter2;
    private RecyclerView recyclerViewTransactions, recyclerViewLevels;
    /**
     * Stays null until retrieveInventory or retrieveAccounts sets an adapter on the spinner;
     * onStart uses a non-null value to skip refilling it.
     */
    private ArrayAdapter <String> arrAdapterAccount;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeding_report);
        settings = getSharedPreferences("com.callatra.milk.PrefsFile", MODE_PRIVATE);

        balanceAmount=findViewById(R.id.balance_amount);

        selectAccount=findViewById(R.id.account_selection_spinner);

        toEditText = findViewById(R.id.editToDate);
        fromEditText = findViewById(R.id.editFromDate);
        highestText = findViewById(R.id.highestText);
        averageText = findViewById(R.id.averageText);
        totalText = findViewById(R.id.totalText);
         textViewTop = findViewById(R.id.textviewTop);
        textViewTop.setText(" Animal Feeding Report");
        lowestText = findViewById(R.id.lowestText);
        LoadingBar=new ProgressDialog(this);
        // Both formatters use the same "yyyy-MM-dd HH:mm" pattern, so the string from generateDate
        // parses back into a Date here.
        dateGeneral = new DateGeneral("yyyy-MM-dd HH:mm");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date d = null;
        try {
            d = dateFormat.parse(dateGeneral.generateDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Moves seven days back through Calendar, so month and year boundaries roll over; an end
        // of day 10 at 14:30 gives a start of day 3 at 14:30.
        calendar.add(Calendar.DATE, -7);
        startDate = dateFormat.format(calendar.getTime());
        endDate = dateGeneral.generateDate();
        // The text watchers are attached only after these two setText calls, so writing the
        // defaults does not call GetSummary; the first load comes from onStart.
        toEditText.setText(endDate);
        fromEditText.setText(startDate);
        // Every selection calls GetSummary, including the "Select Feed" placeholder at position 0,
        // whose text is sent as the feed name. Android also reports a spinner's initial selection
        // after its adapter is set.
        selectAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                GetSummary();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Both date fields open the same picker; DisplayPicker tells them apart by comparing the
        // field it is given with toEditText.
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

        // Each text change calls GetSummary, so a date picked in the dialog sends one request. Any
        // other edit to the text also sends one request for each change.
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
        mTableLayout = findViewById(R.id.tableInvoices);
        // Stretching all columns lets the four cells of each row share the full table width.
        mTableLayout.setStretchAllColumns(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The spinner must be filled before GetSummary, which reads the selected item. With no
        // items, getSelectedItem() gives null, the call fails inside its try, and no report is
        // loaded. Once set, the adapter is kept, so a return here keeps the picked feed and asks
        // for the report once.
        if (arrAdapterAccount == null) retrieveInventory("Feeds");
        GetSummary();
    }

    @Override
    protected void onDestroy() {
        // The dialog may still show here, e.g. when the screen is rotated during the wait.
        mProgressBar.dismiss();
        super.onDestroy();
    }

    /**
     * Clears the table and rebuilds it from the given list: a header row first, then a data row
     * and a divider row for each item. It gathers the totals in the same pass and writes them to
     * the summary views at the end. balanceAmount shows the item count.
     */
    public void loadData(ArrayList<FeedingData> list){
        // getDimension returns pixels, which is why every setTextSize below passes
        // COMPLEX_UNIT_PX.
        final int fontSizeVerySmall = (int)getResources().getDimension(R.dimen.font_size_verysmall);
        final int fontSizeSmallSize = (int)getResources().getDimension(R.dimen.font_size_small);
        final int fontSizeMediumSize = (int)getResources().getDimension(R.dimen.font_size_medium);
        double total =0.0;
        // highest starts at 0.0, so it stays 0.0 when every quantity is zero or negative. lowest
        // is seeded from the first item instead, so it reflects the real minimum.
        double highest=0.0;
        double lowest=0.0;
        final DecimalFormat df = new DecimalFormat("0.00");
        int count = list.size();
        balanceAmount.setText(String.valueOf(count));
        //RUN THROUGH LOOP
        mTableLayout.removeAllViews();
        // index -1 builds the header row
        for(int i=-1;i<count;i++){
            FeedingData receivedItem = null;

            if(i>-1) {
                receivedItem = list.get(i);
                // Seeding lowest from item 0 matters because a start of 0.0 would never be beaten
                // by positive quantities. For quantities 4, 2.5 and 6, lowest becomes 4, then 2.5;
                // highest ends at 6 and total at 12.5.
                if(i==0){
                    lowest = receivedItem.Quantity;
                }
                total = total + receivedItem.Quantity;
                if(receivedItem.Quantity>highest){
                    highest = receivedItem.Quantity;
                }
                if(receivedItem.Quantity<lowest){
                    lowest = receivedItem.Quantity;
                }
            }

            // These parameters apply only to the date cell; each of the other cells builds its
            // own.
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            TextView dateTextView=new TextView(this);
            dateTextView.setLayoutParams(lp);
            dateTextView.setGravity(Gravity.LEFT);
            dateTextView.setPadding(5,15,0,15);
            if(i==-1) {
                dateTextView.setText("Date");
                dateTextView.setBackgroundColor(Color.parseColor("#f0f0f0"));
                dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSmallSize);
            }else{
                dateTextView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                // The item's Date text is handed to DateGeneral with the "yyyy-MM-dd'T'HH:mm:ss"
                // pattern, and its result becomes the cell text.
                dateTextView.setText(new DateGeneral("yyyy-MM-dd'T'HH:mm:ss").parseDate(receivedItem.Date));
                dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeVerySmall);
            }

            TextView feedNameTextView=new TextView(this);
            if(i==-1){
                // The header cell fills the width, while data cells wrap their width and fill the
                // row height so the white background covers the whole cell.
                feedNameTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                feedNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSmallSize);
            }else{
                feedNameTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
                feedNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeVerySmall);
            }
            feedNameTextView.setGravity(Gravity.LEFT);
            feedNameTextView.setPadding(5,15,0,15);
            if(i==-1) {
                feedNameTextView.setText("Feed Name");
                feedNameTextView.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }else{
                feedNameTextView.setBackgroundColor(Color.parseColor("#ffffff"));
                feedNameTextView.setTextColor(Color.parseColor("#000000"));
                feedNameTextView.setText(receivedItem.FeedName);
            }


            // The quantity cell is a vertical stack: the quantity on top and, for data rows only,
            // the time of day in grey beneath it.
            LinearLayout quantityLayout = new LinearLayout(this);
            quantityLayout.setOrientation(LinearLayout.VERTICAL);
            quantityLayout.setPadding(0,10,0,10);
            quantityLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));

            TextView quantityTextView=new TextView(this);
            if(i==-1){
                quantityTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
                quantityTextView.setPadding(5,5,0,5);
                quantityTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSmallSize);

            }else{
                quantityTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
                quantityTextView.setPadding(5,0,0,5);
                quantityTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeVerySmall);
            }
            quantityTextView.setGravity(Gravity.TOP);
            if(i==-1) {
                quantityTextView.setText("Quantity");
                quantityTextView.setBackgroundColor(Color.parseColor("#f0f0f0"));
            }else{
                quantityTextView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                quantityTextView.setTextColor(Color.parseColor("#000000"));
                // This replaces the very small size set a few lines above, so data quantities show
                // at the same small size as the header label.
                quantityTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSmallSize);
                quantityTextView.setText(String.valueOf(receivedItem.Quantity));
            }

            quantityLayout.addView(quantityTextView);
            if(i>-1) {
                TextView timeOfDayTextView = new TextView(this);
                timeOfDayTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                timeOfDayTextView.setGravity(Gravity.RIGHT);
                timeOfDayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeVerySmall);
                timeOfDayTextView.setPadding(5,1,0,5);
                timeOfDayTextView.setTextColor(Color.parseColor("#aaaaaa"));
                timeOfDayTextView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                timeOfDayTextView.setText(receivedItem.TimeOfTheDay);
                quantityLayout.addView(timeOfDayTextView);
            }

            // The user cell mirrors the quantity cell: the user name, and below it for data rows
            // the location in blue, both aligned right.
            LinearLayout userLayout = new LinearLayout(this);
            userLayout.setOrientation(LinearLayout.VERTICAL);
            userLayout.setGravity(Gravity.RIGHT);
            userLayout.setPadding(0,10,0,10);
            userLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));

            TextView userTextView=new TextView(this);
            if(i==-1){
                userTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
                userTextView.setPadding(5,5,1,5);
                userLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }else{
                userTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                userTextView.setPadding(5,0,1,5);
                userLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            userTextView.setGravity(Gravity.RIGHT);

            if(i==-1) {
                userTextView.setText("User");
                userTextView.setBackgroundColor(Color.parseColor("#f7f7f7"));
                userTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeSmallSize);
            }else {
                userTextView.setBackgroundColor(Color.parseColor("#ffffff"));
                    userTextView.setTextColor(Color.parseColor("#000000"));
                    userTextView.setText(receivedItem.User);
                    userTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeVerySmall);
            }

            userLayout.addView(userTextView);
            if(i>-1) {
                TextView locationTextView = new TextView(this);

                locationTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                locationTextView.setGravity(Gravity.RIGHT);

                locationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeVerySmall);
                locationTextView.setPadding(2, 2, 1, 5);
                locationTextView.setTextColor(Color.parseColor("#00afff"));
                locationTextView.setBackgroundColor(Color.parseColor("#ffffff"));
                locationTextView.setText(receivedItem.Location);
                userLayout.addView(locationTextView);
            }

            final TableRow tableRow=new TableRow(this);
            // The header row gets id 0 and data rows get ids 1 through count; divider rows get no
            // id.
            tableRow.setId(i+1);
            TableLayout.LayoutParams params =
                    new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            tableRow.setPadding(0, 0, 0, 0);
            tableRow.setLayoutParams(params);

            tableRow.addView(dateTextView);
            tableRow.addView(feedNameTextView);
            tableRow.addView(quantityLayout);
            tableRow.addView(userLayout);

            if(i>-1){

                tableRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }

            // Rows are appended in loop order, so the header stays on top because index -1 runs
            // first.
            mTableLayout.addView(tableRow,params);

            if(i>-1) {
                // one-pixel divider line below each data row
                TableRow rowd = new TableRow(this);
                TableLayout.LayoutParams paramsd =
                        new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

                paramsd.setMargins(0, 0, 0, 0);
                rowd.setLayoutParams(paramsd);
                TextView rowdt = new TextView(this);

                TableRow.LayoutParams lpd = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                // A span of 4 matches the four cells of each data row, so the divider runs under
                // all of them.
                lpd.span=4;
                rowdt.setLayoutParams(lpd);
                rowdt.setBackgroundColor(Color.parseColor("#d9d9d9"));
                rowdt.setHeight(1);
                rowd.addView(rowdt);
                mTableLayout.addView(rowd, paramsd);
            }
        }

        // String.valueOf prints the full double, so the average of 12.5 over 3 items shows as
        // 4.166666666666667.
        totalText.setText("Total:"+String.valueOf(total));
        highestText.setText("Highest:"+String.valueOf(highest));
        lowestText.setText("Lowest:"+String.valueOf(lowest));
        // An empty list gives 0.0 for every figure, the average included, rather than 0.0/0 (NaN).
        averageText.setText("Average:"+String.valueOf(count > 0 ? total/count : 0.0));
    }

    /**
     * Shows the shared dialog and starts the task that later calls loadData. The dialog cannot be
     * cancelled, so it stays up until the task's onPostExecute hides it.
     */
    public void startLoadData(){

        mProgressBar.setCancelable(false);
        mProgressBar.setMessage("Fetching Records..");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();

        // AsyncTask.execute runs tasks one after another on the default serial executor, so
        // repeated calls queue up their two-second waits.
        LoadDataTask asyncTask = new LoadDataTask();
        asyncTask.execute(0);

    }
    /**
     * Fetches the account list JSON for one account type and blocks until the reply arrives. It
     * returns null after showing an ApiException reply in an alert. An empty reply sends the user
     * to login and is still returned. If an exception escapes the request, it returns whatever
     * response held, which is null when the request itself threw.
     */
    public String retrieveAccountsFromMainActivity(String AccountType) {
        String response = null;
        try {
            ApiRequest pr = new ApiRequest(null,"Bearer " + settings.getString("token", null));

            response = pr.execute("https://portal.farm.example/Farm/StockOperation/GetAccounts?accountTypeName="+AccountType).get();

            if(response!=null&&response.contains("ApiException:")){
                new AlertDialogGeneral("Error", response, this).DisplayOkAlert();
                return null;
            }

            // Checking with "".equals stays false for a null reply. The clearing in
            // sendUserToLoginActivity runs before this method returns, so the caller writes ""
            // back into its cache key afterwards.
            if ("".equals(response)) {
                sendUserToLoginActivity();
                return response;

            }

        }catch(Exception e){
            e.printStackTrace();
        }

        return response;
    }
    /**
     * Clears six cached lists to "" and opens LoginActivity, then finishes this screen. The
     * retrieve methods treat "" as missing, so each list is fetched again the next time it is
     * needed.
     */
    public void sendUserToLoginActivity() {
        // Each put gets its own commit, which writes the preference file synchronously before the
        // next line runs.
        settings.edit().putString("users", "").commit();
        settings.edit().putString("accountsOperations", "").commit();
        settings.edit().putString("accountsCows", "").commit();
        settings.edit().putString("accountsFloat", "").commit();
        settings.edit().putString("inventory", "").commit();
        settings.edit().putString("inventoryFeeds", "").commit();
        Intent loginIntent = new Intent(FeedingReportActivity.this, LoginActivity.class);

        startActivity(loginIntent);
        finish();
    }
    /**
     * Fills the spinner with account names of the given type and always returns null. The list is
     * read from the cache or fetched once when the cached value is empty. Only "Cow", "Operations"
     * and "Float" are handled; any other type leaves accounts null, which fails below and is
     * caught.
     */
    public String retrieveAccounts(String AccountType){
        String accounts = null;
        if(AccountType.equals("Cow")) {
            if (settings.getString("accountsCows", "").equals("")) {
                // When the fetch returns null, putString with null removes the key, so the next
                // call fetches again. Here getString then yields null and parsing fails inside the
                // try.
                settings.edit().putString("accountsCows", retrieveAccountsFromMainActivity("Cow")).commit();
            }
            accounts = settings.getString("accountsCows", null);
        }
        if(AccountType.equals("Operations")) {
            if (settings.getString("accountsOperations", "").equals("")) {
                settings.edit().putString("accountsOperations", retrieveAccountsFromMainActivity("Operations")).commit();
            }
            accounts = settings.getString("accountsOperations", null);
        }
        if(AccountType.equals("Float")) {
            if (settings.getString("accountsFloat", "").equals("")) {
                settings.edit().putString("accountsFloat", retrieveAccountsFromMainActivity("Float")).commit();
            }
            accounts = settings.getString("accountsFloat", null);
        }

        final Gson gson = new Gson();
        AccountExecutionResult executionResult = null;
        try {


            // Gson returns null for null input, so a missing cache entry fails at IsOkay and ends
            // in the catch without touching the spinner.
            executionResult = gson.fromJson(accounts, AccountExecutionResult.class);

            if (!executionResult.IsOkay) {
                Toast.makeText(this, executionResult.Message, Toast.LENGTH_SHORT).show();
                return null;
            }
            List<String> list = new ArrayList<String>();
            // The placeholder takes position 0, so account names start at position 1.
            list.add("Select Account");
            for (Account account : executionResult.Result) {
                list.add(account.AccountName);
            }
            // This replaces the shared adapter field, so whichever of this method and
            // retrieveInventory runs last decides what the spinner shows.
            arrAdapterAccount = new ArrayAdapter<String>(this,
                    com.hbb20.R.layout.support_simple_spinner_dropdown_item, list);
            selectAccount.setAdapter(arrAdapterAccount);
        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts the current date fields and spinner text with the fixed category "Feeds", then parses
     * the rows into list and starts rendering. A failed request shows an error. If the request or
     * the parse fails, it returns before startLoadData and the table keeps its previous rows.
     */
    private void GetSummary() {
        try {
            HashMap<String, Object> postData = new HashMap<>();
            //ADD POST DATA TO A MAP
            postData.put("FromDate", fromEditText.getText().toString());
            postData.put("ToDate", toEditText.getText().toString());
            // With an empty spinner, getSelectedItem returns null and this line throws into the
            // outer catch before any request is sent.
            postData.put("InventoryName", selectAccount.getSelectedItem().toString());
            postData.put("Category", "Feeds");
            // The token is read fresh from preferences on each call; a missing token yields the
            // text "Bearer null".
            ApiRequest pr = new ApiRequest(postData,"Bearer " + settings.getString("token", null));
            String response = null;
            try {
                // get() makes this method wait for the reply on the calling thread before parsing.
                response = pr.execute("https://portal.farm.example/Farm/StockOperation/RetrieveFeedingReport").get();
                if(response!=null&&response.contains("ApiException:")){
                    new AlertDialogGeneral("Error", response, FeedingReportActivity.this).DisplayOkAlert();
                    return;
                }
            }catch(Exception e){
                e.printStackTrace();
                new AlertDialogGeneral("Error", "An error occurred while processing the request.Make sure you are connected to the internet", FeedingReportActivity.this).DisplayOkAlert();
                return;
            }

            final Gson gson = new Gson();

            FeedingExecutionResult executionResult = gson.fromJson(response, FeedingExecutionResult.class);
            Type feedingDataList = new TypeToken<ArrayList<FeedingData>>() {}.getType();
            // Result is turned back into JSON and parsed again with the TypeToken, which gives a
            // typed ArrayList of FeedingData whatever Result's declared type is. An empty or
            // unparsable reply leaves executionResult null and throws into the outer catch.
            list = gson.fromJson(gson.toJson(executionResult.Result), feedingDataList);

            startLoadData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the spinner with item names for "Feeds" or "Milk" and always returns null. It reads
     * the JSON from inventoryFeeds or inventory and fetches it only when that entry is empty. Any
     * other category leaves movements null and ends in the catch.
     */
    public String retrieveInventory(String Category) {//Get Inventory

        String movements= null;
        if(Category.equals("Feeds")) {
            if (settings.getString("inventoryFeeds", "").equals("")) {
                // If the fetch returned "" after a redirect to login, this write stores "" again
                // after the redirect cleared it.
                settings.edit().putString("inventoryFeeds", retrieveInventoryFromMainActivity("Feeds")).commit();
            }
            movements = settings.getString("inventoryFeeds", null);
        }
        if(Category.equals("Milk")) {
            if (settings.getString("inventory", "").equals("")) {
                settings.edit().putString("inventory", retrieveInventoryFromMainActivity("Milk")).commit();
            }
            movements = settings.getString("inventory", null);
        }
        final Gson gson = new Gson();
        InventoryExecutionResult executionResult = null;
        try {


            // Both a null and an empty string parse to null in Gson, so the IsOkay check below
            // throws into the catch and the spinner stays unset.
            executionResult = gson.fromJson(movements, InventoryExecutionResult.class);

            if (!executionResult.IsOkay) {
                Toast.makeText(this, executionResult.Message, Toast.LENGTH_SHORT).show();
                return null;
            }else{
                List<String> list = new ArrayList<String>();
                // The placeholder at position 0 is a real item, and selecting it sends "Select
                // Feed" as the feed name in GetSummary.
                list.add("Select Feed");
                for (int i = 0; i < executionResult.Result.size(); i++) {
                    // Each name comes from the nested InvInventory of a result entry, in the order
                    // the server returned them.
                    list.add(executionResult.Result.get(i).InvInventory.InventoryName);
                }
                // Setting the adapter marks the spinner as loaded for onStart, which then skips
                // this method on later starts.
                arrAdapterAccount = new ArrayAdapter<String>(this,
                        com.hbb20.R.layout.support_simple_spinner_dropdown_item, list);
                selectAccount.setAdapter(arrAdapterAccount);
            }

        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fetches the inventory JSON for a category and waits for the reply. It shows an ApiException
     * reply in an alert and returns null. An empty reply sends the user to login but is still
     * returned to the caller.
     */
    public String retrieveInventoryFromMainActivity(String category) {
        String response = null;
        try {
            ApiRequest pr = new ApiRequest(null,"Bearer " + settings.getString("token", null));

            response = pr.execute("https://portal.farm.example/Farm/StockOperation/GetInventory?category=" + category).get();

            if (response != null && response.contains("ApiException:")) {
                new AlertDialogGeneral("Error", response, FeedingReportActivity.this).DisplayOkAlert();
                return null;
            }

            // A null reply throws here into the catch, and the method then returns null.
            if (response.equals("")) {
                sendUserToLoginActivity();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }
    /**
     * Opens a date picker for the given field and writes the chosen day back as "yyyy-MM-dd
     * HH:mm". The dialog always opens on today's date, not on the date already in the field.
     */
    private void DisplayPicker(EditText editText){

        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        // date picker dialog
        picker = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1; a month index of 2 and
                        // day 5 become "03" and "05" after padding to two digits.
                        monthOfYear += 1;
                        String mo = String.valueOf(monthOfYear);
                        String da = String.valueOf(dayOfMonth);
                        if (monthOfYear < 10) {
                            mo = "0" + String.valueOf(monthOfYear);
                        }
                        if (dayOfMonth < 10) {
                            da = "0" + String.valueOf(dayOfMonth);
                        }
                        // The text keeps the "yyyy-MM-dd HH:mm" form of the default dates: "00:00"
                        // for From, and "23:59" for To so that the picked end day is included.
                        editText.setText(year + "-" + mo + "-" + da + (editText == toEditText ? " 23:59" : " 00:00"));

                    }

                },
                year, month, day);
        // The picked date is written into the field, and the field's text watcher then calls
        // GetSummary once.
        picker.show();
    }

    // Keeps the progress dialog up for two seconds, then renders the report table.
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... numbers) {

            try {
                // The sleep runs on the task's background thread, so the UI thread stays free
                // while the dialog shows.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return "Task Completed.";
        }
        @Override
        protected void onPostExecute(String result) {
            // hide keeps the dialog object for reuse by the next startLoadData; onDestroy later
            // dismisses it.
            mProgressBar.hide();
            // The list field is read now, not when the task was started, so a newer GetSummary
            // result replaces the older one before it is drawn.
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
