/*
 * Captures one stock operation: adding stock, a sale, a credit delivery, a transfer, packaging,
 * feeding cows or collecting milk. onCreateView reads the action label from the hosting
 * MainActivity, hides the inputs that operation does not use, and picks the endpoint suffix
 * (controller) and the inventory category. onStart then fills the spinners from cached or freshly
 * fetched account and inventory lists. The add button passes each line through
 * prepareDataForSending, which appends it to the shared stockArray and finalBody, and shows it as
 * a row in the StockAdapter list; submit asks for confirmation and calls sendRequest, which clears
 * the lines on success. retrieveInventory must fill inventories and inventoryIndex before any line
 * is prepared, because they link the stock spinner's names to their pricing entries.
 */
package com.callatra.milk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.callatra.milk.adapter.StockAdapter;
import com.callatra.milk.interfaces.HttpResponse;
import com.callatra.milk.model.StockModel;
import com.callatra.milk.model.callatra.Account;
import com.callatra.milk.model.callatra.AccountExecutionResult;
import com.callatra.milk.model.callatra.GeneralResult;
import com.callatra.milk.model.callatra.InventoryExecutionResult;
import com.callatra.milk.model.callatra.InventoryPricing;
import com.callatra.milk.model.callatra.User;
import com.callatra.milk.model.callatra.UserExecutionResult;
import com.callatra.milk.util.AlertDialogGeneral;
import com.callatra.milk.util.ApiRequest;
import com.callatra.milk.util.InputDialog;
import com.callatra.milk.util.NetworkUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on its host being MainActivity, which it casts to for the action label and for the
 * account, user and inventory fetches.
 */
public class InstructorFragment extends Fragment {

    private Toolbar mToolBar;
    private RelativeLayout recipientlayout;
    private ImageButton addBtn;
    private RecyclerView stockList;
    /**
     * Action label set by MainActivity and compared with fixed strings in onCreateView, the
     * listeners and prepareDataForSending; any other label leaves controller null and the layout's
     * default visibility in place.
     */
    private String action;
    private TextView backButton;
    private TextView textViewTop;
    private ArrayAdapter<String> arrAdapterMorning;
    private ArrayAdapter<String> arrAdapterAccount;
    private ArrayAdapter<String> arrAdapterRecipient;
    private Button submit;
    private DatabaseReference UsersRef;
    private Spinner accountsSpinner;
    private Spinner stockSpinner;
    private Spinner morningSpinner;
    private Spinner recipientSpinner;
    private TextView priceLabel;
    private TextView totalLabel;
    private TextView overallTotal;
    private RelativeLayout carLayout;
    private String sessionID;
    private DatabaseReference SessionRef;
    private EditText accountName;
    private EditText accountPhone;
    private EditText price;
    private EditText quantity;
    private EditText total;
    private NetworkUtil networkUtil;
    private String userType;
    private TextView selectAccountLabel;
    /**
     * Last path segment of the endpoint that sendRequest posts to; Make Sale and Credit Delivery
     * both use MakeSale and differ only in the Narration they send.
     */
    private String controller;
    private String otherUserID;
    private String otherUserType;
    private String otherUser;
    /**
     * Set only for Transfer Stock (Float) and Collect Milk (Cow); onStart loads accounts only when
     * it is non-null.
     */
    private String accountType;
    private TextView overallLabel;
    private String currentUserType;
    /**
     * Running sum of the priced rows of a sale action: raised by add, lowered when a row is
     * removed, set back to 0 after a successful send.
     */
    private Double cumulativeTotal = 0.0;
    private double amount = 1;
    private String itemAccountName;
    private String itemAccountPhone;
    /**
     * Set only when an account is selected, so otherwise it keeps the previous value, or null;
     * only the confirmation text uses it.
     */
    private String accountNumber;
    private RecyclerView recyclerView;
    private DatabaseReference RatingsRef;
    /**
     * Either Milk or Feeds; it picks which cached inventory list retrieveInventory loads.
     */
    private String inventoryCategory;
    private StockAdapter adapter;
    private String parentID;
    private String from;
    private String userID;
    private Float rating;
    private String locationAddress;
    private Double lat;
    private Double lng;
    /**
     * Rows shown by the adapter, kept index-aligned with the entries of stockArray so that a row
     * and its payload entry are removed together.
     */
    private List<StockModel> inventoryList;
    private LinearLayoutManager layoutManager;
    private String ratingsKey;
    private String ratingKey;
    private DatabaseReference drivingLevelsReference;
    private RatingBar ratingBar;
    private CircleImageView profileImage;
    /**
     * Lines collected for the request under the Stock key; prepareDataForSending swaps in a new
     * array when no rows are listed.
     */
    private JSONArray stockArray;
    /**
     * Private preferences holding the token, the stored location and cached JSON for accounts,
     * users and inventory.
     */
    SharedPreferences settings;

