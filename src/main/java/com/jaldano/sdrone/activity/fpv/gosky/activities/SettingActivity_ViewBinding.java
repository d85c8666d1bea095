/*
 * Binds the settings screen into a SettingActivity: the version text, back button and list view
 * are looked up under the source view and stored in the activity. Header and row title strings are
 * then copied from resources. No listeners are attached here. unbind only clears the three view
 * fields and must not be called twice.
 */
package com.jaldano.sdrone.activity.fpv.gosky.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldano.sdrone.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so this requires the activity's content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.setting_version_textView, "field 'mVersionTextView'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.setting_backButton, "field 'backButton'", ImageButton.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.setting_listView, "field 'mListView'", ListView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Three section headers, with two rows in the first section and one row in each of the other
    // two.
    target.header1 = res.getString(R.string.setting_first_header_title);
    target.header2 = res.getString(R.string.setting_second_header_title);
    target.header3 = res.getString(R.string.setting_third_header_title);
    target.title1_1 = res.getString(R.string.setting_first_section_first_row_title);
    target.title1_2 = res.getString(R.string.setting_first_section_second_row_title);
    target.title2_1 = res.getString(R.string.setting_second_section_first_row_title);
    target.title3_1 = res.getString(R.string.setting_third_section_first_row_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string fields are left as they are; only view references are dropped.
    target.mVersionTextView = null;
    target.backButton = null;
    target.mListView = null;
  }
}
