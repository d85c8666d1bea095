/*
 * Wires the rename-SSID screen into a RenameSSIDActivity and later undoes that wiring. The
 * constructor finds each required view under the source view and stores it in the activity's
 * fields. It sends clicks on both buttons to the activity's onClick and each finished edit of the
 * new-SSID field to its afterTextChanged, then copies the screen's localized strings into activity
 * fields. The views and the watcher are also kept here, so unbind can detach exactly those
 * listeners. unbind may run only once.
 */
package com.jaldano.sdrone.activity.fpv.gosky.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldano.sdrone.R;

public class RenameSSIDActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private RenameSSIDActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View cancelButtonView;

  private View saveButtonView;

  /**
   * Held so unbind removes this same watcher instance, because removeTextChangedListener matches
   * by the object that was added.
   */
  private TextWatcher newSsidTextWatcher;

  private View newSsidEditTextView;

  @UiThread
  public RenameSSIDActivity_ViewBinding(RenameSSIDActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenameSSIDActivity_ViewBinding(final RenameSSIDActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife reports in its exception if the id is not found
    // in the source view.
    view = Utils.findRequiredView(source, R.id.rename_ssid_cancel_button, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = Utils.castView(view, R.id.rename_ssid_cancel_button, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    // Both buttons share the activity's onClick, which has to tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rename_ssid_save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.rename_ssid_save_button, "field 'saveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Assigned only, with no listener, so there is no matching view field to clean up in unbind.
    target.currentSSIDEditText = Utils.findRequiredViewAsType(source, R.id.rename_ssid_current_ssid_editText, "field 'currentSSIDEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rename_ssid_new_ssid_editText, "field 'newEditSSIDText' and method 'afterTextChanged'");
    target.newEditSSIDText = Utils.castView(view, R.id.rename_ssid_new_ssid_editText, "field 'newEditSSIDText'", EditText.class);
    newSsidEditTextView = view;
    // Only afterTextChanged is forwarded; the other two callbacks are left empty.
    newSsidTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(newSsidTextWatcher);

    // Strings are read once at bind time from the source view's context and copied as plain
    // values.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.hudInformationText = res.getString(R.string.rename_hud_collecting_information);
    target.hudApplyingChangeText = res.getString(R.string.rename_hud_applying_change);
    target.alertChangeAnotherSsidText = res.getString(R.string.rename_alert_change_another_ssid);
    target.errorGetInfoText = res.getString(R.string.rename_error_get_info);
    target.errorSetSsidText = res.getString(R.string.rename_error_set_ssid);
    target.errorResetText = res.getString(R.string.rename_error_reset);
    target.alertGetInfoFailText = res.getString(R.string.rename_alert_get_info_fail);
    target.mbNoticeTitle = res.getString(R.string.rename_message_box_notice_title);
    target.mbNoticeMessage = res.getString(R.string.rename_message_box_notice_message);
    target.mbNoticeConfirmTitle = res.getString(R.string.rename_message_box_notice_confirm_title);
    target.mbNotice2Title = res.getString(R.string.rename_message_box_notice2_title);
    target.mbNotice2Message = res.getString(R.string.rename_message_box_notice2_message);
    target.mbNotice2PosTitle = res.getString(R.string.rename_message_box_notice2_positive_title);
    target.mbNotice2NegTitle = res.getString(R.string.rename_message_box_notice2_negative_title);
    target.mbNotice3Title = res.getString(R.string.rename_message_box_notice3_title);
    target.mbNotice3Message = res.getString(R.string.rename_message_box_notice3_message);
    target.mbNotice3ConfirmTitle = res.getString(R.string.rename_message_box_notice3_confirm_title);
    target.alertSetSsidFailText = res.getString(R.string.rename_alert_set_ssid_fail);
    target.mbResetTitle = res.getString(R.string.rename_message_box_reset_title);
    target.mbResetMessage = res.getString(R.string.rename_message_box_reset_message);
    target.mbResetPosTitle = res.getString(R.string.rename_message_box_positive_title);
    target.mbResetNegTitle = res.getString(R.string.rename_message_box_negative_title);
    target.alertResetFailText = res.getString(R.string.rename_alert_reset_fail);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenameSSIDActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity must not touch these views after unbind.
    target.cancelButton = null;
    target.saveButton = null;
    target.currentSSIDEditText = null;
    target.newEditSSIDText = null;

    // Passing null detaches the debouncing listener, so the activity is no longer reached through
    // the buttons.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    ((TextView) newSsidEditTextView).removeTextChangedListener(newSsidTextWatcher);
    newSsidTextWatcher = null;
    newSsidEditTextView = null;
  }
}