    /**
     * Pricing entries in the same order as the stock spinner's items; retrieveInventory replaces
     * the whole list.
     */
    ArrayList<InventoryPricing> inventories;
    /**
     * Maps an inventory name to its position in inventories; when a name repeats in a result, only
     * its last position is kept.
     */
    HashMap<String, Integer> inventoryIndex;
    /**
     * Request body for sendRequest. It is empty when no line has been prepared since the form
     * opened or since the last successful send, and submit uses that to decide whether to prepare
     * the line on screen itself.
     */
    HashMap<String, Object> finalBody;

    /**
     * Builds the form for the current action and wires its listeners; spinner data arrives later,
     * in onStart.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_instructor, container, false);
        // The cast throws ClassCastException under any other host activity.
        action = ((MainActivity) getActivity()).action;
        stockArray = new JSONArray();

        settings = getActivity().getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);
        inventories = new ArrayList<>();
        inventoryIndex = new HashMap<>();
        finalBody = new HashMap<>();
        //set views to variables

        overallLabel = view.findViewById(R.id.overall_label);
        recipientlayout = view.findViewById(R.id.details_layout);
        accountsSpinner = view.findViewById(R.id.accounts_spinner);
        stockSpinner = view.findViewById(R.id.stock_spinner);
        morningSpinner = view.findViewById(R.id.morning_spinner);
        recipientSpinner = view.findViewById(R.id.recipient_spinner);
        accountName = view.findViewById(R.id.account_name_text);
        accountPhone = view.findViewById(R.id.account_phone_text);
        price = view.findViewById(R.id.price_text);
        priceLabel = view.findViewById(R.id.price_label);
        totalLabel = view.findViewById(R.id.total_label);
        quantity = view.findViewById(R.id.quantity_editText);
        overallTotal = view.findViewById(R.id.overall_price_text_view);
        total = view.findViewById(R.id.total_text);
        addBtn = view.findViewById(R.id.add_text);
        stockList = view.findViewById(R.id.rv_stock_list);
        submit = view.findViewById(R.id.submit_Button);
        selectAccountLabel = view.findViewById(R.id.account_label);
        backButton = view.findViewById(R.id.back_button);
        textViewTop = view.findViewById(R.id.textviewTop);

        // Price and total start at 0 so that the sale watchers, which need all three fields to
        // hold numbers, can work out a total as soon as a quantity is typed.
        price.setText("0");
        total.setText("0");

        // This is the same view as stockList; this field is the one that gets the layout manager
        // and the adapter.
        recyclerView = view.findViewById(R.id.rv_stock_list);
        layoutManager = new LinearLayoutManager(getContext());

        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        inventoryList = new ArrayList<>();
        networkUtil = new NetworkUtil(getContext());

        adapter = new StockAdapter(inventoryList);
        recyclerView.setAdapter(adapter);

        // Milk is the default; Add Stock and Feed Cows switch to Feeds.
        inventoryCategory = "Milk";
        //configure the views for the selected action

        if (action.equals("Add Stock")) {

            textViewTop.setText("Capture incoming Stock to Store");

            inventoryCategory = "Feeds";

            price.setVisibility(View.GONE);
            overallTotal.setVisibility(View.GONE);
            accountsSpinner.setVisibility(View.GONE);
            selectAccountLabel.setVisibility(View.GONE);
            accountName.setVisibility(View.GONE);
            accountPhone.setVisibility(View.GONE);

            controller = "Add";

            total.setVisibility(View.GONE);
            recipientlayout.setVisibility(View.GONE);
            morningSpinner.setVisibility(View.GONE);


        } else if (action.equals("Make Sale")) {

            textViewTop.setText("Sales Portal");

            accountsSpinner.setVisibility(View.GONE);
            selectAccountLabel.setVisibility(View.GONE);

            controller = "MakeSale";

            priceLabel.setVisibility(View.VISIBLE);
            totalLabel.setVisibility(View.VISIBLE);
            overallLabel.setVisibility(View.VISIBLE);

            recipientlayout.setVisibility(View.GONE);
            morningSpinner.setVisibility(View.GONE);

        } else if (action.equals("Transfer Stock")) {

            textViewTop.setText("Transfer Stock to another Account");

            price.setVisibility(View.GONE);
            overallTotal.setVisibility(View.GONE);
            accountName.setVisibility(View.GONE);
            accountPhone.setVisibility(View.GONE);

            // Transfer Stock keeps the account spinner and the recipient layout, and onStart loads
            // Float accounts into the spinner.
            accountType = "Float";
            controller = "TransferStock";
            total.setVisibility(View.GONE);
            morningSpinner.setVisibility(View.GONE);


        } else if (action.equals("Package Stock")) {

            textViewTop.setText("Indicated Packaged Items");

            price.setVisibility(View.GONE);
            overallTotal.setVisibility(View.GONE);
            accountName.setVisibility(View.GONE);
            accountPhone.setVisibility(View.GONE);

            accountsSpinner.setVisibility(View.GONE);
            selectAccountLabel.setVisibility(View.GONE);

            controller = "PackageStock";

            total.setVisibility(View.GONE);
            recipientlayout.setVisibility(View.GONE);
            morningSpinner.setVisibility(View.GONE);

        } else if (action.equals("Credit Delivery")) {

            textViewTop.setText("Deliver Items on Credit");

            accountsSpinner.setVisibility(View.GONE);
            selectAccountLabel.setVisibility(View.GONE);

            // Credit Delivery posts to the same controller as Make Sale; the Narration field tells
            // the two apart.
            controller = "MakeSale";

            priceLabel.setVisibility(View.VISIBLE);
            totalLabel.setVisibility(View.VISIBLE);

            recipientlayout.setVisibility(View.GONE);
            morningSpinner.setVisibility(View.GONE);
            overallLabel.setVisibility(View.VISIBLE);

        } else if (action.equals("Feed Cows")) {

            // Feed Cows keeps the time spinner visible, so prepareDataForSending requires a time
            // other than the prompt.
            textViewTop.setText("Cows Feeding Record");

            price.setVisibility(View.GONE);
            overallTotal.setVisibility(View.GONE);

            total.setVisibility(View.GONE);
            accountsSpinner.setVisibility(View.GONE);
            selectAccountLabel.setVisibility(View.GONE);
            accountName.setVisibility(View.GONE);
            accountPhone.setVisibility(View.GONE);
            controller = "FeedCows";

            inventoryCategory = "Feeds";

            total.setVisibility(View.GONE);
            recipientlayout.setVisibility(View.GONE);

        } else if (action.equals("Collect Milk")) {

            price.setVisibility(View.GONE);
            overallTotal.setVisibility(View.GONE);
            total.setVisibility(View.GONE);

            textViewTop.setText("Milk Collection From Cows");

            accountName.setVisibility(View.GONE);
            accountPhone.setVisibility(View.GONE);

            // Collect Milk keeps both the account spinner and the time spinner, so a cow account
            // and a time must both be chosen before a line is accepted.
            accountType = "Cow";
            inventoryCategory = "Milk";

            controller = "ReceiveMilkFromCows";

            total.setVisibility(View.GONE);
            recipientlayout.setVisibility(View.GONE);

        }


        //submit button


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finalBody is built here only when it is empty: nothing was added through the add
                // button since the form opened or since the last successful send. After any add,
                // submit sends the accumulated stockArray as it is and does not append the fields
                // currently on screen.
                if (finalBody.isEmpty()) {

                    if (!prepareDataForSending()) {
                        return;
                    }

                }
                // The message uses accountNumber, itemAccountName and itemAccountPhone as left by
                // the latest prepare call. A declined dialog leaves finalBody filled, so the next
                // submit sends it without preparing a line again.
                final AlertDialogGeneral dialog = new AlertDialogGeneral("Confirmation", "Do you want to send items for account number:" + accountNumber + " name:" + itemAccountName + " phone:" + itemAccountPhone + "?", getContext());
                dialog.displayChoiceDialog(new InputDialog() {
                    @Override
                    public void displayInput(String value) {
                        // A null value means the choice was declined; any other value goes on to
                        // send.
                        if (value == null) {
                            return;
                        } else {

                            sendRequest();
                        }
                    }
                });

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // NEW_TASK with CLEAR_TASK starts MainActivity as the only activity in a fresh
                // task, so Back from there does not return to this form.
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });


        // Unlike the quantity watcher, this one runs for every action. Setting total here in turn
        // fires the total watcher.
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // If either field holds "" or "." the total is left unchanged; price 12.5 with
                // quantity 3 writes 37.5.
                if (isNumber(quantity.getText().toString()) && isNumber(price.getText().toString())) {

                    // Total is written without grouping separators and with a decimal point in
                    // every locale because it is parsed back with Double.parseDouble. A line total
                    // of 1234.5 shows as "1234.5" here and "1,234.5" in overallTotal.
                    DecimalFormat formatter = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
                    total.setText(formatter.format(Double.parseDouble(price.getText().toString()) * Double.parseDouble(quantity.getText().toString())));

                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Copies the current line total into overallTotal with grouping. overallTotal therefore
        // shows the line total, not the running sum, until the add button writes cumulativeTotal
        // there.
        total.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                if (isNumber(quantity.getText().toString()) && isNumber(total.getText().toString())&& isNumber(price.getText().toString())) {

                    // Uses the device locale's separators; this text is only displayed and never
                    // parsed back.
                    DecimalFormat formatter = new DecimalFormat("#,###.##");
                    overallTotal.setText(formatter.format(Double.parseDouble(total.getText().toString())));


                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Runs on the first selection after the adapter is set, as well as on later picks.
        stockSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // Selecting an item refills price from its SellingPrice, but only for the sale
                // actions and only when all three fields hold a number.
                if (action.equals("Make Sale") || action.equals("Credit Delivery")) {


                    if (isNumber(quantity.getText().toString()) && isNumber(total.getText().toString()) && isNumber(price.getText().toString())) {

                        DecimalFormat formatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
                        // Looks up the selected name in inventoryIndex to find its entry. With
                        // SellingPrice 45 and quantity 2, price becomes 45 and total 90; setting
                        // price also fires the price watcher, which works out the same total.
                        price.setText(formatter.format(inventories.get(inventoryIndex.get(stockSpinner.getSelectedItem().toString())).SellingPrice));
                        total.setText(formatter.format(Double.parseDouble(price.getText().toString()) * Double.parseDouble(quantity.getText().toString())));

                        DecimalFormat formatterOverall = new DecimalFormat("#,###.##");
                        overallTotal.setText(formatterOverall.format(Double.parseDouble(total.getText().toString())));
                    }


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Only sale actions recompute here; quantity 4 at price 12.25 writes a total of
                // 49.
                if (action.equals("Make Sale") || action.equals("Credit Delivery")) {


                    if (isNumber(quantity.getText().toString()) && isNumber(total.getText().toString())&& isNumber(price.getText().toString())) {

                        DecimalFormat formatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
                        total.setText(formatter.format(Double.parseDouble(price.getText().toString())* Double.parseDouble(quantity.getText().toString())));

                        DecimalFormat formatterOverall = new DecimalFormat("#,###.##");
                        overallTotal.setText(formatterOverall.format(Double.parseDouble(total.getText().toString())));

                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A rejected line changes neither the payload nor the running total.
                if (!prepareDataForSending()) return;

                // priceS and totalS stay null for non-sale actions. The row's null total is what
                // tells the removal handler not to change cumulativeTotal.
                String priceS = null;
                String totalS = null ;

                if (action.equals("Make Sale") || action.equals("Credit Delivery")) {

                    if (isNumber(quantity.getText().toString()) && isNumber(total.getText().toString())&& isNumber(price.getText().toString())) {

                        // Lines of 90 and then 37.5 bring cumulativeTotal to 127.5, shown as
                        // 127.5.
                        double lineTotal = Double.parseDouble(total.getText().toString());
                        cumulativeTotal = cumulativeTotal + lineTotal;

                        DecimalFormat formatter = new DecimalFormat("#,###.##");
                        overallTotal.setText(formatter.format(cumulativeTotal));

                        priceS = price.getText().toString();
                        totalS = total.getText().toString();

                    }

                }


                // String.valueOf turns an empty spinner's null selection into the text null, so
                // selectedAccount stays null when there are no accounts.
                String selectedAccount = null;
                if ( String.valueOf(accountsSpinner.getSelectedItem()) != "null"){

                    selectedAccount = accountsSpinner.getSelectedItem().toString();


                }


                // The row is built from the values prepareDataForSending has just checked, and its
                // position matches the stockArray entry appended in that call.
                inventoryList.add(new StockModel(priceS, totalS,quantity.getText().toString(),accountPhone.getText().toString(),selectedAccount,accountName.getText().toString() ,stockSpinner.getSelectedItem().toString(),null));
                adapter.notifyDataSetChanged();

            }
        });

        //displaying text to user for morning item

        ArrayList<String> timesOfDay = new ArrayList<String>();
        // The first entry is a prompt; prepareDataForSending rejects position 0 while the spinner
        // is visible.
        timesOfDay.add("Select Time");
        timesOfDay.add("Morning");
        timesOfDay.add("Daytime");
        timesOfDay.add("Evening");

        arrAdapterMorning = new ArrayAdapter<String>(getActivity(), com.hbb20.R.layout.support_simple_spinner_dropdown_item, timesOfDay);
        morningSpinner.setAdapter(arrAdapterMorning);


        // Tapping a row asks for confirmation before the row is removed.
        adapter.setOnItemClickListener(new StockAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                final AlertDialogGeneral dialog = new AlertDialogGeneral("Remove item from List", "Do you want to remove this item from the list?", getContext());
                dialog.displayChoiceDialog(new InputDialog() {
                    @Override
                    public void displayInput(String value) {

                        if (value != null) {
                            // Removes the same index from both lists to keep rows and payload
                            // entries aligned, and takes a priced row's total off the running total.
                            if (inventoryList.get(position).getTotal() != null) {
                                // With rows of 90 and 37.5 the running total is 127.5; removing
                                // the 90 row leaves 37.5.
                                cumulativeTotal = cumulativeTotal - Double.parseDouble(inventoryList.get(position).getTotal());
                                overallTotal.setText(new DecimalFormat("#,###.##").format(cumulativeTotal));
                            }
                            inventoryList.remove(position);
                            stockArray.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });

        return view;
    }

    /**
     * Validates the visible inputs, the stock item and the quantity, appends one stock entry to
     * stockArray and rewrites the account, location, time and narration parts of finalBody. It
     * returns false only on a failed check. Hidden fields are never checked, so actions that hide
     * the account inputs pass with them empty.
     */
    private boolean prepareDataForSending() {

        if (accountName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(accountName.getText().toString())) {
            AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Note", "You have  not filled the account name", getContext());
            alertDialogGeneral.DisplayOkAlert();
            return false;
        }


        // An empty spinner gives the text null through String.valueOf, so this rejects a visible
        // account spinner that has nothing selected.
        if (accountsSpinner.getVisibility() == View.VISIBLE &&String.valueOf(accountsSpinner.getSelectedItem()) == "null") {
            AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Note", "Select account number", getContext());
            alertDialogGeneral.DisplayOkAlert();
            return false;
        }

        if (accountPhone.getVisibility() == View.VISIBLE &&TextUtils.isEmpty(accountPhone.getText().toString())) {
            AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Note", "You have  not filled the account phone", getContext());
            alertDialogGeneral.DisplayOkAlert();
            return false;
        }

        if (morningSpinner.getVisibility() == View.VISIBLE && morningSpinner.getSelectedItemPosition() == 0) {
            AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Note", "Select the time of the day", getContext());
            alertDialogGeneral.DisplayOkAlert();
            return false;
        }

        // A null selection means the inventory list has no items, for example because loading it
        // failed.
        if (stockSpinner.getSelectedItem() == null) {
            AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Note", "Select the stock item", getContext());
            alertDialogGeneral.DisplayOkAlert();
            return false;
        }

        // Any text Double.parseDouble accepts passes, including 0.
        if (!isNumber(quantity.getText().toString())) {
            AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Note", "You have not filled the quantity", getContext());
            alertDialogGeneral.DisplayOkAlert();
            return false;
        }
        Double lineTotal = 0.0;
        // Starts from the catalogue SellingPrice; only the sale branch with all three fields
        // numeric replaces it with the typed price.
        Double priceGiven = inventories.get(inventoryIndex.get(stockSpinner.getSelectedItem().toString())).SellingPrice;
        if (action.equals("Make Sale") || action.equals("Credit Delivery")) {

            // Sale actions with a number in all three fields send the price and total shown on
            // screen.
            // Every other case prices the line at SellingPrice, so quantity 3 at SellingPrice 50
            // gives a Total of 150.
            if (isNumber(quantity.getText().toString()) && isNumber(total.getText().toString())&& isNumber(price.getText().toString())) {

               priceGiven = Double.parseDouble(price.getText().toString());
               lineTotal = Double.parseDouble(total.getText().toString());


            }else {

                lineTotal = Double.parseDouble(quantity.getText().toString()) * inventories.get(inventoryIndex.get(stockSpinner.getSelectedItem().toString())).SellingPrice;
            }

        }else {

            lineTotal = Double.parseDouble(quantity.getText().toString()) * inventories.get(inventoryIndex.get(stockSpinner.getSelectedItem().toString())).SellingPrice;
        }

        // One JSON entry per prepared line, identified by the selected item's InventoryItemCode.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("InventoryCode", inventories.get(inventoryIndex.get(stockSpinner.getSelectedItem().toString())).InvInventory.InventoryItemCode);
            jsonObject.put("Price", priceGiven);
            jsonObject.put("Quantity", Double.parseDouble(quantity.getText().toString()));
            jsonObject.put("Total",lineTotal);


        } catch (JSONException e) {
            // The JSONException is rethrown unchecked, so it reaches the click handler instead of
            // making this method return false.
            throw new RuntimeException(e);
        }

