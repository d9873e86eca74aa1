/*
 * Shows a milk stock report for one inventory over a date range: a spinner of inventory names,
 * From/To date fields, a heading text and two lists (stock movements and net levels). onCreateView
 * sets a default seven-day range and wires listeners, and onStart fills the spinner from inventory
 * JSON cached in shared preferences. Any change of spinner selection or date text runs ClearReport
 * then GetSummary. GetSummary asks MainActivity for the report and appends rows to the lists
 * behind the two adapters. The cached JSON and the report call both go through MainActivity, so
 * the fragment must be attached to that activity.
 */
package com.callatra.milk;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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
import com.callatra.milk.model.callatra.InventoryExecutionResult;
import com.callatra.milk.model.callatra.ReportExecutionResult;
import com.callatra.milk.model.callatra.StockMovement;
import com.callatra.milk.model.callatra.StockNetQuantity;
import com.callatra.milk.util.AlertDialogGeneral;
import com.callatra.milk.util.ApiRequest;
import com.callatra.milk.util.ApiRequestArray;
import com.callatra.milk.util.DateGeneral;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SessionsFragment extends Fragment {

    private TextView balanceAmount, loadCashButton;

    /**
     * The text of the selected entry is sent as the report's AccountNumber, even when the spinner
     * holds inventory names.
     */
    private Spinner selectAccount;
    private String AccountNumber;
    SharedPreferences settings;

    private RecyclerView recyclerViewTransactions,recyclerViewLevels;
    private EditText toEditText,fromEditText;
    private StockAdapter adapter,adapter2;
    private LinearLayoutManager layoutManager,layoutManager2;
    /**
     * These lists are handed to the adapters once and then only cleared and appended in place, so
     * the RecyclerViews keep showing the same list objects.
     */
    private List<StockModel> transactionsList,levelsList;
    private String startDate,endDate;
    private FirebaseAuth mAuth;
    private DatabaseReference carsRef,usersRef,learnersRef,instructorsRef;
    DatePickerDialog picker;
    private String  currentUserID;
    private AlertDialogGeneral ag;
    private ProgressDialog LoadingBar;
    private RelativeLayout withdrawLayout,transferLayout;
    private TextView withdrawButton,transferCashButton;
    private ArrayAdapter<String> arrAdapterAccount;
    private Float amount;
    private DateGeneral dateGeneral;
    private Calendar calendar;
    private ApiRequest apiRequest;
    private ApiRequestArray pg;
    private SimpleDateFormat dateFormat;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sessions, container, false);
        // The same preferences file caches the inventory JSON under "inventory" and
        // "inventoryFeeds", and holds the profile values read by SettingsFragment.
        settings = getActivity().getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);
        balanceAmount = view.findViewById(R.id.balance_amount);
        selectAccount=view.findViewById(R.id.account_selection_spinner);
        toEditText = view.findViewById(R.id.editToDate);
        fromEditText = view.findViewById(R.id.editFromDate);
        recyclerViewTransactions=view.findViewById(R.id.transactions_list);
        recyclerViewLevels=view.findViewById(R.id.balances_list);
        layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewTransactions.setLayoutManager(layoutManager);

        layoutManager2=new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        recyclerViewLevels.setLayoutManager(layoutManager2);
        transactionsList=new ArrayList<>();
        levelsList=new ArrayList<>();
        // adapter shows the movements and adapter2 the net levels; ClearReport and GetSummary must
        // keep this pairing.
        adapter = new StockAdapter(transactionsList);
        adapter2 = new StockAdapter(levelsList);

        recyclerViewTransactions.setAdapter(adapter);
        recyclerViewLevels.setAdapter(adapter2);
        LoadingBar = new ProgressDialog(getContext());



        // Both use the same pattern, so the string from generateDate can be parsed back into a
        // Date and shifted by the calendar.
        dateGeneral = new DateGeneral("yyyy-MM-dd HH:mm");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String dateInString = dateGeneral.generateDate();
        Date date = null;
        try {
            date = dateFormat.parse(dateInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Default range: the last seven days up to now
        calendar = Calendar.getInstance();
        // The parsed time goes back seven days and is formatted with the same pattern, so both
        // fields keep the "yyyy-MM-dd HH:mm" shape.
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -7);
        Date dateBack = calendar.getTime();
        startDate = dateFormat.format(dateBack);
        endDate = dateGeneral.generateDate();

        // These defaults are set before the TextWatchers below are added, so filling them does not
        // start a report request.
        toEditText.setText(endDate);
        fromEditText.setText(startDate);


    // Picking any entry, including the placeholder first entry, clears the old report and requests
    // a new one for the current dates.
    selectAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            ClearReport();
            GetSummary();

        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {

        }

    });

    // A tap opens a date picker whose result replaces the field's text, which then fires the
    // field's TextWatcher.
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

    // Every text change, whether typed or set by the picker, clears the report and fetches it
    // again with both current date strings.
    fromEditText.addTextChangedListener(new TextWatcher() {

        public void afterTextChanged(Editable s) {}

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            ClearReport();
            GetSummary();

        }
    });

    toEditText.addTextChangedListener(new TextWatcher() {

        public void afterTextChanged(Editable s) {}

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            ClearReport();
            GetSummary();

        }
    });

        return view;
}

