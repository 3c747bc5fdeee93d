/*
 * Prints bills on an ESC/POS printer, using the choice stored in the "printer" preferences: type 1
 * is Bluetooth, 2 is USB and 3 is TCP. printBill copies the bill data into fields and routes by
 * type, and every route ends in performPrint, which picks a layout from the company width.
 * printImageBill does the same for a bitmap through printImageOnly, but only over Bluetooth. When
 * the saved Bluetooth printer is missing, a picker dialog saves the tapped device as the new
 * default and then prints. Printing can happen later, on another thread or after a broadcast, so
 * it reads the fields that the print call set.
 */
package com.braratia.fieldone.Misc;

import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnections;
import com.dantsu.escposprinter.connection.tcp.TcpConnection;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.braratia.fieldone.BillModels.BluetoothPrinterModel2inch;
import com.braratia.fieldone.BillModels.BluetoothPrinterModel2inchRaw;
import com.braratia.fieldone.BillModels.BluetoothPrinterModel3inch;
import com.braratia.fieldone.DataModels.CompanyObj;
import com.braratia.fieldone.R;

import java.util.ArrayList;
import java.util.List;

public class PrintBillHandler {

    Context context;
    SharedPreferences printerPreferences;
    SharedPreferences.Editor printerPrefEditor;
    /**
     * 0 means nothing is saved. printBill treats 1 as Bluetooth, 2 as the first connected USB
     * printer and 3 as TCP. Any other value opens the Bluetooth picker.
     */
    int printerType;
    /**
     * Holds a Bluetooth MAC address or a TCP host. "0" means unset, and for type 3 that opens the
     * picker.
     */
    String printerAddress;
    String printerName;
    int printerPort;

    //Bill data
    List<String> name;
    List<String> unit_name;
    List<Double> price;
    List<Integer> qty;
    List<Double> amount;
    double vat;
    String BillNo;
    String BillDate;
    String BillTime;
    String CustomerName;
    double charge;
    double discount;
    String qrcodeStr;

    String customerVat;


    /**
     * Holds the formatted text from the last performPrint and is replaced on every print.
     */
    String printable = "";

    //Company
    CompanyObj objCompany;
    /**
     * Set by printImageBill before any connection, and read by printImageOnly.
     */
    Bitmap billBmp;

    //Bluetooth Printer
    BluetoothAdapter mBluetoothAdapter;


    /**
     * Defaults of 0 and "0" mean no printer has been saved. The editor is kept so that the picker
     * dialogs can write the user's choice back.
     */
    public PrintBillHandler(Context context) {
        this.context = context;
        this.printerPreferences = context.getSharedPreferences("printer", Context.MODE_PRIVATE);
        this.printerType = printerPreferences.getInt("printer_type", 0);
        this.printerPort = printerPreferences.getInt("printer_port", 0);
        this.printerAddress = printerPreferences.getString("printer_address", "0");
        this.printerName = printerPreferences.getString("printer_name", "0");
        this.printerPrefEditor = printerPreferences.edit();
    }

    /**
     * Changes only this instance. Nothing is written to preferences, so a new handler reads the
     * saved values again.
     */
    public void setPrinterSettings(int printerType, int printerPort, String printerAddress, String printerName) {
        this.printerType = printerType;
        this.printerPort = printerPort;
        this.printerAddress = printerAddress;
        this.printerName = printerName;
    }

