package com.ralvelor.taginfo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ralvelor.taginfo.R;

/**
 * Lets the user tap a TAG
 */
public class TapDialog extends Dialog {
	/** Text view to display informative messages to the user */
	private TextView mTextView = null;
	private IDialogActionListener mListener = null;

	/**
	 * Class constructor specifying the context to use
	 * 
	 * @param context
	 *            The context in which to create this dialog
	 */
	public TapDialog(Context context, String defaultText,
			boolean showQuitButton) {
		super(context);
		// This must come before setContentView; Android refuses window features once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tap_dialog);
		mTextView = (TextView) findViewById(R.id.text_view_tap_message);
		if (mTextView != null) {
			mTextView.setText(defaultText);
		}
		// Cancel only dismisses; the listener is not told.
		Button cancelButton = (Button) findViewById(R.id.btn_dlg_cancel);
		if (cancelButton != null) {
			cancelButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		if(showQuitButton == true){
			Button quitButton =  (Button) findViewById(R.id.btn_dlg_quit);
			if(quitButton != null){
				quitButton.setVisibility(View.VISIBLE);
				quitButton.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						// The listener runs before the process is killed, so it is the last place
						// to save anything.
						if(mListener!=null){
							mListener.onQuitButtonPressed();
						}
	                    android.os.Process.killProcess(android.os.Process.myPid());
					}});
			}			
		}		
	}
	
	/**
	 * This may be called after construction, because the quit handler reads mListener at click
	 * time.
	 */
	public void setDialogListener(IDialogActionListener listener){
		mListener = listener;
	}

	public interface IDialogActionListener{
		
		public void onQuitButtonPressed();
	}
} /* TapDialog */
