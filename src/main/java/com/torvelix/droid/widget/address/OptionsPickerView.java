/*
 * Shows three linked NumberPicker wheels in an AlertDialog for picking one entry at each of three
 * nested levels. setPicker stores the lists and fills every wheel from index 0. The listeners on
 * the first and second wheels refill the wheels to their right from those stored lists, so
 * setPicker must run before show. On the positive button the listener gets the three selected
 * indices.
 */
package com.torvelix.droid.widget.address;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.mengdie.calendar.R;

import java.util.List;

/**
 * 三级联动选择对话框（省、市、区）：三个 NumberPicker，前一列变化时刷新后面的列，
 * 确定后回调三列的选中位置。
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        /**
         * Default wheel text size in sp, used when setContentTextSize is not called.
         */
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 滚轮文字大小，单位 sp */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private final View contentView;
    private final NumberPicker firstPicker;
    private final NumberPicker secondPicker;
    private final NumberPicker thirdPicker;
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        contentView = LayoutInflater.from(builder.context).inflate(R.layout.widget_options_picker, null);
        firstPicker = (NumberPicker) contentView.findViewById(R.id.np_options_first);
        secondPicker = (NumberPicker) contentView.findViewById(R.id.np_options_second);
        thirdPicker = (NumberPicker) contentView.findViewById(R.id.np_options_third);
        // Converts the sp size to pixels for the current display; with a scaled density of 2, the
        // default 18 sp becomes 36 px.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                builder.context.getResources().getDisplayMetrics());
        for (NumberPicker p : new NumberPicker[]{firstPicker, secondPicker, thirdPicker}) {
            p.setTextSize(textSize);
            // No wrapping, so each list stops at its first and last entry.
            p.setWrapSelectorWheel(false);
        }
        firstPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // fill resets the second wheel to 0, so the third wheel is filled from that
                // entry's list: choosing first entry 3 shows options2Items.get(3) and
                // options3Items.get(3).get(0).
                fill(secondPicker, options2Items.get(newVal));
                fill(thirdPicker, options3Items.get(newVal).get(0));
            }
        });
        secondPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The third level depends on both columns, so it is looked up with the first
                // wheel's current value and the second wheel's new one.
                fill(thirdPicker, options3Items.get(firstPicker.getValue()).get(newVal));
            }
        });
    }

    /**
     * 三级数据：options2Items.get(i) 是第 i 个一级条目的二级列表，options3Items.get(i).get(j) 是其三级列表
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(firstPicker, options1Items);
        // Index 0 must exist at each nested level, and every list handed to fill must hold at
        // least one entry.
        fill(secondPicker, options2Items.get(0));
        fill(thirdPicker, options3Items.get(0).get(0));
    }

    public void show() {
        new AlertDialog.Builder(builder.context)
                .setView(contentView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The values are indices into the lists given to setPicker, which the
                        // caller maps back to its own items.
                        builder.listener.onOptionsSelect(firstPicker.getValue(), secondPicker.getValue(),
                                thirdPicker.getValue(), contentView);
                    }
                })
                .show();
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            Object item = items.get(i);
            // Items that implement IPickerViewData show their own text; anything else shows
            // String.valueOf, so a null item shows "null".
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            // NumberPicker keeps its old text ("0") for an empty name; a space shows blank
            names[i] = names[i].isEmpty() ? " " : names[i];
        }
        // 先清掉旧文字再改范围，否则新范围可能比旧文字数组长
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setValue(0);
        // Setting the value to 0 before raising the max keeps it inside the range. The max is the
        // list size minus one, so 4 names give 0 to 3.
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
    }
}