    //Print Bill
    public void printBill(CompanyObj company, List<String> name, List<String> unit_name, List<Double> price,
                          List<Integer> qty, List<Double> amount, double vat, String BillNo, String BillDate,
                          String BillTime, String CustomerName, double charge, double discount, String qrcodeStr,
                          String customerVat) {
        // The lists are stored by reference. Changing them before a deferred print (TCP thread,
        // USB permission reply or picker tap) changes what is printed.
        this.objCompany = company;
        this.name = name;
        this.unit_name = unit_name;
        this.price = price;
        this.qty = qty;
        this.amount = amount;
        this.vat = vat;
        this.BillNo = BillNo;
        this.BillDate = BillDate;
        this.BillTime = BillTime;
        this.CustomerName = CustomerName;
        this.charge = charge;
        this.discount = discount;
        this.qrcodeStr = qrcodeStr;
        this.customerVat = customerVat;
        // A missing company gets a placeholder, because performPrint reads objCompany.width
        // unconditionally.
        if (company == null) {
            objCompany = new CompanyObj("0", "Default " +
                    "Company", "Place Name", "+910000000000", "0", 2, new byte[0]);
        }
        if (printerType == 1) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // With Bluetooth off, the user is only asked to enable it and nothing prints.
            // printBill has to be called again.
            if (!mBluetoothAdapter.isEnabled()) {
                Toast.makeText(context, "Please turn on bluetooth", Toast.LENGTH_SHORT).show();
                // Bluetooth is not enabled
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                context.startActivity(enableBtIntent);
            } else {
                BluetoothConnections bt = new BluetoothConnections();
                BluetoothConnection[] btList = bt.getList();
                List<String> btAddresses = new ArrayList<>();
                // Paired devices are matched to the saved printer by MAC address. btAddresses is
                // filled in btList order, so an index in one is valid in the other.
                if (btList != null && btList.length > 0) {
                    for (BluetoothConnection b : btList) {
                        btAddresses.add(b.getDevice().getAddress());
                    }
                    if (btAddresses.contains(printerAddress)) {
                        performPrint(btList[btAddresses.indexOf(printerAddress)]);
                    } else {
                        // With no match, the picker opens and prints as soon as a device is
                        // chosen.
                        setUpFirstTimePrinter();
                        Toast.makeText(context, "Your default printer is not available in list",
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (btList == null) {
                    Toast.makeText(context, "Couldn't load bluetooth printers", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "There is no bluetooth printer available", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (printerType == 2) {
            // Only the first connected USB printer is used. If there is none, or no UsbManager,
            // the method returns without any message.
            UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(context);
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (usbConnection == null || usbManager == null) {
                return;
            }
            PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.braratia.burffy.USB_PERMISSION"), 0);
            IntentFilter filter = new IntentFilter("com.braratia.burffy.USB_PERMISSION");
            // The receiver is registered before permission is requested so the reply broadcast
            // cannot arrive before anyone is listening. Printing then continues in usbReceiver,
            // which unregisters itself on the reply.
            context.registerReceiver(usbReceiver, filter);
            usbManager.requestPermission(usbConnection.getDevice(), permissionIntent);
        } else if (printerType == 3) {
            // "0" is the constructor default for an address that was never saved.
            if (printerAddress.equals("0")) {
                setUpFirstTimePrinter();
            } else {
                // Network I/O runs on a new thread because Android does not allow it on the main
                // thread. performPrint posts its toasts back to the main looper.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        performPrint(new TcpConnection(printerAddress, printerPort));
                    }
                }).start();
            }
        } else {
            // Any other type, including 0 when nothing is saved, starts Bluetooth setup.
            setUpFirstTimePrinter();
        }
    }


    //Print Image Bill
    public void printImageBill(CompanyObj company, Bitmap bmp) {
        this.objCompany = company;
        this.billBmp = bmp;
        // Only type 1 prints the image directly. Any other saved type, USB or TCP included, opens
        // the Bluetooth picker.
        if (printerType == 1) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!mBluetoothAdapter.isEnabled()) {
                Toast.makeText(context, "Please turn on bluetooth", Toast.LENGTH_SHORT).show();
                // Bluetooth is not enabled
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                context.startActivity(enableBtIntent);
            } else {
                BluetoothConnections bt = new BluetoothConnections();
                BluetoothConnection[] btList = bt.getList();
                List<String> btAddresses = new ArrayList<>();
                if (btList != null && btList.length > 0) {
                    for (BluetoothConnection b : btList) {
                        btAddresses.add(b.getDevice().getAddress());
                    }
                    if (btAddresses.contains(printerAddress)) {
                        printImageOnly(btList[btAddresses.indexOf(printerAddress)]);
                    } else {
                        setUpFirstTimeImagePrinter();
                        Toast.makeText(context, "Your default printer is not available in list",
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (btList == null) {
                    Toast.makeText(context, "Couldn't load bluetooth printers", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "There is no bluetooth printer available", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            setUpFirstTimeImagePrinter();
        }
    }


    /**
     * Lists paired Bluetooth devices as name and address rows. Tapping a row saves that device as
     * the default type 1 printer and prints the current bill fields.
     */
    private void setUpFirstTimePrinter() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            Toast.makeText(context, "Please turn on bluetooth", Toast.LENGTH_SHORT).show();
            // Bluetooth is not enabled
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivity(enableBtIntent);
        } else {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_list_printers);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            final ListView listView = dialog.findViewById(R.id.listDevices);
            final ArrayAdapter<String> devices = new ArrayAdapter(context, R.layout.spinner_layout);
            final BluetoothConnections bt = new BluetoothConnections();
            final BluetoothConnection[] btList = bt.getList();
            // With nothing paired, one "None Paired" row is shown. The click handler checks
            // btList.length, so tapping that row only closes the dialog.
            if (btList.length > 0) {
                for (BluetoothConnection b : btList) {
                    devices.add(b.getDevice().getName() + "\n" + b.getDevice().getAddress());
                }
            } else {
                devices.add("None Paired");
            }
            listView.setAdapter(devices);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Rows were added in btList order, so row i is btList[i].
                    if (btList.length > 0) {
                        String name = btList[i].getDevice().getName();
                        String address = btList[i].getDevice().getAddress();
                        printerPrefEditor.putString("printer_name", name);
                        printerPrefEditor.putString("printer_address", address);
                        printerPrefEditor.putInt("printer_type", 1);
                        // commit writes synchronously, so the next handler that is built reads
                        // this printer.
                        printerPrefEditor.commit();
                        performPrint(btList[i]);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Works like setUpFirstTimePrinter, except that the chosen device prints billBmp through
     * printImageOnly.
     */
    private void setUpFirstTimeImagePrinter() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            Toast.makeText(context, "Please turn on bluetooth", Toast.LENGTH_SHORT).show();
            // Bluetooth is not enabled
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivity(enableBtIntent);
        } else {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_list_printers);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            final ListView listView = dialog.findViewById(R.id.listDevices);
            final ArrayAdapter<String> devices = new ArrayAdapter(context, R.layout.spinner_layout);
            final BluetoothConnections bt = new BluetoothConnections();
            final BluetoothConnection[] btList = bt.getList();
            if (btList.length > 0) {
                for (BluetoothConnection b : btList) {
                    devices.add(b.getDevice().getName() + "\n" + b.getDevice().getAddress());
                }
            } else {
                devices.add("None Paired");
            }
            listView.setAdapter(devices);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (btList.length > 0) {
                        String name = btList[i].getDevice().getName();
                        String address = btList[i].getDevice().getAddress();
                        printerPrefEditor.putString("printer_name", name);
                        printerPrefEditor.putString("printer_address", address);
                        printerPrefEditor.putInt("printer_type", 1);
                        printerPrefEditor.commit();
                        printImageOnly(btList[i]);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Width 3 uses the raw 58 mm layout and width 4 uses 80 mm paper at 48 characters per line.
     * Every other width uses the standard 58 mm layout at 32 characters. All three pass 203 as the
     * printer DPI.
     */
    private void performPrint(DeviceConnection conn) {
        try {
            EscPosPrinter printer;
            if (objCompany.width == 3) {
                printer = new EscPosPrinter(conn, 203, 58f, 32);
                printable = new BluetoothPrinterModel2inchRaw().getBillModel(objCompany, name, unit_name, price, qty, amount,
                        vat, BillNo, BillDate, BillTime, discount, charge, CustomerName, qrcodeStr,
                        printer, customerVat);
            } else if (objCompany.width == 4) {
                printer = new EscPosPrinter(conn, 203, 80f, 48);
                printable = new BluetoothPrinterModel3inch().getBillModel(objCompany, name, unit_name, price, qty, amount,
                        vat, BillNo, BillDate, BillTime, discount, charge, CustomerName, qrcodeStr,
                        customerVat);
            } else {
                printer = new EscPosPrinter(conn, 203, 58f, 32);
                printable = new BluetoothPrinterModel2inch().getBillModel(objCompany, name, unit_name, price, qty, amount,
                        vat, BillNo, BillDate, BillTime, discount, charge, CustomerName, qrcodeStr,
                        printer, customerVat);
            }
            // The printer connection is used only here; any failure shows a toast rather than
            // propagating. The toast is posted to the main thread, as a TCP print runs on its own.
            printer.printFormattedText(printable);
        } catch (EscPosConnectionException c) {
            c.printStackTrace();
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Can't connect to printer", Toast.LENGTH_SHORT).show());
        } catch (Exception p) {
            p.printStackTrace();
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, p.toString(), Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Sends the bitmap as raw ESC/POS commands: reset, image, a 100-dot paper feed so the image
     * clears the cutter, then cut, and closes the link. Only connection errors are caught.
     */
    void printImageOnly(DeviceConnection conn) {
        EscPosPrinterCommands printer = new EscPosPrinterCommands(conn);
        try {
            printer.connect();
            printer.reset();
            // Converts the bitmap into ESC/POS raster bytes before it is sent.
            byte[] cmd = EscPosPrinterCommands.bitmapToBytes(billBmp);
            printer.printImage(cmd);
            printer.feedPaper(100);
            printer.cutPaper();
        } catch (EscPosConnectionException c) {
            c.printStackTrace();
            // This toast is shown directly rather than posted to the main looper as in
            // performPrint. So this method has to run on the UI thread.
            Toast.makeText(context, "Can't connect to printer", Toast.LENGTH_SHORT).show();
        } finally {
            // Disconnects even when printing failed.
            conn.disconnect();
        }
    }


    /**
     * Prints over USB only when permission was granted and the intent carries a device. A denial
     * prints nothing. Either reply unregisters the receiver, which each USB print registers anew.
     */
    final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.braratia.burffy.USB_PERMISSION".equals(action)) {
                // The receiver unregisters on any reply, so the next USB print can register it
                // again without duplicates.
                PrintBillHandler.this.context.unregisterReceiver(this);
                synchronized (this) {
                    UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbManager != null) {
                            if (usbDevice != null) {
                                // Without a handler argument, registerReceiver calls onReceive on
                                // the main thread, so this USB print runs there.
                                performPrint(new UsbConnection(usbManager, usbDevice));
                            }
                        }
                    }
                }
            }
        }
    };
}
