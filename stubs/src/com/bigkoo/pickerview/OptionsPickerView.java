// Stand-in for com.bigkoo.pickerview (Android-PickerView), which no registry serves; written
// from the app's calls. It shows the options as a single-choice list in a plain AlertDialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final Integer contentTextSize;
    private final Integer cancelColor;
    private final Integer submitColor;
    private int selectOption;
    private List<T> options = Collections.emptyList();

    private OptionsPickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        titleText = builder.titleText;
        contentTextSize = builder.contentTextSize;
        cancelColor = builder.cancelColor;
        submitColor = builder.submitColor;
        selectOption = builder.selectOption;
    }

    /** The list is kept, not copied; each option shows as its toString(). */
    public void setPicker(List<T> options) {
        this.options = options;
    }

    /**
     * Opens the dialog with the selected option checked. "确定" reports the checked index (and
     * remembers it for the next show); with nothing checked it just closes.
     */
    public void show() {
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(context, android.R.layout.simple_list_item_single_choice, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (contentTextSize != null) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
                }
                return view;
            }
        };
        int checked = selectOption < options.size() ? selectOption : -1;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setSingleChoiceItems(adapter, checked, null)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int index = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        if (index >= 0 && index < options.size()) {
                            selectOption = index;
                            // This stub has one column, so it passes 0 for the second and third
                            // options, whereas the library's picker can show up to three linked
                            // wheels and report a position for each.
                            listener.onOptionsSelect(index, 0, 0, null);
                        }
                    }
                })
                .create();
        dialog.show();
        if (cancelColor != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
        if (submitColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private Integer contentTextSize;
        private Integer cancelColor;
        private Integer submitColor;
        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setSelectOptions(int selectOption) {
            this.selectOption = selectOption;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        // The label belongs to the wheel, which a list has not: kept, but it changes nothing.
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
