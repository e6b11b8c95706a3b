package com.melrimex.huaxian.nex.ui.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.melrimex.huaxian.R;

/**
 * Web page screen with a share action. Subclasses give the title, load the page and share it.
 */
public abstract class BaseWebViewLoadActivity extends BaseNoimgWebViewLoadActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            shareUrl();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract void shareUrl();
}
