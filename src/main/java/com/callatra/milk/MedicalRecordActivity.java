/*
 * Drives one form that saves either a cow's medical case or an insemination to the portal,
 * switching on whether the action title equals "Cow Insemination". onCreate hides the other mode's
 * views and wires the date picker, attachment picker, submit and back buttons, while onStart fills
 * the cow spinner from a SharedPreferences cache. A picked image is copied, previewed and uploaded
 * in onActivityResult, and the returned id waits in attachmentId until saveRecord posts the form.
 * Submit reaches saveRecord only after local checks and a Yes in the confirmation dialog, and
 * saveRecord waits for the reply through get() before showing it.
 */
package com.callatra.milk;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.callatra.milk.databinding.ActivityMedicalRecordBinding;
import com.callatra.milk.model.callatra.Account;
import com.callatra.milk.model.callatra.AccountExecutionResult;
import com.callatra.milk.model.callatra.GeneralResult;
import com.callatra.milk.retrofit.UploadFile;
import com.callatra.milk.util.AlertDialogGeneral;
import com.callatra.milk.util.ApiRequest;
import com.callatra.milk.util.InputDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Records a cow's medical case ("Add Medical Record") or an insemination ("Cow Insemination"),
 * as the "action" extra says. The Health and Breeding reports show what is saved here.
 */
public class MedicalRecordActivity extends AppCompatActivity {
    /**
     * Request code given to the chooser and checked in onActivityResult, so results of any other
     * request are ignored.
     */
    private static final int PICK_ATTACHMENT_REQUEST = 438;

    private ActivityMedicalRecordBinding binding;
    /**
     * Screen title from the "action" extra; it is also sent as Narration and compared to pick the
     * mode.
     */
    private String action;
    /**
     * True only for the exact text "Cow Insemination"; any other action text opens the medical
     * form.
     */
    private boolean isReproductive;
    /**
     * Id from the last successful upload. Empty means no attachment and is sent as it is; a
     * successful save empties it again.
     */
    private String attachmentId = "";
    /**
     * Preference file that holds the bearer token under "token" and the cached cow list under
     * "accountsCows".
     */
    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMedicalRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        settings = this.getSharedPreferences("com.callatra.milk.PrefsFile", Context.MODE_PRIVATE);
        action = getIntent().getExtras().get("action").toString();
        binding.toolbarSettings.textviewTop.setText(action);
        isReproductive = action.equals("Cow Insemination");
        // Each mode hides the other's inputs; hidden fields are neither checked on submit nor sent
        // by saveRecord.
        if (isReproductive) {
            binding.categoryLayout.setVisibility(View.GONE);
            binding.dignosisText.setVisibility(View.GONE);
            binding.prescriptionText.setVisibility(View.GONE);
        } else {
            binding.inseminationTypeLayout.setVisibility(View.GONE);
            binding.inseminationProviderLayout.setVisibility(View.GONE);
            binding.dateLayout.setVisibility(View.GONE);
            binding.expectedLayout.setVisibility(View.GONE);
            binding.uploadAttachment.setVisibility(View.GONE);
            binding.previousImage.setVisibility(View.GONE);
        }

        // The selected text itself is sent as Issue, with no code or id.
        ArrayList<String> categoryList = new ArrayList<>();
        categoryList.add("Mastitis");
        categoryList.add("Foot and Mouth");
        categoryList.add("Lameness");
        categoryList.add("Worms");
        categoryList.add("Milk Fever");
        categoryList.add("Injury");
        categoryList.add("Other");
        binding.categorySpinner.setAdapter(new ArrayAdapter<>(this,
                com.hbb20.R.layout.support_simple_spinner_dropdown_item, categoryList));

        // The selected text is sent as InseminationType; a fixed list means a type is always
        // selected.
        ArrayList<String> inseminationTypeList = new ArrayList<>();
        inseminationTypeList.add("Artificial Insemination");
        inseminationTypeList.add("Natural Service");
        inseminationTypeList.add("Embryo Transfer");
        binding.inseminationTypeSpinner.setAdapter(new ArrayAdapter<>(this,
                com.hbb20.R.layout.support_simple_spinner_dropdown_item, inseminationTypeList));

