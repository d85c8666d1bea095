package com.jaldano.sdrone.activity;

import android.widget.TextView;

import com.jaldano.sdrone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void showsTheVersionName() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		assertEquals("v1.0", ((TextView) home.findViewById(R.id.farui_tv_version)).getText().toString());
	}
}