/**
 * Empties the heading and both lists and notifies each adapter. GetSummary only appends, so this
 * must run first or old rows would stay next to the new ones.
 */
private void ClearReport(){

        balanceAmount.setText("");
        levelsList.clear();
        adapter2.notifyDataSetChanged();
        transactionsList.clear();
        adapter.notifyDataSetChanged();

        }

/**
 * Opens a DatePickerDialog set to today and writes the chosen day into the given field as
 * "yyyy-MM-dd 00:00".
 */
private void DisplayPicker(final EditText editText) {
    // calender class's instance and get current date , month and year from calender
    final Calendar c = Calendar.getInstance();
    int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
    int mMonth = c.get(Calendar.MONTH); // current month
    int mYear = c.get(Calendar.YEAR); // current year

    // date picker dialog
    picker = new DatePickerDialog(getContext(),
            new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // set day of month , month and year value in the edit text
                    String mm = String.valueOf(monthOfYear + 1);
                    String dd = String.valueOf(dayOfMonth);
                    // DatePicker months start at 0, so one is added, then single digits get a
                    // leading zero: monthOfYear 2 and dayOfMonth 5 become "03" and "05".
                    if (monthOfYear + 1 < 10) {
                        mm = "0" + String.valueOf(monthOfYear + 1);
                    }
                    if (dayOfMonth < 10) {
                        dd = "0" + String.valueOf(dayOfMonth);
                    }
                    // The fixed " 00:00" keeps the text in the same pattern as the default range,
                    // so the chosen day starts at midnight.
                    editText.setText(year
                            + "-" + mm + "-"
                            + dd+" 00:00");

                }
            }, mYear, mMonth, mDay);
    picker.show();


}

@Override
public void onStart() {
    super.onStart();
    // Refills the spinner with milk inventory names each time the fragment starts; the returned
    // value is not used.
    retrieveInventory("Milk");
}
/**
 * Fills the spinner with "Select Account" followed by the account numbers parsed from the cached
 * "inventory" JSON, or shows the result's Message in a toast when IsOkay is false.
 */
public void retrieveAccounts(){

    // An empty or missing value counts as not cached, so it is fetched from MainActivity and
    // written with commit before it is read below.
    if(settings.getString("inventory","").equals("")){
        settings.edit().putString("inventory",((MainActivity) getActivity()).retrieveInventory("Milk")).commit();
    }


    try{

        Gson gson = new Gson();
        // Any parse failure or null field ends in the catch block, which only prints the trace and
        // leaves the spinner unchanged.
        AccountExecutionResult accounts=gson.fromJson(settings.getString("inventory",null),AccountExecutionResult.class);
        if(!accounts.IsOkay){
            Toast.makeText(getContext(),accounts.Message  , Toast.LENGTH_SHORT)
                    .show();
        }else {
            List<String> accountNumbers = new ArrayList<String>();
            // The placeholder takes index 0, so account i of Result appears at spinner position i
            // + 1.
            accountNumbers.add("Select Account");
            for (Account account : accounts.Result) {

                accountNumbers.add(account.AccountNumber);
            }

            arrAdapterAccount = new ArrayAdapter<String>(getContext(),
                    com.hbb20.R.layout.support_simple_spinner_dropdown_item, accountNumbers);
            selectAccount.setAdapter(arrAdapterAccount);


        }




    }catch (Exception ex){
        ex.printStackTrace();

    }
}
/**
 * Picks the cached JSON for "Feeds" or "Milk", parses it as an InventoryExecutionResult, and puts
 * the inventory names in the spinner. If IsOkay is false it shows the Message in a toast instead.
 */
