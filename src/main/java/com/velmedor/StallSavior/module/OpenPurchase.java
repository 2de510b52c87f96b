/*
 * Shows a modal dialog that adds a purchase for one stock item and saves it through
 * StockDataDAO.addPurchase. Product number, name and starting unit cost come from the StockData
 * given to the constructor, while quantity, cost, supplier, memo, priority and deadline come from
 * the dialog. A TextWatcher on quantity and unit price keeps the total current, and a date picker
 * feeds Y, M and D, which setDeadLine packs into DeadLine. The static customerId and customerName
 * are read at save time and cleared when Cancel is pressed or a save succeeds.
 */
package com.velmedor.StallSavior.module;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velmedor.StallSavior.R;
import com.velmedor.StallSavior.model.PurchaseData;
import com.velmedor.StallSavior.model.StockData;
import com.velmedor.StallSavior.model.StockDataDAO;

import java.util.Calendar;

public class OpenPurchase {
    private Context context;
    private StockData tmp;
    private int decimal;
    private int moneyDecimal;
    /**
     * Public and static, so one pair is shared by every instance, and this class only reads them
     * and resets them to null.
     */
    public static String customerId = null;
    public static String customerName = null;

    /**
     * decimal sets the decimal places for quantity; moneyDecimal sets them for price and total.
     */
    public OpenPurchase(Context c, StockData data, int decimal, int moneyDecimal) {
        this.context = c;
        this.tmp = data;
        this.decimal = decimal;
        this.moneyDecimal = moneyDecimal;
    }

