/*
 * Lists extra fee lines with an editable amount field and reports each edit through EventBus as a
 * LabelCountPair of the amount text and row position. A row whose item is not editable shows its
 * amount in a disabled field with a transparent background. Each EditText stores its current
 * TextWatcher in its own tag. This lets convert detach the watcher left by the row's previous
 * binding before adding a new one. Without that step, a recycled field would post events for every
 * item it had shown.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LabelCountPair;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OrderOtherFeeList;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.lib_common.view.list.adapter.RyBaseAdapter;
import com.briroria.ruyuetripdriver.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * desc : 额外费用适配器
 */
public class ExtraCostAdapter extends RyBaseAdapter<OrderOtherFeeList, BaseViewHolder> {

    public ExtraCostAdapter(ArrayList<OrderOtherFeeList> data) {
        super(R.layout.ry_order_item_extra_cost, data);
        // Taps on the subtract, add and cost-explain views go to the adapter's child click
        // listener.
        addChildClickViewIds(R.id.ry_iv_subtract, R.id.ry_iv_add, R.id.ry_tv_cost_explain);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderOtherFeeList item) {
        holder.setText(R.id.ry_tv_cost_name, item.getTypeName());
        // A fee of zero or less leaves the field empty instead of showing 0.
        if (item.getTollFee() > 0) {
            holder.setText(R.id.ry_edt_money, item.getTollFee() + "");
        } else {
            holder.setText(R.id.ry_edt_money, "");
        }
        if (item.isEdit()) {
            holder.setBackgroundResource(R.id.ry_edt_money, R.drawable.ry_order_input_money_bg);
            holder.getView(R.id.ry_edt_money).setEnabled(true);
        } else {
            holder.setBackgroundColor(R.id.ry_edt_money, android.graphics.Color.TRANSPARENT);
            holder.getView(R.id.ry_edt_money).setEnabled(false);
        }
        // The explanation link is shown and underlined only for fee type 9.
        holder.setGone(R.id.ry_tv_cost_explain, item.getType() != 9);
        if (item.getType() == 9) {
            TextView textView = holder.getView(R.id.ry_tv_cost_explain);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);    //下划线！
        }
        EditText editText = holder.getView(R.id.ry_edt_money);
        if (editText.getTag(R.id.ry_edt_money) instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.ry_edt_money));
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = "0";
                String string = s.toString().trim();
                // Keeps at most two decimals. For "12.345" the dot is at index 2 and three digits
                // follow, so the character at index 5 is deleted, leaving "12.34".
                int i = string.indexOf(".");
                if (i > 0) {
                    if (string.length() - i - 1 > 2) {
                        s.delete(i + 2 + 1, i + 2 + 2);
                    }
                }
                String sia = s.toString();
                try {
                    if (!NullPointUtils.isEmpty(sia)) {
                        // Any amount above 9999.99 is replaced by 9999.99, and the cursor moves to
                        // the end.
                        if (Double.parseDouble(sia) > 9999.99) {
                            sia = String.valueOf(9999.99);
                            editText.setText(String.valueOf(9999.99));
                            //将光标移到文字最后
                            editText.setSelection(editText.getText().length());
                        }
                        money = sia;
                    }
                } catch (NumberFormatException e) {
                    editText.setText("");
                    e.printStackTrace();
                }
                // The position is read when the text changes, not when the row was bound, so it
                // follows the holder's current place.
                EventBus.getDefault().post(new LabelCountPair(money, holder.getLayoutPosition()));
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.ry_edt_money, watcher);
    }
}
