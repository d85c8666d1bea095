/*
 * Reads and changes the aircraft's Wi-Fi name through RTDeviceCmd, running each blocking call
 * through runOnAircraft. onCreate fetches the current name; until it arrives, currentSSID stays
 * null and saving stays disabled. A save passes through three notice dialogs (onClick, confirm,
 * then the third notice) before setSSID writes the name. On success, a further dialog offers
 * resetAircraft, which closes the screen once the reset succeeds. Every dialog built by alert is
 * non-cancelable, so only its buttons close it.
 */
package com.jaldano.sdrone.activity.fpv.gosky.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jaldano.sdrone.R;
import com.rtspclient.RTDeviceCmd;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Renames the aircraft's Wi-Fi: reads the current name, takes a new one, sets it after the notice
 * boxes and resets the aircraft so that the new name takes effect.
 */
public class RenameSSIDActivity extends Activity {
	Button cancelButton;
	Button saveButton;
	EditText currentSSIDEditText;
	EditText newEditSSIDText;

	String hudInformationText;
	String hudApplyingChangeText;
	String alertChangeAnotherSsidText;
	String errorGetInfoText;
	String errorSetSsidText;
	String errorResetText;
	String alertGetInfoFailText;
	String mbNoticeTitle;
	String mbNoticeMessage;
	String mbNoticeConfirmTitle;
	String mbNotice2Title;
	String mbNotice2Message;
	String mbNotice2PosTitle;
	String mbNotice2NegTitle;
	String mbNotice3Title;
	String mbNotice3Message;
	String mbNotice3ConfirmTitle;
	String alertSetSsidFailText;
	String mbResetTitle;
	String mbResetMessage;
	String mbResetPosTitle;
	String mbResetNegTitle;
	String alertResetFailText;

	private Unbinder unbinder;
	/**
	 * Null until the first read succeeds; afterTextChanged relies on this to keep saving off.
	 */
	private String currentSSID;

	/**
	 * Work on the aircraft, run off the UI thread while a progress shows.
	 */
	private interface AircraftCall<T> {
		/**
		 * Runs on a worker thread, so it must not touch views.
		 */
		T call();

		/**
		 * Runs on the UI thread after the progress dialog is dismissed, and only if the activity
		 * is not finishing.
		 */
		void done(T result);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rename_ssid);
		unbinder = ButterKnife.bind(this);
		// Saving stays off until the current name is known.
		saveButton.setEnabled(false);
		runOnAircraft(hudInformationText, new AircraftCall<String>() {
			@Override
			public String call() {
				return RTDeviceCmd.getWifiName();
			}

			@Override
			public void done(String result) {
				if (result == null) {
					alert(alertGetInfoFailText, errorGetInfoText, null);
				} else {
					currentSSID = result;
					currentSSIDEditText.setText(currentSSID);
					// Re-evaluates the button for any text typed while the read was running.
					afterTextChanged(newEditSSIDText.getText());
				}
			}
		});
	}

	void afterTextChanged(Editable s) {
		// Enabled only with a known current name and a new name that is not blank after trimming;
		// for example, two spaces keep it off.
		saveButton.setEnabled(currentSSID != null && s.toString().trim().length() > 0);
	}

	void onClick(View v) {
		switch (v.getId()) {
			case R.id.rename_ssid_cancel_button:
				finish();
				break;
			case R.id.rename_ssid_save_button:
				final String name = newEditSSIDText.getText().toString().trim();
				// The trimmed name is compared exactly, so a name that differs only in case counts
				// as new.
				if (name.equals(currentSSID)) {
					alert(alertChangeAnotherSsidText, null, null);
					break;
				}
				alert(mbNoticeTitle, mbNoticeMessage, mbNoticeConfirmTitle, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						confirm(name);
					}
				}, null, null);
				break;
		}
	}

	private void confirm(final String name) {
		// The negative button here has no listener, so it only closes the dialog and nothing is
		// sent.
		alert(mbNotice2Title, mbNotice2Message, mbNotice2PosTitle, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				alert(mbNotice3Title, mbNotice3Message, mbNotice3ConfirmTitle, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setSSID(name);
					}
				}, null, null);
			}
		}, mbNotice2NegTitle, null);
	}

	private void setSSID(final String name) {
		runOnAircraft(hudApplyingChangeText, new AircraftCall<Boolean>() {
			@Override
			public Boolean call() {
				// Blocks on the aircraft off the UI thread.
				return RTDeviceCmd.setWifiName(name);
			}

			@Override
			public void done(Boolean result) {
				if (!result) {
					alert(alertSetSsidFailText, errorSetSsidText, null);
					return;
				}
				// The local copy is updated right after a successful set, so saving the same name
				// again is refused.
				currentSSID = name;
				currentSSIDEditText.setText(name);
				// The reset is offered, not forced; declining leaves the screen open with the new
				// name already set.
				alert(mbResetTitle, mbResetMessage, mbResetPosTitle, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						resetAircraft();
					}
				}, mbResetNegTitle, null);
			}
		});
	}

	private void resetAircraft() {
		runOnAircraft(hudApplyingChangeText, new AircraftCall<Boolean>() {
			@Override
			public Boolean call() {
				return RTDeviceCmd.reset();
			}

			@Override
			public void done(Boolean result) {
				if (result) {
					// The screen closes only after a successful reset.
					finish();
				} else {
					alert(alertResetFailText, errorResetText, null);
				}
			}
		});
	}

	private <T> void runOnAircraft(String hudText, final AircraftCall<T> aircraftCall) {
		// The progress dialog is indeterminate and not cancelable, so the user waits for the call;
		// it is dismissed on the UI thread whatever the result.
		final ProgressDialog hud = ProgressDialog.show(this, null, hudText, true, false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final T result = aircraftCall.call();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hud.dismiss();
						// A finishing activity gets no callback, so no dialog is shown on a
						// closing window.
						if (!isFinishing()) {
							aircraftCall.done(result);
						}
					}
				});
			}
		}).start();
	}

	private void alert(String title, String message, DialogInterface.OnClickListener onOk) {
		// Uses the platform OK label and passes no negative label.
		alert(title, message, getString(android.R.string.ok), onOk, null, null);
	}

	private void alert(String title, String message, String positive, DialogInterface.OnClickListener onPositive,
					   String negative, DialogInterface.OnClickListener onNegative) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positive, onPositive)
				.setNegativeButton(negative, onNegative)
				.setCancelable(false)
				.show();
	}

	@Override
	protected void onDestroy() {
		unbinder.unbind();
		super.onDestroy();
	}
}
