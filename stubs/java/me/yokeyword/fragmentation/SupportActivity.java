// Stand-in for Fragmentation (me.yokeyword.fragmentation): an activity that loads root fragments into a
// container, switches between them, pops them and routes the back key through onBackPressedSupport.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        Transactions.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        Transactions.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(SupportFragment showFragment) {
        Transactions.showHide(getSupportFragmentManager(), showFragment);
    }

    /** Takes the last loaded fragment off. */
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public final void onBackPressed() {
        onBackPressedSupport();
    }

    /** Pops the top fragment while more than one is stacked, else closes the activity. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
