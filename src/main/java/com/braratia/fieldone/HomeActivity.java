/*
 * Shows the logged-in session and bill summary and routes to the other screens. onCreate fills the
 * name fields once from the fieldone preferences and wires the cards, while onResume rereads the
 * totals and counts from the database each time the screen returns. Logging out clears the
 * database session through clearLogout and the session keys from preferences before restarting at
 * the login screen.
 */
package com.braratia.fieldone;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.braratia.fieldone.Database.DBase;
import com.braratia.fieldone.databinding.ActivityHomeBinding;
import com.braratia.fieldone.databinding.DialogLogoutPromptBinding;

import java.util.Locale;

/**
 * Home screen: the session's employee and company, the bill amounts and the synced counts, and
 * the cards that open the app's screens. imgUser logs out after a prompt.
 */
public class HomeActivity extends AppCompatActivity {

    ActivityHomeBinding binding;
    DBase db;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        db = new DBase(getApplicationContext());
        // The same fieldone file holds the session keys removed at logout; keys not removed there,
        // such as login_url, survive a logout.
        preferences = getSharedPreferences("fieldone", MODE_PRIVATE);

        binding.txtUserName.setText(preferences.getString("employee_name", ""));
        binding.txtCompanyName.setText(preferences.getString("company_name", ""));

        binding.imgUser.setOnClickListener(v -> showLogoutPrompt());
        binding.cardBilling.setOnClickListener(v -> startActivity(new Intent(this, BillingActivity.class)));
        binding.cardProducts.setOnClickListener(v -> startActivity(new Intent(this, ProductsActivity.class)));
        binding.cardReport.setOnClickListener(v -> startActivity(new Intent(this, ReportsActivity.class)));
        binding.lySettings.setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
    }

    /**
     * The amounts and counts change on the other screens, so they are read each time home shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Locale.ENGLISH keeps a dot as the decimal mark with two places whatever the device
        // language, so 1234.5 shows as Today : 1234.50.
        binding.txtTodayBillAmount.setText("Today : " + String.format(Locale.ENGLISH, "%.2f", db.getTodayBillSummary()));
        binding.txtTotalBillAmount.setText("Total : " + String.format(Locale.ENGLISH, "%.2f", db.getTotalBillSummary()));
        binding.txtTotalCustomers.setText("Customers : " + db.getCustomerCount());
        binding.txtTotalProducts.setText("Products : " + db.getProductCount());
    }

    void showLogoutPrompt() {
        Dialog dialog = new Dialog(this);
        DialogLogoutPromptBinding prompt = DialogLogoutPromptBinding.inflate(getLayoutInflater());
        dialog.setContentView(prompt.getRoot());
        prompt.btnNo.setOnClickListener(v -> dialog.dismiss());
        prompt.btnYes.setOnClickListener(v -> {
            dialog.dismiss();
            db.clearLogout();
            // commit writes synchronously, so the keys are gone before the login screen starts and
            // reads them.
            preferences.edit().remove("employee_id").remove("employee_name").remove("company_id")
                    .remove("company_name").remove("price_type").remove("is_login").remove("login_time").commit();
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            // NEW_TASK with CLEAR_TASK drops home and everything beneath it, so Back from the
            // login screen cannot return to a logged-out home.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        dialog.show();
    }
}
