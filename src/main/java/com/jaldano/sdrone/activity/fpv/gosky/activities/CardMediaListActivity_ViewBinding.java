/*
 * Wires the card media list activity to its layout: it finds the buttons, the segmented radio
 * group, the list, the empty-state text and the swipe refresh container by id, attaches handlers
 * that call back into the activity, and copies six colors from resources. Clicks on the four
 * buttons pass through a debouncing listener before reaching the activity's handler, while list
 * row taps go straight to the activity's item-click method. The binding keeps its own reference to
 * each view that carries a listener, so unbind can still detach those listeners after the
 * activity's fields are nulled. The layout must be set before binding, and unbind may run only
 * once.
 */
package com.jaldano.sdrone.activity.fpv.gosky.activities;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldano.sdrone.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class CardMediaListActivity_ViewBinding implements Unbinder {
  private CardMediaListActivity target;

  /**
   * The binding's own references to the views that carry listeners. They outlive the activity's
   * fields during unbind, so the listeners can still be removed.
   */
  private View backButtonView;
  private View downloadButtonView;
  private View deleteButtonView;
  private View selectButtonView;

  private View listViewView;

  @UiThread
  public CardMediaListActivity_ViewBinding(CardMediaListActivity target) {
    // Searches the whole window starting from the decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardMediaListActivity_ViewBinding(final CardMediaListActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, and its description names both
    // so a missing id reports what needed it; castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.card_media_back_button, "field 'mBackButton' and method 'onBackButtonClicked'");
    target.mBackButton = Utils.castView(view, R.id.card_media_back_button, "field 'mBackButton'", ImageButton.class);
    backButtonView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the main thread has
    // finished handling an earlier debounced click on any button, so a fast double tap on download
    // or delete reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackButtonClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_media_download_button, "field 'mDownloadButton' and method 'onDownloadClicked'");
    target.mDownloadButton = Utils.castView(view, R.id.card_media_download_button, "field 'mDownloadButton'", ImageButton.class);
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDownloadClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_media_delete_button, "field 'mDeleteButton' and method 'onDeleteButtonClicked'");
    target.mDeleteButton = Utils.castView(view, R.id.card_media_delete_button, "field 'mDeleteButton'", ImageButton.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDeleteButtonClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_media_select_button, "field 'mSelectButton' and method 'onSelectButtonClicked'");
    target.mSelectButton = Utils.castView(view, R.id.card_media_select_button, "field 'mSelectButton'", ImageButton.class);
    selectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectButtonClicked(view);
      }
    });
    target.mSegmentedGroup = Utils.findRequiredViewAsType(source, R.id.card_media_segmentedGroup, "field 'mSegmentedGroup'", SegmentedGroup.class);
    target.mDeviceRadioButton = Utils.findRequiredViewAsType(source, R.id.card_media_device_files_radioButton, "field 'mDeviceRadioButton'", RadioButton.class);
    target.mLocalRadioButton = Utils.findRequiredViewAsType(source, R.id.card_media_local_files_radioButton, "field 'mLocalRadioButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.card_media_list_listView, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.card_media_list_listView, "field 'mListView'", ListView.class);
    // The next call casts to AdapterView because view is typed as a plain View; castView on the
    // line above has already confirmed it is a ListView.
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The arguments pass through unchanged: the list, the tapped row view, the row's position
        // and the row id reported by the adapter.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.listEmptyTextView = Utils.findRequiredViewAsType(source, R.id.card_media_list_empty_textView, "field 'listEmptyTextView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.card_media_list_swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

    Context context = source.getContext();
    // Each color is resolved to an int now through ContextCompat, so later resource or theme
    // changes do not reach these fields.
    target.listViewDefaultColor = ContextCompat.getColor(context, R.color.list_view_default_color);
    target.listViewCheckedColor = ContextCompat.getColor(context, R.color.list_view_checked_color);
    target.titleTextColor = ContextCompat.getColor(context, R.color.title_text_color);
    target.detailTextColor = ContextCompat.getColor(context, R.color.detail_text_color);
    target.mainThemeColor = ContextCompat.getColor(context, R.color.main_theme_color);
    target.mainBackgroundColor = ContextCompat.getColor(context, R.color.main_background_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardMediaListActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mDownloadButton = null;
    target.mDeleteButton = null;
    target.mSelectButton = null;
    target.mSegmentedGroup = null;
    target.mDeviceRadioButton = null;
    target.mLocalRadioButton = null;
    target.mListView = null;
    target.listEmptyTextView = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are detached through the binding's own view fields because the activity's fields
    // were just nulled. Clearing them lets go of the anonymous listeners, which capture the
    // activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    selectButtonView.setOnClickListener(null);
    selectButtonView = null;
    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
  }
}