        // Appending happens on every call, including the one made by submit when finalBody is
        // empty. With no rows listed, the payload starts anew, so the line of a cancelled or
        // failed submit is not sent along with later rows.
        if (inventoryList.isEmpty()) {
            stockArray = new JSONArray();
        }
        stockArray.put(jsonObject);


        // Account always carries the name and phone, as empty strings when those inputs are
        // hidden; AccountNumber is added only when an account is selected.
        HashMap account = new HashMap();


        if (String.valueOf(accountsSpinner.getSelectedItem()) != "null"){
            account.put("AccountNumber", accountsSpinner.getSelectedItem().toString());
            accountNumber = accountsSpinner.getSelectedItem().toString();
        }

        itemAccountName = accountName.getText().toString();
        itemAccountPhone= accountPhone.getText().toString();
        account.put("AccountName", accountName.getText().toString());
        account.put("AccountPhone", accountPhone.getText().toString());


        // Location comes from preferences, with 0, 0 and N/A when nothing is stored.
        HashMap location = new HashMap();
        location.put("Lat", settings.getFloat("lat",0F));
        location.put("Long", settings.getFloat("long",0F));
        location.put("Address", settings.getString("address","N/A"));


        // finalBody holds this same array object, so later puts to stockArray and removals by row
        // index show up in the body; after the reset above, the new array is put back here.
        finalBody.put("Stock", stockArray);
        finalBody.put("Account", account);
        finalBody.put("Location", location);

