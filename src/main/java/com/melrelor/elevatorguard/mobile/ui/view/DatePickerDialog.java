/*
 * Dialog that lets the user pick a date on a CustomDatePicker. The constructor only stores the
 * starting Calendar; onCreate restores it into the picker, shows it in a caption and wires two
 * helpers: DateLabelUpdater writes each new picker date back into selectedDate, and
 * ConfirmClickListener hands selectedDate to confirmListener on confirm.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePickerDialog extends Dialog {
	TextView sureButton;
	OnDateConfirmListener confirmListener;
	Calendar selectedDate = Calendar.getInstance();
	private TextView cancelButton;
	private CustomDatePicker datePicker;

	public DatePickerDialog(Context context, Calendar calendar) {
		super(context, R.style.CustomDialog);
		// Replaces the field's default instance; a null here fails in onCreate when the caption
		// formats it.
		this.selectedDate = calendar;
	}

	public void setConfirmListener(OnDateConfirmListener listener) {
		confirmListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_datepicker_dialog);
		// 去掉对话框默认背景
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		// A touch outside closes the dialog without reaching confirmListener.
		this.setCanceledOnTouchOutside(true);
		TextView dateDisplayLabel = (TextView) findViewById(R.id.tv_dialog_content);
		sureButton = (TextView) findViewById(R.id.tv_sure);
		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		datePicker = (CustomDatePicker) findViewById(R.id.cdp);
		// 恢复到传入的日期
		datePicker.setDate(selectedDate);
		// 初始化界面展示的日期
		dateDisplayLabel.setText(new SimpleDateFormat("yyyy年MM月dd日 E").format(selectedDate
				.getTime()));
		// 设置监听器
		datePicker.setOnDateChangeListener(new DateLabelUpdater(this, dateDisplayLabel));
		// 注册对应的事件
		ConfirmClickListener listener = new ConfirmClickListener(this);
		sureButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
	}

}
