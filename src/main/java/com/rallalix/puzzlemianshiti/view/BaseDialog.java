package com.rallalix.puzzlemianshiti.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.rallalix.puzzlemianshiti.MainApp;

public class BaseDialog extends Dialog{

	
	public BaseDialog(Context context) {
		super(context);
	}
	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}
	public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	/**
	 * Subclasses that override onStart must call super, or MainApp is not told the dialog started.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		MainApp.getInstance().onDialogStart();
	}
}
