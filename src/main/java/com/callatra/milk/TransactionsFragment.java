/*
 * Shows the signed-in user's balance and their transactions from the last seven days, and offers
 * load, withdraw and transfer actions. onCreateView builds the list, computes the date window and
 * wires every action to MainActivity.setAmount. onStart then fetches the balance and the
 * transactions through MainActivity, but only once its coreApiUrl is set. The fragment reads
 * userType, showTransferSection, accountNumber and moneyIconUrl from MainActivity, so it must be
 * hosted by that activity. transactionsList is the same list the adapter displays, so rows appear
 * only when that list changes and the adapter is notified.
 */
package com.callatra.milk;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.callatra.milk.model.billseazysupportapi.Transaction;
import com.callatra.milk.util.AlertDialogGeneral;
import com.callatra.milk.util.ApiRequest;
import com.callatra.milk.util.ApiRequestArray;
import com.callatra.milk.util.DateGeneral;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TransactionsFragment extends Fragment {
    //Firebase
    private FirebaseAuth mAuth;
    private String currentUserID;
    private DatabaseReference usersRef, instructorsRef, carsRef, learnersRef;
    private DateGeneral dateGeneral;
    private SimpleDateFormat dateFormat;
    private Calendar calendar;
    /**
     * Bounds of the transaction query, both in the yyyy-MM-dd HH:mm pattern; set in onCreateView
     * and sent by GetTransactionsList.
     */
    private String startDate,endDate;

    //Views
    private RelativeLayout withdrawLayout,loadLayout,transferLayout;
    private ImageView loadCashButton,withdrawButton;
    private TextView balanceAmount;
    private ProgressDialog LoadingBar;
    private RecyclerView recyclerView;
    private ImageView transferCashButton;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter by reference; rows appear only after this list changes and the
     * adapter is notified.
     */
    private List<ListItemModel> transactionsList;
    private ListItemAdapter adapter;

    private ApiRequestArray pg;
    private ApiRequest apiRequest;
    private String AccountNumber;
    private AlertDialogGeneral ag;
    private Float amount;

    public TransactionsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_transactions, container, false);

        /// SETUP VIEWS
        balanceAmount = view.findViewById(R.id.balance_amount);
        recyclerView = view.findViewById(R.id.transactions_list);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        transactionsList = new ArrayList<ListItemModel>();
        adapter = new ListItemAdapter(transactionsList);
        recyclerView.setAdapter(adapter);
        LoadingBar = new ProgressDialog(getContext());

        /// SETUP DATES
        dateGeneral = new DateGeneral("yyyy-MM-dd HH:mm");
        // Uses the same pattern DateGeneral is given, so the string from generateDate can be
        // parsed back into a Date.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date startDateFormated = null;
        try {
            startDateFormated = dateFormat.parse(dateGeneral.generateDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //get previous 7 days from today
        calendar = Calendar.getInstance();
        calendar.setTime(startDateFormated);
        // Calendar.add carries into earlier months and years, so day 3 of a month minus seven days
        // lands near the end of the month before, at the same time of day.
        calendar.add(Calendar.DAY_OF_MONTH, -7);

        startDate = dateFormat.format(calendar.getTime());
        // endDate keeps the current time as generated, so the window runs from seven days back up
        // to now.
        endDate = dateGeneral.generateDate();

        /// FIREBASE AUTHENTICATION
        mAuth = FirebaseAuth.getInstance();
        // Expects a signed-in Firebase user; getCurrentUser returns null when there is none, and
        // getUid would then throw.
        currentUserID = mAuth.getCurrentUser().getUid();


        /// ASSIGN VIEWS
        //Imageviews
        withdrawButton = view.findViewById(R.id.withdraw_button);
        loadCashButton = view.findViewById(R.id.load_wallet_button);
        transferCashButton = view.findViewById(R.id.transfer_cash_button);

        // Relative Layouts
        withdrawLayout = view.findViewById(R.id.withdraw_layout);
        transferLayout = view.findViewById(R.id.transfer_layout);
        loadLayout = view.findViewById(R.id.load_layout);

        //Show the withdraw section only if the user is not a customer
        if(!((MainActivity)getActivity()).userType.equals("customer")){
            withdrawLayout.setVisibility(View.VISIBLE);
        }

        // Sections not switched on here keep whatever visibility the layout declares; for example,
        // with showTransferSection false the transfer section is left as inflated.
        if(((MainActivity)getActivity()).showTransferSection){
            transferLayout.setVisibility(View.VISIBLE);
        }

        /// SETUP BUTTONS CLICK ACTIONS
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setAmount("withdraw",getContext());
            }
        });
        loadCashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setAmount("load",getContext());
            }
        });
        transferCashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setAmount("transfer",getContext());
            }
        });

        withdrawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setAmount("withdraw",getContext());
            }
        });
        loadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setAmount("load",getContext());
            }
        });
        transferLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setAmount("transfer",getContext());
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to this fragment fetches the balance and the list
        // again. Without coreApiUrl no request is made, and a cancelable progress dialog asks the
        // user to visit the home page first.
        if(getActivity() != null){
            if(((MainActivity) getActivity()).coreApiUrl == null){
                LoadingBar.setTitle("Loading Page");
                LoadingBar.setMessage("Please Wait visit homepage first");
                LoadingBar.setCancelable(true);
                LoadingBar.setCanceledOnTouchOutside(true);
                LoadingBar.show();
            }else{
                GetBalance();
                GetTransactionsList();
            }
        }//ends getActity null check


    }


    /**
     * Requests transactions between startDate and endDate for MainActivity's accountNumber.
     * transactionsList is cleared first, so a new start shows each transaction once.
     */
    private void GetTransactionsList() {
        // Clearing and notifying before the request empties the screen, so an error response
        // leaves no rows from an earlier start.
        transactionsList.clear();
        adapter.notifyDataSetChanged();

        ArrayList<Transaction> transArrayList = null;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("StartDate",startDate);
        map.put("EndDate",endDate);
        map.put("OtherRef",((MainActivity)getActivity()).accountNumber);

        try
        {
            // GetDashboardTransactions returns the raw response as a string. An error is signalled
            // by the ApiException: marker inside that string rather than by an exception, and the
            // text is shown as-is in a dialog.
            String res=((MainActivity)getActivity()).GetDashboardTransactions(map);
            if(res != null && res.contains("ApiException:")){
                new AlertDialogGeneral("Error",res,getContext()).DisplayOkAlert();
            }else{
                // The TypeToken keeps the ArrayList<Transaction> element type so Gson builds
                // Transaction objects. A null response passes the check above and Gson returns
                // null for it, so the loop then throws into the catch below.
                transArrayList = new Gson().fromJson(res, new TypeToken<ArrayList<Transaction>>(){}.getType());
                for(Transaction item:transArrayList)
                {

                    // A zero AmountIn marks a row with no incoming amount, so the outgoing amount
                    // string is shown in its place; e.g. AmountIn 0 with AmountOutString "500"
                    // displays "500".
                    if(item.AmountIn == 0){
                        item.AmountInString = item.AmountOutString;
                    }
                    // Arguments go in the model's order: money icon URL, receipt number, amount,
                    // narration, a fixed separator line, the approval date parsed from its
                    // yyyy-MM-dd'T'HH:mm:ss form, and MadID as text.
                    transactionsList.add(new ListItemModel(((MainActivity)getActivity()).moneyIconUrl,item.ReceiptNumber,item.AmountInString,item.Narration,"__________________",new DateGeneral("yyyy-MM-dd'T'HH:mm:ss").parseDate(item.ApprovalDate),String.valueOf(item.MadID)));
                    // Notifying inside the loop refreshes the whole list once per transaction.
                    adapter.notifyDataSetChanged();
                }
            }
        }
        catch(Exception ex)
        {
            // A failure keeps the rows added before it and is shown to the user.
            ex.printStackTrace();
            new AlertDialogGeneral("Error","The transactions could not be loaded",getContext()).DisplayOkAlert();
        }
    }

    private void GetBalance() {
        // Groups thousands and keeps at most two decimals, dropping trailing zeros: 1234.5 shows
        // as KES 1,234.5 and 1000 as KES 1,000.
        DecimalFormat formatter = new DecimalFormat("#,###.##");
        String balance = ((MainActivity) getActivity()).setupDashboard();
        // setupDashboard must return a numeric string; null or non-numeric text makes parseDouble
        // throw out of this method and so out of onStart.
        balanceAmount.setText("KES " + formatter.format(Double.parseDouble(balance)));
    }

}
