/*
 * Lets the user find a stored product by scanning a barcode with the camera or typing one, then
 * add it to a bill with a chosen quantity. Camera frames on a SurfaceView feed a barcode detector,
 * and each detection fills the autocomplete field on the UI thread. Verify passes that text to
 * loadBarcode, which looks the product up in the local database and opens an add dialog that
 * writes a bill row. The isCamera flag is shared by the surface callback, the detector thread, the
 * pause button and the permission result to track whether the preview runs. Stored preferences
 * decide cost visibility, product images and the price type.
 */
package com.braratia.fieldone;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.braratia.fieldone.DataModels.ProductUnit;
import com.braratia.fieldone.DataModels.SingleProduct;
import com.braratia.fieldone.Database.DBase;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.List;

public class AddBillBarcodeActivity extends AppCompatActivity {

    /**
     * Database helper created in onCreate and used for the suggestion list, the barcode lookup and
     * the bill insert.
     */
    DBase dbm;
    SharedPreferences preferences;
    /**
     * priceType defaults to "WP" and is read only by getPriceTypeValue; productImageUrl is the
     * prefix joined to each product's image name.
     */
    String priceType,productImageUrl;
    Button btnVerify,btnPauseScan;
    /**
     * isCamera is true while the preview has been started here; a detection clears it, so the next
     * press of the pause button takes the start branch.
     */
    boolean isCostShow,showImage,isCamera=false;
    TextView txtException,txtPermission;
    /**
     * Request code matched in onRequestPermissionsResult, so only this screen's camera request is
     * handled there.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private CameraSource cameraSource;
    SurfaceView surfaceQrcode;
    AutoCompleteTextView autoBarCode;
    List<String> product_barcodes;
    /**
     * Holds the last lookup result and is set to null when the barcode had no match.
     */
    SingleProduct resultBarcode;
    /**
     * Quantity shown in the open add dialog; reset to 1 each time dialogAddProduct runs and shared
     * by that dialog's listeners.
     */
    int tempQty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bill_barcode);

        surfaceQrcode = findViewById(R.id.surfaceQr);
        txtException = findViewById(R.id.txtExceptionError);

        txtPermission = findViewById(R.id.txtPermissionError);
        autoBarCode = findViewById(R.id.autoBarCode);
        btnVerify = findViewById(R.id.btnVerify);
        btnPauseScan = findViewById(R.id.btnPauseScan);

        txtPermission.setVisibility(View.GONE);
        txtException.setVisibility(View.GONE);

        txtPermission.setText(Html.fromHtml("<font color='#e53945'>Please give camera permission to scan barcode.</font><br><font color='#00b6ee'>Click here</font><font color='#e53945'> to give permission</font>"));


        // Only the five listed one-dimensional formats are ORed into the format mask, so codes of
        // any other format, QR included, are not reported.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.CODE_39
                        | Barcode.CODE_128
                        | Barcode.EAN_8
                        | Barcode.CODE_93
                        | Barcode.EAN_13)
                .build();

        // 1920x1080 is a requested preview size; the camera source uses the closest size the
        // device supports.
        cameraSource = new CameraSource.Builder(this,barcodeDetector)
                .setRequestedPreviewSize(1920,1080)
                .setAutoFocusEnabled(true)
                .build();

        // The camera needs a ready surface to draw on, so it is started from surfaceCreated rather
        // than directly in onCreate.
        surfaceQrcode.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                try {
                    if (ActivityCompat.checkSelfPermission(AddBillBarcodeActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                        cameraSource.start(surfaceQrcode.getHolder());
                        isCamera = true;
                    }
                    else{
                        // Without permission nothing starts here; a grant arrives in
                        // onRequestPermissionsResult, which starts the camera itself.
                        ActivityCompat.requestPermissions(AddBillBarcodeActivity.this,new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA_PERMISSION);
                    }
                }
                catch (IOException e){
                    e.printStackTrace();
                    // The error text is shown only while the permission label is hidden, so the
                    // two error labels never appear together.
                    txtException.setText(e.toString());
                    if(txtPermission.getVisibility() == View.GONE){
                        txtException.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Stops the preview when the surface goes away; isCamera is left as it was and
                // surfaceCreated starts the camera again when a new surface is made.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
                // Called when the detector is released, which happens through cameraSource.release
                // in onDestroy.
                Toast.makeText(getApplicationContext(), "To prevent memory leaks barcode scanner has been stopped", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                if(barcodes.size() != 0){
                    // The camera is not stopped here; only the flag and, below, the button text
                    // change.
                    isCamera = false;
                    // receiveDetections runs on the detector's own thread, so the texts are set
                    // through post on the view's thread. Only the first barcode found in a frame
                    // is used.
                    autoBarCode.post(new Runnable() {
                        @Override
                        public void run() {
                            btnPauseScan.setText("Resume");
                            autoBarCode.setText(barcodes.valueAt(0).displayValue);
                        }
                    });
                }
            }
        });

        btnPauseScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the preview: a running camera is stopped, otherwise it is started again
                // after a permission check, with the same error handling as surfaceCreated.
                if(isCamera){
                    cameraSource.stop();
                    btnPauseScan.setText("Resume");
                    isCamera = false;
                }
                else{
                    try {
                        if (ActivityCompat.checkSelfPermission(AddBillBarcodeActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                            cameraSource.start(surfaceQrcode.getHolder());
                            btnPauseScan.setText("Pause");
                            isCamera = true;
                        }
                        else{
                            ActivityCompat.requestPermissions(AddBillBarcodeActivity.this,new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA_PERMISSION);
                        }
                    }
                    catch (IOException e){
                        e.printStackTrace();
                        txtException.setText(e.toString());
                        if(txtPermission.getVisibility() == View.GONE){
                            txtException.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });



        // Private preferences file "fieldone" holding the display settings read below, each with a
        // default when missing.
        preferences = getSharedPreferences("fieldone",MODE_PRIVATE);

        priceType = preferences.getString("price_type","WP");
        isCostShow = preferences.getBoolean("cost_show",false);
        productImageUrl = preferences.getString("product_images","0");
        showImage = preferences.getBoolean("show_image",false);

        dbm = new DBase(getApplicationContext());

        // Every stored barcode, used as the autocomplete suggestions.
        product_barcodes = dbm.getAllBarCodes();

        // With no barcodes stored, the user gets a warning and no suggestions, but a typed or
        // scanned code still reaches loadBarcode through Verify.
        if(product_barcodes.isEmpty()){
            dialogEmptyProducts();
        }
        else{
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.list_item_layout_left,product_barcodes);
            autoBarCode.setAdapter(adapter);
        }

        // Opens this app's system settings page so a user who denied the camera for good can grant
        // it by hand.
        txtPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package",getPackageName(),null);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        // Whatever text is in the field, scanned or typed, is checked as is.
        btnVerify.setOnClickListener(v -> loadBarcode(autoBarCode.getText().toString()));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from settings with the permission granted hides the label; starting the
        // camera is left to the surface callback or the pause button.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            txtPermission.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the camera and releases it and its barcode detector.
        cameraSource.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grant array, as with a cancelled request, falls to the denial branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    txtException.setVisibility(View.GONE);
                    txtPermission.setVisibility(View.GONE);
                    // The repeated check keeps cameraSource.start behind an explicit permission
                    // test in the same block.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                        return;
                    }
                    cameraSource.start(surfaceQrcode.getHolder());
                    btnPauseScan.setText("Pause");
                    isCamera = true;
                }
                catch (IOException e){
                    e.printStackTrace();
                    txtException.setText(e.toString());
                    if(txtPermission.getVisibility() == View.GONE){
                        txtException.setVisibility(View.VISIBLE);
                    }
                }
            }
            else{
                boolean showRationale = false;

                // Below API 23 the rationale call does not exist, so showRationale stays false and
                // the settings label is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showRationale = shouldShowRequestPermissionRationale( Manifest.permission.CAMERA );
                }

                // Permanently denied: point the user to the app settings
                if (! showRationale) {
                    if(txtException.getVisibility() == View.VISIBLE){
                        txtException.setVisibility(View.GONE);
                    }
                    txtPermission.setVisibility(View.VISIBLE);
                } else {
                    // The user denied without choosing never to be asked again, so the request is
                    // shown again at once.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA_PERMISSION);
                }
            }
        }
    }

    /**
     * Blank input is rejected by the trimmed check, e.g. "  " trims to "" and shows "Enter valid
     * barcode"; a non-blank value is looked up untrimmed, so " 123" is searched with its leading
     * space.
     */
    public void loadBarcode(String value){
        if(!value.trim().equalsIgnoreCase("") && !value.isEmpty()){
            SingleProduct pro = dbm.getProductByBarcode(value);
            resultBarcode = pro;
            if(pro == null){
                Toast.makeText(getApplicationContext(), "Couldn't find a product", Toast.LENGTH_SHORT).show();
            }
            else{
                dialogAddProduct(pro);
            }
        }
        else{
            Toast.makeText(getApplicationContext(), "Enter valid barcode", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Warning dialog with no title and a transparent background so the layout's own shape shows;
     * OK only dismisses it.
     */
    public void dialogEmptyProducts() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_empty_product_warning);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button btnOk=dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Shows one product with unit prices for quantity 1 and keeps every price text equal to unit
     * price times tempQty; e.g. wholesale 12.5 with quantity 3 shows 37.5.
     */
    public void dialogAddProduct(SingleProduct product) {

        tempQty = 1;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_barcode_add_product);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        ImageView imgProduct= dialog.findViewById(R.id.imgProduct);
        TextView txtName= dialog.findViewById(R.id.txtName);
        LinearLayout lyQtyPlus= dialog.findViewById(R.id.lyQtyPlus);
        LinearLayout lyQtyMinus= dialog.findViewById(R.id.lyQtyMinus);
        EditText edtQty= dialog.findViewById(R.id.edtQty);
        TextView txtNumbers= dialog.findViewById(R.id.txtNumbers);
        TextView txtWp= dialog.findViewById(R.id.txtWPrice);
        TextView txtRp= dialog.findViewById(R.id.txtRPrice);
        TextView txtSp= dialog.findViewById(R.id.txtSPrice);
        TextView txtCost= dialog.findViewById(R.id.txtCost);
        TextView txtUnitName= dialog.findViewById(R.id.txtUnitName);
        Button btnAdd= dialog.findViewById(R.id.btnAdd);
        Button btnClose= dialog.findViewById(R.id.btnClose);
        Button btnNext= dialog.findViewById(R.id.btnNext);

        txtName.setText(product.product_name);
        txtNumbers.setText(product.numbers+"");
        txtWp.setText(product.wholesale+"");
        txtRp.setText(product.retail+"");
        txtSp.setText(product.special+"");
        txtCost.setText(product.cost+"");
        txtUnitName.setText(product.unit_name);

        // Set before the text watcher is attached, so this first value does not trigger a
        // recalculation.
        edtQty.setText(tempQty+"");

        // Cost is hidden unless the cost_show preference is true.
        if(isCostShow){
            txtCost.setVisibility(View.VISIBLE);
        }
        else{
            txtCost.setVisibility(View.GONE);
        }

        if(showImage){
            imgProduct.setVisibility(View.VISIBLE);

            // Image path is the preference prefix plus the product's image name; the placeholder
            // shows while loading and the error drawable if the load fails.
            Glide.with(this).load(productImageUrl+product.product_image)
                    .placeholder(R.drawable.image_product_placeholder)
                    .error(R.drawable.image_product_error)
                    .into(imgProduct);
        }
        else{
            imgProduct.setVisibility(View.GONE);
        }

        lyQtyPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempQty++;
                // Setting the quantity text also fires the watcher below, which recomputes the
                // same totals from the new tempQty.
                edtQty.setText(tempQty+"");
                txtWp.setText((product.wholesale * tempQty)+"");
                txtRp.setText((product.retail * tempQty)+"");
                txtSp.setText((product.special * tempQty)+"");
                txtCost.setText((product.cost * tempQty)+"");
            }
        });

        lyQtyMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button never goes below 1; a typed 0 is left alone, since 0 is not
                // greater than 1.
                if(tempQty > 1){
                    tempQty--;
                    edtQty.setText(tempQty+"");
                    txtWp.setText((product.wholesale * tempQty)+"");
                    txtRp.setText((product.retail * tempQty)+"");
                    txtSp.setText((product.special * tempQty)+"");
                    txtCost.setText((product.cost * tempQty)+"");
                }
            }
        });

        edtQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                String qty = editable.toString().trim();

                // An empty field is ignored and the totals keep their last values, so the user can
                // clear the field before typing.
                if(!qty.isEmpty()){
                    int newQty = -1;
                    try{
                        newQty = Integer.parseInt(qty);
                    }
                    catch (NumberFormatException e){
                        // not a number, newQty stays -1
                    }

                    // Zero and positive numbers are accepted, e.g. "0" sets every total to 0;
                    // "abc" leaves -1 and "-3" parses to -3, and both show the toast.
                    if(newQty > -1){
                        tempQty = newQty;
                        txtWp.setText((product.wholesale * tempQty)+"");
                        txtRp.setText((product.retail * tempQty)+"");
                        txtSp.setText((product.special * tempQty)+"");
                        txtCost.setText((product.cost * tempQty)+"");
                    }
                    else{
                        Toast.makeText(getApplicationContext(),"Invalid quantity",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the screen and hands result code 227 to the caller; the dialog goes away
                // with the activity.
                setResult(227);
                finish();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is parsed again from the field rather than taken from tempQty, with
                // the same rules as the watcher, so 0 passes and is inserted.
                String qty = edtQty.getText().toString().trim();

                if(!qty.isEmpty()){
                    int newQty = -1;
                    try{
                        newQty = Integer.parseInt(qty);
                    }
                    catch (NumberFormatException e){
                        // not a number, newQty stays -1
                    }

                    if(newQty < 0){
                        Toast.makeText(getApplicationContext(),"Invalid quantity",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // Only ids, names, unit and quantity are stored; no price value is passed
                        // to insertBill.
                        long result = dbm.insertBill(product.product_id,product.product_name,product.pro_unit_id,newQty,product.unit_name,product.product_image,product.product_foreign_name);
                        // On a non-zero result the add button is hidden and disabled so the same
                        // dialog cannot insert the product twice; on 0 it stays usable.
                        if(result!=0){
                            btnAdd.setVisibility(View.INVISIBLE);
                            btnAdd.setEnabled(false);
                        }
                    }
                }
                else{
                    Toast.makeText(getApplicationContext(),"Invalid quantity",Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    /**
     * Case-insensitive mapping: "RP" gives retail, "SP" special, "CP" cost, and any other value,
     * including the default "WP", gives wholesale.
     */
    public double getPriceTypeValue(ProductUnit unit){
        if(priceType.equalsIgnoreCase("RP")){
            return unit.retail;
        }
        else if(priceType.equalsIgnoreCase("SP")){
            return unit.special;
        }
        else if(priceType.equalsIgnoreCase("CP")){
            return unit.cost;
        }
        else{
            return unit.wholesale;
        }
    }
}
