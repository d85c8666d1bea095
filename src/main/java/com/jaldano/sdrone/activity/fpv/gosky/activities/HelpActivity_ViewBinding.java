/*
 * Binds the help screen's pager and three buttons to the activity and routes their events to it.
 * Page scroll progress goes to the activity's onPageScrolled. All three buttons share the
 * activity's single onClick, so that method must tell them apart by the view it receives. The page
 * listener object is kept so unbind can remove exactly that instance from the pager before
 * clearing the click listeners.
 */
package com.jaldano.sdrone.activity.fpv.gosky.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldano.sdrone.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View viewPagerView;
  /**
   * Kept because removing a page change listener needs the same instance that was added; without
   * this field, unbind could not detach it.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;
  private View backButtonView;
  private View prevPageButtonView;
  private View nextPageButtonView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.help_viewPager, "field 'mViewPager' and method 'onPageScrolled'");
    target.mViewPager = Utils.castView(view, R.id.help_viewPager, "field 'mViewPager'", ViewPager.class);
    viewPagerView = view;
    // Only scroll progress is forwarded: the position of the first visible page, the fractional
    // offset from it and that offset in pixels. The selection and scroll-state callbacks do
    // nothing.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
        target.onPageScrolled(p0, p1, p2);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    view = Utils.findRequiredView(source, R.id.help_backButton, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.help_backButton, "field 'backButton'", ImageButton.class);
    backButtonView = view;
    // Debounced, so a click that arrives before the main thread has handled an earlier debounced
    // click is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_prev_pageButton, "field 'prevPageButton' and method 'onClick'");
    target.prevPageButton = Utils.castView(view, R.id.help_prev_pageButton, "field 'prevPageButton'", ImageButton.class);
    prevPageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_next_pageButton, "field 'nextPageButton' and method 'onClick'");
    target.nextPageButton = Utils.castView(view, R.id.help_next_pageButton, "field 'nextPageButton'", ImageButton.class);
    nextPageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.backButton = null;
    target.prevPageButton = null;
    target.nextPageButton = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    prevPageButtonView.setOnClickListener(null);
    prevPageButtonView = null;
    nextPageButtonView.setOnClickListener(null);
    nextPageButtonView = null;
  }
}