public String retrieveInventory(String category) {
    String result = null;
    // The inventory JSON is fetched once and cached in the preferences
    if(category.equals("Feeds")){
        if(settings.getString("inventoryFeeds","").equals("")){
            settings.edit().putString("inventoryFeeds",((MainActivity) getActivity()).retrieveInventory("Feeds")).commit();
        }
        result=settings.getString("inventoryFeeds",null);

    }else if (category.equals("Milk")){
        if(settings.getString("inventory","").equals("")){
            settings.edit().putString("inventory",((MainActivity) getActivity()).retrieveInventory("Milk")).commit();
        }
        result=settings.getString("inventory",null);

    }

    try {
        Gson gson = new Gson();
        // For any other category result stays null and Gson returns null, so reading IsOkay throws
        // and the catch block only prints the trace.
        InventoryExecutionResult inventory = gson.fromJson(result, InventoryExecutionResult.class);
        if (!inventory.IsOkay) {
            Toast.makeText(getContext(), inventory.Message, Toast.LENGTH_SHORT).show();
        } else {

            List<String> stocks = new ArrayList<String>();
            // With this placeholder first, Result entry i is at spinner position i + 1.
            stocks.add("Select Inventory");
            for (int i = 0; i < inventory.Result.size(); i++) {

                stocks.add(inventory.Result.get(i).InvInventory.InventoryName);

            }
            arrAdapterAccount = new ArrayAdapter<String>(getContext(),
                    com.hbb20.R.layout.support_simple_spinner_dropdown_item, stocks);
            selectAccount.setAdapter(arrAdapterAccount);


        }
    } catch (Exception ex) {
        ex.printStackTrace();

    }


    return null;
}




public void sendUserToLoginActivity() {
    Intent loginIntent = new Intent(getContext(), LoginActivity.class);

    startActivity(loginIntent);
}
/**
 * Builds the request from the two date fields, the selected spinner text and the "Milk" category,
 * and passes it to MainActivity. It then fills the heading, the movement list and the level list
 * from the parsed report.
 */
private void GetSummary (){
        try{
            // The keys FromDate, ToDate, AccountNumber and Category are the field names of the
            // request map handed to RetrieveReportSummary.
            HashMap<String, Object> data =new HashMap<>();
            data.put("FromDate",fromEditText.getText().toString());
            data.put("ToDate",toEditText.getText().toString());
            data.put("AccountNumber",selectAccount.getSelectedItem().toString());
            data.put("Category","Milk");
            // An empty reply sends the user to the login screen, and no list is filled.
            String results=((MainActivity) getActivity()).RetrieveReportSummary(data);
            Gson gson = new Gson();
            if(results=="") {
               (( MainActivity) getActivity()).sendUserToLoginActivity();
            }else {
               // The heading shows the report's AccountName, not a numeric balance.
               ReportExecutionResult report = gson.fromJson(results, ReportExecutionResult.class);
                balanceAmount.setText(report.Result.AccountName);
                // InventoryMovement is written back to JSON and read again with a TypeToken, which
                // turns it into a typed ArrayList of StockMovement.
                Type movementsType = new TypeToken<ArrayList<StockMovement>>(){}.getType();
                String movementsJson = gson.toJson(report.Result.InventoryMovement);
                ArrayList<StockMovement> movements = gson.fromJson(movementsJson, movementsType);
                for(StockMovement movement : movements){
                    String qty;
                    // A movement with QuantityIn 0 is shown as an outflow, a minus sign before
                    // QuantityOut. Any nonzero QuantityIn is shown with a plus sign, even when
                    // QuantityOut is also set.
                    if(movement.QuantityIn==0){
                        qty= "-"+movement.QuantityOut;

                    }else{
                        qty="+"+movement.QuantityIn;
                    }
                    // Passes price, total, signed quantity and the TransactionDate parsed with the
                    // ISO-like pattern, then the other account, phone and inventory name. The last
                    // argument is one string: the narration, the username in brackets, then the
                    // location address and coordinates.
                    StockModel model = new StockModel(String.valueOf(movement.Price), String.valueOf(movement.Total),qty,new DateGeneral("yyyy-MM-dd'T'HH:mm:ss").parseDate(movement.TransactionDate),movement.OtherAccount,movement.PhoneNumber,movement.InventoryName,movement.TransactionNarration+"("+movement.Username+") Location:"+movement.LocationAddress+"("+movement.Latitude+","+movement.Longitude+")");

                    transactionsList.add(model);
                    adapter.notifyDataSetChanged();


                }
                // The net quantities take the same JSON round trip to become a list of
                // StockNetQuantity.
                Type levelsType = new TypeToken<ArrayList<StockNetQuantity>>(){}.getType();
                String levelsJson = gson.toJson(report.Result.InventoryNetQuantities);
                ArrayList<StockNetQuantity> levels = gson.fromJson(levelsJson, levelsType);
                for(StockNetQuantity level : levels){
                    // A level row carries only the net quantity and the stock name; the other
                    // StockModel fields are null.
                    StockModel model = new StockModel(null, null,String.valueOf(level.NetQuantity),null,null,null,level.StockName,null);

                    levelsList.add(model);
                    adapter2.notifyDataSetChanged();


                }



            }
        }catch(Exception ex){
            // A failure here only prints the trace, so any rows added before the failure stay in
            // the lists.
            ex.printStackTrace();
        }
        }




}
