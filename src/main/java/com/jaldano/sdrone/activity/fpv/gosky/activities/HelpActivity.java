/*
 * Shows PAGE_COUNT help pages in a ViewPager, building each page on demand as the same help_page
 * image with its one-based page number centred on top. onPageScrolled hides the previous button on
 * the first page and the next button on the last. onClick moves one page in either direction or
 * closes the screen. onCreate calls onPageScrolled itself for page 0, so the buttons are correct
 * before any scroll happens.
 */
package com.jaldano.sdrone.activity.fpv.gosky.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldano.sdrone.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Help pages in a ViewPager, turned with the previous and next buttons.
 */
public class HelpActivity extends Activity {
	/**
	 * This sets both the adapter's page count and which page counts as last for the next button.
	 */
	private static final int PAGE_COUNT = 3;

	ViewPager mViewPager;
	ImageButton backButton;
	ImageButton prevPageButton;
	ImageButton nextPageButton;

	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		unbinder = ButterKnife.bind(this);
		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGE_COUNT;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as the key, so an identity
				// comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				FrameLayout page = new FrameLayout(HelpActivity.this);
				ImageView image = new ImageView(HelpActivity.this);
				image.setImageResource(R.drawable.help_page);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				page.addView(image);
				TextView number = new TextView(HelpActivity.this);
				// Positions are zero-based, so page 0 shows 1 and page 2 shows 3.
				number.setText(String.valueOf(position + 1));
				number.setTextSize(64);
				number.setTextColor(Color.BLACK);
				page.addView(number, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
				// The page must be added to the container here; destroyItem removes this same view
				// when the pager drops it.
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		onPageScrolled(0, 0, 0);
	}

	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The first page has no previous page and the last no next one.
		prevPageButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
		nextPageButton.setVisibility(position == PAGE_COUNT - 1 ? View.INVISIBLE : View.VISIBLE);
	}

	void onClick(View v) {
		switch (v.getId()) {
			case R.id.help_backButton:
				finish();
				break;
			case R.id.help_prev_pageButton:
				// The buttons are hidden at the ends and ViewPager clamps the index, so stepping
				// below 0 or past the last page does not fail.
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
				break;
			case R.id.help_next_pageButton:
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		unbinder.unbind();
		super.onDestroy();
	}
}