        binding.fromToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on today's date.
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog picker = new DatePickerDialog(MedicalRecordActivity.this, (datePicker, year, month, day) -> {
                    // DatePickerDialog months run 0 to 11, hence month + 1: picking May gives 4
                    // and writes 05. The fixed " 00:00" keeps the text in the pattern
                    // setExpectedDate parses.
                    binding.fromToDate.setText(String.format(Locale.US, "%d-%02d-%02d 00:00", year, month + 1, day));
                    // Recomputed after every pick, so the expected date follows the latest
                    // insemination date.
                    setExpectedDate();
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                picker.show();
            }
        });

        binding.uploadAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select attachment"), PICK_ATTACHMENT_REQUEST);
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty cow list leaves no selected item, so nothing can be submitted until
                // retrieveCows has filled the spinner.
                boolean filled = binding.accountsSpinner.getSelectedItem() != null;
                if (isReproductive) {
                    // Insemination needs a date and a provider; the attachment and comment are
                    // optional.
                    filled = filled && !TextUtils.isEmpty(binding.fromToDate.getText().toString())
                            && !TextUtils.isEmpty(binding.inseminationProviderText.getText().toString());
                } else {
                    // A medical case needs only a diagnosis; prescription and comment may be
                    // empty.
                    filled = filled && !TextUtils.isEmpty(binding.dignosisText.getText().toString());
                }
                if (!filled) {
                    new AlertDialogGeneral("Failed", "All fields should be filled", MedicalRecordActivity.this).DisplayOkAlert();
                    return;
                }
                new AlertDialogGeneral("Confirmation", "Do you want to save this record for:" + binding.accountsSpinner.getSelectedItem() + "?",
                        MedicalRecordActivity.this).displayChoiceDialog(new InputDialog() {
                    @Override
                    public void displayInput(String input) {
                        // The choice dialog passes null for No, so only Yes saves.
                        if (input != null) {
                            saveRecord();
                        }
                    }
                });
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MedicalRecordActivity.this, MainActivity.class);
                // Clearing the task leaves MainActivity as the only screen, so Back from there
                // does not come back to this form.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * The calf is expected nine months after the insemination date.
     */
    private void setExpectedDate() {
        // Same pattern as the "yyyy-MM-dd 00:00" text the picker writes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            Date date = simpleDateFormat.parse(binding.fromToDate.getText().toString());
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar clamps to the month's last day: an insemination on the 31st of May gives
            // the last day of February.
            c.add(Calendar.MONTH, 9);
            binding.expectedDate.setText(simpleDateFormat.format(c.getTime()));
        } catch (ParseException e) {
            // On a parse failure the expected date keeps its previous text.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and empty results leave the current attachment as
        // it was.
        if (requestCode != PICK_ATTACHMENT_REQUEST || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // UploadFile sends a file by path, so the picked content is copied to the cache first.
        File file = new File(getCacheDir(), "attachment.jpg");
        // try-with-resources closes both streams even when the copy fails; every pick overwrites
        // the same cache file.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "The attachment could not be read", Toast.LENGTH_SHORT).show();
            return;
        }
        // The preview is decoded from the cached copy, the same file that is uploaded.
        binding.previousImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        // upload hands back the portal's id directly; on null, attachmentId and the button text
        // keep their earlier values.
        String id = UploadFile.upload(this, file.getPath());
        if (id != null) {
            attachmentId = id;
            binding.uploadAttachment.setText(uri.getLastPathSegment());
        }
    }

    private void saveRecord() {
        HashMap<String, Object> requestMap = new HashMap<>();
        // The cow list holds account names, which go out as AccountNumber as in the stock forms.
        requestMap.put("AccountNumber", binding.accountsSpinner.getSelectedItem().toString());
        requestMap.put("Comment", binding.commentText.getText().toString());
        requestMap.put("Narration", action);
        // Endpoint name appended to the StockOperation path; each mode posts its own set of
        // fields.
        String controller;
        if (isReproductive) {
            controller = "AddInseminationRecord";
            requestMap.put("InseminationType", binding.inseminationTypeSpinner.getSelectedItem().toString());
            requestMap.put("InseminationProvider", binding.inseminationProviderText.getText().toString());
            requestMap.put("InseminationDate", binding.fromToDate.getText().toString());
            requestMap.put("ExpectedDelivery", binding.expectedDate.getText().toString());
            // Empty when nothing was uploaded.
            requestMap.put("AttachmentId", attachmentId);
        } else {
            controller = "AddMedicalRecord";
            requestMap.put("Issue", binding.categorySpinner.getSelectedItem().toString());
            requestMap.put("Diagnosis", binding.dignosisText.getText().toString());
            requestMap.put("Prescription", binding.prescriptionText.getText().toString());
        }
        try {
            // get() waits for the request to finish and returns its body.
            String response = new ApiRequest(requestMap, "Bearer " + settings.getString("token", null)).execute("https://portal.farmapi.example/Farm/StockOperation/" + controller).get();
            // ApiRequest's error text is recognised by the "ApiException:" marker and shown as it
            // is, without parsing.
            if (response != null && response.contains("ApiException:")) {
                new AlertDialogGeneral("Error", response, this).DisplayOkAlert();
                return;
            }
            // Gson returns null for a null body, so reading IsOkay then throws into the catch
            // below.
            GeneralResult generalResult = new Gson().fromJson(response, GeneralResult.class);
            if (!generalResult.IsOkay) {
                // A refusal shows TechnicalMessage rather than Message.
                new AlertDialogGeneral("Failed", generalResult.TechnicalMessage, this).DisplayOkAlert();
                return;
            }
            new AlertDialogGeneral("Success", generalResult.Message, this).DisplayOkAlert();
            // Typed fields and the attachment are emptied for the next record, while the selected
            // cow, the spinners and both dates stay.
            binding.commentText.setText("");
            binding.dignosisText.setText("");
            binding.prescriptionText.setText("");
            binding.inseminationProviderText.setText("");
            binding.uploadAttachment.setText("");
            attachmentId = "";
        } catch (Exception e) {
            // Failures end here with a stack trace and no dialog.
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the form rebuilds the spinner and resets its
        // selection to the first cow.
        retrieveCows();
    }

    /**
     * Cow accounts come from the "accountsCows" cache, fetched when it is empty.
     */
    private void retrieveCows() {
        String result = settings.getString("accountsCows", "");
        try {
            // This method never refreshes a stored list; it fetches only while the cache entry is
            // empty.
            if (result.equals("")) {
                result = new ApiRequest(null, "Bearer " + settings.getString("token", null)).execute("https://portal.farmapi.example/Farm/StockOperation/GetAccounts?accountTypeName=Cow").get();
                if (result != null && result.contains("ApiException:")) {
                    new AlertDialogGeneral("Error", result, this).DisplayOkAlert();
                    return;
                }
                // commit writes the raw body synchronously, so the next start reads it from the
                // cache.
                settings.edit().putString("accountsCows", result).commit();
            }
            AccountExecutionResult res = new Gson().fromJson(result, AccountExecutionResult.class);
            // A refusal shows Message as a toast and leaves the spinner as it was.
            if (!res.IsOkay) {
                Toast.makeText(this, res.Message, Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<String> cowList = new ArrayList<>();
            for (Account account : res.Result) {
                // Only AccountName is listed, and saveRecord sends that name as AccountNumber.
                cowList.add(account.AccountName);
            }
            binding.accountsSpinner.setAdapter(new ArrayAdapter<>(this,
                    com.hbb20.R.layout.support_simple_spinner_dropdown_item, cowList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
