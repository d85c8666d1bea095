/*
 * Binds the media list activity's buttons, selection label, list and empty-state text, and loads
 * two select-all icons and three strings for the delete prompt. All four buttons feed the same
 * onClick in the activity through debouncing listeners, so the activity must branch on the clicked
 * view; list row taps go to its onItemClick. Views that carry listeners are also kept in this
 * binding, so unbind can clear those listeners after nulling the activity's fields. Bind only
 * after the layout is set, and unbind just once.
 */
package com.jaldano.sdrone.activity.fpv.gosky.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldano.sdrone.R;

public class MediaListActivity_ViewBinding implements Unbinder {
  private MediaListActivity target;

  /**
   * The same view objects the activity receives, kept here so their listeners can still be removed
   * once the activity's fields are null.
   */
  private View backButtonView;
  private View selectButtonView;
  private View selectAllButtonView;
  private View deleteButtonView;
  private View mediaListViewView;

  @UiThread
  public MediaListActivity_ViewBinding(MediaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaListActivity_ViewBinding(final MediaListActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming both the field and onClick if the id is missing or the view is
    // not an ImageButton.
    view = Utils.findRequiredView(source, R.id.media_back_button, "field 'mBackButton' and method 'onClick'");
    target.mBackButton = Utils.castView(view, R.id.media_back_button, "field 'mBackButton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_select_button, "field 'mSelectButton' and method 'onClick'");
    target.mSelectButton = Utils.castView(view, R.id.media_select_button, "field 'mSelectButton'", ImageButton.class);
    selectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_select_all_button, "field 'mSelectAllButton' and method 'onClick'");
    target.mSelectAllButton = Utils.castView(view, R.id.media_select_all_button, "field 'mSelectAllButton'", ImageButton.class);
    selectAllButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_delete_button, "field 'mDeleteButton' and method 'onClick'");
    target.mDeleteButton = Utils.castView(view, R.id.media_delete_button, "field 'mDeleteButton'", ImageButton.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mSelectionTextView = Utils.findRequiredViewAsType(source, R.id.media_selection_textView, "field 'mSelectionTextView'", TextView.class);
    // Looked up once and used for both the field and the item listener. It is cast to AdapterView
    // below because view is typed as View, after castView has confirmed it is a ListView.
    view = Utils.findRequiredView(source, R.id.media_list_listView, "field 'mMediaListView' and method 'onItemClick'");
    target.mMediaListView = Utils.castView(view, R.id.media_list_listView, "field 'mMediaListView'", ListView.class);
    mediaListViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.listEmptyTextView = Utils.findRequiredViewAsType(source, R.id.media_list_empty_textView, "field 'listEmptyTextView'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both select-all icons come from mipmap resources and are loaded once here. The activity
    // keeps them after unbind, which clears only views.
    target.selectAllNormalDrawble = ContextCompat.getDrawable(context, R.mipmap.media_selectall);
    target.selectAllHighlightDrawble = ContextCompat.getDrawable(context, R.mipmap.media_selectall_h);
    // The texts for the delete confirmation are read once from the source view's context at bind
    // time.
    target.confirmMessage = res.getString(R.string.media_list_confirm_delete);
    target.deleteText = res.getString(R.string.media_list_delete_button);
    target.cancelText = res.getString(R.string.media_list_cancel_button);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaListActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mSelectButton = null;
    target.mSelectAllButton = null;
    target.mDeleteButton = null;
    target.mSelectionTextView = null;
    target.mMediaListView = null;
    target.listEmptyTextView = null;

    // Click listeners are cleared before the binding drops its own view references, which releases
    // the anonymous listeners that hold the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    selectButtonView.setOnClickListener(null);
    selectButtonView = null;
    selectAllButtonView.setOnClickListener(null);
    selectAllButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    ((AdapterView<?>) mediaListViewView).setOnItemClickListener(null);
    mediaListViewView = null;
  }
}