    /**
     * Each call builds a new dialog and points the view fields below at its widgets, so the
     * watchers and the date picker work on the dialog opened last.
     */
    public void addPurchase() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addpurchase_layout);
        // Back presses and outside taps cannot close it, so only Cancel or a successful Add
        // dismisses it, and both clear the static customer fields.
        dialog.setCancelable(false);

        final Spinner spinPriority = (Spinner) dialog.findViewById(R.id.spinPriority);
        editQuantity = (EditText) dialog.findViewById(R.id.editQuantity);
        editUnitPrice = (EditText) dialog.findViewById(R.id.editUnitPrice);
        editSupplierName = (EditText) dialog.findViewById(R.id.editSupplierName);
        final EditText editMemo = (EditText) dialog.findViewById(R.id.editMemo);
        txtTotal = (TextView) dialog.findViewById(R.id.txtTotal);
        txtDeadLine = (TextView) dialog.findViewById(R.id.txtDeadLine);
        final TextView txtProductNo = (TextView) dialog.findViewById(R.id.txtProductNo);
        final TextView txtProductName = (TextView) dialog.findViewById(R.id.txtProductName);
        Button btnAdd = (Button) dialog.findViewById(R.id.btnAdd);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        Button btnSetDate = (Button) dialog.findViewById(R.id.btnSetDate);
        Button btnPurchaseOK = (Button) dialog.findViewById(R.id.btnPurchaseOK);
        Button btnScanProduct = (Button) dialog.findViewById(R.id.btnScanProduct);
        ImageView imageOK = (ImageView) dialog.findViewById(R.id.imageOK);
        Button btnSearchProduct = (Button) dialog.findViewById(R.id.btnSearchProduct);
        Button btnAddCount = (Button) dialog.findViewById(R.id.btnAddCount);
        Button btnMinusCount = (Button) dialog.findViewById(R.id.btnMinusCount);
        Button button1 = (Button) dialog.findViewById(R.id.button1);
        Button btnSearchName = (Button) dialog.findViewById(R.id.btnSearchName);
        Button txtPNo = (Button) dialog.findViewById(R.id.txtPNo);

        // Product scan and search controls are hidden, and the product comes only from the
        // StockData given at construction.
        btnPurchaseOK.setVisibility(View.GONE);
        imageOK.setVisibility(View.GONE);
        btnSearchProduct.setVisibility(View.GONE);
        btnScanProduct.setVisibility(View.GONE);

        // The saved priority is the spinner position plus one, so position 0 stores 1 and matches
        // the item shown.
        Integer[] priority = {1, 2, 3, 4, 5};
        ArrayAdapter<Integer> a2 = new ArrayAdapter<Integer>(context, android.R.layout.simple_list_item_checked, priority);
        spinPriority.setAdapter(a2);

        txtProductNo.setText(tmp.getProductno());
        txtProductName.setText(tmp.getName());
        // Unit price starts at the item's cost and total at 0, and both are written before the
        // watchers are attached, so these writes trigger no recompute.
        StaticFunction.decimalFormate(editUnitPrice, moneyDecimal, tmp.getCost());
        StaticFunction.decimalFormate(txtTotal, moneyDecimal, 0.0);
        // Shows a one-based month, while M stays zero-based for the picker and setDeadLine.
        txtDeadLine.setText(String.format("%d/%02d/%02d", Y, M+1, D));

        editQuantity.addTextChangedListener(new editQuantityAndUnitPrice(editQuantity));
        editUnitPrice.addTextChangedListener(new editQuantityAndUnitPrice(editUnitPrice));

        // Fills DeadLine from the starting Y, M and D, so saving without picking a date still
        // stores a deadline.
        setDeadLine();

        btnAddCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StaticFunction.addCount(editQuantity, decimal);
            }
        });

        btnMinusCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StaticFunction.minusCount(editQuantity, decimal, 0);
            }
        });

        btnSetDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnSetDate(v);
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Messages for all empty required fields are joined, so one toast shows both when
                // both are missing.
                StringBuilder sb = new StringBuilder();

                if (editQuantity.getText().length() == 0) {
                    sb.append(context.getResources().getString(R.string.datamiss_quantity));
                }
                if (editUnitPrice.getText().length() == 0) {
                    sb.append(context.getResources().getString(R.string.datamiss_cost));
                }

                if (sb.toString().length() > 0) {
                    Message.show(context, sb.toString());
                } else {
                    PurchaseData s = new PurchaseData();
                    s.setPriority(spinPriority.getSelectedItemPosition() + 1);
                    s.setProductno(tmp.getProductno());
                    s.setName(txtProductName.getText().toString());
                    s.setQuantity(Double.parseDouble(editQuantity.getText().toString()));
                    s.setCost(Double.parseDouble(editUnitPrice.getText().toString()));
                    // The cast keeps the value, because a yyyyMMdd number has eight digits and
                    // fits well below Integer.MAX_VALUE.
                    s.setDeadline((int) DeadLine);
                    s.setMemo(editMemo.getText().toString());
                    // Every new purchase starts as not complete (0).
                    s.setComplete(0);
                    s.setCustomerid(customerId);
                    s.setCustomername(editSupplierName.getText().toString());
                    // the selected customer id only applies if the supplier name was not edited afterwards
                    if(customerName == null || !customerName.equals(editSupplierName.getText().toString()))
                    {
                        s.setCustomerid("");
                    }

                    // If the save fails, nothing is reset and the dialog stays open with the
                    // entered values.
                    if (StockDataDAO.addPurchase(context, s)) {
                        Message.show(context, R.string.add_ok);

                        // Resets the date to the one held in cl, captured when this object was
                        // built, not the time of saving.
                        Y = cl.get(Calendar.YEAR);
                        M = cl.get(Calendar.MONTH);
                        D = cl.get(Calendar.DAY_OF_MONTH);
                        customerId = null;
                        customerName = null;

                        dialog.dismiss();
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Y, M and D keep the picked date here, so a later addPurchase on this instance
                // starts from it.
                customerId = null;
                customerName = null;
                dialog.dismiss();
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StaticFunction.memoDate(context, editMemo);
            }
        });

        btnSearchName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShowData.searchName(context, editSupplierName, 1);
            }
        });

        txtPNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes customerId's value at click time, which is null after any reset.
                ShowData.searchCustomer(context, customerId, 1);
            }
        });

        dialog.show();
    }

    /**
     * These are fields rather than locals because the TextWatcher, the date picker callback and
     * setDeadLine read them after addPurchase returns.
     */
    private EditText editQuantity;
    private EditText editUnitPrice;
    private EditText editSupplierName;
    private TextView txtTotal;
    private TextView txtDeadLine;

    private long DeadLine = 0;

    /**
     * cl is read once, when the object is built. Y, M and D start from it and return to it after a
     * saved purchase, and M is zero-based like Calendar.MONTH.
     */
    private Calendar cl = Calendar.getInstance();
    private int Y = cl.get(Calendar.YEAR); // 获 取 年 份
    private int M = cl.get(Calendar.MONTH);// 获 取 月 份
    private int D = cl.get(Calendar.DAY_OF_MONTH);// 获取日

    /**
     * One watcher is made per field, and e records which field it watches, so a single class
     * chooses the decimal places for quantity or money.
     */
    private class editQuantityAndUnitPrice implements TextWatcher {
        EditText e;

        public editQuantityAndUnitPrice(EditText editText) {
            e = editText;
        }

        @Override
        public void afterTextChanged(Editable s) {

            if(e.equals(editQuantity))
            {
                StaticFunction.textChange(s, e, decimal);
            }
            else
            {
                StaticFunction.textChange(s, e, moneyDecimal);
            }
            {
                // Total is recomputed only when both fields hold text other than a lone dot, which
                // Double.parseDouble rejects. For quantity 3 and price 2.5, StaticFunction.mul
                // gets 3.0 and 2.5, and the result is shown with moneyDecimal places.
                if(editUnitPrice.length() > 0 && editQuantity.length() > 0 && !editUnitPrice.getText().toString().equals(".") && !editQuantity.getText().toString().equals("."))
                {
                    StaticFunction.decimalFormate(txtTotal, moneyDecimal, StaticFunction.mul(Double.parseDouble(editQuantity.getText().toString()),
                            Double.parseDouble(editUnitPrice.getText().toString())));
                }
                else
                {
                    // Any other case, such as an empty field or a lone dot, shows a total of 0.
                    StaticFunction.decimalFormate(txtTotal, moneyDecimal, 0.0);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    // encodes the deadline as yyyyMMdd with a zero-based month, shifted to one-based
    private void setDeadLine() {
        // The 10000L literal keeps the sum in long. For month index 11 and day 31 this gives
        // Y*10000 + 1100 + 31, and adding 100 yields Y*10000 + 1231.
        DeadLine = Y * 10000L + M * 100 + D;
        DeadLine += 100;
    }

    private void btnSetDate(View v) {
        // Opens at the current Y, M and D, and a chosen date updates the shown text, the stored
        // fields and DeadLine together.
        DatePickerDialog dpd = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                txtDeadLine.setText(String.format("%d/%02d/%02d", year, monthOfYear + 1, dayOfMonth));
                Y = year;
                M = monthOfYear;
                D = dayOfMonth;
                setDeadLine();
            }
        }, Y, M, D);

        dpd.setTitle(context.getResources().getString(R.string.select_date));
        dpd.setMessage(context.getResources().getString(R.string.deadline));
        dpd.setIcon(android.R.drawable.ic_dialog_info);
        // The picker closes only through its own buttons, not through back presses or outside
        // taps.
        dpd.setCancelable(false);
        dpd.show();
    }
}