        // Only these two actions show the time spinner. Its first entry is a prompt, not a time,
        // which the check above refuses.
        if (action.equals("Feed Cows") || action.equals("Collect Milk")) {

            finalBody.put("TimeOfTheDay", morningSpinner.getSelectedItem().toString());
        } else {

            finalBody.put("TimeOfTheDay", "Daytime");
        }

        // Narration carries the raw action label, which is what separates Make Sale from Credit
        // Delivery at the shared endpoint.
        finalBody.put("Narration", action);


        return true;
    }

    /** True when the text parses as a number; an empty or partial entry such as "." does not. */
    private static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Posts finalBody with the stored bearer token to the endpoint named by controller and reports
     * the outcome in a dialog or by going to login.
     */
    private void sendRequest() {

        try {

            ApiRequest apiRequest = new ApiRequest(finalBody, "Bearer " + settings.getString("token", null));

            String response = apiRequest.execute("https://portal.dairy.example/Dairy/StockOperation/" + controller).get();
            // A response containing ApiException: is shown as it is; finalBody is kept, so
            // submitting again resends the same body.
            if (response != null && response.contains("ApiException:")) {

                AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Error", response, getContext());
                alertDialogGeneral.DisplayOkAlert();


            } else {

                // An empty response is taken as a session that needs login; the form is left
                // unchanged.
                if (response == "") {
                    ((MainActivity) getActivity()).sendUserToLoginActivity();
                    return;
                } else {

                    Gson gson = new Gson();
                    // On a GeneralResult with IsOkay false, TechnicalMessage is shown and
                    // finalBody stays filled for a retry.
                    GeneralResult result = gson.fromJson(response, GeneralResult.class);

                    if (!result.IsOkay) {

                        AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Failed", result.TechnicalMessage, getContext());
                        alertDialogGeneral.DisplayOkAlert();

                    } else {

                        AlertDialogGeneral alertDialogGeneral = new AlertDialogGeneral("Success", result.Message, getContext());
                        alertDialogGeneral.DisplayOkAlert();
                        // What was sent leaves the form, so a second submit does not send it again;
                        // with no rows listed, the next line starts a new payload.
                        finalBody.clear();
                        inventoryList.clear();
                        adapter.notifyDataSetChanged();
                        cumulativeTotal = 0.0;
                        // Only quantity is cleared; price, total and the spinners keep their
                        // values for the next line.
                        quantity.setText("");

                    }

                }


            }

        } catch (Exception e) {
            // A failure here, including a parse error, is shown, so the user knows nothing was
            // confirmed.
            e.printStackTrace();
            new AlertDialogGeneral("Error", "The items could not be sent: " + e.getMessage(), getContext()).DisplayOkAlert();
        }

    }


    /**
     * Runs each time the fragment starts, reloading the account and stock spinners from the cache
     * by replacing their adapters.
     */
    @Override
    public void onStart() {
        super.onStart();

//decide which accounts to fetch from cloud


        if (accountType != null) {

            retrieveAccounts(accountType);

        }


        //fetch inventory for the current category

        retrieveInventory(inventoryCategory);


    }


    /**
     * Returns early on a price that is 0, negative or unparsable. Otherwise it sends a request
     * and, on success, sets total and overallTotal to SellingPrice times quantity; neither the
     * price argument nor the response body is used in that result.
     */
    private void changeTotals(String priceGiven) {


        try {

            if (Double.parseDouble(priceGiven) <= 0) {

                return;
            }
        } catch (Exception e) {

            return;
        }


        NetworkUtil networkUtil = new NetworkUtil(getContext());
        String URL = "https://portal.dairy.example/Authentication/ValidateToken?token=&domain=http" + "://portal.dairy.example";
        networkUtil.httpRequest(URL, null, new HttpResponse() {
            @Override
            public void httpResponseSuccess(String response) {

                DecimalFormat formatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
                total.setText(formatter.format(inventories.get(inventoryIndex.get(stockSpinner.getSelectedItem().toString())).SellingPrice * Double.parseDouble(quantity.getText().toString())));
                DecimalFormat formatterOverall = new DecimalFormat("#,###.##");
                overallTotal.setText(formatterOverall.format(inventories.get(inventoryIndex.get(stockSpinner.getSelectedItem().toString())).SellingPrice * Double.parseDouble(quantity.getText().toString())));

            }
        });
    }


    /**
     * Reads the Cow, Operations or Float account list from preferences, first fetching it through
     * MainActivity and caching it when the stored value is empty, then fills the account spinner
     * with account names. It returns null; its effect is the spinner adapter.
     */
    public String retrieveAccounts(String accountType) {

        String accounts = null;
        if (accountType.equals("Cow")){

            // The cache is fetched once and reused on later opens; a stored empty string counts as
            // not cached and is fetched again.
            if (settings.getString("accountsCows", "").equals("")){

                SharedPreferences.Editor editor = settings.edit();
                editor.putString("accountsCows", ((MainActivity) getActivity()).retrieveAccounts("Cow"));
                editor.commit();

            }

            accounts = settings.getString("accountsCows", null);


        }else if (accountType.equals("Operations")){

            if (settings.getString("accountsOperations", "").equals("")){

                SharedPreferences.Editor editor = settings.edit();
                editor.putString("accountsOperations", ((MainActivity) getActivity()).retrieveAccounts("Operations"));
                editor.commit();

            }

            accounts = settings.getString("accountsOperations", null);



        }else if (accountType.equals("Float")){

            if (settings.getString("accountsFloat", "").equals("")){

                SharedPreferences.Editor editor = settings.edit();
                editor.putString("accountsFloat", ((MainActivity) getActivity()).retrieveAccounts("Float"));
                editor.commit();

            }

            accounts = settings.getString("accountsFloat", null);

        }



        try {

            Gson gson = new Gson();
            // For an unrecognised type accounts stays null, Gson returns null, and the
            // dereference below lands in the catch. The spinner then stays empty.
            AccountExecutionResult result = gson.fromJson(accounts, AccountExecutionResult.class);

            // Only an okay result replaces the account spinner's adapter.
            if (result.IsOkay == true) {

                    List<String> list = new ArrayList<String>();

                    for (Account account : result.Result) {

                        list.add(account.AccountName);

                    }


                       arrAdapterAccount = new ArrayAdapter<String>(getContext(), com.hbb20.R.layout.support_simple_spinner_dropdown_item, list);
                    accountsSpinner.setAdapter(arrAdapterAccount);

            } else {

                // A result that is not okay shows its Message as a toast and leaves the spinner's
                // current adapter in place.
                Toast.makeText(getContext(), result.Message, Toast.LENGTH_SHORT).show();


            }


        } catch (Exception e) {
            // Parse and lookup failures are only logged, which leaves the spinner as it was.
            e.printStackTrace();
        }

        return null;

    }


    /**
     * Uses the same cache-then-parse steps as retrieveAccounts for the users list and fills the
     * recipient spinner with usernames; it returns null.
     */
    public String retrieveUsers() {

        try {

            // The fetch and the cache write sit inside the try, so a failure in either is only
            // logged.
            if (settings.getString("users", "").equals("")){

                SharedPreferences.Editor editor = settings.edit();
                editor.putString("users", ((MainActivity) getActivity()).retrieveUsers());
                editor.commit();

            }


            Gson gson = new Gson();
            UserExecutionResult result = gson.fromJson(settings.getString("users",null), UserExecutionResult.class);

            if (result.IsOkay == true) {

                List<String> list = new ArrayList<String>();

                for (User user : result.Result) {

                    list.add(user.Username);

                }


                arrAdapterRecipient = new ArrayAdapter<String>(getContext(), com.hbb20.R.layout.support_simple_spinner_dropdown_item, list);
                recipientSpinner.setAdapter(arrAdapterRecipient);

            } else {

                Toast.makeText(getContext(), result.Message, Toast.LENGTH_SHORT).show();


            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }


    /**
     * Reads the Feeds list from inventoryFeeds or the Milk list from inventory, fetching it
     * through MainActivity when the cache is empty. It then replaces inventories and fills the
     * stock spinner with names whose positions inventoryIndex records, and returns null.
     */
    public String retrieveInventory(String inventoryCategory) {

        String inventoryResult = null;

        if (inventoryCategory.equals("Feeds")){


            if (settings.getString("inventoryFeeds", "").equals("")){

                SharedPreferences.Editor editor = settings.edit();
                editor.putString("inventoryFeeds", ((MainActivity) getActivity()).retrieveInventory("Feeds"));
                editor.commit();

            }


            inventoryResult = settings.getString("inventoryFeeds", null);

        }else if (inventoryCategory.equals("Milk")){

            if (settings.getString("inventory", "").equals("")){

                SharedPreferences.Editor editor = settings.edit();
                editor.putString("inventory", ((MainActivity) getActivity()).retrieveInventory("Milk"));
                editor.commit();

            }


            inventoryResult = settings.getString("inventory", null);
        }


        try {

            Gson gson = new Gson();
            InventoryExecutionResult result = gson.fromJson(inventoryResult, InventoryExecutionResult.class);


            if (result.IsOkay == true) {

                List<String> list = new ArrayList<String>();

                // inventories, the spinner items and inventoryIndex all follow the order of
                // result.Result, which the index lookups in prepareDataForSending and the spinner
                // listener rely on.
                inventories = result.Result;

                for (int i = 0; i < result.Result.size(); i++) {

                    list.add(result.Result.get(i).InvInventory.InventoryName);
                    // Names Dairy Meal and Hay map to 0 and 1. The map is not cleared here, so
                    // names from an earlier load stay in it.
                    inventoryIndex.put(result.Result.get(i).InvInventory.InventoryName,i);

                }


                // The arrAdapterAccount field is reused for the stock spinner; the account spinner
                // keeps the adapter instance it was given before.
                arrAdapterAccount = new ArrayAdapter<String>(getContext(), com.hbb20.R.layout.support_simple_spinner_dropdown_item, list);
                stockSpinner.setAdapter(arrAdapterAccount);

            } else {

                Toast.makeText(getContext(), result.Message, Toast.LENGTH_SHORT).show();


            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }


}
